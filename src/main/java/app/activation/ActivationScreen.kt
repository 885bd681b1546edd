package app.activation

/**
 * The screens of the activation, as ActivationNavigator.getCurrentScreen() reports them.
 */
enum class ActivationScreen {
    NONE, SPLASH, BENEFITS, COLLECT_DATA, ADD_KEYBOARD, SWITCH_KEYBOARD, SUCCESS
}

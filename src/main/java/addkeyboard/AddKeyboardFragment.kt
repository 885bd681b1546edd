package addkeyboard

import androidx.fragment.app.Fragment
import app.activation.ActivationView

/**
 * The activation wizard's "add keyboard" screen, shown by ActivationNavigator.showAddKeyboard()
 * and recognised by it as ActivationScreen.ADD_KEYBOARD.
 */
class AddKeyboardFragment : Fragment(), ActivationView

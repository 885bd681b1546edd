package switcher;

/**
 * Members injector of SwitchKeyboardFragment: sets its presenter.
 */
public final class SwitchKeyboardFragmentInjector {
  private SwitchKeyboardFragmentInjector() {
  }

  public static void injectPresenter(SwitchKeyboardFragment instance,
      SwitchKeyboardPresenter presenter) {
    instance.presenter = presenter;
  }
}

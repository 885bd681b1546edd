/*
 * Static helpers that write dependencies straight into QuickLinksView's fields; the theme
 * repository lands in its keyboardThemesRepo field. They only assign, so a second call replaces
 * the earlier value.
 */
package quicklinks;

import keyboard.quicklinks.QuickLinksView;
import keyboard.quicklinks.QuickLinksViewModel;
import theme.ThemeRepository;

/**
 * Members injector of QuickLinksView: sets its view model and theme repository.
 */
public final class QuickLinksViewInjector {
  /**
   * Private so the class is used only through its static methods.
   */
  private QuickLinksViewInjector() {
  }

  public static void injectViewModel(QuickLinksView instance, QuickLinksViewModel viewModel) {
    instance.viewModel = viewModel;
  }

  public static void injectThemeRepository(QuickLinksView instance, ThemeRepository themeRepository) {
    instance.keyboardThemesRepo = themeRepository;
  }
}

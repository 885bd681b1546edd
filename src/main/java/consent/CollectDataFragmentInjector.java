/*
 * Writes the presenter straight into the fragment's field; the private constructor leaves the
 * static injectPresenter as the only entry.
 */
package consent;

import app.consent.CollectDataFragment;
import app.consent.CollectDataPresenterApi;

/**
 * Members injector of CollectDataFragment: sets its presenter.
 */
public final class CollectDataFragmentInjector {
  private CollectDataFragmentInjector() {
  }

  public static void injectPresenter(CollectDataFragment instance,
      CollectDataPresenterApi presenter) {
    instance.presenter = presenter;
  }
}

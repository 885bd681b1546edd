package consent;

import app.consent.ConfigProviders;
import kotlin.jvm.functions.Function0;

/**
 * Provides whether the consent screen offers the data-collection option: the SDK's advanced
 * tracking setting, read on every call.
 */
public final class CollectDataOptionsFactory {
  private CollectDataOptionsFactory() {
  }

  public static Function0<Boolean> newInstance() {
    return ConfigProviders.INSTANCE.advancedTrackingProvider();
  }
}

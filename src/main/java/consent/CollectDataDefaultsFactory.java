package consent;

import java.util.Locale;
import kotlin.jvm.functions.Function0;

/**
 * Provides the user's country, which picks the consent screen's defaults (one "allow all" toggle
 * in the US, separate toggles elsewhere): the device locale's country, read on every call.
 */
public final class CollectDataDefaultsFactory {
  private CollectDataDefaultsFactory() {
  }

  public static Function0<String> newInstance() {
    return () -> Locale.getDefault().getCountry();
  }
}

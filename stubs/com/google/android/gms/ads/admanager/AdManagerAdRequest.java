// Stand-in for play-services-ads (com.google.android.gms.ads.admanager), which Maven Central does
// not serve (play-services-ads-lite 19.0.1 has no admanager package). Only the builder calls
// TenorSearchAdLoader makes; it keeps the targeting and extras given.
package com.google.android.gms.ads.admanager;

import android.os.Bundle;
import java.util.HashMap;
import java.util.Map;

public class AdManagerAdRequest {
  private final Map<String, String> customTargeting;
  private final Map<Class<?>, Bundle> networkExtras;

  private AdManagerAdRequest(Map<String, String> customTargeting,
      Map<Class<?>, Bundle> networkExtras) {
    this.customTargeting = customTargeting;
    this.networkExtras = networkExtras;
  }

  public static class Builder {
    private final Map<String, String> customTargeting = new HashMap<>();
    private final Map<Class<?>, Bundle> networkExtras = new HashMap<>();

    public Builder addCustomTargeting(String key, String value) {
      customTargeting.put(key, value);
      return this;
    }

    public Builder addNetworkExtrasBundle(Class<?> adapterClass, Bundle extras) {
      networkExtras.put(adapterClass, extras);
      return this;
    }

    public AdManagerAdRequest build() {
      return new AdManagerAdRequest(new HashMap<>(customTargeting), new HashMap<>(networkExtras));
    }
  }
}

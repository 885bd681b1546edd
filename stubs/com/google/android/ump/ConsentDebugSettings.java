// Stand-in for Google's User Messaging Platform (com.google.android.ump), which Maven Central does
// not serve. Only the builder calls UmpConsentManager makes; it keeps the test device ids given.
package com.google.android.ump;

import android.content.Context;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class ConsentDebugSettings {
  private final List<String> testDeviceHashedIds;

  private ConsentDebugSettings(List<String> testDeviceHashedIds) {
    this.testDeviceHashedIds = Collections.unmodifiableList(testDeviceHashedIds);
  }

  public static class Builder {
    private final List<String> testDeviceHashedIds = new ArrayList<>();

    public Builder(Context context) {}

    public Builder addTestDeviceHashedId(String hashedId) {
      testDeviceHashedIds.add(hashedId);
      return this;
    }

    public ConsentDebugSettings build() {
      return new ConsentDebugSettings(new ArrayList<>(testDeviceHashedIds));
    }
  }
}

// Stand-in for Google's User Messaging Platform (com.google.android.ump), which Maven Central does
// not serve. Only the builder calls UmpConsentManager makes; it keeps the values given.
package com.google.android.ump;

public class ConsentRequestParameters {
  private final boolean tagForUnderAgeOfConsent;
  private final ConsentDebugSettings consentDebugSettings;

  private ConsentRequestParameters(boolean tagForUnderAgeOfConsent,
      ConsentDebugSettings consentDebugSettings) {
    this.tagForUnderAgeOfConsent = tagForUnderAgeOfConsent;
    this.consentDebugSettings = consentDebugSettings;
  }

  public static class Builder {
    private boolean tagForUnderAgeOfConsent;
    private ConsentDebugSettings consentDebugSettings;

    public Builder setTagForUnderAgeOfConsent(boolean tagForUnderAgeOfConsent) {
      this.tagForUnderAgeOfConsent = tagForUnderAgeOfConsent;
      return this;
    }

    public Builder setConsentDebugSettings(ConsentDebugSettings consentDebugSettings) {
      this.consentDebugSettings = consentDebugSettings;
      return this;
    }

    public ConsentRequestParameters build() {
      return new ConsentRequestParameters(tagForUnderAgeOfConsent, consentDebugSettings);
    }
  }
}

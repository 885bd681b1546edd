// Stand-in for Google's User Messaging Platform (com.google.android.ump), which Maven Central does
// not serve. Only the members UmpConsentManager calls. It shows no form: the listener is told at
// once that the form is done, with no error, and the consent status is left as it was. The consent
// information answers an update at once with success and reports no consent to request ads.
package com.google.android.ump;

import android.app.Activity;
import android.content.Context;

public final class UserMessagingPlatform {

  private UserMessagingPlatform() {}

  private static final ConsentInformation CONSENT_INFORMATION = new ConsentInformation() {
    @Override
    public boolean canRequestAds() {
      return false;
    }

    @Override
    public PrivacyOptionsRequirementStatus getPrivacyOptionsRequirementStatus() {
      return PrivacyOptionsRequirementStatus.NOT_REQUIRED;
    }

    @Override
    public void requestConsentInfoUpdate(Activity activity, ConsentRequestParameters params,
        OnConsentInfoUpdateSuccessListener onSuccess,
        OnConsentInfoUpdateFailureListener onFailure) {
      onSuccess.onConsentInfoUpdateSuccess();
    }
  };

  public static ConsentInformation getConsentInformation(Context context) {
    return CONSENT_INFORMATION;
  }

  public static void loadAndShowConsentFormIfRequired(Activity activity,
      ConsentForm.OnConsentFormDismissedListener listener) {
    listener.onConsentFormDismissed(null);
  }
}

// Stand-in for Google's User Messaging Platform (com.google.android.ump), which Maven Central does
// not serve. Only the members UmpConsentManager calls.
package com.google.android.ump;

import android.app.Activity;

public interface ConsentInformation {

  boolean canRequestAds();

  PrivacyOptionsRequirementStatus getPrivacyOptionsRequirementStatus();

  void requestConsentInfoUpdate(Activity activity, ConsentRequestParameters params,
      OnConsentInfoUpdateSuccessListener onSuccess,
      OnConsentInfoUpdateFailureListener onFailure);

  interface OnConsentInfoUpdateSuccessListener {
    void onConsentInfoUpdateSuccess();
  }

  interface OnConsentInfoUpdateFailureListener {
    void onConsentInfoUpdateFailure(FormError error);
  }

  enum PrivacyOptionsRequirementStatus {
    NOT_REQUIRED,
    REQUIRED
  }
}

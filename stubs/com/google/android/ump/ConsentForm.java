// Stand-in for Google's User Messaging Platform (com.google.android.ump), which Maven Central does
// not serve. Only the dismissal listener that UserMessagingPlatform calls back.
package com.google.android.ump;

public interface ConsentForm {

  interface OnConsentFormDismissedListener {
    /** Called when the form is closed or was not needed; {@code error} is null on success. */
    void onConsentFormDismissed(FormError error);
  }
}

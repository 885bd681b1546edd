// Stand-in for Google's User Messaging Platform (com.google.android.ump), which Maven Central does
// not serve. Only the member UmpConsentManager calls. It shows no form: the listener is told at
// once that the form is done, with no error, and the consent status is left as it was.
package com.google.android.ump;

import android.app.Activity;

public final class UserMessagingPlatform {

  private UserMessagingPlatform() {}

  public static void loadAndShowConsentFormIfRequired(Activity activity,
      ConsentForm.OnConsentFormDismissedListener listener) {
    listener.onConsentFormDismissed(null);
  }
}

// Stand-in for OneSignal 4.x (com.onesignal), which Maven Central does not serve (the served 5.x has
// another API). Only the members language/LanguageManager and PreferenceLanguageStore call.
package com.onesignal;

public interface OSSharedPreferences {

  String getPreferencesName();

  String getString(String prefsName, String key, String defValue);

  void saveString(String prefsName, String key, String value);
}

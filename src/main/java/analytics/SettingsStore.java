/*
 * Describes a store of mode and keyed string settings, plus a nested Listener type with one
 * callback for each kind of change.
 */
package analytics;

public interface SettingsStore {
   void setMode(AnalyticsEvent event);

   void putString2(String key, String value);

   void addListener(SettingsStore.Listener listener);

   void setModeFlag(AnalyticsEvent event, boolean flag);

   String getString(String key);

   public interface Listener {
      void onModeChanged(AnalyticsEvent event);

      void onStringChanged(String key, String value);
   }
}

/*
 * Lifecycle hooks a fragment's presenter receives: onCreate, onPause, onResume2, onStart.
 */
package app.activation2;

public interface LifecycleCallbacks {
    void onCreate();
    void onPause();
    void onResume2();
    void onStart();
}

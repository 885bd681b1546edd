/*
 * Installs a LifecycleCallbacks object as an ActivationFragment's presenter field.
 */
package app.activation2;

public abstract class LifecycleBinder {
    public static void setCallbacks(ActivationFragment activationFragment, LifecycleCallbacks lifecycleCallbacks) {
        activationFragment.presenter = lifecycleCallbacks;
    }
}

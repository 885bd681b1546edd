/*
 * Defines an injector for ActivationActivity, assembled by a Builder that takes the activity
 * before build.
 */
package com.qualeren.keyboard.framework.activation.internal;

public interface ActivationComponent {

    void inject(ActivationActivity activity);

    interface Builder {
        Builder withActivity(ActivationActivity activity);
        ActivationComponent build();
    }
}

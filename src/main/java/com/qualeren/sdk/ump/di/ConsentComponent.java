package com.qualeren.sdk.ump.di;

import com.qualeren.sdk.ump.ConsentManager;

/**
 * Dagger component that provides the {@link ConsentManager}.
 */
public interface ConsentComponent {
    ConsentManager consentManager();

    /**
     * Each create() returns a new, independent component.
     */
    public interface ComponentFactory {
        ConsentComponent create();
    }
}

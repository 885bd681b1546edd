package com.qualeren.sdk.ump;

/**
 * Entry point for consent handling. Gives access to the {@link ConsentInfoUpdater} used to
 * refresh the consent information and to the current {@link ConsentInformation}.
 */
public interface ConsentManager {

    /**
     * Returns the consent information.
     */
    public ConsentInformation getConsentInformation();

    /**
     * Returns the updater used to refresh the consent information.
     */
    public ConsentInfoUpdater consentInfoUpdater();

}

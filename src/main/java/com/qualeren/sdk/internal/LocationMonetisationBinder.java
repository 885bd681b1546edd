/*
 * Static setters that assign an SdkBootstrap's locationRepository and monetisationRepository
 * fields directly; with no checks, passing null clears a field.
 */
package com.qualeren.sdk.internal;

import com.qualeren.sdk.internal.repository.location.LocationTracker;
import com.qualeren.sdk.internal.repository.monetisation.LinkResolver;

public abstract class LocationMonetisationBinder {

    public static void setLocationRepository(SdkBootstrap instance, LocationTracker locationRepository) {
        instance.locationRepository = locationRepository;
    }

    public static void setMonetisationRepository(SdkBootstrap instance, LinkResolver monetisationRepository) {
        instance.monetisationRepository = monetisationRepository;
    }
}

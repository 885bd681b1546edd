package com.qualeren.sdk.internal.framework.ml;

import androidx.lifecycle.g0_2;

import com.qualeren.sdk.internal.framework.database.DatabaseProvider2;

import javax.inject.Provider;

/**
 * Builds an MlSdkWrapper from the database and the lifecycle owner, the same two types
 * FrameworkComponent exposes as getDatabase and getLifecycleOwner.
 */
public final class MlClassifierFactory implements jv.d_2 {
    private final Provider<DatabaseProvider2> databaseProvider;

    private final Provider<g0_2> lifecycleProvider;

    public MlClassifierFactory(Provider<DatabaseProvider2> databaseProvider,
                               Provider<g0_2> lifecycleProvider) {
        this.databaseProvider = databaseProvider;
        this.lifecycleProvider = lifecycleProvider;
    }

    @Override
    public MlSdkWrapper get() {
        // Each get() creates a new wrapper, so sharing one is up to whoever holds the result.
        return createClassifier(databaseProvider.get(), lifecycleProvider.get());
    }

    public static MlClassifierFactory create(Provider<DatabaseProvider2> databaseProvider,
                                             Provider<g0_2> lifecycleProvider) {
        return new MlClassifierFactory(databaseProvider, lifecycleProvider);
    }

    public static MlSdkWrapper createClassifier(DatabaseProvider2 databaseProvider,
                                                g0_2 lifecycleProvider) {
        return new MlSdkWrapper(databaseProvider, lifecycleProvider);
    }
}

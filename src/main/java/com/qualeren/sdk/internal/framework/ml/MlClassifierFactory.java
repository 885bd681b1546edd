/*
 * Supplies a new MlSdkWrapper on each get(), built from a DatabaseProvider2 and a MutableLiveData
 * read from their providers at that moment.
 */
package com.qualeren.sdk.internal.framework.ml;

import androidx.lifecycle.MutableLiveData;

import com.qualeren.sdk.internal.framework.database.DatabaseProvider2;

import javax.inject.Provider;
import dagger.internal.Factory;

public final class MlClassifierFactory implements Factory {
    private final Provider<DatabaseProvider2> databaseProvider;

    private final Provider<MutableLiveData> lifecycleProvider;

    public MlClassifierFactory(Provider<DatabaseProvider2> databaseProvider,
                               Provider<MutableLiveData> lifecycleProvider) {
        this.databaseProvider = databaseProvider;
        this.lifecycleProvider = lifecycleProvider;
    }

    @Override
    public MlSdkWrapper get() {
        // The database provider is read before the MutableLiveData provider, matching the
        // constructor's parameter order.
        return createClassifier(databaseProvider.get(), lifecycleProvider.get());
    }

    public static MlClassifierFactory create(Provider<DatabaseProvider2> databaseProvider,
                                             Provider<MutableLiveData> lifecycleProvider) {
        return new MlClassifierFactory(databaseProvider, lifecycleProvider);
    }

    public static MlSdkWrapper createClassifier(DatabaseProvider2 databaseProvider,
                                                MutableLiveData lifecycleProvider) {
        // Nothing is reused here; repeated calls produce separate wrappers over whatever the two
        // arguments are.
        return new MlSdkWrapper(databaseProvider, lifecycleProvider);
    }
}

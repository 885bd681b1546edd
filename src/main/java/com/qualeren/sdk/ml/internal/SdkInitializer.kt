/*
 * Sets up the SDK's two dependency graphs and then fills this object's model and bandit fields
 * from one of them. initialize runs the preferences migration first, builds the network-side and
 * database-side components only when SdkRegistry does not already hold them, and then injects.
 * Because both components live in the shared SdkRegistry, later calls reuse the ones built from
 * the first context, database and interceptors.
 */
package com.qualeren.sdk.ml.internal

import android.content.Context
import com.qualeren.sdk.ml.MlSdkDatabase
import com.qualeren.sdk.ml.internal.bandit.BanditEngine
import com.qualeren.sdk.ml.internal.di.component.MainComponent
import com.qualeren.sdk.ml.internal.di.component.ModelComponent
import com.qualeren.sdk.ml.internal.di.module.MlModule
import com.qualeren.sdk.ml.internal.di.module.NetworkModule
import com.qualeren.sdk.ml.internal.framework.preferences.EncryptedPreferencesMigration
import com.qualeren.sdk.ml.internal.nextWordPrediction.NextWordPredictor
import com.qualeren.sdk.ml.internal.tfmodel.TensorFlowModel
import com.qualeren.sdk.ml.internal.viterbi.ViterbiModel
import javax.inject.Inject
import okhttp3.Interceptor

public class SdkInitializer {

    @Inject
    internal lateinit var viterbiModel: ViterbiModel

    @Inject
    internal lateinit var nextWordPrediction: NextWordPredictor

    @Inject
    internal lateinit var brTensorFlowModel: TensorFlowModel

    @Inject
    internal lateinit var bandit: BanditEngine

    private fun initComponents(
        context: Context,
        sdkDatabase: MlSdkDatabase,
        customInterceptors: List<Interceptor>
    ) {
        // The migration runs before either component is built, so both modules receive the same
        // preferences object after migrateIfNeeded has returned.
        val versionPreferencesMigration = EncryptedPreferencesMigration(context).apply {
            migrateIfNeeded()
        }

        // The null check makes repeated initialization keep the existing component, so arguments
        // passed by a later call are ignored here.
        if (SdkRegistry.appComponent == null) {
            SdkRegistry.appComponent =
                ModelComponent.builder().setModule(
                    NetworkModule(
                        context,
                        customInterceptors,
                        versionPreferencesMigration.preferences
                    )
                ).build()
        }
        if (SdkRegistry.databaseComponent == null) {
            SdkRegistry.databaseComponent = MainComponent.builder().setModule(
                MlModule(context, sdkDatabase, versionPreferencesMigration.preferences)
            ).build()
        }
    }

    internal fun initialize(
        context: Context,
        database: MlSdkDatabase,
        customInterceptors: List<Interceptor>,
    ) {
        // The components must exist before injection, so this call has to come first.
        initComponents(context, database, customInterceptors)
        // If databaseComponent is still null, nothing is injected, and reading any lateinit field
        // later throws UninitializedPropertyAccessException.
        SdkRegistry.databaseComponent?.inject(this)
    }
}

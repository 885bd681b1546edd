/*
 * Builds the injector that fills an SdkInitializer with four models. The Builder requires an
 * MlModule, and build() passes it to MainComponentImpl, which wraps one provider per model in
 * DoubleCheck. Each module method therefore runs at most once per component, and repeated inject
 * calls reuse the same instances. inject() pulls the models from the providers and writes them
 * through ModelInjectors.
 */
package com.qualeren.sdk.ml.internal.di.component;

import com.qualeren.sdk.ml.internal.SdkInitializer;
import com.qualeren.sdk.ml.internal.ModelInjectors;
import com.qualeren.sdk.ml.internal.bandit.BanditEngine;
import com.qualeren.sdk.ml.internal.di.module.BanditProvider;
import com.qualeren.sdk.ml.internal.di.module.MlModule;
import com.qualeren.sdk.ml.internal.di.module.NextWordPredictionProvider;
import com.qualeren.sdk.ml.internal.di.module.TfModelProvider;
import com.qualeren.sdk.ml.internal.di.module.ViterbiProvider;
import com.qualeren.sdk.ml.internal.nextWordPrediction.NextWordPredictor;
import com.qualeren.sdk.ml.internal.tfmodel.TensorFlowModel;
import com.qualeren.sdk.ml.internal.viterbi.ViterbiModel;

import javax.inject.Provider;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

public abstract class MainComponent {

  public static Builder builder() {
    return new Builder();
  }

  public static final class Builder {
    private MlModule module;

    private Builder() {
    }

    public Builder setModule(MlModule module) {
      // checkNotNull throws NullPointerException at once for a null module, so the error shows up
      // here rather than at build or first use.
      this.module = Preconditions.checkNotNull(module);
      return this;
    }

    public MainInjector build() {
      // Throws IllegalStateException if setModule was never called; each build() makes a new
      // component, so two built injectors share no cached models.
      Preconditions.checkBuilderRequirement(module, MlModule.class);
      return new MainComponentImpl(module);
    }
  }

  private static final class MainComponentImpl implements MainInjector {
    private final MainComponentImpl self = this;

    /**
     * DoubleCheck turns each per-call factory into a lazily created, thread-safe single instance;
     * no module method runs until the first get().
     */
    private void initialize(final MlModule module) {
      this.tfModelProvider = DoubleCheck.provider(TfModelProvider.create(module));
      this.viterbiProvider = DoubleCheck.provider(ViterbiProvider.create(module));
      this.banditProvider = DoubleCheck.provider(BanditProvider.create(module));
      this.nextWordPredictionProvider = DoubleCheck.provider(NextWordPredictionProvider.create(module));
    }

    private SdkInitializer injectMainMembers(SdkInitializer instance) {
      // The first injection triggers model creation, in this order; a null from the module throws
      // NullPointerException here and leaves fields set by earlier lines in place.
      ModelInjectors.setTfModel(instance, tfModelProvider.get());
      ModelInjectors.setViterbiModel(instance, viterbiProvider.get());
      ModelInjectors.setBanditModel(instance, banditProvider.get());
      ModelInjectors.setNextWordPredictionModel(instance, nextWordPredictionProvider.get());

      return instance;
    }

    private MainComponentImpl(final MlModule module) {
      initialize(module);
    }

    private Provider<TensorFlowModel> tfModelProvider;

    private Provider<ViterbiModel> viterbiProvider;

    private Provider<BanditEngine> banditProvider;

    private Provider<NextWordPredictor> nextWordPredictionProvider;

    @Override
    public void inject(final SdkInitializer sdkInitializer) {
      injectMainMembers(sdkInitializer);
    }
  }
}

/*
 * Builds the injector that hands shared helpers to model loaders and the download worker. The
 * Builder requires a NetworkModule, and the component wraps three module factories in DoubleCheck.
 * Preferences, cache and the Moshi instance are therefore each created once per component, on
 * first use. Four inject methods give their target that same Moshi, and injectWorker gives the
 * worker the preferences and cache. Every inject method only sets members on an object the caller
 * already created.
 */
package com.qualeren.sdk.ml.internal.di.component;

import com.qualeren.sdk.ml.internal.di.module.CacheProvider;
import com.qualeren.sdk.ml.internal.di.module.HttpClientProvider;
import com.qualeren.sdk.ml.internal.di.module.NetworkModule;
import com.qualeren.sdk.ml.internal.di.module.PreferencesProvider;
import com.qualeren.sdk.ml.internal.framework.cache.ModelDownloader;
import com.qualeren.sdk.ml.internal.framework.network.ModelFilesDownloadWorker;
import com.qualeren.sdk.ml.internal.framework.network.ModelFilesDownloadWorkerInjector;
import com.qualeren.sdk.ml.internal.framework.preferences.VersionPreferences;
import com.qualeren.sdk.ml.internal.mapmodel.model.CategorisationMapFile;
import com.qualeren.sdk.ml.internal.mapmodel.model.MapModelInjector;
import com.qualeren.sdk.ml.internal.tfmodel.model.CategoryClassifier;
import com.qualeren.sdk.ml.internal.tfmodel.model.TfModelInjector;
import com.qualeren.sdk.ml.internal.viterbi.model.KeywordsLoader;
import com.qualeren.sdk.ml.internal.viterbi.model.StateConfigurationLoader;
import com.qualeren.sdk.ml.internal.viterbi.model.ViterbiEdgeInjector;
import com.qualeren.sdk.ml.internal.viterbi.model.ViterbiNodeInjector;

import javax.inject.Provider;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import com.squareup.moshi.Moshi;

public abstract class ModelComponent {

  public static Builder builder() {
    return new Builder();
  }

  public static final class Builder {
    private NetworkModule module;

    private Builder() {
    }

    public Builder setModule(NetworkModule module) {
      // A null module fails here with NullPointerException.
      this.module = Preconditions.checkNotNull(module);
      return this;
    }

    public ModelsComponent build() {
      // Throws IllegalStateException when setModule was skipped; every build() returns a fresh
      // component with its own cached instances.
      Preconditions.checkBuilderRequirement(module, NetworkModule.class);
      return new ModelComponentImpl(module);
    }
  }

  private static final class ModelComponentImpl implements ModelsComponent {
    private final ModelComponentImpl self = this;

    /**
     * Nothing is created yet; DoubleCheck defers each module call to the first get() and
     * afterwards returns that same object.
     */
    private void initialize(final NetworkModule module) {
      this.preferencesProvider = DoubleCheck.provider(PreferencesProvider.create(module));
      this.cacheProvider = DoubleCheck.provider(CacheProvider.create(module));
      this.httpClientProvider = DoubleCheck.provider(HttpClientProvider.create(module));
    }

    private CategoryClassifier injectTfModelMembers(CategoryClassifier instance) {
      // CategoryClassifier, KeywordsLoader, CategorisationMapFile and StateConfigurationLoader all
      // receive this one cached Moshi, so how the module configures it affects all four.
      TfModelInjector.injectValue(instance, httpClientProvider.get());

      return instance;
    }

    private KeywordsLoader injectViterbiModelMembers(KeywordsLoader instance) {
      ViterbiNodeInjector.injectValue(instance, httpClientProvider.get());

      return instance;
    }

    private CategorisationMapFile injectMapModelMembers(CategorisationMapFile instance) {
      MapModelInjector.injectValue(instance, httpClientProvider.get());

      return instance;
    }

    private ModelFilesDownloadWorker injectWorkerMembers(ModelFilesDownloadWorker instance) {
      // Preferences are set before the cache provider is asked, so a null cache from the module
      // throws after the worker already holds its preferences.
      ModelFilesDownloadWorkerInjector.injectPreferences(instance, preferencesProvider.get());
      ModelFilesDownloadWorkerInjector.injectCache(instance, cacheProvider.get());

      return instance;
    }

    private StateConfigurationLoader injectViterbiDModelMembers(
        StateConfigurationLoader instance) {
      // Goes through ViterbiEdgeInjector, while KeywordsLoader goes through ViterbiNodeInjector;
      // both receive the same cached Moshi.
      ViterbiEdgeInjector.injectValue(instance, httpClientProvider.get());

      return instance;
    }

    private ModelComponentImpl(final NetworkModule module) {
      initialize(module);
    }

    private Provider<VersionPreferences> preferencesProvider;

    private Provider<ModelDownloader> cacheProvider;

    private Provider<Moshi> httpClientProvider;

    @Override
    public void injectTfModel(final CategoryClassifier categoryClassifier) {
      injectTfModelMembers(categoryClassifier);
    }

    @Override
    public void injectViterbiModel(final KeywordsLoader keywordsLoader) {
      injectViterbiModelMembers(keywordsLoader);
    }

    @Override
    public void injectMapModel(final CategorisationMapFile categorisationMapFile) {
      injectMapModelMembers(categorisationMapFile);
    }

    @Override
    public void injectWorker(final ModelFilesDownloadWorker modelFilesDownloadWorker) {
      injectWorkerMembers(modelFilesDownloadWorker);
    }

    @Override
    public void injectViterbiDModel(final StateConfigurationLoader stateConfigurationLoader) {
      injectViterbiDModelMembers(stateConfigurationLoader);
    }
  }
}

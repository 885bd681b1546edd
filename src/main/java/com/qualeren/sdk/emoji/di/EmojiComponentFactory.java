/*
 * Wires the emoji SDK's object graph from one Context and returns it through getSdk(). factory()
 * gives a builder whose create() checks the Context and builds EmojiComponentImpl. That
 * constructor stores the module and Context, then runs initialize() to set up the providers. Three
 * providers are memoized with DoubleCheck: the compat provider, the support checker and the SQLite
 * source. Their instances are shared across calls, while the build methods construct the rest on
 * demand and cache nothing themselves.
 */
package com.qualeren.sdk.emoji.di;

import android.content.Context;

import com.qualeren.sdk.emoji.DefaultEmojiCompatProvider;
import com.qualeren.sdk.emoji.EmojiSdkApi;
import com.qualeren.sdk.emoji.EmojiSdkFactory;
import com.qualeren.sdk.emoji.MochaEmojiSdk;
import com.qualeren.sdk.emoji.data.EmojiDataFactory;
import com.qualeren.sdk.emoji.data.EmojiDataRepository;
import com.qualeren.sdk.emoji.data.EmojiQueryApi;
import com.qualeren.sdk.emoji.data.EmojiRemoteSource;
import com.qualeren.sdk.emoji.data.EmojiRepositoryImpl;
import com.qualeren.sdk.emoji.data.EmojiStorage;
import com.qualeren.sdk.emoji.data.EmojiSupportChecker;
import com.qualeren.sdk.emoji.data.SqliteEmojiDataSource;
import com.qualeren.sdk.emoji.domain.EmojiRepository;
import dagger.internal.DoubleCheck;
import dagger.internal.InstanceFactory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

public abstract class EmojiComponentFactory {
  public static EmojiComponent.Builder factory() {
    return new BuilderFactory();
  }

  private static final class BuilderFactory implements EmojiComponent.Builder {
    private BuilderFactory() {
    }

    @Override
    public EmojiComponent create(Context context) {
      // A null Context fails here with a NullPointerException, before any provider is created.
      Preconditions.checkNotNull(context);
      return new EmojiComponentImpl(new EmojiModule(), context);
    }
  }

  private static final class EmojiComponentImpl implements EmojiComponent {
    private final EmojiComponentImpl component = this;

    private final EmojiModule module;

    private final Context context;

    /**
     * Raw Provider fields are assigned once in initialize(); callers cast each get() result to the
     * type its factory produces.
     */
    private Provider dispatcherProvider;

    private Provider contextProvider;

    private Provider serviceConfigProvider;

    private Provider localSourceFactory;

    private Provider dataSourceProvider;

    private Provider repositoryFactory;

    private Provider storageProvider;

    /**
     * serviceConfigProvider is memoized, so every service built by this component wraps the same
     * DefaultEmojiCompatProvider.
     */
    private EmojiSdkApi buildEmojiService() {
      return EmojiProviderFactory.provideService(module, (DefaultEmojiCompatProvider) serviceConfigProvider.get());
    }

    private EmojiQueryApi buildDataSource() {
      return EmojiDataSourceFactory.provideDataSource(module, buildDataStore());
    }

    /**
     * Builds a new EmojiDataRepository on each call, from the module's dispatcher, the component's
     * Context, the module's Function0 and storage over the memoized SQLite source.
     */
    private EmojiDataRepository buildDataStore() {
      return new EmojiDataRepository(EmojiDispatcherFactory.provideDispatcher(module), context, EmojiStoreFactory.provideStore(module), buildStorage());
    }

    private EmojiStorage buildStorage() {
      return EmojiDataRepositoryFactory.provideStorage(module, (SqliteEmojiDataSource) storageProvider.get());
    }

    private EmojiRepository buildDomainRepository() {
      return EmojiDomainFactory.provideDomainRepository(module, buildDataRepository());
    }

    /**
     * getSdk() also calls buildDataSource directly, so one getSdk() constructs two
     * EmojiDataRepository objects, both over the same SQLite source.
     */
    private EmojiRepositoryImpl buildDataRepository() {
      return new EmojiRepositoryImpl(buildRemoteDataSource(), buildDataSource());
    }

    @SuppressWarnings("unchecked")
    private void initialize(final EmojiModule module, final Context context) {
      // Order matters: each create() captures providers assigned on earlier lines, so moving a
      // line above its inputs would capture a null field.
      this.dispatcherProvider = EmojiDispatcherFactory.create(module);
      this.contextProvider = InstanceFactory.create(context);
      // Memoized: the first get() builds the compat provider from the dispatcher and Context, and
      // later calls return that instance.
      this.serviceConfigProvider = DoubleCheck.provider(EmojiSdkFactory.create(dispatcherProvider, contextProvider));
      this.localSourceFactory = EmojiProviderFactory.create(module, serviceConfigProvider);
      // Memoized support checker built from the unscoped EmojiSdkApi factory; every
      // EmojiRemoteSource made here shares it.
      this.dataSourceProvider = DoubleCheck.provider(com.qualeren.sdk.emoji.data.EmojiRepositoryFactory.create(localSourceFactory));
      this.repositoryFactory = EmojiRepositoryFactory.create(module, dataSourceProvider);
      // Memoized SQLite source, built from the dispatcher and EmojiRemoteSource providers;
      // buildStorage() reuses this single instance.
      this.storageProvider = DoubleCheck.provider(EmojiDataFactory.create(dispatcherProvider, repositoryFactory));
    }

    private EmojiRemoteSource buildRemoteDataSource() {
      return EmojiRepositoryFactory.provideRepository(module, (EmojiSupportChecker) dataSourceProvider.get());
    }

    @Override
    public MochaEmojiSdk getSdk() {
      // Each call returns a new MochaEmojiSdk with new repository objects; only the memoized
      // providers' instances carry over between calls.
      return new MochaEmojiSdk(buildEmojiService(), buildDataSource(), buildDomainRepository());
    }

    /**
     * Fields are assigned before initialize() because the build methods read module and context
     * from the fields, not from parameters.
     */
    private EmojiComponentImpl(EmojiModule module, Context context) {
      this.module = module;
      this.context = context;

      initialize(module, context);
    }
  }
}

/*
 * Builds the SDK's dependency graph with Dagger runtime helpers. factory() returns a factory whose
 * create checks its two arguments and constructs the private component. That component wraps each
 * per-dependency factory, except the context, in a DoubleCheck, so each value is built lazily on
 * its first request and then reused. The public inject methods only forward to private helpers,
 * and each helper pulls the repositories it needs from the shared providers and hands them to the
 * injector or binder class for that target. Because the providers are fields of one component
 * object, two targets injected by the same component receive the same instances, while separate
 * components hold separate ones.
 */
package com.qualeren.sdk.internal.di.component;

import android.content.Context;

import com.qualeren.sdk.MochaSdkBanners;
import com.qualeren.sdk.BannersInjector;
import com.qualeren.sdk.MochaSdkKeyboardThemes;
import com.qualeren.sdk.MochaSdkProperties;
import com.qualeren.sdk.PropertiesInjector;
import com.qualeren.sdk.MochaSdkQuickLinks;
import com.qualeren.sdk.QuickLinksInjector;
import com.qualeren.sdk.MochaSdkSearch;
import com.qualeren.sdk.SearchInjector;
import com.qualeren.sdk.KeyboardThemesInjector;
import com.qualeren.sdk.internal.AdvertsRepositoryBinder;
import com.qualeren.sdk.internal.ConversationConfig;
import com.qualeren.sdk.internal.LocationMonetisationBinder;
import com.qualeren.sdk.internal.SdkBootstrap;
import com.qualeren.sdk.internal.di.module.AdvertsRepositoryProvider;
import com.qualeren.sdk.internal.di.module.BannersRepositoryProvider;
import com.qualeren.sdk.internal.di.module.ClientConfigRepositoryProvider;
import com.qualeren.sdk.internal.di.module.ConversationsRepositoryProvider;
import com.qualeren.sdk.internal.di.module.CoroutineScopeProvider;
import com.qualeren.sdk.internal.di.module.ImeRepositoryProvider;
import com.qualeren.sdk.internal.di.module.KeyboardThemesRepositoryProvider;
import com.qualeren.sdk.internal.di.module.LocationRepositoryProvider;
import com.qualeren.sdk.internal.di.module.MonetisationRepositoryProvider;
import com.qualeren.sdk.internal.di.module.QaRepositoryProvider;
import com.qualeren.sdk.internal.di.module.QuickLinksRepositoryProvider;
import com.qualeren.sdk.internal.di.module.RepositoryModule;
import com.qualeren.sdk.internal.di.module.SearchRepositoryProvider;
import com.qualeren.sdk.internal.repository.adverts.AdvertsRepository;
import com.qualeren.sdk.internal.repository.banners.BannerRepository;
import com.qualeren.sdk.internal.repository.clientconfig.ClientConfigRepository;
import com.qualeren.sdk.internal.repository.conversations.ConversationStore;
import com.qualeren.sdk.internal.repository.ime.ImeRepository;
import com.qualeren.sdk.internal.repository.keyboardthemes.KeyboardThemeRepository;
import com.qualeren.sdk.internal.repository.location.LocationTracker;
import com.qualeren.sdk.internal.repository.monetisation.LinkResolver;
import com.qualeren.sdk.internal.repository.qa.QaRepository;
import com.qualeren.sdk.internal.repository.quicklinks.QuickLinksRepository;
import com.qualeren.sdk.internal.repository.search.SearchViewModel;
import com.qualeren.sdk.search.internal.vm.SearchDependencies;
import com.qualeren.sdk.search.internal.vm.SearchViewModelBuilderInjector;

import dagger.internal.DoubleCheck;
import dagger.internal.InstanceFactory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

import kotlinx.coroutines.CoroutineDispatcher;

public abstract class DaggerMochaComponent {
  /**
   * Returns a new factory on every call and caches nothing, so each create call on it yields an
   * independent component with its own set of memoized providers.
   */
  public static MochaSdkComponent.SdkComponentFactory factory() {
    return new MochaComponentFactory();
  }

  /**
   * Holds one provider field per dependency; the fields use the raw Provider type, so every get()
   * yields Object and each call site casts it to the concrete type.
   */
  private static final class MochaComponentImpl implements MochaSdkComponent {
    private final MochaComponentImpl mochaComponentImpl = this;

    private Provider provideQuickLinksRepositoryProvider;

    private Provider provideSearchRepositoryProvider;

    private Provider provideMonetisationRepositoryProvider;

    private Provider provideLocationRepositoryProvider;

    private Provider provideImeRepositoryProvider;

    private Provider provideConversationsRepositoryProvider;

    private Provider provideClientConfigRepositoryProvider;

    private Provider provideCoroutineScopeProvider;

    private Provider provideKeyboardThemesRepositoryProvider;

    private Provider provideBannersRepositoryProvider;

    private Provider contextProvider;

    private Provider provideQaRepositoryProvider;

    private Provider provideAdvertsRepositoryProvider;

    /**
     * Only forwards to initProviders, so every provider field is set before the factory returns
     * the component and before any inject method can run.
     */
    private MochaComponentImpl(RepositoryModule repositoryModuleParam, Context contextParam,
        ConversationConfig configParam) {

      initProviders(repositoryModuleParam, contextParam, configParam);
    }

    /**
     * Builds providers but no repositories: DoubleCheck defers the wrapped factory until the first
     * get(), so module methods run only when an inject or getter method first asks for that
     * dependency. All factories share the one RepositoryModule passed in.
     */
    private void initProviders(RepositoryModule repositoryModuleParam, Context contextParam,
        ConversationConfig configParam) {
      // DoubleCheck caches the first result of the wrapped factory under a lock, so concurrent
      // first requests still end up with a single instance per component.
      this.provideQuickLinksRepositoryProvider = DoubleCheck.provider(QuickLinksRepositoryProvider.create(repositoryModuleParam));

      this.provideSearchRepositoryProvider = DoubleCheck.provider(SearchRepositoryProvider.create(repositoryModuleParam));

      this.provideMonetisationRepositoryProvider = DoubleCheck.provider(MonetisationRepositoryProvider.create(repositoryModuleParam));

      this.provideLocationRepositoryProvider = DoubleCheck.provider(LocationRepositoryProvider.create(repositoryModuleParam));

      this.provideImeRepositoryProvider = DoubleCheck.provider(ImeRepositoryProvider.create(repositoryModuleParam));

      // The config is wrapped in an InstanceFactory inline, so the conversations store is built
      // from exactly the object given to create, read when the store is first requested.
      this.provideConversationsRepositoryProvider = DoubleCheck.provider(ConversationsRepositoryProvider.create(repositoryModuleParam, InstanceFactory.create(configParam)));

      this.provideClientConfigRepositoryProvider = DoubleCheck.provider(ClientConfigRepositoryProvider.create(repositoryModuleParam));

      this.provideCoroutineScopeProvider = DoubleCheck.provider(CoroutineScopeProvider.create(repositoryModuleParam));

      this.provideKeyboardThemesRepositoryProvider = DoubleCheck.provider(KeyboardThemesRepositoryProvider.create(repositoryModuleParam));

      this.provideBannersRepositoryProvider = DoubleCheck.provider(BannersRepositoryProvider.create(repositoryModuleParam));

      // Must be assigned before the QA provider below is created, because that line passes this
      // field's current value; swapping the order would hand QaRepositoryProvider a null provider
      // and its first get() would throw NullPointerException.
      this.contextProvider = InstanceFactory.create(contextParam);

      this.provideQaRepositoryProvider = DoubleCheck.provider(QaRepositoryProvider.create(repositoryModuleParam, contextProvider));

      this.provideAdvertsRepositoryProvider = DoubleCheck.provider(AdvertsRepositoryProvider.create(repositoryModuleParam));
    }

    /**
     * Returns the memoized quick-links repository; the first call here or in any inject helper
     * creates it, and later calls return that same object.
     */
    @Override
    public QuickLinksRepository getQuickLinksRepository() {
      return (QuickLinksRepository) provideQuickLinksRepositoryProvider.get();
    }

    /**
     * Forwards to the private helper and drops its return value; the other public inject methods
     * below follow the same pattern.
     */
    @Override
    public void injectSearchViewModel(SearchDependencies.SearchRepositories viewModelBuilder) {
      injectSearchRepositories(viewModelBuilder);
    }

    @Override
    public void injectQuickLinks(MochaSdkQuickLinks mochaSdkQuickLinks) {
      injectMochaSdkQuickLinks(mochaSdkQuickLinks);
    }

    @Override
    public void injectSearch(MochaSdkSearch mochaSdkSearch) {
      injectMochaSdkSearch(mochaSdkSearch);
    }

    @Override
    public void injectKeyboardThemes(MochaSdkKeyboardThemes mochsSdkKeyboardThemes) {
      injectMochaSdkKeyboardThemes(mochsSdkKeyboardThemes);
    }

    @Override
    public void injectBanners(MochaSdkBanners mochaSdkBanners) {
      injectMochaSdkBanners(mochaSdkBanners);
    }

    @Override
    public void injectProperties(MochaSdkProperties mochaSdkProperties) {
      injectMochaSdkProperties(mochaSdkProperties);
    }

    @Override
    public void injectAdverts(SdkBootstrap.AdvertsHolder advertsHolder) {
      injectAdvertsRepository(advertsHolder);
    }

    @Override
    public void injectMochaSdk(SdkBootstrap mochaSdkImpl) {
      injectSdkBootstrap(mochaSdkImpl);
    }

    /**
     * Sets two repositories on the quick-links entry object; the IME repository set here is the
     * same instance this component gives to the search targets.
     */
    private MochaSdkQuickLinks injectMochaSdkQuickLinks(MochaSdkQuickLinks instance) {
      QuickLinksInjector.injectQuickLinksRepository(instance, (QuickLinksRepository) provideQuickLinksRepositoryProvider.get());
      QuickLinksInjector.injectImeRepository(instance, (ImeRepository) provideImeRepositoryProvider.get());
      return instance;
    }

    /**
     * Calls all four setters, so the holder ends up with the quick-links, QA, IME and search
     * dependencies; the QA repository's first creation reads the Context passed to the factory.
     */
    private SearchDependencies.SearchRepositories injectSearchRepositories(
        SearchDependencies.SearchRepositories instance) {
      SearchViewModelBuilderInjector.setQuickLinksRepository(instance, (QuickLinksRepository) provideQuickLinksRepositoryProvider.get());
      SearchViewModelBuilderInjector.setQaRepository(instance, (QaRepository) provideQaRepositoryProvider.get());
      SearchViewModelBuilderInjector.setImeRepository(instance, (ImeRepository) provideImeRepositoryProvider.get());
      SearchViewModelBuilderInjector.setSearchRepository(instance, (SearchViewModel) provideSearchRepositoryProvider.get());
      return instance;
    }

    /**
     * Injects five values; the conversations store is created on first use from the
     * ConversationConfig given to create, and the client-config repository is the same instance
     * the properties target receives.
     */
    private MochaSdkSearch injectMochaSdkSearch(MochaSdkSearch instance) {
      SearchInjector.injectSearchRepository(instance, (SearchViewModel) provideSearchRepositoryProvider.get());
      SearchInjector.injectImeRepository(instance, (ImeRepository) provideImeRepositoryProvider.get());
      SearchInjector.injectConversationsRepository(instance, (ConversationStore) provideConversationsRepositoryProvider.get());
      SearchInjector.injectClientConfigRepository(instance, (ClientConfigRepository) provideClientConfigRepositoryProvider.get());
      // The IO dispatcher is taken from the coroutine-scope provider; both are typed CoroutineDispatcher.
      SearchInjector.injectIoDispatcher(instance, (CoroutineDispatcher) provideCoroutineScopeProvider.get());
      return instance;
    }

    private MochaSdkKeyboardThemes injectMochaSdkKeyboardThemes(MochaSdkKeyboardThemes instance) {
      KeyboardThemesInjector.injectKeyboardThemesRepository(instance, (KeyboardThemeRepository) provideKeyboardThemesRepositoryProvider.get());
      return instance;
    }

    private MochaSdkBanners injectMochaSdkBanners(MochaSdkBanners instance) {
      BannersInjector.injectBannersRepository(instance, (BannerRepository) provideBannersRepositoryProvider.get());
      return instance;
    }

    private MochaSdkProperties injectMochaSdkProperties(MochaSdkProperties instance) {
      PropertiesInjector.injectClientConfigRepository(instance, (ClientConfigRepository) provideClientConfigRepositoryProvider.get());
      return instance;
    }

    private SdkBootstrap.AdvertsHolder injectAdvertsRepository(
        SdkBootstrap.AdvertsHolder instance) {
      AdvertsRepositoryBinder.setAdvertsRepository(instance, (AdvertsRepository) provideAdvertsRepositoryProvider.get());
      return instance;
    }

    /**
     * Sets the monetisation and location dependencies through the binder; neither provider takes
     * the other as input, so the two calls can run in either order.
     */
    private SdkBootstrap injectSdkBootstrap(SdkBootstrap instance) {
      LocationMonetisationBinder.setMonetisationRepository(instance, (LinkResolver) provideMonetisationRepositoryProvider.get());
      LocationMonetisationBinder.setLocationRepository(instance, (LocationTracker) provideLocationRepositoryProvider.get());
      return instance;
    }
  }

  /**
   * Both arguments go through Preconditions.b before any provider is built.
   */
  private static final class MochaComponentFactory implements MochaSdkComponent.SdkComponentFactory {
    /**
     * Throws NullPointerException for a null context or config before anything is built, then
     * gives each new component a fresh RepositoryModule instance of its own.
     */
    @Override
    public MochaSdkComponent create(Context context, ConversationConfig config) {
      Preconditions.checkNotNull(context);
      Preconditions.checkNotNull(config);
      return new MochaComponentImpl(new RepositoryModule(), context, config);
    }
  }
}

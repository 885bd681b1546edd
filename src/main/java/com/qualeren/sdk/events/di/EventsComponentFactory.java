/*
 * Builds the events dependency graph from seven caller-supplied values, then serves the SDK and
 * worker injection from it. factory() returns a builder whose create() validates every input and
 * constructs EventsComponentImpl. That constructor wires all providers once in initialize(); after
 * that, getSdk() and the inject methods only read them. Caller values become fixed InstanceFactory
 * providers. The DoubleCheck-wrapped providers (commons, database holder, record factory, SDK,
 * track API) each build one instance per component on first use, so the SDK and both worker types
 * share the same EventsDatabaseHolder.
 */
package com.qualeren.sdk.events.di;

import android.content.Context;

import com.qualeren.sdk.events.EventsSdkFactory;
import com.qualeren.sdk.events.MochaEventsSdk;
import com.qualeren.sdk.events.internal.EventWorker;
import com.qualeren.sdk.events.internal.EventWorkerInjector;
import com.qualeren.sdk.events.internal.data.EventMapperFactory;
import com.qualeren.sdk.events.internal.data.EventRepositoryFactory;
import com.qualeren.sdk.events.internal.data.EventWorkerFactory;
import com.qualeren.sdk.events.internal.data.EventsDatabaseHolder;
import com.qualeren.sdk.events.internal.track.TrackApi;
import com.qualeren.sdk.events.internal.track.TrackEventWorker;
import com.qualeren.sdk.events.internal.track.TrackEventWorkerInjector;
import com.qualeren.sdk.internal.framework.api.ApiEndpoints;
import com.qualeren.sdk.internal.framework.data.ClientConfigRepository;
import com.qualeren.sdk.internal.framework.data.PreferenceStore;
import com.qualeren.sdk.internal.framework.workers.WorkScheduler;

import com.squareup.moshi.Moshi;
import dagger.internal.DoubleCheck;
import dagger.internal.InstanceFactory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

public abstract class EventsComponentFactory {
  public static EventsComponent.Builder factory() {
    return new BuilderFactory();
  }

  private static final class BuilderFactory implements EventsComponent.Builder {
    private BuilderFactory() {
    }

    @Override
    public EventsComponent create(Context context, final Moshi scope,
        final ApiEndpoints endpoints, final PreferenceStore networkStore,
        final ClientConfigRepository cacheStore, final WorkScheduler workerFactory,
        final String apiKey) {
      // Every input is checked before anything is built, so a null fails here with a
      // NullPointerException instead of later inside a provider.
      Preconditions.checkNotNull(context);
      Preconditions.checkNotNull(scope);
      Preconditions.checkNotNull(endpoints);
      Preconditions.checkNotNull(networkStore);
      Preconditions.checkNotNull(cacheStore);
      Preconditions.checkNotNull(workerFactory);
      Preconditions.checkNotNull(apiKey);
      // Each component gets its own new EventsModule instance.
      return new EventsComponentImpl(new EventsModule(), context, scope, endpoints, networkStore, cacheStore, workerFactory, apiKey);
    }
  }

  private static final class EventsComponentImpl implements EventsComponent {
    private final EventsComponentImpl component = this;

    /**
     * Moshi and the scheduler are kept as fields because populateEventWorker injects them
     * directly, not through providers.
     */
    private final Moshi scope;

    private final WorkScheduler workerFactory;

    private Provider contextProvider;

    private Provider networkProvider;

    private Provider cacheProvider;

    private Provider commonsProvider;

    private Provider repositoryProvider;

    private Provider scopeProvider;

    private Provider dataSourceProvider;

    private Provider localDataProvider;

    private Provider workerProvider;

    private Provider sdkProvider;

    private Provider apiProvider;

    private Provider keyProvider;

    private Provider trackRepositoryProvider;

    /**
     * Injects three members and returns the same object; because repositoryProvider is memoized,
     * the holder is the one the SDK also received.
     */
    private EventWorker populateEventWorker(EventWorker eventWorker) {
      EventWorkerInjector.injectProxy(eventWorker, (EventsDatabaseHolder) repositoryProvider.get());
      EventWorkerInjector.injectWorkerLauncher(eventWorker, workerFactory);
      EventWorkerInjector.injectMoshi(eventWorker, scope);
      return eventWorker;
    }

    /**
     * Both values come from memoized providers, so every injected TrackEventWorker shares one
     * TrackApi and one EventsDatabaseHolder.
     */
    private TrackEventWorker populateTrackEventWorker(TrackEventWorker instance) {
      TrackEventWorkerInjector.setSink(instance, (TrackApi) trackRepositoryProvider.get());
      TrackEventWorkerInjector.setStore(instance, (EventsDatabaseHolder) repositoryProvider.get());
      return instance;
    }

    @SuppressWarnings("unchecked")
    private void initialize(final EventsModule module, final Context context,
        final Moshi scope, final ApiEndpoints endpoints,
        final PreferenceStore networkStore, final ClientConfigRepository cacheStore,
        final WorkScheduler workerFactory, final String apiKey) {
      // Order matters: each create() captures providers assigned on earlier lines, so a provider
      // assigned later would be captured as null.
      this.contextProvider = InstanceFactory.create(context);
      this.networkProvider = InstanceFactory.create(networkStore);
      this.cacheProvider = InstanceFactory.create(cacheStore);
      // Chain: Context, then DependencyProvider, then EventsDatabaseHolder; each step is built
      // once and shared.
      this.commonsProvider = DoubleCheck.provider(EventsCommonsFactory.create(module, contextProvider));
      this.repositoryProvider = DoubleCheck.provider(EventMapperFactory.create(commonsProvider));
      this.scopeProvider = InstanceFactory.create(scope);
      // Unscoped; its only consumer here is the memoized record-factory provider on the next line.
      this.dataSourceProvider = EventRepositoryFactory.create(networkProvider);
      this.localDataProvider = DoubleCheck.provider(EventWorkerFactory.create(scopeProvider, cacheProvider, dataSourceProvider));
      this.workerProvider = InstanceFactory.create(workerFactory);
      // The SDK is memoized, so repeated getSdk() calls on one component return the same
      // MochaEventsSdk.
      this.sdkProvider = DoubleCheck.provider(EventsSdkFactory.create(contextProvider, networkProvider, cacheProvider, repositoryProvider, localDataProvider, workerProvider));
      this.apiProvider = InstanceFactory.create(endpoints);
      this.keyProvider = InstanceFactory.create(apiKey);
      // The TrackApi is built lazily from endpoints, Moshi and the API key on the first
      // injectTrackEventWorker call, then reused.
      this.trackRepositoryProvider = DoubleCheck.provider(TrackEventsFactory.create(module, apiProvider, scopeProvider, keyProvider));
    }

    @Override
    public MochaEventsSdk getSdk() {
      // sdkProvider is a raw Provider, so its Object result is cast back to the SDK type.
      return (MochaEventsSdk) sdkProvider.get();
    }

    @Override
    public void injectEventWorker(final EventWorker eventWorker) {
      populateEventWorker(eventWorker);
    }

    @Override
    public void injectTrackEventWorker(final TrackEventWorker trackEventWorker) {
      populateTrackEventWorker(trackEventWorker);
    }

    private EventsComponentImpl(EventsModule module, Context context, Moshi scope,
        ApiEndpoints endpoints, PreferenceStore networkStore, ClientConfigRepository cacheStore,
        WorkScheduler workerFactory, String apiKey) {
      this.scope = scope;
      this.workerFactory = workerFactory;

      // initialize() takes values from its parameters; only scope and workerFactory are also kept
      // in fields for later injection.
      initialize(module, context, scope, endpoints, networkStore, cacheStore, workerFactory, apiKey);
    }
  }
}

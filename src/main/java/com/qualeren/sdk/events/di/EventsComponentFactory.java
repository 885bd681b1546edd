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

import nt.t_2;

/**
 * Entry point for the events graph. Each create() call builds a separate component with its own
 * set of providers.
 */
public abstract class EventsComponentFactory {
  public static EventsComponent.Builder factory() {
    return new BuilderFactory();
  }

  private static final class BuilderFactory implements EventsComponent.Builder {
    private BuilderFactory() {
    }

    @Override
    public EventsComponent create(Context context, final t_2 scope,
        final ApiEndpoints endpoints, final PreferenceStore networkStore,
        final ClientConfigRepository cacheStore, final WorkScheduler workerFactory,
        final String apiKey) {
      jv.f_2.b(context);
      jv.f_2.b(scope);
      jv.f_2.b(endpoints);
      jv.f_2.b(networkStore);
      jv.f_2.b(cacheStore);
      jv.f_2.b(workerFactory);
      jv.f_2.b(apiKey);
      return new EventsComponentImpl(new EventsModule(), context, scope, endpoints, networkStore, cacheStore, workerFactory, apiKey);
    }
  }

  /**
   * Only scope and workerFactory are kept as plain fields, because worker injection hands them
   * over directly. Every other dependency sits behind a provider field.
   */
  private static final class EventsComponentImpl implements EventsComponent {
    private final EventsComponentImpl component = this;

    private final t_2 scope;

    private final WorkScheduler workerFactory;

    private jv.g_2 contextProvider;

    private jv.g_2 networkProvider;

    private jv.g_2 cacheProvider;

    private jv.g_2 commonsProvider;

    private jv.g_2 repositoryProvider;

    private jv.g_2 scopeProvider;

    private jv.g_2 dataSourceProvider;

    private jv.g_2 localDataProvider;

    private jv.g_2 workerProvider;

    private jv.g_2 sdkProvider;

    private jv.g_2 apiProvider;

    private jv.g_2 keyProvider;

    private jv.g_2 trackRepositoryProvider;

    /**
     * Fills in an EventWorker passed in from outside. Its database holder comes from
     * repositoryProvider, the same provider the SDK is built from.
     */
    private EventWorker populateEventWorker(EventWorker eventWorker) {
      EventWorkerInjector.setDatabaseHolder(eventWorker, (EventsDatabaseHolder) repositoryProvider.get());
      EventWorkerInjector.setWorkScheduler(eventWorker, workerFactory);
      EventWorkerInjector.setScope(eventWorker, scope);
      return eventWorker;
    }

    /**
     * Sets the TrackApi as the sink and takes the store from the same repositoryProvider that
     * EventWorker uses.
     */
    private TrackEventWorker populateTrackEventWorker(TrackEventWorker instance) {
      TrackEventWorkerInjector.setSink(instance, (TrackApi) trackRepositoryProvider.get());
      TrackEventWorkerInjector.setStore(instance, (EventsDatabaseHolder) repositoryProvider.get());
      return instance;
    }

    /**
     * Order matters here. Each create call reads provider fields assigned above it.
     * commonsProvider must come before repositoryProvider, and both before sdkProvider.
     * apiProvider, scopeProvider and keyProvider must come before trackRepositoryProvider.
     * Reordering would hand null to a factory.
     */
    @SuppressWarnings("unchecked")
    private void initialize(final EventsModule module, final Context context,
        final t_2 scope, final ApiEndpoints endpoints,
        final PreferenceStore networkStore, final ClientConfigRepository cacheStore,
        final WorkScheduler workerFactory, final String apiKey) {
      this.contextProvider = jv.e_2.a(context);
      this.networkProvider = jv.e_2.a(networkStore);
      this.cacheProvider = jv.e_2.a(cacheStore);
      this.commonsProvider = jv.c_2.d(EventsCommonsFactory.create(module, contextProvider));
      // Although it wraps EventMapperFactory, this provider supplies the EventsDatabaseHolder used
      // by the SDK and by both workers.
      this.repositoryProvider = jv.c_2.d(EventMapperFactory.create(commonsProvider));
      this.scopeProvider = jv.e_2.a(scope);
      // Built from networkProvider, which holds the PreferenceStore passed to create().
      this.dataSourceProvider = EventRepositoryFactory.create(networkProvider);
      this.localDataProvider = jv.c_2.d(EventWorkerFactory.create(scopeProvider, cacheProvider, dataSourceProvider));
      this.workerProvider = jv.e_2.a(workerFactory);
      this.sdkProvider = jv.c_2.d(EventsSdkFactory.create(contextProvider, networkProvider, cacheProvider, repositoryProvider, localDataProvider, workerProvider));
      this.apiProvider = jv.e_2.a(endpoints);
      this.keyProvider = jv.e_2.a(apiKey);
      this.trackRepositoryProvider = jv.c_2.d(TrackEventsFactory.create(module, apiProvider, scopeProvider, keyProvider));
    }

    @Override
    public MochaEventsSdk getSdk() {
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

    private EventsComponentImpl(EventsModule module, Context context, t_2 scope,
        ApiEndpoints endpoints, PreferenceStore networkStore, ClientConfigRepository cacheStore,
        WorkScheduler workerFactory, String apiKey) {
      this.scope = scope;
      this.workerFactory = workerFactory;

      initialize(module, context, scope, endpoints, networkStore, cacheStore, workerFactory, apiKey);
    }
  }
}

/*
 * Builds MochaEventsSdk from six dependencies, each read from its own provider. get() pulls every
 * provider and constructs a new SDK on each call. The events component wraps this factory in
 * DoubleCheck, so one component yields a single SDK. create() and the constructor only store the
 * providers, and nothing is read until get().
 */
package com.qualeren.sdk.events;

import android.content.Context;

import com.qualeren.sdk.events.internal.data.EventRecordFactory;
import com.qualeren.sdk.events.internal.data.EventsDatabaseHolder;
import com.qualeren.sdk.internal.framework.data.ClientConfigRepository;
import com.qualeren.sdk.internal.framework.data.PreferenceStore;
import com.qualeren.sdk.internal.framework.workers.WorkScheduler;

import javax.inject.Provider;

import dagger.internal.Factory;

public final class EventsSdkFactory implements Factory {
  private final Provider<Context> contextProvider;

  private final Provider<PreferenceStore> storeProvider;

  private final Provider<ClientConfigRepository> cacheProvider;

  private final Provider<EventsDatabaseHolder> repositoryProvider;

  private final Provider<EventRecordFactory> localDataProvider;

  private final Provider<WorkScheduler> workerProvider;

  public EventsSdkFactory(Provider<Context> contextProvider,
      Provider<PreferenceStore> storeProvider, Provider<ClientConfigRepository> cacheProvider,
      Provider<EventsDatabaseHolder> repositoryProvider,
      Provider<EventRecordFactory> localDataProvider, Provider<WorkScheduler> workerProvider) {
    this.contextProvider = contextProvider;
    this.storeProvider = storeProvider;
    this.cacheProvider = cacheProvider;
    this.repositoryProvider = repositoryProvider;
    this.localDataProvider = localDataProvider;
    this.workerProvider = workerProvider;
  }

  @Override
  public MochaEventsSdk get() {
    // Arguments are read in constructor order; the order in which providers are called decides
    // which ones build their value first.
    return provideSdk(contextProvider.get(), storeProvider.get(), cacheProvider.get(), repositoryProvider.get(), localDataProvider.get(), workerProvider.get());
  }

  public static EventsSdkFactory create(Provider<Context> contextProvider,
      Provider<PreferenceStore> networkProvider, Provider<ClientConfigRepository> cacheProvider,
      Provider<EventsDatabaseHolder> repositoryProvider,
      Provider<EventRecordFactory> localDataProvider, Provider<WorkScheduler> workerProvider) {
    // The second provider is stored as storeProvider and feeds the SDK's PreferenceStore argument.
    return new EventsSdkFactory(contextProvider, networkProvider, cacheProvider, repositoryProvider, localDataProvider, workerProvider);
  }

  /**
   * Forwards the six values unchanged to the MochaEventsSdk constructor, with no null checks of
   * its own.
   */
  public static MochaEventsSdk provideSdk(Context context, PreferenceStore networkStore,
      ClientConfigRepository cacheStore, EventsDatabaseHolder eventRepository,
      EventRecordFactory eventWorkerFactory, WorkScheduler workerFactory) {
    return new MochaEventsSdk(context, networkStore, cacheStore, eventRepository, eventWorkerFactory, workerFactory);
  }
}

/*
 * Contract for the events component: it injects dependencies into two worker types and hands out
 * the events SDK. Its Builder takes every external input in one call.
 */
package com.qualeren.sdk.events.di;

import android.content.Context;

import com.qualeren.sdk.events.MochaEventsSdk;
import com.qualeren.sdk.events.internal.EventWorker;
import com.qualeren.sdk.events.internal.track.TrackEventWorker;
import com.qualeren.sdk.internal.framework.api.ApiEndpoints;
import com.qualeren.sdk.internal.framework.data.ClientConfigRepository;
import com.qualeren.sdk.internal.framework.data.PreferenceStore;
import com.qualeren.sdk.internal.framework.workers.WorkScheduler;

import com.squareup.moshi.Moshi;

public interface EventsComponent {
  void injectEventWorker(EventWorker worker);

  void injectTrackEventWorker(TrackEventWorker worker);

  MochaEventsSdk getSdk();

  interface Builder {
    /**
     * The implementation rejects any of the seven arguments being null with a NullPointerException
     * before building anything.
     */
    EventsComponent create(
        Context context,
        Moshi scope,
        ApiEndpoints endpoints,
        PreferenceStore networkStore,
        ClientConfigRepository cacheStore,
        WorkScheduler workerFactory,
        String apiKey);
  }
}

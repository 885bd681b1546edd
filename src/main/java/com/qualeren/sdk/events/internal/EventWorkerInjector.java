/*
 * Static setters that give an EventWorker its Moshi instance, EventsDatabaseHolder and
 * WorkScheduler by writing straight to the worker's fields. Each call replaces whatever value that
 * field already held.
 */
package com.qualeren.sdk.events.internal;

import com.qualeren.sdk.events.internal.data.EventsDatabaseHolder;
import com.qualeren.sdk.internal.framework.workers.WorkScheduler;

import com.squareup.moshi.Moshi;

public abstract class EventWorkerInjector {

    public static void injectMoshi(EventWorker worker, Moshi moshi) {
        worker.moshi = moshi;
    }

    public static void injectProxy(EventWorker worker, EventsDatabaseHolder proxy) {
        worker.proxy = proxy;
    }

    public static void injectWorkerLauncher(EventWorker worker, WorkScheduler workerLauncher) {
        worker.workerLauncher = workerLauncher;
    }
}

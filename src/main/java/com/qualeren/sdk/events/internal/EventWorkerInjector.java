package com.qualeren.sdk.events.internal;

import com.qualeren.sdk.events.internal.data.EventsDatabaseHolder;
import com.qualeren.sdk.internal.framework.workers.WorkScheduler;

import nt.t_2;

/**
 * Field-injection helpers. Each static method writes one dependency straight onto an EventWorker
 * field and does nothing else.
 */
public abstract class EventWorkerInjector {

    public static void injectMoshi(EventWorker worker, t_2 moshi) {
        worker.moshi = moshi;
    }

    public static void injectProxy(EventWorker worker, EventsDatabaseHolder proxy) {
        worker.proxy = proxy;
    }

    public static void injectWorkerLauncher(EventWorker worker, WorkScheduler workerLauncher) {
        worker.workerLauncher = workerLauncher;
    }
}

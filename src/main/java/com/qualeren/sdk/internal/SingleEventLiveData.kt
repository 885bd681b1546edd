/*
 * setValue raises a pending flag, and the wrapping observer delivers a value only if it can
 * atomically flip that flag from true to false. Each value therefore reaches at most one observer
 * once. A re-subscribing observer, for example after a configuration change, gets no replay
 * because the flag is already false.
 */
package com.qualeren.sdk.internal

import androidx.annotation.MainThread
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import java.util.concurrent.atomic.AtomicBoolean
import app.keyboard.utils.AppLog

/**
 * Lets through a single event to avoid potential duplication.
 */
open class SingleEventLiveData<T> : MutableLiveData<T>() {

    private val pending = AtomicBoolean(false)

    @MainThread
    override fun observe(owner: LifecycleOwner, observer: Observer<in T>) {

        // Only warns; a second observer is still registered, but it competes for the single
        // pending flag.
        if (hasActiveObservers()) {
            AppLog.warn("Multiple observers registered but only one will be notified of changes.")
        }

        // Observe the internal MutableLiveData
        super.observe(owner, { t ->
            if (pending.compareAndSet(true, false)) {
                observer.onChanged(t)
            }
        })
    }

    @MainThread
    override fun setValue(value: T?) {
        pending.set(true)
        super.setValue(value)
    }

}

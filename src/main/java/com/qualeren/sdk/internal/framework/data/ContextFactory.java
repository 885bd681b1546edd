/*
 * Builds a new StopwordFilter on each get(), using a Context that the injected provider supplies
 * on that call. newContextStore does the same construction for a caller that already has a
 * Context. A provider that yields something else fails the cast with ClassCastException.
 */
package com.qualeren.sdk.internal.framework.data;

import android.content.Context;

import javax.inject.Provider;

import dagger.internal.Factory;

public final class ContextFactory implements Factory {
    private final Provider contextProvider;

    public ContextFactory(Provider contextProvider) {
        this.contextProvider = contextProvider;
    }

    public static ContextFactory create(Provider contextProvider) {
        return new ContextFactory(contextProvider);
    }

    public static StopwordFilter newContextStore(Context context) {
        return new StopwordFilter(context);
    }

    @Override
    public StopwordFilter get() {
        return newContextStore((Context) this.contextProvider.get());
    }
}

/*
 * Dagger factory that builds a TenorSearchAdLoader from a context provider. get reads the provider
 * on every call and returns a new loader each time, while newLocalStore does the construction for
 * callers that already hold a Context.
 */
package com.qualeren.sdk.gifs.internal;

import android.content.Context;

import javax.inject.Provider;
import dagger.internal.Factory;

public final class LocalStoreFactory implements Factory {
    private final Provider context;

    public LocalStoreFactory(Provider context) {
        this.context = context;
    }

    public static LocalStoreFactory create(Provider context) {
        return new LocalStoreFactory(context);
    }

    public static TenorSearchAdLoader newLocalStore(Context context) {
        return new TenorSearchAdLoader(context);
    }

    @Override
    public TenorSearchAdLoader get() {
        return newLocalStore((Context) context.get());
    }
}

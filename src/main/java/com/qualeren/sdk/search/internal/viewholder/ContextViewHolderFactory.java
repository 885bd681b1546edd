/*
 * Dagger factory that builds a new ThumbnailHelper on each get() from the Context given by its
 * single provider. The static create and newViewHolderFactory let generated code build either the
 * factory or a helper directly.
 */
package com.qualeren.sdk.search.internal.viewholder;

import android.content.Context;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class ContextViewHolderFactory implements Factory<ThumbnailHelper> {
    private final Provider<Context> contextProvider;

    public ContextViewHolderFactory(Provider<Context> provider) {
        this.contextProvider = provider;
    }

    public static ContextViewHolderFactory create(Provider<Context> provider) {
        return new ContextViewHolderFactory(provider);
    }

    public static ThumbnailHelper newViewHolderFactory(Context context) {
        return new ThumbnailHelper(context);
    }

    @Override
    public ThumbnailHelper get() {
        return newViewHolderFactory(this.contextProvider.get());
    }
}

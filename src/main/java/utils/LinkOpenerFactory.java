/*
 * A Dagger factory that builds a new LinkOpener from the context provider on every get; create
 * only wraps the provider, so no context is read until get is called.
 */
package utils;

import android.content.Context;

import app.keyboard.utils.LinkOpener;
import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Builds a LinkOpener over the application context; ComponentFactory keeps one per AppComponent.
 */
public final class LinkOpenerFactory implements Factory<LinkOpener> {
    private final Provider<Context> contextProvider;

    private LinkOpenerFactory(Provider<Context> contextProvider) {
        this.contextProvider = contextProvider;
    }

    public static LinkOpenerFactory create(Provider<Context> contextProvider) {
        return new LinkOpenerFactory(contextProvider);
    }

    @Override
    public LinkOpener get() {
        return new LinkOpener(contextProvider.get());
    }
}

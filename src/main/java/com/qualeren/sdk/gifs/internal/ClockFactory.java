/*
 * Stateless factory whose get builds a new LocaleInfo on every call. Its one shared instance lives
 * in a nested holder class, so it is only created on the first getInstance call.
 */
package com.qualeren.sdk.gifs.internal;

import dagger.internal.Factory;

public final class ClockFactory implements Factory {

    public static ClockFactory getInstance() {
        return InstanceHolder.getInstance();
    }

    public static LocaleInfo newAdapter() {
        return new LocaleInfo();
    }

    @Override
    public LocaleInfo get() {
        return newAdapter();
    }

    abstract private static class InstanceHolder {

        private static final ClockFactory instance = new ClockFactory();

        static ClockFactory getInstance() {
            return instance;
        }
    }
}

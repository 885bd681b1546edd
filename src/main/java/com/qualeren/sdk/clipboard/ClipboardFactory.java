/*
 * Provider for ClipboardRepositoryImpl. A single shared factory is reached through getInstance,
 * but every get or newInstance call builds a new repository, so callers that need one shared
 * repository must cache it themselves.
 */
package com.qualeren.sdk.clipboard;

import dagger.internal.Factory;

public final class ClipboardFactory implements Factory<ClipboardRepositoryImpl> {

    // Holds the shared factory instance, created on first access
    private static abstract class SingletonHolder {
        /**
         * The JVM initializes the holder class once, on first use, so concurrent callers still see
         * one factory.
         */
        private static final ClipboardFactory instance = new ClipboardFactory();

        static ClipboardFactory getInstance() {
            return instance;
        }
    }

    /**
     * Returns the same factory object on every call.
     */
    public static ClipboardFactory getInstance() {
        return SingletonHolder.getInstance();
    }

    public static ClipboardRepositoryImpl newInstance() {
        return new ClipboardRepositoryImpl();
    }

    @Override // javax.inject.Provider
    public ClipboardRepositoryImpl get() {
        return newInstance();
    }
}

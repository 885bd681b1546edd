package com.qualeren.sdk.internal.framework.ime;

import dagger.internal.Factory;

/**
 * Factory to provide EditorContextTracker instances for dependency injection.
 * Uses the Bill Pugh Singleton Method for efficient, thread-safe lazy initialization.
 */
public final class ImeComponentFactory implements Factory {

    /**
     * Provides the singleton instance of the Factory.
     */
    public static ImeComponentFactory getInstance() {
        return SingletonHolder.getInstance();
    }

    /**
     * Creates a new EditorContextTracker.
     * @return A new EditorContextTracker instance.
     */
    public static EditorContextTracker createImeComponent() {
        // The tracker is built with no arguments, so it needs nothing from the graph.
        return new EditorContextTracker();
    }

    /**
     * Returns a new EditorContextTracker on each call.
     @return A new EditorContextTracker instance.
     */
    @Override
    public EditorContextTracker get() {
        return createImeComponent();
    }

    /**
     * Helper class for the Bill Pugh Singleton Method.
     * The instance is initialized only when getInstance() is first called.
     */
    private static abstract class SingletonHolder {
        /**
         * Class initialisation runs once, even when the first calls arrive at the same time.
         */
        private static final ImeComponentFactory instance = new ImeComponentFactory();

        static ImeComponentFactory getInstance() {
            return instance;
        }
    }
}

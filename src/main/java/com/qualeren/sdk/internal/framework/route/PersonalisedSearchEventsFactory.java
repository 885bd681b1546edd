package com.qualeren.sdk.internal.framework.route;

import dagger.internal.Factory;

/**
 * Factory to provide PersonalisedSearchEvents instances for dependency injection.
 * Uses the Bill Pugh Singleton Method for efficient, thread-safe lazy initialization.
 */
public final class PersonalisedSearchEventsFactory implements Factory {

    /**
     * The factory is shared, but get() makes a new PersonalisedSearchEvents with its own three
     * signals each time. Posts on one instance are never seen by observers of another.
     */
    public static PersonalisedSearchEventsFactory getInstance() {
        return SingletonHolder.getInstance();
    }

    public static PersonalisedSearchEvents createPersonalisedSearchEvents() {
        return new PersonalisedSearchEvents();
    }

    @Override
    public PersonalisedSearchEvents get() {
        return createPersonalisedSearchEvents();
    }

    private static abstract class SingletonHolder {
        private static final PersonalisedSearchEventsFactory instance = new PersonalisedSearchEventsFactory();

        static PersonalisedSearchEventsFactory getInstance() {
            return instance;
        }
    }
}

/*
 * Dagger factory for ContentNotifier with no dependencies. create() returns one shared factory,
 * created by the JVM on the first create() call, while each get() builds a new ContentNotifier.
 */
package com.qualeren.sdk.internal.framework.data;

import dagger.internal.Factory;

public final class InstanceFactory implements Factory {
    private static abstract class InstanceHolder {
        private static final InstanceFactory INSTANCE = new InstanceFactory();
    }

    public static InstanceFactory create() {
        return InstanceHolder.INSTANCE;
    }

    public static ContentNotifier newInstance() {
        return new ContentNotifier();
    }

    @Override
    public ContentNotifier get() {
        return newInstance();
    }
}

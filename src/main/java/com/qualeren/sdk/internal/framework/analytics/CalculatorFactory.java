/*
 * Dagger factory for RatioCalculator with no dependencies. create() hands out one shared factory,
 * built by the JVM when the holder class first loads on the first create() call, while each get()
 * still builds a new calculator.
 */
package com.qualeren.sdk.internal.framework.analytics;

import dagger.internal.Factory;

public final class CalculatorFactory implements Factory {

    private static abstract class CalculatorHolder {
        private static final CalculatorFactory INSTANCE = new CalculatorFactory();
    }

    public static CalculatorFactory create() {
        return CalculatorHolder.INSTANCE;
    }

    public static RatioCalculator newInstance() {
        return new RatioCalculator();
    }

    // Factory
    @Override
    public RatioCalculator get() {
        return newInstance();
    }
}

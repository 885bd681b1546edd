package com.qualeren.sdk.analytics.di;

/**
 * Holds no members and is abstract, so it can never be instantiated.
 */
public abstract class AnalyticsDiHelper {
}

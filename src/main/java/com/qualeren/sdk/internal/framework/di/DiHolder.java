/*
 * Declares an empty abstract class with no members or behaviour.
 */
package com.qualeren.sdk.internal.framework.di;

public abstract class DiHolder {}

/*
 * Declares an empty abstract class; it holds no state or behaviour.
 */
package com.qualeren.sdk.internal.di.component;

public abstract class ScopeHolder {
}

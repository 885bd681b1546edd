/*
 * Declares an empty abstract class with no fields, methods or constructors.
 */
package com.qualeren.sdk.internal.di.component;

public abstract class ComponentHolder {
}

/*
 * Empty abstract class with no members, used only as a type.
 */
package com.qualeren.sdk.internal.framework.di;

public abstract class FrameworkScope {
}

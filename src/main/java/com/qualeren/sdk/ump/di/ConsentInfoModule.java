/*
 * Empty abstract class that has no members and cannot be instantiated.
 */
package com.qualeren.sdk.ump.di;

public abstract class ConsentInfoModule {
}

/*
 * Empty abstract class with no members, state or behaviour.
 */
package com.qualeren.sdk.di;

public abstract class SdkDiBase {
}

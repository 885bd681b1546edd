/*
 * Empty abstract class with no members, state or behaviour.
 */
package com.qualeren.sdk.clipboard.di;

public abstract class ClipboardDiBase {
}

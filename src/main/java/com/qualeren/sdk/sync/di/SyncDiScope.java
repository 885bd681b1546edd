/*
 * Empty abstract class: no members, no state and no behavior of its own.
 */
package com.qualeren.sdk.sync.di;

public abstract class SyncDiScope {
}

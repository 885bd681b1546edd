package com.qualeren.sdk.sync;

/**
 * Declares an interface with no methods or constants.
 */
public interface SyncScheduler {
}

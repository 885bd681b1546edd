/*
 * Contract for getting the SyncRefHandler that serves a given SyncType.
 */
package com.qualeren.sdk.sync.di;

import com.qualeren.sdk.internal.framework.data.SyncType;
import com.qualeren.sdk.sync.SyncRefHandler;

public interface DataSourceFactory {
    SyncRefHandler create(SyncType syncType);
}

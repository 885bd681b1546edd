package com.qualeren.sdk.internal.framework.database.di;

import android.content.Context;

import com.qualeren.sdk.internal.framework.data.PropertiesInstaller;
import com.qualeren.sdk.internal.framework.database.LoggerFacade;
import com.qualeren.sdk.internal.framework.database.sql.SqlExecutor;
import com.qualeren.sdk.internal.framework.database.stemming.DeviceStemmerProvider;

import kotlin.jvm.functions.Function1;

/**
 * Exposes the database objects built by one component instance.
 */
public interface DatabaseComponent {
    LoggerFacade getDatabase();

    SqlExecutor getSqlExecutor();

    DeviceStemmerProvider getStemmer();

    interface Factory {
        /**
         * onReady may be null; the other arguments must not be.
         */
        DatabaseComponent create(
                Context context,
                PropertiesInstaller sdkConfig,
                String pathPrefix,
                Function1 onReady);
    }
}

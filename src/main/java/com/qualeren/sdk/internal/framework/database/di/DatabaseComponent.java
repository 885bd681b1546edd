/*
 * Declares the database dependency graph: a Factory builds it from a context, preference store,
 * path prefix and onReady callback, and the getters hand out the database, SQL executor and
 * stemmer.
 */
package com.qualeren.sdk.internal.framework.database.di;

import android.content.Context;

import com.qualeren.sdk.internal.framework.data.PreferenceStore;
import com.qualeren.sdk.internal.framework.database.DatabaseProvider2;
import com.qualeren.sdk.internal.framework.database.sql.SqlExecutor;
import com.qualeren.sdk.internal.framework.database.stemming.DeviceStemmerProvider;

import kotlin.jvm.functions.Function1;

public interface DatabaseComponent {
    DatabaseProvider2 getDatabase();

    SqlExecutor getSqlExecutor();

    DeviceStemmerProvider getStemmer();

    interface Factory {
        DatabaseComponent create(
                Context context,
                PreferenceStore sdkConfig,
                String pathPrefix,
                Function1 onReady);
    }
}

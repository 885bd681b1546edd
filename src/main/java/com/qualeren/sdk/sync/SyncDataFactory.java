/*
 * Dagger factory that makes a new TableCleaner on each get() from the DatabaseProvider2 returned
 * by its one provider. The static create and newTableCleaner let generated code build either the
 * factory or a cleaner directly.
 */
package com.qualeren.sdk.sync;

import com.qualeren.sdk.internal.framework.database.DatabaseProvider2;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class SyncDataFactory implements Factory<TableCleaner> {
    private final Provider<DatabaseProvider2> databaseProvider;

    public SyncDataFactory(Provider<DatabaseProvider2> provider) {
        this.databaseProvider = provider;
    }

    public static SyncDataFactory create(Provider<DatabaseProvider2> provider) {
        return new SyncDataFactory(provider);
    }

    public static TableCleaner newTableCleaner(DatabaseProvider2 databaseProvider2) {
        return new TableCleaner(databaseProvider2);
    }

    @Override
    public TableCleaner get() {
        return newTableCleaner(this.databaseProvider.get());
    }
}

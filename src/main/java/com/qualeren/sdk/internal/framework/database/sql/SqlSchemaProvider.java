/*
 * Dagger factory for SqlSchema. The factory is a singleton created lazily in a nested holder
 * class, but each get() creates a new schema, so callers must cache it to share one.
 */
package com.qualeren.sdk.internal.framework.database.sql;

import dagger.internal.Factory;

public final class SqlSchemaProvider implements Factory<SqlSchema> {

  private static abstract class Holder {
    private static final SqlSchemaProvider INSTANCE = new SqlSchemaProvider();

    static SqlSchemaProvider instance() {
      return INSTANCE;
    }
  }

  public static SqlSchemaProvider getInstance() {
    return Holder.instance();
  }

  public static SqlSchema createSchema() {
    return new SqlSchema();
  }

  @Override
  public SqlSchema get() {
    return createSchema();
  }
}

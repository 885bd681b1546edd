/*
 * Dagger factory for SqlFormatter. A nested holder class keeps one lazily initialized factory
 * instance, yet every get() returns a new formatter, so callers must cache it to share one.
 */
package com.qualeren.sdk.internal.framework.database.sql;

import dagger.internal.Factory;

public final class SqlFormatterProvider implements Factory<SqlFormatter> {

  private static abstract class Holder {
    private static final SqlFormatterProvider INSTANCE = new SqlFormatterProvider();

    static SqlFormatterProvider instance() {
      return INSTANCE;
    }
  }

  public static SqlFormatterProvider getInstance() {
    return Holder.instance();
  }

  public static SqlFormatter createFormatter() {
    return new SqlFormatter();
  }

  @Override
  public SqlFormatter get() {
    return createFormatter();
  }
}

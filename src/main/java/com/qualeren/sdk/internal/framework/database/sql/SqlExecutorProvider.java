/*
 * Dagger factory for SqlExecutor. The factory itself is a lazily initialized singleton kept in a
 * nested holder class, but each get() builds a new executor, so any sharing must come from the
 * caller, such as DoubleCheck.
 */
package com.qualeren.sdk.internal.framework.database.sql;

import dagger.internal.Factory;

public final class SqlExecutorProvider implements Factory<SqlExecutor> {

  private static abstract class Holder {
    private static final SqlExecutorProvider INSTANCE = new SqlExecutorProvider();

    static SqlExecutorProvider instance() {
      return INSTANCE;
    }
  }

  public static SqlExecutorProvider getInstance() {
    return Holder.instance();
  }

  public static SqlExecutor createExecutor() {
    return new SqlExecutor();
  }

  @Override
  public SqlExecutor get() {
    return createExecutor();
  }
}

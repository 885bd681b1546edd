/*
 * Static setters for an FtsSearcher: the DatabaseProvider2 goes into proxy and the SqlSchema into
 * sqlQueryGenerator. Each call writes one field with no checks.
 */
package com.qualeren.sdk.internal.repository.search;

import com.qualeren.sdk.internal.framework.database.DatabaseProvider2;
import com.qualeren.sdk.internal.framework.database.sql.SqlSchema;

public abstract class SearchDataMembersInjector {
  public static void injectDatabase(FtsSearcher instance, DatabaseProvider2 databaseProxy) {
    instance.proxy = databaseProxy;
  }

  public static void injectSqlHelper(FtsSearcher instance, SqlSchema sqlQueryGenerator) {
    instance.sqlQueryGenerator = sqlQueryGenerator;
  }
}

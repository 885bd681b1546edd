/*
 * Declares counting, bulk insert, deletion by diff uid list, clearing and counting by name for
 * filter words.
 */
package com.qualeren.sdk.internal.framework.database;

import java.util.List;

public interface FilterWordDao {
  int count();

  void insert(List<FilterWordEntity> filterWords);

  void deleteByDiffUids(List<String> uids);

  void clear();

  int countByName(String advertCreation);
}

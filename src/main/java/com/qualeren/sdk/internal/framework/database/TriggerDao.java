/*
 * Declares the trigger store: counting, bulk insert and upsert, uid deletion, clearing, and lookup
 * by time string.
 */
package com.qualeren.sdk.internal.framework.database;

import java.util.List;

public interface TriggerDao {
  int count();

  void insert(final List<TriggerEntity> triggers);

  void deleteByUids(final List<String> uids);

  void clear();

  void upsert(final List<TriggerEntity> triggers);

  List<TriggerEntity> getActiveAt(final String time);
}

/*
 * Operations on stored content entities: a blocking count, batch insert and update, a full clear,
 * lookup by uids, a key-based query with a value list and a limit, and a paged query filtered by
 * feed and two type sets. Four lookups or removals take a Continuation and return a plain Object
 * rather than a typed result.
 */
package com.qualeren.sdk.internal.framework.database;

import java.util.List;
import java.util.Set;

import hx.Continuation;

public interface ContentDao {

    int count();

    List<ContentEntity> findByUids(List<String> list);

    void insert(List<ContentEntity> list);

    void clear();

    void update(List<ContentEntity> list);

    List<ContentEntity> queryPaged(String feed, List<String> types, Set<String> contentTypes, int limit);

    Object loadByKey(String key, Continuation continuation);

    List queryByKey(String key, List values, int limit);

    Object removeByKey(String feed, Continuation continuation);

    Object loadByKeyAndValue(String key, String value, Continuation continuation);

    Object loadLatest(String key, Continuation continuation);
}

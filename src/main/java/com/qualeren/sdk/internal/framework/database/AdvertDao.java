/*
 * Stored-advert operations: a count, batch writes, uid-based deletes, a full clear and a lookup by
 * uids valid at a given time.
 */
package com.qualeren.sdk.internal.framework.database;

import java.util.List;

public interface AdvertDao {

    int count();

    void insert(List<AdvertEntity> list);

    void delete(List<String> list);

    void clear();

    void update(List<AdvertEntity> list);

    List<AdvertEntity> findByUidsAndDate(List<String> uids, String nowDateTime);
}

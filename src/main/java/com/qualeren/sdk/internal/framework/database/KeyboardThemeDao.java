/*
 * Keyboard theme storage: count, batch insert and update, uid-based delete, a full clear, lookup
 * by uid and a capped listing.
 */
package com.qualeren.sdk.internal.framework.database;

import java.util.List;

public interface KeyboardThemeDao {

    int count();

    void insert(List<KeyboardThemeEntity> themes);

    void delete(List<String> uids);

    void clear();

    void update(List<KeyboardThemeEntity> themes);

    KeyboardThemeEntity findByUid(String uid);

    List<KeyboardThemeEntity> findLimited(int limit);
}

package com.qualeren.sdk.internal.framework.database;

import java.util.List;
import java.util.Set;

/**
 * Raw List and Set types. The element types are not checked at compile time, so callers must match
 * what the implementation expects.
 */
public interface CacheDao {
	List queryByType(final String type, final int limit);

	List queryByKeywords(final String type, final Set keywords, final int limit);

	int count();

	void insertAll(final List entities);

	List getByIds(final List id);

	void deleteAll(final List keys);

	void clear();
}

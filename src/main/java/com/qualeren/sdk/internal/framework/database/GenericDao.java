package com.qualeren.sdk.internal.framework.database;

import java.util.List;

/**
 * Raw lists: entity types are unchecked at compile time, so callers must match the implementation.
 */
public interface GenericDao {
	int count();

	void insertAll(final List entities);

	List getAll();

	void clear();

	void deleteAll(final List entities);

	BannerEntity findByKey(final String key);
}

package com.qualeren.sdk.internal.framework.database;

import java.util.List;

/**
 * Raw lists: entity types are unchecked at compile time, so callers must match the implementation.
 */
public interface GenericDao {
	int count();

	void insertAll(final List<BannerEntity> entities);

	List<BannerEntity> getAll();

	void clear();

	/**
	 * Writes the given banners over the stored ones with the same uid.
	 */
	void updateAll(final List<BannerEntity> entities);

	void delete(final List uids);

	BannerEntity findByKey(final String key);
}

package com.qualeren.sdk.internal.framework.database;

import java.util.List;
import java.util.Set;

/**
 * Raw List and Set types. The element types are not checked at compile time, so callers must match
 * what the implementation expects.
 */
public interface CacheDao {
	List<ProductEntity> searchByName(final String searchText, final int limit);

	List<ProductEntity> searchByCategories(final String searchText, final Set<String> categories, final int limit);

	int count();

	/**
	 * Deletes the products with the given uids.
	 */
	void deleteByUids(final List uids);

	/**
	 * Writes the given products and returns their rowids in the same order.
	 */
	List<Long> insertAll(final List products);

	/**
	 * Writes product category rows.
	 */
	void insertCategories(final List categories);

	void clear();
}

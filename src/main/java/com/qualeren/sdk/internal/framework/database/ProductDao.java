package com.qualeren.sdk.internal.framework.database;

import java.util.List;
import java.util.Set;

/**
 * Brands and their categories. The list parameters are raw, so callers must pass the element type
 * the implementation expects: brands to insertAll, category rows to insertCategories, uids
 * to deleteByUids.
 */
public interface ProductDao {
    int count();

    /**
     * Writes the given brands and returns their rowids in the same order.
     */
    List<Long> insertAll(List brands);

    void deleteByUids(List uids);

    void clear();

    /**
     * Writes brand category rows.
     */
    void insertCategories(List categories);

    List<BrandEntity> searchByCategories(String searchText, Set<String> categories, int limit);

    List<BrandEntity> searchByName(String searchText, int limit);

    /**
     * The brand whose root_domain equals domain, or null.
     */
    BrandEntity getBannerByUid(String domain);
}

/*
 * Declares the storage operations on brand keywords: counting and bulk insert, update and delete
 * of keyword rows, and lookups of brands by exact keyword, ranked and limited, skipping excluded
 * brand uids.
 */
package com.qualeren.sdk.internal.framework.database;

import java.util.List;
import java.util.Set;

public interface BrandKeywordDao {
    int count();

    void insertAll(List<BrandKeywordEntity> brands);

    void deleteByUids(List<String> uids);

    void clear();

    void updateAll(List<BrandKeywordEntity> value);

    List<BrandEntity> findBrandsByKeyword(String keyword, Set<String> categories, int limit, Set<String> excludedBrands);

    List<BrandEntity> findBrandsByKeywordNoCategory(String keyword, int limit, Set<String> excludedBrands);
}

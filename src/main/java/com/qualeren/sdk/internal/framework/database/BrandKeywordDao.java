package com.qualeren.sdk.internal.framework.database;

import java.util.List;
import java.util.Set;

/**
 * Data access for brand keywords and for looking up brands by keyword.
 */
public interface BrandKeywordDao {
    int count();

    void insertAll(List<BrandKeyword> brands);

    void deleteByUids(List<String> uids);

    void clear();

    void updateAll(List<BrandKeyword> value);

    List<Brand> findBrandsByKeyword(String keyword, Set<String> categories, int limit, Set<String> excludedBrands);

    List<Brand> findBrandsByKeywordNoCategory(String keyword, int limit, Set<String> excludedBrands);
}

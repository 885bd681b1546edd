package com.qualeren.sdk.internal.framework.database;

import java.util.List;
import java.util.Set;

/**
 * Brand data access. Keyword finders return arrays of BrandItem, while findByUids returns a list
 * of Brand.
 */
public interface BrandDao {
    int count();

    List<Brand> findByUids(List<String> uids);

    void deleteByUids(List<String> uids);

    void clear();

    void updateAll(List<Brand> brands);

    BrandItem[] findByKeyword(String keyword, int limit);

    BrandItem[] findByKeywordExcluding(String keyword, int limit, Set<String> hideUids);
}

package com.qualeren.sdk.internal.framework.database;

import java.util.List;
import java.util.Set;

/**
 * Brand data access. Keyword finders return arrays of BrandItem, while findByUids returns a list
 * of Brand.
 */
public interface BrandDao {
    int count();

    List<Long> findByUids(List<SuggestionEntity> suggestions);

    void deleteByUids(List<String> uids);

    void clear();

    void updateAll(List<SuggestionCategoryEntity> categories);

    SuggestionEntity[] findByKeyword(String keyword, int limit);

    SuggestionEntity[] findByKeywordExcluding(String keyword, int limit, Set<String> categories);
}

package com.qualeren.sdk.internal.framework.database;

import java.util.List;
import java.util.Set;

/**
 * Brand data access. Keyword finders return arrays of BrandItem, while insertAll returns the
 * rowids of the suggestions it writes.
 */
public interface BrandDao {
    int count();

    List<Long> insertAll(List<SuggestionEntity> suggestions);

    void deleteByUids(List<String> uids);

    void clear();

    void insertCategories(List<SuggestionCategoryEntity> categories);

    SuggestionEntity[] findByKeyword(String keyword, int limit);

    SuggestionEntity[] findByKeywordInCategories(String keyword, int limit, Set<String> categories);
}

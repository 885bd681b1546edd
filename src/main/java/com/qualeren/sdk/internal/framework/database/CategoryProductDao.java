package com.qualeren.sdk.internal.framework.database;

import java.util.List;
import java.util.Set;

/**
 * Data access for product keywords and for looking up products by keyword.
 */
public interface CategoryProductDao {
    int count();

    void insertCategories(List<ProductKeywordEntity> keywords);

    void deleteByUids(List uids);

    void clear();

    void updateCategories(List<ProductKeywordEntity> keywords);

    List<ProductEntity> searchProductsWithin(String keyword, Set<String> categories, int limit, Set<String> excludedProducts);

    List<ProductEntity> searchProducts(String keyword, int limit, Set<String> excludedProducts);
}

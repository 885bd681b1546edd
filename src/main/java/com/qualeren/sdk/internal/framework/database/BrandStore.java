/*
 * Contract for counting, bulk-inserting, listing with metadata, and clearing quick-link entities.
 */
package com.qualeren.sdk.internal.framework.database;

import java.util.List;

public interface BrandStore {
    int count();

    void insertAll(List<QuickLinkEntity> quicklinks);

    List<QuickLinkWithMetadata> getAll();

    void clear();
}

/*
 * Exposes one lookup that returns the entry stored at a given position.
 */
package com.qualeren.sdk.search.internal;

public interface SearchItemSource {
  Object entryAt(int position);
}

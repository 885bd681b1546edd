/*
 * Read-only accessors for integer search limits, start and end paddings, and the column count.
 */
package com.qualeren.sdk.search;

public interface SearchMetrics {
  int getMaxResults();

  int getMinQueryLength();

  int getPaddingStart();

  int getPaddingEnd();

  int getColumnCount();
}

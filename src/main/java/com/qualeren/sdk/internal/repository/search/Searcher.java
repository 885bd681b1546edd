/*
 * Contract for anything that turns a RawSearchQuery into a list of SearchResult subtypes.
 */
package com.qualeren.sdk.internal.repository.search;

import java.util.List;

import com.qualeren.sdk.SearchResult;

public interface Searcher {
  List<? extends SearchResult> search(RawSearchQuery rawSearchQuery);
}

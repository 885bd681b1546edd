package com.qualeren.sdk.internal.repository.search;

import java.util.List;

public interface Searcher {
  /**
   * Returns a raw List, so element types are unchecked at compile time.
   */
  List search(RawSearchQuery rawSearchQuery);
}

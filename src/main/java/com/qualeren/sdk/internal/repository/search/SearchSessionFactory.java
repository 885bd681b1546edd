/*
 * Supplies SuggestionParser objects that need no inputs. One shared factory sits in a nested
 * holder class that is initialized on the first getInstance call. Both get and create build a new
 * parser per call.
 */
package com.qualeren.sdk.internal.repository.search;

import dagger.internal.Factory;

public final class SearchSessionFactory implements Factory {
  public static SearchSessionFactory getInstance() {
    return InstanceHolder.getInstance();
  }

  public static SuggestionParser create() {
    return new SuggestionParser();
  }

  @Override
  public SuggestionParser get() {
    return create();
  }

  private static abstract class InstanceHolder {
    private static final SearchSessionFactory instance = new SearchSessionFactory();

    static SearchSessionFactory getInstance() {
      return instance;
    }
  }
}

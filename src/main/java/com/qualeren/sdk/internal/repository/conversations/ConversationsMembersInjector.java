/*
 * Sets the searchQueryAdapter field of a ConversationStore to the given SearchQueryParser; a later
 * call replaces it.
 */
package com.qualeren.sdk.internal.repository.conversations;

import com.qualeren.sdk.internal.repository.search.SearchQueryParser;

public abstract class ConversationsMembersInjector {
  public static void injectSearch(ConversationStore instance, SearchQueryParser searchQueryAdapter) {
    instance.searchQueryAdapter = searchQueryAdapter;
  }
}

/*
 * Static setters that fill seven fields of a SearchRepository: config loader, editor tracker, IO
 * dispatcher, ML wrapper, main coroutine scope, and the local and online searchers. Each writes
 * one field without checks; callers decide the order, and a repeat call replaces the value.
 */
package com.qualeren.sdk.internal.repository.search;

import com.qualeren.sdk.internal.framework.data.ClientConfigRepository;
import com.qualeren.sdk.internal.framework.ime.EditorContextTracker;
import com.qualeren.sdk.internal.framework.ml.MlSdkWrapper;
import kotlinx.coroutines.CoroutineDispatcher;
import kotlinx.coroutines.CoroutineScope;

public abstract class SearchMembersInjector {
  public static void injectDataStore(SearchRepository instance,
      ClientConfigRepository clientConfigLoader) {
    instance.clientConfigLoader = clientConfigLoader;
  }

  public static void injectImeHandler(SearchRepository instance, EditorContextTracker imeContext) {
    instance.imeContext = imeContext;
  }

  public static void injectDispatcher(SearchRepository instance, CoroutineDispatcher ioDispatcher) {
    instance.ioDispatcher = ioDispatcher;
  }

  public static void injectMlModel(SearchRepository instance, MlSdkWrapper mlConfigLoader) {
    instance.mlConfigLoader = mlConfigLoader;
  }

  /**
   * The scope is stored as mainCoroutineScope.
   */
  public static void injectScope(SearchRepository instance, CoroutineScope mainCoroutineScope) {
    instance.mainCoroutineScope = mainCoroutineScope;
  }

  /**
   * The LocalSearch fills searchLocal, whatever the method name says.
   */
  public static void injectPolicy(SearchRepository instance, LocalSearch searchLocal) {
    instance.searchLocal = searchLocal;
  }

  /**
   * The SuggestionRepository fills searchOnline.
   */
  public static void injectIndex(SearchRepository instance, SuggestionRepository searchOnline) {
    instance.searchOnline = searchOnline;
  }
}

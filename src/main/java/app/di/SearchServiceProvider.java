/*
 * Supplies SearchMetrics from KeyboardModule.INSTANCE.searchService() and rejects a null result.
 * create() returns the single factory kept in the nested holder class, which the JVM initializes
 * on first access, and get() delegates to the static method.
 */
package app.di;

import com.qualeren.sdk.search.SearchMetrics;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class SearchServiceProvider implements Factory<SearchMetrics> {
  @Override
  public SearchMetrics get() {
    return provideSearchService();
  }

  public static SearchServiceProvider create() {
    return InstanceHolder.instance();
  }

  public static SearchMetrics provideSearchService() {
    return Preconditions.checkNotNullFromProvides(KeyboardModule.INSTANCE.searchService());
  }

  private abstract static class InstanceHolder {
    private static final SearchServiceProvider INSTANCE = new SearchServiceProvider();

    static SearchServiceProvider instance() {
      return INSTANCE;
    }
  }
}

/*
 * Contract for the search dependency graph. A factory takes a config repository, preferences,
 * Moshi, a Flow, the SearchModule, quick links, the app container and an upgrade check. It returns
 * a component that fills the fields of the search widget, its recycler view and three view-holder
 * types, and that also hands out SearchMetrics.
 */
package com.qualeren.sdk.search.internal.di;

import com.qualeren.sdk.internal.framework.data.ClientConfigRepository;
import com.qualeren.sdk.internal.framework.data.PreferenceStore;
import com.qualeren.sdk.internal.repository.quicklinks.QuickLinksRepository;
import com.qualeren.sdk.search.MochaSearchWidget;
import com.qualeren.sdk.search.SearchMetrics;
import com.qualeren.sdk.search.internal.CustomRecyclerView;
import com.qualeren.sdk.search.internal.viewholder.BrandViewHolder;
import com.qualeren.sdk.search.internal.viewholder.ProductViewHolder;
import com.qualeren.sdk.search.internal.viewholder.SuggestionViewHolder;
import app.di.AppContainer;
import com.squareup.moshi.Moshi;
import upgrade.UpgradeCheck;
import kotlinx.coroutines.flow.Flow;

public interface SearchComponent {
  void inject(MochaSearchWidget mochaSearchWidget);

  /**
   * Unlike the inject methods, this one returns a value instead of filling in an object.
   */
  SearchMetrics getMetrics();

  void inject(CustomRecyclerView customRecyclerView);

  void inject(BrandViewHolder brandViewHolder);

  void inject(SuggestionViewHolder suggestionViewHolder);

  void inject(ProductViewHolder productViewHolder);

  interface SearchComponentFactory {
    SearchComponent create(ClientConfigRepository repo,
        PreferenceStore data, Moshi jsonAdapter, Flow coroutineContext,
        SearchModule controller, QuickLinksRepository quickLinks, AppContainer appComponent,
        UpgradeCheck upgrade);
  }
}

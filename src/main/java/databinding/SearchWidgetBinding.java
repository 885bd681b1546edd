/*
 * Wraps the whole search widget. inflate() always adds the layout to the given parent, and bind()
 * resolves every child through the generic require() helper. The nested recent-searches panel
 * becomes its own RecentsViewBinding, so its children are reached through recentSearches rather
 * than as fields here.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import com.qualeren.sdk.search.MochaPrivateSearchWidget;
import res.R;

/**
 * View binding for search_widget.xml, inflated into the search widget itself.
 */
public final class SearchWidgetBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MochaPrivateSearchWidget privateSearch;

  @NonNull
  public final LinearLayout mainContent;

  @NonNull
  public final TextView mochaSearchLabel;

  @NonNull
  public final ImageView mochaLogo;

  @NonNull
  public final TextView mochaLogoLabel;

  @NonNull
  public final ImageView settingsCogwheel;

  @NonNull
  public final RecentsViewBinding recentSearches;

  @NonNull
  public final RecyclerView mochaRecyclerView;

  @NonNull
  public final LinearLayout mochaBottomContainer;

  @NonNull
  public final FrameLayout mochaAdsContainer;

  @NonNull
  public final RecyclerView mochaQuickLinksHorizontalList;

  /**
   * bind() passes the same object as both arguments: rootView is kept typed as LinearLayout, and
   * view is the tree that is searched. Each lookup throws as soon as its ID is missing, in field
   * order.
   */
  private SearchWidgetBinding(@NonNull LinearLayout rootView, @NonNull View view) {
    this.rootView = rootView;
    this.privateSearch = require(view, R.id.private_search);
    this.mainContent = require(view, R.id.main_content);
    this.mochaSearchLabel = require(view, R.id.mocha_search_label);
    this.mochaLogo = require(view, R.id.mocha_logo);
    this.mochaLogoLabel = require(view, R.id.mocha_logo_label);
    this.settingsCogwheel = require(view, R.id.settings_cogwheel);
    // require() returns the included panel's root, and RecentsViewBinding.bind then checks that
    // panel's own seven children. A missing child there fails this constructor as well.
    this.recentSearches = RecentsViewBinding.bind(require(view, R.id.recent_searches));
    this.mochaRecyclerView = require(view, R.id.mocha_recycler_view);
    this.mochaBottomContainer = require(view, R.id.mocha_bottom_container);
    this.mochaAdsContainer = require(view, R.id.mocha_ads_container);
    this.mochaQuickLinksHorizontalList = require(view, R.id.mocha_quick_links_horizontal_list);
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates the layout and adds it to [parent].
   */
  @NonNull
  public static SearchWidgetBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
    // Unlike the other bindings, there is no attach flag and the parent must not be null, because
    // the widget is always added to it.
    View root = inflater.inflate(R.layout.search_widget, parent, false);
    parent.addView(root);
    return bind(root);
  }

  @NonNull
  public static SearchWidgetBinding bind(@NonNull View rootView) {
    // The root of the widget layout must be a LinearLayout, or this cast throws before any child
    // is looked up.
    return new SearchWidgetBinding((LinearLayout) rootView, rootView);
  }

  @SuppressWarnings("unchecked")
  private static <T extends View> T require(View root, int id) {
    View view = root.findViewById(id);
    if (view == null) {
      throw new NullPointerException("Missing required view with ID: " + root.getResources().getResourceName(id));
    }
    return (T) view;
  }
}

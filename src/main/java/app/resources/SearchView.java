package app.resources;

/** Resource ids under the names the code uses; each points at the generated R. */
public final class SearchView {
  private SearchView() {}

  public static final int ICON_SIZE = R.dimen.gif_icon_size;
  public static final int SEARCH_HINT = R.string.search_hint;
  public static final int searchBadgeLimit = R.string.search_badge_limit;
  public static final int shareLabel = R.string.share_label;
}

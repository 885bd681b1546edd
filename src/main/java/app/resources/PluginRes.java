package app.resources;

/** Resource ids under the names the code uses; each points at the generated R. */
public final class PluginRes {
  private PluginRes() {}

  public static final int stickersItemsPerRow = R.integer.stickers_items_per_row;
  public static final int stickersTitle = R.string.stickers_title;
  public static final int stickersViewHeight = R.dimen.stickers_view_height;
}

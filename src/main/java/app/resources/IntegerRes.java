package app.resources;

/** Resource ids under the names the code uses; each points at the generated R. */
public final class IntegerRes {
  private IntegerRes() {}

  public static final int SPAN_COUNT = R.integer.span_count;
  public static final int stickersViewHeightPx = R.integer.stickers_view_height_px;
}

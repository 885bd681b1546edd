package app.resources;

/** Resource ids under the names the code uses; each points at the generated R. */
public final class ImageViewAttributes {
  private ImageViewAttributes() {}

  public static final int aspectRatio = R.attr.aspectRatio;
  public static final int headerBackgroundColor = R.attr.headerBackgroundColor;
  public static final int primaryColor = R.attr.primaryColor;
}

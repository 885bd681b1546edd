package app.resources;

/** Resource ids under the names the code uses; each points at the generated R. */
public final class ColorResources {
  private ColorResources() {}

  public static final int background = R.color.background;
}

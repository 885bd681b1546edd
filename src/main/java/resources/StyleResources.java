package resources;

/** Resource ids under the names the code uses; each points at the generated R. */
public final class StyleResources {
  private StyleResources() {}

  public static final int defaultTheme = R.style.KeyboardTheme;
}

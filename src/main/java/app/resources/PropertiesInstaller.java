package app.resources;

/** Resource ids under the names the code uses; each points at the generated R. */
public final class PropertiesInstaller {
  private PropertiesInstaller() {}

  public static final int DEFAULT = R.style.KeyboardTheme;
  public static final int splashDrawable = R.attr.splashDrawable;
}

package app.resources;

/** Resource ids under the names the code uses; each points at the generated R. */
public final class ThemeDefaults {
  private ThemeDefaults() {}

  public static final int primaryColor = R.style.KeyboardTheme;
}

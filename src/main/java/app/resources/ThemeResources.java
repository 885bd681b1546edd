package app.resources;

/** Resource ids under the names the code uses; each points at the generated R. */
public final class ThemeResources {
  private ThemeResources() {}

  public static final int DEFAULT_THEME = R.style.KeyboardTheme;
}

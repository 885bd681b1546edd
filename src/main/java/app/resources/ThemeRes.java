package app.resources;

/** Resource ids under the names the code uses; each points at the generated R. */
public final class ThemeRes {
  private ThemeRes() {}

  public static final int keyboard_tooltip = R.style.KeyboardTooltip;
}

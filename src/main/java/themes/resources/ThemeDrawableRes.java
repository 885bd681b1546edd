package themes.resources;

import app.resources.R;

/** Resource ids under the names the code uses; each points at the generated R. */
public final class ThemeDrawableRes {
  private ThemeDrawableRes() {}

  public static final int themeImageBackground = R.drawable.theme_image_background;
}

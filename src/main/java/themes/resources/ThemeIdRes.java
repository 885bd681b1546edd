package themes.resources;

import app.resources.R;

/** Resource ids under the names the code uses; each points at the generated R. */
public final class ThemeIdRes {
  private ThemeIdRes() {}

  public static final int placeholderImage = R.id.placeholder_image;
}

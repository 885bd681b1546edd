package themes.resources;

import app.resources.R;

/** Resource ids under the names the code uses; each points at the generated R. */
public final class ThemeLayoutRes {
  private ThemeLayoutRes() {}

  public static final int themePlaceholderItem = R.layout.theme_placeholder_item;
}

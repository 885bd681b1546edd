package themes.resources;

import app.resources.R;

/** Resource ids under the names the code uses; each points at the generated R. */
public final class DimensionResources {
  private DimensionResources() {}

  public static final int iconSize = R.dimen.theme_state_icon_size;
}

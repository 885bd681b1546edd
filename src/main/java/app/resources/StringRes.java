package app.resources;

/** Resource ids under the names the code uses; each points at the generated R. */
public final class StringRes {
  private StringRes() {}

  public static final int description = R.string.analytics_description;
  public static final int emoji_title = R.string.emoji_title;
  public static final int PLACEHOLDER = R.string.placeholder_text;
  public static final int title = R.string.analytics_title;
}

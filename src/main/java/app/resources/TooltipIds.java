package app.resources;

/** Resource ids under the names the code uses; each points at the generated R. */
public final class TooltipIds {
  private TooltipIds() {}

  public static final int SPACE_BAR = R.id.space_bar_tooltip;
}

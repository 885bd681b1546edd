/*
 * Gathers dimension resource ids under the names other code reads them by, so renaming a resource
 * only changes one line here. The fields are ids, not sizes: callers turn them into pixels with
 * Resources methods such as getDimension.
 */
package app.resources;

/** Resource ids under the names the code uses; each points at the generated R. */
public final class DimenResources {
  /**
   * Holds only constants, so it is never instantiated.
   */
  private DimenResources() {}

  /**
   * Field names are either the resource's snake_case name or a camelCase form of it, so search by
   * resource name when looking for a field.
   */
  public static final int address_bar_height = R.dimen.address_bar_height;
  /**
   * This name drops the search_ prefix of its resource; middle_padding and top_padding do the
   * same.
   */
  public static final int bottom_padding = R.dimen.search_bottom_padding;
  public static final int dividerVerticalInset = R.dimen.divider_vertical_inset;
  public static final int drag_threshold = R.dimen.drag_threshold;
  public static final int emoji_skin_tone_anchor_size = R.dimen.emoji_skin_tone_anchor_size;
  public static final int emojiGridGap = R.dimen.emoji_grid_gap;
  public static final int expandButtonHorizontalPadding = R.dimen.expand_button_horizontal_padding;
  public static final int expandButtonVerticalPadding = R.dimen.expand_button_vertical_padding;
  public static final int header_height = R.dimen.header_height;
  public static final int headerDefaultTextSize = R.dimen.header_default_text_size;
  public static final int headerEmphasizedTextSize = R.dimen.header_emphasized_text_size;
  public static final int image_height = R.dimen.image_height;
  public static final int link_height = R.dimen.link_height;
  public static final int logoVerticalPadding = R.dimen.logo_vertical_padding;
  public static final int messageTextPadding = R.dimen.message_text_padding;
  public static final int middle_padding = R.dimen.search_middle_padding;
  /**
   * The centre offset and the two radii of the notification dot are three separate resources, so
   * each can be tuned on its own.
   */
  public static final int notificationDotCenterY = R.dimen.notification_dot_center_y;
  public static final int notificationDotOuterRadius = R.dimen.notification_dot_outer_radius;
  public static final int notificationDotRadius = R.dimen.notification_dot_radius;
  public static final int pressedBackgroundTopInset = R.dimen.pressed_background_top_inset;
  public static final int previewCornerRadius = R.dimen.preview_corner_radius;
  /**
   * This is a separate resource from address_bar_height, so changing one leaves the other
   * untouched.
   */
  public static final int sbrowser_address_bar_height = R.dimen.sbrowser_address_bar_height;
  public static final int swipe_threshold_velocity = R.dimen.swipe_threshold_velocity;
  /**
   * Height, size and width of thumbnails are three independent resources; changing one does not
   * resize the others.
   */
  public static final int thumbnailHeight = R.dimen.thumbnail_height;
  public static final int thumbnailSize = R.dimen.thumbnail_size;
  public static final int thumbnailWidth = R.dimen.thumbnail_width;
  public static final int titlePadding = R.dimen.title_padding;
  public static final int toolbarButtonPadding = R.dimen.toolbar_button_padding;
  public static final int toolbarHeight = R.dimen.toolbar_height;
  public static final int toolbarMaxButtonPadding = R.dimen.toolbar_max_button_padding;
  public static final int top_padding = R.dimen.search_top_padding;
  /**
   * DefaultThemeSettings reads this with getDimension as the target length, in pixels, of each
   * scaled wallpaper's longer side.
   */
  public static final int wallpaperSize = R.dimen.wallpaper_size;
}

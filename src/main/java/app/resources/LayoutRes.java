/*
 * Maps the code's names to layout resource ids. Several field names have nothing in common with
 * their layout's name, so the R.layout name on the right is the reliable guide to what a field
 * inflates.
 */
package app.resources;

/** Resource ids under the names the code uses; each points at the generated R. */
public final class LayoutRes {
  /**
   * Holds only constants, so it is never instantiated.
   */
  private LayoutRes() {}

  public static final int benefits = R.layout.benefits;
  public static final int button_view = R.layout.button_view;
  /**
   * button_view2 and frame_layout2 are layouts of their own, not variants selected at run time.
   */
  public static final int button_view2 = R.layout.button_view2;
  public static final int chat_input = R.layout.chat_input;
  public static final int constraint_layout = R.layout.constraint_layout;
  /**
   * Upper-case names are plain constants like the rest; the case carries no meaning here.
   */
  public static final int EXPAND_CONTAINER = R.layout.expand_container;
  public static final int EXPANDED_BUTTON = R.layout.expanded_button;
  public static final int frame_layout = R.layout.frame_layout;
  public static final int frame_layout2 = R.layout.frame_layout2;
  public static final int header = R.layout.header;
  public static final int image_button = R.layout.image_button;
  public static final int image_frame = R.layout.image_frame;
  public static final int item_list = R.layout.item_list;
  public static final int item_list_panel = R.layout.item_list_panel;
  public static final int keyboard_input = R.layout.keyboard_input;
  public static final int more_suggestions = R.layout.more_suggestions;
  public static final int progress_panel = R.layout.progress_panel;
  public static final int promo = R.layout.promo;
  /**
   * From here on, single-letter fields name layouts whose resource names differ from the field, so
   * check the right-hand side.
   */
  public static final int r = R.layout.switch_row;
  public static final int recycler_view = R.layout.recycler_view;
  public static final int relative_layout = R.layout.relative_layout;
  public static final int s = R.layout.image_text;
  public static final int suggestion_strip = R.layout.suggestion_strip;
  public static final int t = R.layout.two_text;
  public static final int toolbar_button = R.layout.toolbar_button;
  public static final int u = R.layout.picker;
  /**
   * Java names are case-sensitive, so V and v, W and w, and X and x are distinct fields holding
   * different layouts.
   */
  public static final int V = R.layout.text_only;
  public static final int v = R.layout.abc_bar;
  public static final int W = R.layout.card_layout;
  public static final int w = R.layout.two_linear;
  public static final int X = R.layout.scroll_card;
  public static final int x = R.layout.browser;
  public static final int Y = R.layout.native_ad;
}

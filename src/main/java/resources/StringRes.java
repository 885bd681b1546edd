package resources;

/** Resource ids under the names the code uses; each points at the generated R. */
public final class StringRes {
  private StringRes() {}

  public static final int keyboard_size_label_l = R.string.keyboard_size_label_l;
  public static final int keyboard_size_label_s = R.string.keyboard_size_label_s;
  public static final int keyboard_size_label_xl = R.string.keyboard_size_label_xl;
  public static final int keyboard_size_label_xs = R.string.keyboard_size_label_xs;
}

package resources;

/** Resource ids under the names the code uses; each points at the generated R. */
public final class FractionRes {
  private FractionRes() {}

  public static final int keyboard_padding_l = R.fraction.keyboard_padding_l;
  public static final int keyboard_padding_s = R.fraction.keyboard_padding_s;
  public static final int keyboard_padding_xl = R.fraction.keyboard_padding_xl;
  public static final int keyboard_padding_xs = R.fraction.keyboard_padding_xs;
  public static final int keyboard_size_l = R.fraction.keyboard_size_l;
  public static final int keyboard_size_s = R.fraction.keyboard_size_s;
  public static final int keyboard_size_xl = R.fraction.keyboard_size_xl;
  public static final int keyboard_size_xs = R.fraction.keyboard_size_xs;
}

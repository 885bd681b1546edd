/*
 * Holds fourteen int constants, hint1 to hint14, each equal to the string resource id of the same
 * name in the generated R, so callers reach the search hints through this class.
 */
package resources;

/** Resource ids under the names the code uses; each points at the generated R. */
public final class SearchView {
  private SearchView() {}

  /**
   * The fields are in text order, so hint10 to hint14 sit between hint1 and hint2.
   */
  public static final int hint1 = R.string.hint1;
  public static final int hint10 = R.string.hint10;
  public static final int hint11 = R.string.hint11;
  public static final int hint12 = R.string.hint12;
  public static final int hint13 = R.string.hint13;
  public static final int hint14 = R.string.hint14;
  public static final int hint2 = R.string.hint2;
  public static final int hint3 = R.string.hint3;
  public static final int hint4 = R.string.hint4;
  public static final int hint5 = R.string.hint5;
  public static final int hint6 = R.string.hint6;
  public static final int hint7 = R.string.hint7;
  public static final int hint8 = R.string.hint8;
  public static final int hint9 = R.string.hint9;
}

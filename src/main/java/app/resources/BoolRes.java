package app.resources;

/** Resource ids under the names the code uses; each points at the generated R. */
public final class BoolRes {
  private BoolRes() {}

  public static final int enableDatadog = R.bool.enable_datadog;
}

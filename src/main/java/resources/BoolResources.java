package resources;

/** Resource ids under the names the code uses; each points at the generated R. */
public final class BoolResources {
  private BoolResources() {}

  public static final int nimbusDebug = R.bool.nimbus_debug;
}

package app.resources;

/** Resource ids under the names the code uses; each points at the generated R. */
public final class Strings {
  private Strings() {}

  public static final int appName = R.string.app_name;
  public static final int captionTemplate = R.string.activation_caption;
  public static final int footerTemplate = R.string.activation_footer;
  public static final int no_results = R.string.no_results;
  public static final int noInternetError = R.string.no_internet_error;
  public static final int requestFailedError = R.string.request_failed_error;
  public static final int sessionLimitError = R.string.session_limit_error;
}

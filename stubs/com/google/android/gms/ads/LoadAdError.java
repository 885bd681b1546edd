// Stand-in for play-services-ads (com.google.android.gms.ads). Maven Central serves only
// play-services-ads-lite 19.0.1, which has no LoadAdError (it needs play-services-ads-api, not
// served). The error AdLoader reports when no ad came; TenorSearchAdLoader keeps it.
package com.google.android.gms.ads;

public class LoadAdError {
  private final int code;
  private final String message;

  public LoadAdError(int code, String message) {
    this.code = code;
    this.message = message;
  }

  @Override
  public String toString() {
    return "LoadAdError(code=" + code + ", message=" + message + ")";
  }
}

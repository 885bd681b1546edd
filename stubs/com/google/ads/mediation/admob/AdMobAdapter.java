// Stand-in for play-services-ads (com.google.ads.mediation.admob). TenorSearchAdLoader only names
// the class, as the key of its network extras. Needed only if play-services-ads-lite 19.0.1 (which
// has the real class) is dropped from the build: its AdLoader/AdListener are older than the
// callers', see stubs/com/google/android/gms/ads.
package com.google.ads.mediation.admob;

public final class AdMobAdapter {

  private AdMobAdapter() {}
}

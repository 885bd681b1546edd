// Stand-in for play-services-ads (com.google.android.gms.ads). The AdListener of the served
// play-services-ads-lite 19.0.1 has only onAdFailedToLoad(int); TenorSearchAdLoader overrides
// onAdFailedToLoad(LoadAdError), from the newer API that Maven Central does not serve.
package com.google.android.gms.ads;

public abstract class AdListener {

  public void onAdFailedToLoad(LoadAdError error) {}

  public void onAdClicked() {}
}

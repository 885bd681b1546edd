// Stand-in for play-services-ads (com.google.android.gms.ads.nativead), which Maven Central does
// not serve (play-services-ads-lite 19.0.1 has no nativead package). Only the members the callers
// use (TenorSearchAdLoader, GifAdMapper, GifVibesPanel, VibeItem, MochaGifsSdk). The stand-in
// AdLoader never loads one.
package com.google.android.gms.ads.nativead;

public interface NativeCustomFormatAd {

  CharSequence getText(String assetName);

  void destroy();

  interface OnCustomFormatAdLoadedListener {
    void onCustomFormatAdLoaded(NativeCustomFormatAd ad);
  }

  interface OnCustomClickListener {
    void onCustomClick(NativeCustomFormatAd ad, String assetName);
  }
}

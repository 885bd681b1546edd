// Stand-in for play-services-ads (com.google.android.gms.ads.nativead), which Maven Central does
// not serve. Only the members admob.AdController and adview.AdView use. The stand-in AdLoader
// never loads one.
package com.google.android.gms.ads.nativead;

import android.graphics.drawable.Drawable;

public abstract class NativeAd {

  public abstract String getHeadline();

  public abstract String getCallToAction();

  public abstract Image getIcon();

  public abstract String getStore();

  public abstract Double getStarRating();

  public abstract void destroy();

  public abstract static class Image {
    public abstract Drawable getDrawable();
  }

  public interface OnNativeAdLoadedListener {
    void onNativeAdLoaded(NativeAd ad);
  }
}

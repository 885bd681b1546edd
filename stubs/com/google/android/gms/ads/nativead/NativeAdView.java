// Stand-in for play-services-ads (com.google.android.gms.ads.nativead), which Maven Central does
// not serve. NativeAdBinding only casts its root view to it; a plain FrameLayout that layouts can
// inflate, with the members adview.AdView uses to register its asset views.
package com.google.android.gms.ads.nativead;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

public final class NativeAdView extends FrameLayout {

  public NativeAdView(Context context) {
    super(context);
  }

  public NativeAdView(Context context, AttributeSet attrs) {
    super(context, attrs);
  }

  private NativeAd nativeAd;

  /** The ad whose assets the child views show; clicks and impressions are reported for it. */
  public void setNativeAd(NativeAd nativeAd) {
    this.nativeAd = nativeAd;
  }

  public void setHeadlineView(View view) {}

  public void setCallToActionView(View view) {}

  public void setIconView(View view) {}

  public void setStoreView(View view) {}

  public void setStarRatingView(View view) {}

  public void destroy() {
    nativeAd = null;
  }
}

// Stand-in for play-services-ads (com.google.android.gms.ads.nativead), which Maven Central does
// not serve. NativeAdBinding only casts its root view to it; a plain FrameLayout that layouts can
// inflate.
package com.google.android.gms.ads.nativead;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public final class NativeAdView extends FrameLayout {

  public NativeAdView(Context context) {
    super(context);
  }

  public NativeAdView(Context context, AttributeSet attrs) {
    super(context, attrs);
  }
}

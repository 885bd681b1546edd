// Stand-in for play-services-ads (com.google.android.gms.ads). The AdLoader of the served
// play-services-ads-lite 19.0.1 lacks forCustomFormatAd and loadAd(AdManagerAdRequest), which
// TenorSearchAdLoader calls (newer API, not served); forNativeAd is what admob.AdController
// calls. It loads no ad: loadAd reports at once through the AdListener that no ad came.
package com.google.android.gms.ads;

import android.content.Context;
import com.google.android.gms.ads.admanager.AdManagerAdRequest;
import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.ads.nativead.NativeCustomFormatAd;

public class AdLoader {
  // The "no fill" error code of the ads SDK.
  private static final int ERROR_CODE_NO_FILL = 3;

  private final String adUnitId;
  private final AdListener adListener;

  private AdLoader(String adUnitId, AdListener adListener) {
    this.adUnitId = adUnitId;
    this.adListener = adListener;
  }

  public void loadAd(AdManagerAdRequest request) {
    if (adListener != null) {
      adListener.onAdFailedToLoad(
          new LoadAdError(ERROR_CODE_NO_FILL, "No ad for ad unit " + adUnitId));
    }
  }

  public static class Builder {
    private final String adUnitId;
    private AdListener adListener;

    public Builder(Context context, String adUnitId) {
      this.adUnitId = adUnitId;
    }

    public Builder withAdListener(AdListener adListener) {
      this.adListener = adListener;
      return this;
    }

    public Builder forNativeAd(NativeAd.OnNativeAdLoadedListener onLoaded) {
      return this;
    }

    public Builder forCustomFormatAd(String customFormatId,
        NativeCustomFormatAd.OnCustomFormatAdLoadedListener onLoaded,
        NativeCustomFormatAd.OnCustomClickListener onClick) {
      return this;
    }

    public AdLoader build() {
      return new AdLoader(adUnitId, adListener);
    }
  }
}

package admob

/**
 * AdMob settings a host app may hand to [com.qualeren.sdk.MochaSdkConfig]: the ad unit of the
 * native ad the keyboard banner shows. Without them the keyboard requests no AdMob ads.
 */
class AdmobConfig(val adUnitId: String)

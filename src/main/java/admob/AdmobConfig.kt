package admob

/**
 * AdMob settings a host app may hand to [com.qualeren.sdk.MochaSdkConfig]; the SDK only checks
 * whether one was given.
 */
class AdmobConfig

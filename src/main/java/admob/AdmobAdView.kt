package admob

/** The AdMob banner view, as the search widget names it. */
typealias AdmobAdView = adview.AdView

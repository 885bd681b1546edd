package settings

import ads.AdmobAdDataSource

/**
 * The AdMob data source the SDK search component provides (SearchModule.provideSdkSettings).
 */
interface SdkSettings : AdmobAdDataSource

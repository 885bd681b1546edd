package ads2

import admob.AdmobComponent
import app.di.AppContainer
import com.qualeren.sdk.internal.SdkComponents

/**
 * Built on first use from the app's context and the AdMob settings of its SDK config.
 */
private val admobComponent: AdmobComponent by lazy {
    AdmobComponent(AppContainer.instance.getContext(), AppContainer.instance.getSdkConfig().admobConfig)
}

/** The AdMob banner plugin's shared parts. */
internal fun SdkComponents.component(): AdmobComponent = admobComponent

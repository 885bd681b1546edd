package admob

import ads.AdmobAdDataSource
import android.content.Context
import app.keyboard.utils.AppLog
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.AdLoader
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.admanager.AdManagerAdRequest
import com.google.android.gms.ads.nativead.NativeAd
import java.util.concurrent.CopyOnWriteArrayList
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.map
import settings.SdkSettings

/**
 * Loads the AdMob native ad of the keyboard banner, one for the whole app. Banner views show
 * [ad]; a click on it goes to every [clickListeners] entry, and every state change to every
 * [stateListeners] entry and to [stateFlow]. It is also the AdMob data source of the SDK search.
 */
class AdController(
    private val context: Context,
    private val config: AdmobConfig?,
) : SdkSettings {
    enum class State {
        IDLE,
        LOADING,
        LOADED,
        FAILED,
    }

    val clickListeners: MutableList<() -> Unit> = CopyOnWriteArrayList()
    val stateListeners: MutableList<() -> Unit> = CopyOnWriteArrayList()

    private val mutableState = MutableStateFlow(State.IDLE)
    val stateFlow: StateFlow<State> = mutableState.asStateFlow()

    override val state: Flow<AdmobAdDataSource.State> = stateFlow.map { AdmobAdDataSource.State.valueOf(it.name) }

    /** The ad last loaded, or null before the first one. */
    var ad: NativeAd? = null
        private set

    private val adListener = object : AdListener() {
        override fun onAdFailedToLoad(error: LoadAdError) {
            AppLog.warn("admob ad failed to load: $error")
            setState(State.FAILED)
        }

        override fun onAdClicked() {
            clickListeners.forEach { it() }
        }
    }

    /**
     * Requests a new ad unless one is on its way. Without AdMob settings in the SDK config there
     * is nothing to request, and the state goes to FAILED.
     */
    fun load() {
        if (mutableState.value == State.LOADING) return
        val adUnitId = config?.adUnitId
        if (adUnitId == null) {
            setState(State.FAILED)
            return
        }
        setState(State.LOADING)
        AdLoader.Builder(context, adUnitId)
            .forNativeAd { loaded ->
                ad?.destroy()
                ad = loaded
                setState(State.LOADED)
            }
            .withAdListener(adListener)
            .build()
            .loadAd(AdManagerAdRequest.Builder().build())
    }

    private fun setState(newState: State) {
        mutableState.value = newState
        stateListeners.forEach { it() }
    }
}

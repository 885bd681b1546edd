package ads

import kotlinx.coroutines.flow.Flow

/**
 * Where the AdMob ad of the keyboard comes from, as the search widget sees it: the state of its
 * loading, so a failure can hand the ad slot to another source.
 */
interface AdmobAdDataSource {
    enum class State {
        IDLE,
        LOADING,
        LOADED,
        FAILED,
    }

    val state: Flow<State>
}

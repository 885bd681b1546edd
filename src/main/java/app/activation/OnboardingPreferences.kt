package app.activation

import android.content.Context
import android.content.SharedPreferences
import app.keyboard.utils.PreferencesProvider

class OnboardingPreferences(context: Context) {

    private val prefs = PreferencesProvider.preferencesForMode(context,
            PREFERENCES_FILE_NAME)

    /**
     * Remembers whether the user has decided to accept data collection.
     *
     * @return `true` if data can be collected, `false` otherwise.
     */
    fun isDataCollectionAccepted(): Boolean {
            // Defaults to false: without a stored choice, data collection counts as not accepted.
            return prefs.getBoolean(USER_ACCEPTED_DATA_COLLECTION, false)
    }

    /**
     * Unlike data collection, this defaults to true when nothing has been stored.
     */
    fun isThirdPartyDataSharingAccepted(): Boolean =
        prefs.getBoolean(USER_ACCEPTED_THIRD_PARTY_DATA_SHARING, true)

    /**
     * Remembers whether the user has already been presented the choice to accept data collection.
     *
     * @return `true` if the user was already asked, `false` otherwise.
     */
    fun wasAskedAboutDataCollection(): Boolean =
        prefs.getBoolean(ASKED_ABOUT_DATA_COLLECTION, false)


    /**
     * Remember whether activation has been completed.
     */
    fun setActivationCompleted(completed: Boolean) {
        // apply() is not awaited; the write reaches disk in the background, but reads through
        // prefs see it at once.
        val editor = prefs.edit()
        editor.putBoolean(ACTIVATION_COMPLETED, completed)
        editor.apply()
    }

    /**
     * Remembers whether the user is fine with data collection.
     */
    fun setDataCollectionAccepted(accepted: Boolean) {
        val editor = prefs.edit()
        editor.putBoolean(USER_ACCEPTED_DATA_COLLECTION, accepted)
        editor.apply()
    }

    fun setThirdPartyDataSharingAccepted(accepted: Boolean) {
        val editor = prefs.edit()
        editor.putBoolean(USER_ACCEPTED_THIRD_PARTY_DATA_SHARING, accepted)
        editor.apply()
    }

    /**
     * Remembers whether the user has already been presented the choice to accept data collection.
     */
    fun setAskedAboutDataCollection(asked: Boolean) {
        val editor = prefs.edit()
        editor.putBoolean(ASKED_ABOUT_DATA_COLLECTION, asked)
        editor.apply()
    }

    private companion object {
        private const val USER_ACCEPTED_DATA_COLLECTION = "user_accepted_data_collection"
        private const val USER_ACCEPTED_THIRD_PARTY_DATA_SHARING = "user_accepted_third_party_data_sharing"
        private const val ACTIVATION_COMPLETED = "activation_completed"
        /**
         * Renaming this file or any key above makes previously stored choices unreadable.
         */
        private const val PREFERENCES_FILE_NAME = "onBoardingFinished"
        private const val ASKED_ABOUT_DATA_COLLECTION = "asked_about_data_collection"
    }

}

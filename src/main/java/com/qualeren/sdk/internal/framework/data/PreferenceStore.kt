/*
 * Wraps one SharedPreferences instance behind typed accessors: StringPref, BooleanPref and
 * LongPref objects each bind a single key, the named properties create them lazily, and
 * getter/setter pairs expose them. ApiClientConfig and SyncPreference values are stored as JSON
 * strings through Moshi adapters. Writes go through apply(), so they are visible in memory at once
 * and reach disk asynchronously. Changes to any key are forwarded to registered PreferenceListener
 * instances through one change listener registered at construction.
 */
package com.qualeren.sdk.internal.framework.data

import android.content.SharedPreferences
import com.qualeren.sdk.internal.framework.api.response.ApiClientConfig
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.Moshi

/**
 * A wrapper which manages all the shared preferences within the app.
 */
internal class PreferenceStore(
    private val moshi: Moshi,
    private val preferences: SharedPreferences
) {

    interface PreferenceListener {
        fun onPreferenceChanged(key: String)
    }

    /**
     * Passing null to setValue stores null through putString, which SharedPreferences treats as
     * removing the key, so getValue then returns null again.
     */
    class StringPref(private val preferences: SharedPreferences, private val key: String) {
        fun getValue(): String? = preferences.getString(key, null)

        @Suppress("ApplySharedPref")
        fun setValue(value: String?) = preferences.edit().putString(key, value).apply()
    }

    /**
     * getValue returns null when the key is absent, so callers can tell unset from false.
     * setValue(null) writes false rather than removing the key, so afterwards getValue returns
     * false.
     */
    class BooleanPref(private val preferences: SharedPreferences, private val key: String) {
        fun getValue(): Boolean? =
            if (preferences.contains(key)) preferences.getBoolean(key, false) else null

        @Suppress("ApplySharedPref")
        fun setValue(value: Boolean?) = preferences.edit().putBoolean(key, value ?: false).apply()
    }

    /**
     * Follows the same absent-means-null rule as BooleanPref, with setValue(null) storing 0.
     */
    class LongPref(private val preferences: SharedPreferences, private val key: String) {
        fun getValue(): Long? = if (preferences.contains(key)) preferences.getLong(key, 0) else null

        @Suppress("ApplySharedPref")
        fun setValue(value: Long?) = preferences.edit().putLong(key, value ?: 0).apply()
    }

    /*
     * Common typed Pref values
     */
    private val assetsBrandsDataId by lazy { StringPref(preferences, "assets_brands_data_id") }
    private val sdkInstallTime by lazy { LongPref(preferences, "sdk_install_time") }
    private val sdkFirstRunTime by lazy { LongPref(preferences, "sdk_first_run_time") }
    private val mutedVibes by lazy { BooleanPref(preferences, "muted_vibes") }

    // start private search
    private val privateSearchOn by lazy { BooleanPref(preferences, "private_search_on") }
    private val privateSearchInfo by lazy { BooleanPref(preferences, "private_search_info") }
    // end private search

    // start client config
    private val clientConfig by lazy { StringPref(preferences, "client_config") }
    private val channelOverride by lazy {
        StringPref(
            preferences = preferences,
            key = "channel_override"
        )
    }
    // end client config

    // BEGIN User data
    private val userLocale by lazy {
        StringPref(
            preferences = preferences,
            key = "user_locale"
        )
    }
    private val userAccessId by lazy { StringPref(preferences, "user_access_id") }
    private val userAccessToken by lazy { StringPref(preferences, "user_access_token") }
    private val userRefreshToken by lazy { StringPref(preferences, "user_refresh_token") }
    private val userEmail by lazy { StringPref(preferences, "user_email") }
    private val userRegisterPassword by lazy { StringPref(preferences, "user_register_password") }

    private val uiDarkModeState by lazy { BooleanPref(preferences, "ui_dark_mode_state") }

    private val clientConfigAdapter: JsonAdapter<ApiClientConfig> by lazy {
        moshi.adapter(ApiClientConfig::class.java)
    }

    private val syncPreferenceAdapter by lazy { moshi.adapter(SyncPreference::class.java) }

    /**
     * This is held in a field because SharedPreferences keeps only a weak reference to registered
     * change listeners, and a listener created inline could be garbage-collected and stop firing.
     */
    private val listener = SharedPreferences.OnSharedPreferenceChangeListener { _, key ->
        notifyListeners(key)
    }

    /**
     * Because this is a set, adding the same listener twice registers it once.
     */
    private val listeners = mutableSetOf<PreferenceListener>()

    init {
        preferences.registerOnSharedPreferenceChangeListener(listener)
    }

    /**
     * The change callback can deliver a null key, for example after the preferences are cleared on
     * recent Android versions, and such calls reach no listener.
     */
    private fun notifyListeners(key: String?) {
        key?.let {
            listeners.forEach { listener ->
                listener.onPreferenceChanged(key)
            }
        }
    }

    fun addListener(listener: PreferenceListener) {
        listeners += listener
    }

    fun removeListener(listener: PreferenceListener) {
        listeners -= listener
    }

    fun removeValue(key: String) {
        @Suppress("ApplySharedPref")
        preferences.edit().remove(key).apply()
    }

    /**
     * Removes only the keys named by each SyncType's syncTag, one edit per type. Every other
     * preference, including the client config and user data, stays.
     */
    fun clearPreferences() {
        SyncType.entries.forEach { type ->
            @Suppress("ApplySharedPref")
            preferences.edit().remove(type.syncTag).apply()
        }
    }

    /**
     * Writes defaultValue only when the key has no stored value, so an existing value is never
     * overwritten, and a null default writes nothing. booleanPreference and longPreference follow
     * the same rule, and the returned wrapper reads live values.
     */
    fun stringPreference(key: String, defaultValue: String? = null): StringPref {
        val value: StringPref = StringPref(preferences, key)
        if (value.getValue() == null && defaultValue != null)
            value.setValue(defaultValue)

        return value
    }

    fun booleanPreference(key: String, defaultValue: Boolean?): BooleanPref {
        val value: BooleanPref = BooleanPref(preferences, key)
        if (value.getValue() == null && defaultValue != null)
            value.setValue(defaultValue)

        return value
    }

    fun longPreference(key: String, defaultValue: Long? = null): LongPref {
        val value: LongPref = LongPref(preferences, key)
        if (value.getValue() == null && defaultValue != null)
            value.setValue(defaultValue)

        return value
    }

    fun setSdkFirstRunTime(time: Long?) {
        sdkFirstRunTime.setValue(time)
    }

    fun setSdkInstallTime(time: Long?) {
        sdkInstallTime.setValue(time)
    }

    fun getSdkFirstRunTime(): Long? {
        return sdkFirstRunTime.getValue()
    }

    fun getSdkInstallTime(): Long? {
        return sdkInstallTime.getValue()
    }

    // private search

    fun setPrivateSearchOn(value: Boolean) {
        privateSearchOn.setValue(value)
    }

    fun getUserAccessId(): String? {
        return userAccessId.getValue()
    }

    /**
     * Reads false while the flag has never been set, since BooleanPref reports an absent key as
     * null.
     */
    fun getPrivateSearchInfo(): Boolean {
        return privateSearchInfo.getValue() ?: false
    }

    fun setPrivateSearchInfo(value: Boolean) {
        privateSearchInfo.setValue(value)
    }

    fun getPrivateSearchOn(): Boolean {
        return privateSearchOn.getValue() ?: false
    }
    // client config
    fun getClientConfig(): ApiClientConfig? {
        // The stored string is parsed on every call. A missing key yields null, and parsing errors
        // from the adapter reach the caller.
        val jsonString = clientConfig.getValue()
        return jsonString?.let { clientConfigAdapter.fromJson(it) }
    }

    fun getChannelOverride(): String? {
        return channelOverride.getValue()
    }

    fun setClientConfig(config: ApiClientConfig?) {
        // A null config becomes a null string, which removes the key, so getClientConfig then
        // returns null.
        clientConfig.setValue(value = config?.let { clientConfigAdapter.toJson(it) })
    }

    /**
     * Any exception from parsing the stored JSON is swallowed, so an unreadable entry looks the
     * same as a missing one.
     */
    fun getSyncPreference(key: String): SyncPreference? {
        return preferences.getString(key, null)?.let {
            try {
                syncPreferenceAdapter.fromJson(it)
            } catch (e: Exception) {
                null
            }
        }
    }

    fun getUiDarkModeState(): Boolean {
        return uiDarkModeState.getValue() ?: false
    }

    fun setUiDarkModeState(value: Boolean) {
        uiDarkModeState.setValue(value)
    }

    fun setChannelOverride(channelOverride: String?) {
        this.channelOverride.setValue(channelOverride)
    }

    /**
     * Set the user locale
     */
    fun setUserLocale(locale: String?) {
        userLocale.setValue(locale)
    }

    /**
     * Get the user locale
     */
    fun getUserLocale(): String? {
        return userLocale.getValue()
    }

    /**
     * Store the sync preference as JSON under its own key
     */
    fun putSyncPreference(value: SyncPreference) {
        // The value is stored under value.key, so getSyncPreference must be called with that same
        // key to read it back.
        val jsonString = syncPreferenceAdapter.toJson(value)
        preferences.edit().putString(value.key, jsonString).apply()
    }
}

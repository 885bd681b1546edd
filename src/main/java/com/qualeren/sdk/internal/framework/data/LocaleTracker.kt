/*
 * Keeps the user's locale string, built as language_COUNTRY, in PreferenceStore and pushes each
 * new value through localeSubject when the system broadcasts a locale change. The language always
 * comes from the default Locale, while the country prefers the SIM country ISO and falls back to
 * the default Locale's country.
 */
package com.qualeren.sdk.internal.framework.data

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.telephony.TelephonyManager
import com.qualeren.sdk.internal.getDefaultLocale
import java.util.Locale
import app.keyboard.utils.AppLog
import io.reactivex.subjects.PublishSubject
import io.reactivex.subjects.Subject

internal class LocaleTracker(
    private val context: Context,
    private val preferences: PreferenceStore
) {

    private val localeReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context?, intent: Intent) {
            val newLocale = detectLocale()
            AppLog.info("User locale changed to $newLocale")
            preferences.setUserLocale(newLocale)
            localeSubject.onNext(newLocale)
        }
    }

    private val localeSubject: Subject<String> = PublishSubject.create()

    val localeSubjectValue: Subject<String>
        get() = localeSubject

    /**
     * This is a snapshot of the stored locale taken at construction, and hasLocaleChanged compares
     * this fixed value, not the current preference, with a fresh detection.
     */
    private val currentLocale = preferences.getUserLocale()

    // The two 2 letter codes used to make up a locale
    val userLocale: String
        get() = preferences.getUserLocale() ?: detectLocale().also {
            // A stored value always wins. Only when none exists is the locale detected and
            // written, so later reads return it until the receiver replaces it.
            preferences.setUserLocale(
                it
            )
        }

    /**
     * The receiver is registered after the property initializers above have run, so localeSubject
     * exists before any broadcast can reach onReceive.
     */
    init {
        context.registerReceiver(
            localeReceiver,
            IntentFilter(Intent.ACTION_LOCALE_CHANGED)
        )
    }

    private fun joinLocale(language: String, country: String): String {
        return "${language}_$country"
    }

    private fun readSimCountryIso(): String? {
        val tm = context.getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager
        val simCountryIso = tm.simCountryIso
        // Null and empty SIM values both become null, so callers fall back to the default Locale.
        return when (simCountryIso.isNullOrEmpty()) {
            true -> null
            else -> simCountryIso
        }
    }

    fun getCountry(): String {
        return readSimCountryIso() ?: getDefaultLocale().country
    }

    fun detectLocale(): String {
        val simCountry = readSimCountryIso()
        val defaultLocale = getDefaultLocale()
        // For example, a default locale de_DE with SIM country "fr" gives "de_FR", and without a
        // SIM country it gives "de_DE".
        return when (simCountry) {
            null -> joinLocale(defaultLocale.language, defaultLocale.country)
            else -> {
                joinLocale(
                    language = defaultLocale.language,
                    country = simCountry.uppercase(Locale.US)
                )
            }
        }
    }

    fun hasLocaleChanged(): Boolean {
        return currentLocale?.let { it != detectLocale() } ?: false
    }
}

/*
 * Extension helpers on Context that query the system for keyboards, network and orientation, and
 * read theme data. Each theme helper wraps the context in a fresh ContextThemeWrapper, so values
 * come from the given style, not from the context's own theme.
 */
package app.keyboard.utils

import android.content.Context
import android.content.res.Configuration
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.provider.Settings
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.inputmethod.InputMethodManager
import androidx.annotation.AttrRes
import androidx.annotation.StyleRes
import androidx.appcompat.view.ContextThemeWrapper
import androidx.core.content.ContextCompat
import app.resources.ThemeResources

/**
 * The secure setting holds a component string, and keeping the text before the first slash turns
 * "pkg/.Service" into "pkg". The result is null when the setting is absent.
 */
fun Context.getDefaultInputMethodId(): String? {
    return Settings.Secure.getString(
        contentResolver,
        Settings.Secure.DEFAULT_INPUT_METHOD,
    )?.split("/")?.first()
}

fun Context.getEnabledInputMethodIds(): List<String> {
    val inputMethodManager = getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
    return inputMethodManager.enabledInputMethodList.mapNotNull { it.id }
}

/**
 * Returns true only when the active network reports the internet capability. A missing service, no
 * active network or null capabilities all give false.
 */
fun Context.isInternetConnected(): Boolean {
    val connectivityManager = ContextCompat.getSystemService(this, ConnectivityManager::class.java)
    val capabilities =
        connectivityManager?.getNetworkCapabilities(connectivityManager.activeNetwork)
    return capabilities?.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET) ?: false
}

fun Context.getThemedLayoutInflater(
    @StyleRes themeResId: Int = ThemeResources.DEFAULT_THEME,
): LayoutInflater {
    return LayoutInflater.from(ContextThemeWrapper(this, themeResId))
}

fun Context.isPortrait(): Boolean {
    return resources.configuration.orientation == Configuration.ORIENTATION_PORTRAIT
}

@Suppress("NOTHING_TO_INLINE")
inline fun Context.resolveThemeAttr(
    @AttrRes attrRes: Int,
    @StyleRes themeRes: Int = ThemeResources.DEFAULT_THEME,
    resolveRefs: Boolean = false,
): Int {
    val typedValue = TypedValue()
    val contextThemeWrapper = ContextThemeWrapper(this, themeRes)
    // Fails with IllegalStateException if the theme lacks the attribute. With resolveRefs false, a
    // reference attribute leaves its resource id in data rather than the final value.
    contextThemeWrapper.theme.resolveAttribute(attrRes, typedValue, resolveRefs)
        .let {
            if (it.not()) {
                error("Unable to find attr in theme")
            }
        }
    return typedValue.data
}

@Suppress("NOTHING_TO_INLINE")
inline fun Context.resolveThemeAttrValue(
    @AttrRes attrId: Int,
    @StyleRes themeRes: Int = ThemeResources.DEFAULT_THEME,
): Int {
    return resolveThemeAttr(attrId, themeRes, true)
}

package com.qualeren.keyboard.inputmethod.latin.settings

import android.content.Context
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.widget.ImageView
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.preference.Preference
import androidx.preference.PreferenceViewHolder

import analytics.AnalyticsEvent
import analytics.AnalyticsScreen
import app.di.AppContainer
import app.resources.DrawableRes
import app.resources.IdRes

/**
 * Custom main settings menu item with icon + title + summary.
 */
class MainSetting @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = android.R.attr.preferenceStyle,
    defStyleRes: Int = 0
) : Preference(context, attrs, defStyleAttr, defStyleRes) {

    override fun onBindViewHolder(holder: PreferenceViewHolder) {
        super.onBindViewHolder(holder)

        val view = holder.itemView

        // Set title
        val titleView = view.findViewById<TextView>(IdRes.setting_title)
        titleView.text = getTitle()

        // Set summary
        val summary = getSummary()
        if (summary != null) {
            // Visibility is only ever set to VISIBLE here. When getSummary() is null, the view keeps
            // whatever state the layout or an earlier bind left.
            val summaryView = view.findViewById<TextView>(IdRes.setting_summary)
            summaryView.visibility = android.view.View.VISIBLE
            summaryView.text = summary
        }

        // Set icon from resource ID based on preference key (takes precedence over XML icon)
        val resolvedIcon = resolveIcon()
        // A null icon leaves the icon view as it was.
        if (resolvedIcon != null) {
            val iconView = view.findViewById<ImageView>(IdRes.setting_icon)
            iconView.setImageDrawable(resolvedIcon)
            iconView.visibility = android.view.View.VISIBLE
        }

        // Runs on every bind, and each call replaces any earlier click listener on this
        // preference.
        if (getKey() == "edit_personal_dictionary") {
            // Log the tap; returning false leaves the default click handling in place.
            setOnPreferenceClickListener {
                AppContainer.instance.settingsStore().setMode(
                    AnalyticsEvent.buttonTapped(
                        buttonName = "personal_dictionary",
                        screen = AnalyticsScreen.textCorrectionScreen(),
                    ),
                )
                false
            }
        }
    }

    private fun resolveIcon(): Drawable? {
        // Unlisted keys fall back to the icon from XML, which may be null.
        return when (getKey()) {
            "screen_preferences" -> {
                ContextCompat.getDrawable(context, DrawableRes.ic_settings_preferences)
            }
            "screen_keyboard_sizes" -> {
                ContextCompat.getDrawable(context, DrawableRes.ic_settings_keyboard_sizes)
            }
            "screen_languages" -> {
                ContextCompat.getDrawable(context, DrawableRes.ic_settings_languages)
            }
            "screen_theme" -> {
                ContextCompat.getDrawable(context, DrawableRes.ic_settings_theme)
            }
            "screen_advanced" -> {
                ContextCompat.getDrawable(context, DrawableRes.ic_settings_advanced)
            }
            "screen_correction" -> {
                ContextCompat.getDrawable(context, DrawableRes.ic_settings_correction)
            }
            else -> icon
        }
    }
}

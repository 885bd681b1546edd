/*
 * Binds a checkbox preference to a custom row layout whose title, summary and Switch views it
 * fills on each bind. The Switch's listener is cleared before its checked state is copied from the
 * preference. A new listener then asks callChangeListener whether the change is allowed, flips the
 * Switch back if it is refused, and otherwise updates and persists the value.
 */
package com.qualeren.keyboard.inputmethod.latin.settings

import android.content.Context
import android.util.AttributeSet
import android.widget.Switch
import android.widget.TextView

import androidx.preference.CheckBoxPreference
import androidx.preference.PreferenceViewHolder

import app.resources.IdRes

/**
 * Custom CheckBox preference for the Settings screen.
 */
class CheckBoxSetting @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = android.R.attr.preferenceStyle,
    defStyleRes: Int = 0
) : CheckBoxPreference(context, attrs, defStyleAttr, defStyleRes) {

    override fun onBindViewHolder(holder: PreferenceViewHolder) {
        super.onBindViewHolder(holder)

        val titleView = holder.findViewById(IdRes.setting_title) as TextView
        titleView.text = getTitle()

        val summaryView = holder.findViewById(IdRes.setting_summary) as TextView
        val summary = getSummary()
        if (summary != null) {
            summaryView.text = summary
        }
        // Hidden whenever getSummary() returns null, so a reused row never shows an earlier summary.
        summaryView.visibility = if (getSummary() != null) android.view.View.VISIBLE else android.view.View.GONE

        val checkBoxView = holder.findViewById(IdRes.setting_switch) as Switch
        // Clearing the listener first keeps the isChecked assignment below from firing a listener
        // left by an earlier bind of a reused row.
        checkBoxView.setOnCheckedChangeListener(null)
        checkBoxView.isChecked = isChecked()

        checkBoxView.setOnCheckedChangeListener { button, isChecked ->
            if (!callChangeListener(isChecked)) {
                // A refused change is undone on the Switch so it keeps showing the preference's
                // current value.
                button.isChecked = !isChecked
                return@setOnCheckedChangeListener
            }
            mChecked = isChecked
            persistBoolean(isChecked)
        }
    }
}

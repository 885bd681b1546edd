/*
 * Defines three roles for the settings screen. A Presenter owns an ActionButton. A View is driven
 * through setup, refresh and teardown and renders SettingItemData lists. A Model exposes those
 * items plus the LiveData signals the presenter observes.
 */
package com.qualeren.keyboard.inputmethod.latin.settings

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.keyboard.ActionButton
import app.keyboard.BaseItemView

interface SettingsContract {

    interface Presenter : BaseItemView {

        var button: ActionButton
    }

    interface View {

        fun setupView()

        fun teardownView()

        fun refreshView()

        fun showItems(data: List<SettingItemData>)

        var presenter: Presenter
    }

    interface Model {

        val loadingState: LiveData<Unit>

        /**
         * errorState is mutable so that an observer can reset it to null after showing the error.
         */
        val errorState: MutableLiveData<String?>

        val items: List<SettingItemData>?

        val optionsState: LiveData<Unit>

        val enabledState: LiveData<(() -> Unit)?>
    }
}

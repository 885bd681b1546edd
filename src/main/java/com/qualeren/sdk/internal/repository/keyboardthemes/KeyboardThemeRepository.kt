/*
 * Keyboard themes are read from database rows whose JSON is parsed by a Moshi adapter into API
 * theme objects and converted to KeyboardTheme. The list is then sorted by sortOrder. Injection in
 * init must run before the lazy adapter is first used.
 */
package com.qualeren.sdk.internal.repository.keyboardthemes

import com.qualeren.sdk.KeyboardTheme
import com.qualeren.sdk.internal.SdkComponents
import com.qualeren.sdk.internal.framework.api.response.ApiKeyboardTheme
import com.qualeren.sdk.internal.framework.database.DatabaseProvider2
import javax.inject.Inject
import com.squareup.moshi.Moshi

/**
 * Repository of [KeyboardTheme]s stored in the database.
 */
internal class KeyboardThemeRepository {
    @Inject internal lateinit var proxy: DatabaseProvider2
    @Inject internal lateinit var moshi: Moshi

    init {
        SdkComponents.instance.frameworkComponent.inject(this)
    }

    /**
     * The adapter is built once, on first use, after init has injected moshi, and is reused by
     * both lookups.
     */
    private val themeAdapter by lazy {
        moshi.adapter(ApiKeyboardTheme::class.java)
    }

    /**
     * Retrieve all themes in this repository, ordered by sort order.
     */
    fun getThemes(flag: Int): List<KeyboardTheme> {
        // Rows with null json, or whose JSON parses to null, are skipped, so the result can be
        // shorter than the row count. The flag goes to findLimited unchanged.
        return proxy.database.keyboardThemeDao().findLimited(flag).mapNotNull {
            it.json?.let { json -> themeAdapter.fromJson(json)?.toKeyboardTheme() }
        }.sortedWith(KeyboardThemeComparator())
    }

    /**
     * Retrieve a single keyboard theme by its [uid].
     */
    fun getTheme(uid: String): KeyboardTheme? {
        return proxy.database.keyboardThemeDao().findByUid(uid)?.let {
            it.json?.let { json -> themeAdapter.fromJson(json)?.toKeyboardTheme() }
        }
    }

    /**
     * Compare [KeyboardTheme] by sort order.
     */
    private class KeyboardThemeComparator : Comparator<KeyboardTheme> {
        override fun compare(theme1: KeyboardTheme, theme2: KeyboardTheme): Int {
            return compareValues(theme1.sortOrder, theme2.sortOrder)
        }
    }
}

/*
 * Lists the kinds of data that can be synced, each with a key, a tag and a model name, and finds a
 * kind by key or by model name.
 */
package com.qualeren.sdk.internal.framework.data

internal enum class SyncType(val key: String, val syncTag: String, val modelName: String) {
    /**
     * Model names do not always equal key plus "-sync" (see CONFIG and the keyword entries), so
     * lookups rely on these literal strings.
     */
    ADVERTS("adverts", "Adverts", "adverts-sync"),
    BANNERS("banners", "Banners", "banners-sync"),
    BRANDS("brands", "Brands", "brands-sync"),
    BRANDS_KEYWORDS("brands_keywords", "BrandKeywords", "brands-keywords-sync"),
    CONFIG("config", "Config", "client_config-sync"),
    FILTER_WORDS("filter_words", "FilterWords", "filter_words-sync"),
    KEYBOARD_THEMES("keyboard_themes", "KeyboardThemes", "keyboard_themes-sync"),
    PRODUCTS("products", "Products", "products-sync"),
    PRODUCTS_KEYWORDS("products_keywords", "ProductKeywords", "products-keywords-sync"),
    QUICK_LINKS("quick_links", "QuickLinks", "quick_links-sync"),
    SUGGESTIONS("suggestions", "Suggestions", "suggestions-sync"),
    TRIGGERS("triggers", "Triggers", "triggers-sync"),
    VIBES("vibes", "Vibes", "vibes-sync");

    companion object {
        /**
         * Returns null for an unknown label; every key is distinct, so at most one entry matches.
         */
        fun fromKey(label: String) = values()
            .find { syncType -> syncType.key == label }

        // Matches against the third constructor value, e.g. "adverts-sync".
        fun fromSyncTag(syncPreference: String
        ) = values().find { syncType -> syncType.modelName == syncPreference }
    }
}

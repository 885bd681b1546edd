package com.qualeren.sdk.search.internal

import com.qualeren.sdk.Brand
import com.qualeren.sdk.Product
import com.qualeren.sdk.QuickLink
import com.qualeren.sdk.SearchResult
import com.qualeren.sdk.Suggestion

sealed interface SearchItem {

    data class Result(
        val result: SearchResult,
        val searchText: String,
        val searchKeywords: Set<String>
    ) : SearchItem

    object Placeholder : SearchItem

    companion object {

        /**
         * Result items are replaced by their wrapped SearchResult and Placeholder passes through
         * unchanged, hence List<Any?>.
         */
        fun unwrap(searchItems: List<SearchItem>): List<Any?> {
            return searchItems.map { if (it is Result) it.result else it }
        }

        fun isBrand(searchItem: SearchItem): Boolean = searchItem is Result && searchItem.result is Brand
        /**
         * Each as* cast throws ClassCastException unless the matching is* check returned true.
         */
        fun asBrand(searchItem: SearchItem): Brand = (searchItem as Result).result as Brand

        fun isSuggestion(searchItem: SearchItem): Boolean = searchItem is Result && searchItem.result is Suggestion
        fun asSuggestion(searchItem: SearchItem): Suggestion = (searchItem as Result).result as Suggestion

        fun isProduct(searchItem: SearchItem): Boolean = searchItem is Result && searchItem.result is Product
        fun asProduct(searchItem: SearchItem): Product = (searchItem as Result).result as Product

        fun isQuickLink(searchItem: SearchItem): Boolean = searchItem is Result && searchItem.result is QuickLink
        fun asQuickLink(searchItem: SearchItem): QuickLink = (searchItem as Result).result as QuickLink
    }
}

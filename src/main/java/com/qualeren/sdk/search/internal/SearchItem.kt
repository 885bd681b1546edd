/*
 * Wraps SDK search models as list rows: Result carries a model with the search text and keywords
 * that produced it, and Placeholder is a bare filler row. The companion holds the type checks and
 * casts, and the member properties and functions simply forward to them.
 */
package com.qualeren.sdk.search.internal

import com.qualeren.sdk.Brand
import com.qualeren.sdk.Product
import com.qualeren.sdk.QuickLink
import com.qualeren.sdk.SearchResult
import com.qualeren.sdk.Suggestion

sealed interface SearchItem {

    /**
     * These members forward to the companion functions of the same name, so both forms agree.
     */
    val isBrand: Boolean get() = SearchItem.isBrand(this)
    val isSuggestion: Boolean get() = SearchItem.isSuggestion(this)
    val isProduct: Boolean get() = SearchItem.isProduct(this)
    val isQuickLink: Boolean get() = SearchItem.isQuickLink(this)

    /**
     * Throws ClassCastException unless the item is a Result holding that model type, so check the
     * matching isX first.
     */
    fun asBrand(): Brand = SearchItem.asBrand(this)
    fun asSuggestion(): Suggestion = SearchItem.asSuggestion(this)
    fun asProduct(): Product = SearchItem.asProduct(this)
    fun asQuickLink(): QuickLink = SearchItem.asQuickLink(this)

    /**
     * Being a data class, equality covers searchText and searchKeywords as well as result.
     */
    data class Result(
        val result: SearchResult,
        val searchText: String,
        val searchKeywords: Set<String>
    ) : SearchItem

    object Placeholder : SearchItem

    companion object {

        /**
         * Replaces each Result with its model and leaves Placeholder in place, so [Result(brand),
         * Placeholder] becomes [brand, Placeholder].
         */
        fun unwrap(searchItems: List<SearchItem>): List<Any?> {
            return searchItems.map { if (it is Result) it.result else it }
        }

        /**
         * The same unwrapping for a list that may also hold items other than SearchItems, such as
         * recent search strings, which pass through unchanged.
         */
        fun fromRawItems(rawItems: List<Any>): List<Any> = rawItems.map { if (it is Result) it.result else it }

        /**
         * An extension property, usable wherever the companion's members are in scope.
         */
        val SearchItem.isResult: Boolean get() = this is Result

        /**
         * Placeholder always gives false, as does a Result holding another model type.
         */
        fun isBrand(searchItem: SearchItem): Boolean = searchItem is Result && searchItem.result is Brand
        fun asBrand(searchItem: SearchItem): Brand = (searchItem as Result).result as Brand

        fun isSuggestion(searchItem: SearchItem): Boolean = searchItem is Result && searchItem.result is Suggestion
        fun asSuggestion(searchItem: SearchItem): Suggestion = (searchItem as Result).result as Suggestion

        fun isProduct(searchItem: SearchItem): Boolean = searchItem is Result && searchItem.result is Product
        fun asProduct(searchItem: SearchItem): Product = (searchItem as Result).result as Product

        fun isQuickLink(searchItem: SearchItem): Boolean = searchItem is Result && searchItem.result is QuickLink
        fun asQuickLink(searchItem: SearchItem): QuickLink = (searchItem as Result).result as QuickLink
    }
}

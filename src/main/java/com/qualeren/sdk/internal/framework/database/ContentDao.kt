package com.qualeren.sdk.internal.framework.database

/**
 * Vibes and their categories. The suspend queries run through Room's coroutine support, so
 * Kotlin callers can await them.
 */
interface ContentDao {

    fun count(): Int

    fun insertAll(entities: List<VibeEntity>): List<Long>

    fun deleteByUids(ids: List<String>)

    fun clear()

    fun insertCategories(vibesCategories: List<VibeCategoryEntity>)

    fun queryPaged(phrase: String, types: List<String>, categories: Set<String>, limit: Int): List<VibeEntity>

    suspend fun loadByKey(type: String): List<VibeEntity>

    fun queryByIds(phrase: String, types: List<String>, limit: Int): List<VibeEntity>

    suspend fun loadFeaturedByCategory(type: String): Map<String, List<VibeEntity>>

    suspend fun loadBetween(type: String, category: String): List<VibeEntity>

    suspend fun loadLatest(type: String): Map<String, VibeTimeSpan>
}

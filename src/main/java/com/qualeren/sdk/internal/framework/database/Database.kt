/*
 * Room database declaration with one abstract accessor per DAO or store. Room generates the
 * implementations, and DatabaseProvider supplies the builder it is created from. Callers obtain
 * each data-access object through these methods once the database is built.
 */
package com.qualeren.sdk.internal.framework.database

import androidx.room.RoomDatabase

abstract class Database : RoomDatabase() {
    abstract fun quickLinksDao(): BrandStore
    abstract fun suggestionsDao(): BrandDao
    abstract fun triggerDao(): TriggerDao
    abstract fun advertDao(): AdvertDao
    abstract fun contentDao(): ContentDao
    abstract fun brandDao(): ProductDao
    abstract fun vibeService(): VibeService
    abstract fun channelDao(): ChannelDao
    abstract fun keyboardThemeDao(): KeyboardThemeDao
    abstract fun brandKeywordDao(): BrandKeywordDao
    abstract fun filterWordDao(): FilterWordDao
    abstract fun bannerDao(): GenericDao
    abstract fun cacheDao(): CacheDao
    abstract fun categoryProductDao(): CategoryProductDao
}

package com.qualeren.sdk.internal.framework.database

import androidx.room.RoomDatabase

/**
 * Declares one abstract accessor per DAO, store or service, so a subclass must supply every
 * instance.
 */
abstract class Database : RoomDatabase() {
    abstract fun getBrandStore(): BrandStore
    abstract fun getBrandDao(): BrandDao
    abstract fun getTriggerDao(): TriggerDao
    abstract fun getAdvertDao(): AdvertDao
    abstract fun getContentDao(): ContentDao
    abstract fun getProductDao(): ProductDao
    abstract fun getVibeService(): VibeService
    abstract fun getChannelDao(): ChannelDao
    abstract fun getKeyboardThemeDao(): KeyboardThemeDao
    abstract fun getBrandKeywordDao(): BrandKeywordDao
    abstract fun getFilterWordDao(): FilterWordDao
    abstract fun getGenericDao(): GenericDao
    abstract fun getCacheDao(): CacheDao
    abstract fun getProductCategoryDao(): ProductCategoryDao
}

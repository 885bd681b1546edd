/*
 * Binds each emoji SDK interface to its concrete class so Dagger can inject the interface, and
 * also supplies a coroutine dispatcher and a digest factory.
 */
package com.qualeren.sdk.emoji.di

import com.qualeren.sdk.emoji.DefaultEmojiCompatProvider
import com.qualeren.sdk.emoji.EmojiSdkApi
import com.qualeren.sdk.emoji.data.EmojiDataRepository
import com.qualeren.sdk.emoji.data.EmojiQueryApi
import com.qualeren.sdk.emoji.data.EmojiRemoteSource
import com.qualeren.sdk.emoji.data.EmojiRepositoryImpl
import com.qualeren.sdk.emoji.data.EmojiStorage
import com.qualeren.sdk.emoji.data.EmojiSupportChecker
import com.qualeren.sdk.emoji.data.SqliteEmojiDataSource
import com.qualeren.sdk.emoji.domain.EmojiRepository
import dagger.Module
import dagger.Provides
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import java.security.MessageDigest

/** Dagger module that provides the emoji SDK implementations. */
@Module
class EmojiModule {
    @Provides
    fun bindEmojiProvider(impl: DefaultEmojiCompatProvider): EmojiSdkApi = impl

    @Provides
    fun bindEmojiDataSource(impl: SqliteEmojiDataSource): EmojiStorage = impl

    @Provides
    fun bindEmojiLookup(impl: EmojiDataRepository): EmojiQueryApi = impl

    @Provides
    fun bindEmojiDomainRepository(impl: EmojiRepositoryImpl): EmojiRepository = impl

    /**
     * Any unqualified CoroutineDispatcher injected from this module resolves to
     * Dispatchers.Default.
     */
    @Provides
    fun provideDefaultDispatcher(): CoroutineDispatcher = Dispatchers.Default

    /**
     * Each call of the returned lambda builds a new MD5 digest, so callers never share one
     * stateful digest object.
     */
    @Provides
    fun provideMd5Factory(): () -> MessageDigest = { MessageDigest.getInstance("MD5") }

    /**
     * Consumers of EmojiRemoteSource receive EmojiSupportChecker, which asks EmojiCompat and falls
     * back to Paint.hasGlyph.
     */
    @Provides
    fun bindEmojiSupport(impl: EmojiSupportChecker): EmojiRemoteSource = impl
}

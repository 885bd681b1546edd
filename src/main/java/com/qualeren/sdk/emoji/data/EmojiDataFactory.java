/*
 * Creates a SqliteEmojiDataSource from an IO dispatcher and an EmojiRemoteSource, resolving both
 * providers afresh and building a new data source on each get. Argument order matters: the
 * dispatcher provider comes first in create and the constructor, and the remote source comes
 * second. get casts each provider's value to match that order, so swapping them would fail with
 * ClassCastException.
 */
package com.qualeren.sdk.emoji.data;

import javax.inject.Provider;

import dagger.internal.Factory;

import kotlinx.coroutines.CoroutineDispatcher;

public final class EmojiDataFactory implements Factory {
	private final Provider scopeProvider;

	private final Provider remoteSourceProvider;

	public EmojiDataFactory(Provider scopeProvider, Provider remoteSourceProvider) {
		this.scopeProvider = scopeProvider;
		this.remoteSourceProvider = remoteSourceProvider;
	}

	public static EmojiDataFactory create(Provider scopeProvider, Provider remoteSourceProvider) {

		return new EmojiDataFactory(scopeProvider, remoteSourceProvider);
	}

	public static SqliteEmojiDataSource newInstance(CoroutineDispatcher ioDispatcher, EmojiRemoteSource emojiRemoteSource) {
		return new SqliteEmojiDataSource(ioDispatcher, emojiRemoteSource);
	}

	@Override
	public SqliteEmojiDataSource get() {
		return newInstance((CoroutineDispatcher) this.scopeProvider.get(), (EmojiRemoteSource) this.remoteSourceProvider.get());
	}
}

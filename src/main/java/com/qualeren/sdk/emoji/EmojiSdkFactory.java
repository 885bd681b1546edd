/*
 * Creates a DefaultEmojiCompatProvider from an IO dispatcher and the application context. get
 * pulls both from their providers on every call, so each call yields a new object. The static
 * create and newInstance methods let a component either wire in providers or construct the object
 * directly from ready values.
 */
package com.qualeren.sdk.emoji;

import android.content.Context;

import javax.inject.Provider;

import dagger.internal.Factory;

import kotlinx.coroutines.CoroutineDispatcher;

public final class EmojiSdkFactory implements Factory {
	private final Provider scopeProvider;

	private final Provider contextProvider;

	public EmojiSdkFactory(Provider scopeProvider, Provider contextProvider) {
		this.scopeProvider = scopeProvider;
		this.contextProvider = contextProvider;
	}

	public static EmojiSdkFactory create(Provider scopeProvider, Provider contextProvider) {

		return new EmojiSdkFactory(scopeProvider, contextProvider);
	}

	public static DefaultEmojiCompatProvider newInstance(CoroutineDispatcher ioDispatcher, Context applicationContext) {
		return new DefaultEmojiCompatProvider(ioDispatcher, applicationContext);
	}

	@Override
	public DefaultEmojiCompatProvider get() {
		return newInstance((CoroutineDispatcher) this.scopeProvider.get(), (Context) this.contextProvider.get());
	}
}

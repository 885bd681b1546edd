/*
 * Wraps the EmojiSdkApi from its provider in a new EmojiSupportChecker on every get, with no
 * caching of its own. create stores the provider, and newInstance builds the checker directly from
 * a ready API object.
 */
package com.qualeren.sdk.emoji.data;

import com.qualeren.sdk.emoji.EmojiSdkApi;

import javax.inject.Provider;

import dagger.internal.Factory;

public final class EmojiRepositoryFactory implements Factory {
	private final Provider provider;

	public EmojiRepositoryFactory(Provider provider) {
		this.provider = provider;
	}

	public static EmojiRepositoryFactory create(Provider provider) {

		return new EmojiRepositoryFactory(provider);
	}

	public static EmojiSupportChecker newInstance(EmojiSdkApi emojiSdkApi) {
		return new EmojiSupportChecker(emojiSdkApi);
	}

	@Override
	public EmojiSupportChecker get() {
		return newInstance((EmojiSdkApi) this.provider.get());
	}
}

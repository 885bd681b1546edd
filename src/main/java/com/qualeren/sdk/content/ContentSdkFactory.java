/*
 * Produces MochaContentSdk objects from a ContentNotifier that a provider supplies. get() pulls
 * the notifier on each call and builds a new SDK. Any caching is left to the caller, as
 * DaggerContentComponent does with DoubleCheck.
 */
package com.qualeren.sdk.content;

import com.qualeren.sdk.internal.framework.data.ContentNotifier;

import javax.inject.Provider;

import dagger.internal.Factory;

public final class ContentSdkFactory implements Factory {
	private final Provider provider;

	public ContentSdkFactory(Provider provider) {
		this.provider = provider;
	}

	public static ContentSdkFactory create(Provider provider) {
		return new ContentSdkFactory(provider);
	}

	public static MochaContentSdk newInstance(ContentNotifier contentNotifier) {
		return new MochaContentSdk(contentNotifier);
	}

	@Override
	public MochaContentSdk get() {
		return newInstance((ContentNotifier) this.provider.get());
	}
}

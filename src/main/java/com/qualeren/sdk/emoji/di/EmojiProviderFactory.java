/*
 * Produces an EmojiSdkApi by passing a DefaultEmojiCompatProvider to the module's
 * bindEmojiProvider. get() reads the provider again on every call and caches nothing.
 */
package com.qualeren.sdk.emoji.di;

import com.qualeren.sdk.emoji.DefaultEmojiCompatProvider;
import com.qualeren.sdk.emoji.EmojiSdkApi;

import javax.inject.Provider;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class EmojiProviderFactory implements Factory {
  private final EmojiModule module;

  private final Provider<DefaultEmojiCompatProvider> provider;

  public EmojiProviderFactory(EmojiModule module,
      Provider<DefaultEmojiCompatProvider> provider) {
    this.module = module;
    this.provider = provider;
  }

  @Override
  public EmojiSdkApi get() {
    // In the emoji component the provider passed in is memoized, so repeated get() calls still
    // wrap the same compat provider.
    return provideService(module, provider.get());
  }

  public static EmojiProviderFactory create(EmojiModule module,
      Provider<DefaultEmojiCompatProvider> provider) {
    return new EmojiProviderFactory(module, provider);
  }

  public static EmojiSdkApi provideService(EmojiModule instance,
      DefaultEmojiCompatProvider provider) {
    // A null from bindEmojiProvider raises a NullPointerException here rather than reaching
    // callers.
    return (EmojiSdkApi) Preconditions.checkNotNullFromProvides(instance.bindEmojiProvider(provider));
  }
}

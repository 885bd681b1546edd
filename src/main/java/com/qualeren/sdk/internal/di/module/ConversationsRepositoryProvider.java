/*
 * Produces the conversations store from RepositoryModule plus a ConversationConfig held by a
 * provider. get() reads the config from that provider at call time and passes it to the static
 * helper, which calls the module and null-checks the result.
 */
package com.qualeren.sdk.internal.di.module;

import com.qualeren.sdk.internal.ConversationConfig;
import com.qualeren.sdk.internal.repository.conversations.ConversationStore;

import javax.inject.Provider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ConversationsRepositoryProvider implements Factory {
  private final RepositoryModule module;

  private final Provider<ConversationConfig> configProvider;

  public ConversationsRepositoryProvider(RepositoryModule module,
      Provider<ConversationConfig> configProvider) {
    this.module = module;
    this.configProvider = configProvider;
  }

  @Override
  public ConversationStore get() {
    return provideConversationsRepository(module, configProvider.get());
  }

  public static ConversationsRepositoryProvider create(RepositoryModule module,
      Provider<ConversationConfig> configProvider) {
    return new ConversationsRepositoryProvider(module, configProvider);
  }

  /**
   * The config is passed through unchanged; only the module's return value is checked for null
   * here.
   */
  public static ConversationStore provideConversationsRepository(RepositoryModule instance,
      ConversationConfig config) {
    return (ConversationStore) Preconditions.checkNotNullFromProvides(instance.provideConversationsRepository(config));
  }
}

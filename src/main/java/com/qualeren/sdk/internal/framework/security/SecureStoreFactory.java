/*
 * Creates SignedUrlBuilder objects for dependency injection. On every call, get asks the held
 * Signer provider for a signer and passes it to newInstance, so each call yields a new builder.
 * Whether the signer is shared depends only on that provider.
 */
package com.qualeren.sdk.internal.framework.security;

import javax.inject.Provider;

import dagger.internal.Factory;

public final class SecureStoreFactory implements Factory {
  private final Provider<Signer> signerProvider;

  public SecureStoreFactory(Provider<Signer> signerProvider) {
    this.signerProvider = signerProvider;
  }

  public static SecureStoreFactory create(Provider<Signer> signerProvider) {
    return new SecureStoreFactory(signerProvider);
  }

  public static SignedUrlBuilder newInstance(Signer signer) {
    return new SignedUrlBuilder(signer);
  }

  @Override
  public SignedUrlBuilder get() {
    return newInstance(signerProvider.get());
  }
}

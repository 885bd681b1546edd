package com.qualeren.sdk.internal.framework.security;

import javax.inject.Provider;

import jv.d_2;

public final class SecureStoreFactory implements d_2 {
  private final Provider<Signer> signerProvider;

  public SecureStoreFactory(Provider<Signer> signerProvider) {
    this.signerProvider = signerProvider;
  }

  public static SecureStoreFactory create(Provider<Signer> signerProvider) {
    return new SecureStoreFactory(signerProvider);
  }

  /**
   * Wraps whichever signer is passed in; the signer is kept by reference.
   */
  public static SignedUrlBuilder newInstance(Signer signer) {
    return new SignedUrlBuilder(signer);
  }

  @Override
  public SignedUrlBuilder get() {
    return newInstance(signerProvider.get());
  }
}

/*
 * Produces RsaMessageSigner objects that need no inputs. The factory itself is one shared
 * instance, held by a nested class that the JVM initializes on the first getInstance call. Both
 * get and create build a new signer each time.
 */
package com.qualeren.sdk.internal.framework.security;

import dagger.internal.Factory;

public final class SignatureHelperFactory implements Factory {
  public static SignatureHelperFactory getInstance() {
    return InstanceHolder.getInstance();
  }

  public static RsaMessageSigner create() {
    return new RsaMessageSigner();
  }

  @Override
  public RsaMessageSigner get() {
    return create();
  }

  private static abstract class InstanceHolder {
    private static final SignatureHelperFactory instance = new SignatureHelperFactory();

    static SignatureHelperFactory getInstance() {
      return instance;
    }
  }
}

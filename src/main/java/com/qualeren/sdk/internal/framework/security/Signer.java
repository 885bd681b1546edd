/*
 * Contract for signing byte arrays and exposing the matching public key as bytes. Signing failures
 * surface as four checked security exceptions.
 */
package com.qualeren.sdk.internal.framework.security;

import java.security.InvalidKeyException;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.SignatureException;

public interface Signer {
  byte[] getPublicKey();

  byte[] sign(byte[] data) throws InvalidKeyException, KeyStoreException, NoSuchAlgorithmException, SignatureException;
}

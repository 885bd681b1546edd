// Stand-in for the Android Keystore, the platform's "AndroidKeyStore" security provider, which
// Robolectric does not have; the start command and the tests install it (src/test, keystore). Keys
// stay in memory for the process: the RSA key pair generator takes the alias and key size of a
// KeyGenParameterSpec, generates a software key pair and keeps it under the alias, where the key
// store finds and deletes it.
package keystore;

import android.security.keystore.KeyGenParameterSpec;
import java.io.InputStream;
import java.io.OutputStream;
import java.security.InvalidAlgorithmParameterException;
import java.security.Key;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.KeyPairGeneratorSpi;
import java.security.KeyStoreException;
import java.security.KeyStoreSpi;
import java.security.NoSuchAlgorithmException;
import java.security.Provider;
import java.security.ProviderException;
import java.security.SecureRandom;
import java.security.cert.Certificate;
import java.security.spec.AlgorithmParameterSpec;
import java.util.Collections;
import java.util.Date;
import java.util.Enumeration;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public final class AndroidKeyStoreProvider extends Provider {

  public static final String NAME = "AndroidKeyStore";

  /** The key pairs by alias, shared by every key store and generator of the process. */
  private static final Map<String, KeyPair> ENTRIES = new ConcurrentHashMap<>();

  public AndroidKeyStoreProvider() {
    super(NAME, "1.0", "Stand-in for the Android Keystore");
    putService(new Service(this, "KeyStore", NAME, Store.class.getName(), null, null));
    putService(new Service(this, "KeyPairGenerator", "RSA", RsaGenerator.class.getName(), null, null));
  }

  /** The key store: the generated private keys by alias; it holds no certificates. */
  public static final class Store extends KeyStoreSpi {

    @Override
    public Key engineGetKey(String alias, char[] password) {
      KeyPair pair = ENTRIES.get(alias);
      return pair == null ? null : pair.getPrivate();
    }

    @Override
    public Certificate[] engineGetCertificateChain(String alias) {
      return null;
    }

    @Override
    public Certificate engineGetCertificate(String alias) {
      return null;
    }

    @Override
    public Date engineGetCreationDate(String alias) {
      return null;
    }

    @Override
    public void engineSetKeyEntry(String alias, Key key, char[] password, Certificate[] chain) throws KeyStoreException {
      throw new KeyStoreException("Keys are only generated here");
    }

    @Override
    public void engineSetKeyEntry(String alias, byte[] key, Certificate[] chain) throws KeyStoreException {
      throw new KeyStoreException("Keys are only generated here");
    }

    @Override
    public void engineSetCertificateEntry(String alias, Certificate cert) throws KeyStoreException {
      throw new KeyStoreException("Keys are only generated here");
    }

    @Override
    public void engineDeleteEntry(String alias) {
      ENTRIES.remove(alias);
    }

    @Override
    public Enumeration<String> engineAliases() {
      return Collections.enumeration(ENTRIES.keySet());
    }

    @Override
    public boolean engineContainsAlias(String alias) {
      return ENTRIES.containsKey(alias);
    }

    @Override
    public int engineSize() {
      return ENTRIES.size();
    }

    @Override
    public boolean engineIsKeyEntry(String alias) {
      return ENTRIES.containsKey(alias);
    }

    @Override
    public boolean engineIsCertificateEntry(String alias) {
      return false;
    }

    @Override
    public String engineGetCertificateAlias(Certificate cert) {
      return null;
    }

    @Override
    public void engineStore(OutputStream stream, char[] password) {
      throw new UnsupportedOperationException("The keys are not written out");
    }

    /** Nothing to read: the keys are in memory. */
    @Override
    public void engineLoad(InputStream stream, char[] password) {}
  }

  /** Generates an RSA key pair for a KeyGenParameterSpec (2048 bits unless it sets the size). */
  public static final class RsaGenerator extends KeyPairGeneratorSpi {

    private KeyGenParameterSpec spec;

    private SecureRandom random;

    @Override
    public void initialize(int keySize, SecureRandom random) {
      throw new IllegalArgumentException("A KeyGenParameterSpec names the key's alias");
    }

    @Override
    public void initialize(AlgorithmParameterSpec params, SecureRandom random) throws InvalidAlgorithmParameterException {
      if (!(params instanceof KeyGenParameterSpec)) {
        throw new InvalidAlgorithmParameterException("A KeyGenParameterSpec is needed");
      }
      this.spec = (KeyGenParameterSpec) params;
      this.random = random;
    }

    @Override
    public KeyPair generateKeyPair() {
      if (spec == null) {
        throw new IllegalStateException("Not initialized");
      }
      try {
        KeyPairGenerator generator = KeyPairGenerator.getInstance("RSA");
        generator.initialize(spec.getKeySize() > 0 ? spec.getKeySize() : 2048, random != null ? random : new SecureRandom());
        KeyPair pair = generator.generateKeyPair();
        ENTRIES.put(spec.getKeystoreAlias(), pair);
        return pair;
      } catch (NoSuchAlgorithmException e) {
        throw new ProviderException(e);
      }
    }
  }
}

/*
 * Adds a JCA Provider named "AndroidKeyStore" whose KeyStore and AES KeyGenerator services are the
 * two nested classes, which the security framework creates from their class names. Both classes
 * work on the static KEYS map. The generator puts each key it makes under the alias taken from its
 * KeyGenParameterSpec, and the key store reads, lists and deletes entries there. A key made
 * through KeyGenerator.getInstance("AES", "AndroidKeyStore") can therefore be found through
 * KeyStore.getInstance("AndroidKeyStore"). Keys live only in memory.
 */
package com.drarotor.pasaj.util.prefs;

import android.security.keystore.KeyGenParameterSpec;

import java.io.InputStream;
import java.io.OutputStream;
import java.security.Key;
import java.security.KeyStore;
import java.security.KeyStoreSpi;
import java.security.Provider;
import java.security.SecureRandom;
import java.security.Security;
import java.security.cert.Certificate;
import java.security.spec.AlgorithmParameterSpec;
import java.util.Collections;
import java.util.Date;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.Map;

import javax.crypto.KeyGenerator;
import javax.crypto.KeyGeneratorSpi;
import javax.crypto.SecretKey;

/**
 * Stand-in, for tests under Robolectric, for the device's "AndroidKeyStore" provider, which the
 * JVM lacks: an in-memory key store and an AES key generator that keeps each generated key under
 * the alias of its KeyGenParameterSpec. EncryptedSharedPreferences (the secured SharedPreference
 * stores) keeps its master key there.
 */
public final class FakeAndroidKeyStore {
    /**
     * Alias to key, shared by all instances of both services; each access locks on the
     * FakeAndroidKeyStore class, since a HashMap is not thread-safe.
     */
    private static final Map<String, Key> KEYS = new HashMap<>();

    public static synchronized void install() {
        // Skips the add when a provider of that name is already registered, so every test's setup
        // can call install.
        if (Security.getProvider("AndroidKeyStore") != null) return;
        Provider provider = new Provider("AndroidKeyStore", 1.0, "test key store") {
            {
                // The entries map the standard "Type.Algorithm" keys to class names; the framework
                // instantiates these public classes through their public no-argument constructors.
                put("KeyStore.AndroidKeyStore", KeyStoreImpl.class.getName());
                put("KeyGenerator.AES", AesGenerator.class.getName());
            }
        };
        Security.addProvider(provider);
    }

    public static class KeyStoreImpl extends KeyStoreSpi {
        /**
         * The password is ignored; an unknown alias gives null.
         */
        @Override public Key engineGetKey(String alias, char[] password) { synchronized (FakeAndroidKeyStore.class) { return KEYS.get(alias); } }
        /**
         * Entries hold keys only, so certificate lookups return null or false.
         */
        @Override public Certificate[] engineGetCertificateChain(String alias) { return null; }
        @Override public Certificate engineGetCertificate(String alias) { return null; }
        /**
         * No creation time is stored; the current time is returned for any alias.
         */
        @Override public Date engineGetCreationDate(String alias) { return new Date(); }
        @Override public void engineSetKeyEntry(String alias, Key key, char[] password, Certificate[] chain) { synchronized (FakeAndroidKeyStore.class) { KEYS.put(alias, key); } }
        /**
         * Encoded-key and certificate entries are refused; only Key objects can be set.
         */
        @Override public void engineSetKeyEntry(String alias, byte[] key, Certificate[] chain) { throw new UnsupportedOperationException(); }
        @Override public void engineSetCertificateEntry(String alias, Certificate cert) { throw new UnsupportedOperationException(); }
        @Override public void engineDeleteEntry(String alias) { synchronized (FakeAndroidKeyStore.class) { KEYS.remove(alias); } }
        @Override public Enumeration<String> engineAliases() { synchronized (FakeAndroidKeyStore.class) { return Collections.enumeration(KEYS.keySet()); } }
        @Override public boolean engineContainsAlias(String alias) { synchronized (FakeAndroidKeyStore.class) { return KEYS.containsKey(alias); } }
        @Override public int engineSize() { synchronized (FakeAndroidKeyStore.class) { return KEYS.size(); } }
        /**
         * Every entry is a key entry, so this is just whether the alias is present.
         */
        @Override public boolean engineIsKeyEntry(String alias) { return engineContainsAlias(alias); }
        @Override public boolean engineIsCertificateEntry(String alias) { return false; }
        @Override public String engineGetCertificateAlias(Certificate cert) { return null; }
        /**
         * Nothing is persisted: load and store do nothing, and keys last only as long as KEYS
         * does.
         */
        @Override public void engineStore(OutputStream stream, char[] password) { }
        @Override public void engineLoad(InputStream stream, char[] password) { }
    }

    public static class AesGenerator extends KeyGeneratorSpi {
        /**
         * The JDK's SunJCE AES generator makes the key material; this class adds only the alias
         * bookkeeping.
         */
        private final KeyGenerator aes;
        /**
         * Set only by the spec-based init; while it is null, generated keys are not stored.
         */
        private String alias;

        public AesGenerator() throws Exception {
            aes = KeyGenerator.getInstance("AES", "SunJCE");
        }

        /**
         * Without parameters the key is 256 bits and gets no alias.
         */
        @Override protected void engineInit(SecureRandom random) { aes.init(256, random); }

        /**
         * Any spec other than a KeyGenParameterSpec fails here with a ClassCastException.
         */
        @Override protected void engineInit(AlgorithmParameterSpec params, SecureRandom random) {
            KeyGenParameterSpec spec = (KeyGenParameterSpec) params;
            alias = spec.getKeystoreAlias();
            // A spec key size of 0 or less falls back to 256 bits.
            aes.init(spec.getKeySize() > 0 ? spec.getKeySize() : 256, random);
        }

        @Override protected void engineInit(int keySize, SecureRandom random) { aes.init(keySize, random); }

        @Override protected SecretKey engineGenerateKey() {
            SecretKey key = aes.generateKey();
            // A second key generated for the same alias replaces the first in KEYS.
            if (alias != null) synchronized (FakeAndroidKeyStore.class) { KEYS.put(alias, key); }
            return key;
        }
    }

    private FakeAndroidKeyStore() { }
}

/*
 * Encrypts only through the primary KeyedAead, and decrypts by trying each KeyedAead that
 * primitives.a yields for the ciphertext, in iteration order. The first candidate that does not
 * throw GeneralSecurityException supplies the result, and the loop stops there.
 */
package crypto.tink.registry;

import com.google.crypto.tink.f;
import com.google.crypto.tink.internal.h0_2;

import java.security.GeneralSecurityException;

public final class FallbackAead implements f {
  public final KeyedAead primary;
  public final h0_2 primitives;

  public FallbackAead(KeyedAead primary, h0_2 primitives) {
    this.primary = primary;
    this.primitives = primitives;
  }

  @Override
  public byte[] a(byte[] plaintext, byte[] aad)
      throws GeneralSecurityException {
    byte[] ciphertext = this.primary.aead.a(plaintext, aad);
    return ciphertext;
  }

  @Override
  public byte[] b(byte[] ciphertext, byte[] aad)
      throws GeneralSecurityException {
    for (KeyedAead primitive : (Iterable<KeyedAead>) this.primitives.a(ciphertext)) {
      try {
        return primitive.aead.b(ciphertext, aad);
      } catch (GeneralSecurityException e) {
        // try the next candidate
      }
    }
    // Reached when no candidate was yielded or every candidate threw; the individual causes are
    // not kept.
    throw new GeneralSecurityException("decryption failed");
  }
}

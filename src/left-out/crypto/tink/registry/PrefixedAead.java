/*
 * Puts outputPrefix on ciphertext when encrypting, and checks and removes it when decrypting,
 * handing the rest to the wrapped aead. For RAW, both directions skip the prefix entirely, so
 * outputPrefix is never read.
 */
package crypto.tink.registry;

import com.google.crypto.tink.f;
import com.google.crypto.tink.internal.u0_2;
import com.google.crypto.tink.subtle.t_2;

import java.security.GeneralSecurityException;
import java.util.Arrays;

import proto.OutputPrefixType;

/** Wraps an {@link f} with a prefix. */
public final class PrefixedAead implements f {
  public final f aead;
  public final OutputPrefixType outputPrefixType;
  public final byte[] outputPrefix;

  public PrefixedAead(f aead, OutputPrefixType outputPrefixType, byte[] outputPrefix) {
    this.aead = aead;
    this.outputPrefixType = outputPrefixType;
    this.outputPrefix = outputPrefix;
  }

  @Override
  public byte[] a(byte[] plaintext, byte[] associatedData) throws GeneralSecurityException {
    if (outputPrefixType == OutputPrefixType.RAW) {
      return aead.a(plaintext, associatedData);
    }
    // For non-RAW types the inner output is combined with outputPrefix by t_2.c.
    byte[] output = aead.a(plaintext, associatedData);
    return t_2.c(outputPrefix, output);
  }

  @Override
  public byte[] b(byte[] ciphertext, byte[] associatedData) throws GeneralSecurityException {
    if (this.outputPrefixType == OutputPrefixType.RAW) {
      return aead.b(ciphertext, associatedData);
    }
    // Input that fails u0_2.b against outputPrefix is rejected here, so the inner aead is never
    // called on it.
    if (!u0_2.b(this.outputPrefix, ciphertext)) {
      throw new GeneralSecurityException("wrong prefix");
    }
    // Strip the 5-byte output prefix before decrypting.
    byte[] ctNoPrefix = Arrays.copyOfRange(ciphertext, 5, ciphertext.length);
    // The fixed offset assumes outputPrefix is 5 bytes; for example, 33 input bytes leave 28 bytes
    // for the inner aead.
    return aead.b(ctNoPrefix, associatedData);
  }
}

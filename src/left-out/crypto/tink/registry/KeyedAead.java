/*
 * Wraps a single f reference, which FallbackAead reads through the aead field.
 */
package crypto.tink.registry;

import com.google.crypto.tink.f;

public final class KeyedAead {
  public final f aead;

  public KeyedAead(f aead, int id) {
    this.aead = aead;
  }
}

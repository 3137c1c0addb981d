/*
 * Computes AES-CMAC tags, cut to a requested length, as a Prf. The constructor refuses to build
 * when the fixed FIPS classification reports itself incompatible, and otherwise wraps the key as
 * an AES SecretKeySpec. computeTag builds a fresh Mac from the stored provider on every call, so
 * no Mac state is shared between calls.
 */
package crypto.cmac;

import java.security.GeneralSecurityException;
import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;
import java.security.Provider;
import java.util.Arrays;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

import prf.Prf;

import fips.CryptoProviderMode;

/** Implementation of {@link Prf} using AES-CMAC. */
public final class AesCmacPrf implements Prf {
  public final SecretKeySpec keySpec;
  public final Provider provider;
  /**
   * Fixed classification of this algorithm; the constructor consults its compatibility before it
   * accepts a key.
   */
  public static final CryptoProviderMode FIPS_MODE = CryptoProviderMode.ALGORITHM_NOT_FIPS;

  public AesCmacPrf(final byte[] key, final Provider provider) throws GeneralSecurityException {
    if (! FIPS_MODE.isCompatible()) {
      throw new GeneralSecurityException("Cannot use AES-CMAC in FIPS-mode, as BoringCrypto module is not available");
    }

    // The key bytes are only wrapped here; whether they form a usable AES key is decided when
    // computeTag initialises the Mac.
    this.keySpec = new SecretKeySpec(key, "AES");
    this.provider = provider;
  }

  @Override
  public final byte[] computeTag(int requestedOutputLength, byte[] input)
          throws InvalidAlgorithmParameterException, InvalidKeyException, NoSuchAlgorithmException {

    // A CMAC tag over AES is 16 bytes, so longer outputs are rejected; a negative length gets past
    // this check and fails in Arrays.copyOf.
    if (requestedOutputLength > 16) {
      throw new InvalidAlgorithmParameterException("outputLength must not be larger than 16");
    }

    // A new Mac is obtained on each call from the stored provider; a null provider makes
    // getInstance throw IllegalArgumentException.
    Mac mac = Mac.getInstance("AESCMAC", provider);

    mac.init(this.keySpec);
    // Even an empty input yields a full 16-byte tag here, before any truncation.
    byte[] tag = mac.doFinal(input);

    // Truncate the 16-byte tag when a shorter output is requested.
    if (requestedOutputLength != tag.length) {
      tag = Arrays.copyOf(tag, requestedOutputLength);
    }
    return tag;
  }
}

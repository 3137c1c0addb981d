/*
 * Builds four AES-SIV registration entries and two read-only lookup tables between AesSivVariant
 * and OutputPrefixType, once, during class initialization. toOutputPrefixType and
 * fromOutputPrefixType read those tables and throw GeneralSecurityException for any value without
 * an entry instead of returning null. The two tables are not inverses: LEGACY parses to CRUNCHY,
 * but CRUNCHY serializes back to CRUNCHY, so a round trip turns LEGACY into CRUNCHY.
 */
package crypto.tink.registry;

import com.google.crypto.tink.internal.b0_2;
import com.google.crypto.tink.internal.d0_2;
import com.google.crypto.tink.internal.g;
import com.google.crypto.tink.internal.i_2;
import com.google.crypto.tink.internal.u0_2;

import j$.util.DesugarCollections;

import java.security.GeneralSecurityException;
import java.util.EnumMap;
import java.util.HashMap;
import java.util.Map;

import aessiv.AesSivKey;
import aessiv.AesSivParameters;
import aessiv.AesSivVariant;
import app.bytes.ImmutableBytes;
import lambda.TinkKeyFactory;

import proto.OutputPrefixType;

/**
 * Serialization entries for AES-SIV keys and the mapping between key variants and output prefix
 * types.
 */
public abstract class PrefixTypeMappings {

  public static final d0_2 sivKeyManagerEntry;

  public static final b0_2 sivKeyFormatEntry;

  public static final i_2 sivPrimitiveEntry;

  public static final g sivKeySerializer;

  /**
   * Has three entries, one per AesSivVariant constant, and no entry for LEGACY.
   */
  public static final Map<AesSivVariant, OutputPrefixType> variantToOutputPrefix;

  /**
   * Has four entries; LEGACY and CRUNCHY both map to CRUNCHY.
   */
  public static final Map<OutputPrefixType, AesSivVariant> outputPrefixToVariant;

  static {
    // The same type URL bytes are shared by the format entry and the serializer, so both name the
    // same key type.
    ImmutableBytes typeUrl = u0_2.c("type.googleapis.com/google.crypto.tink.AesSivKey");
    sivKeyManagerEntry = new d0_2(AesSivParameters.class, new TinkKeyFactory(10));
    sivKeyFormatEntry = new b0_2(typeUrl, new TinkKeyFactory(11));
    sivPrimitiveEntry = new i_2(AesSivKey.class, new TinkKeyFactory(12));
    sivKeySerializer = new g(typeUrl, new TinkKeyFactory(13));

    HashMap<AesSivVariant, OutputPrefixType> variants = new HashMap<>();
    variants.put(AesSivVariant.NO_PREFIX, OutputPrefixType.RAW);
    variants.put(AesSivVariant.TINK, OutputPrefixType.TINK);
    variants.put(AesSivVariant.CRUNCHY, OutputPrefixType.CRUNCHY);
    variantToOutputPrefix = DesugarCollections.unmodifiableMap(variants);

    EnumMap<OutputPrefixType, AesSivVariant> map = new EnumMap<>(OutputPrefixType.class);
    map.put(OutputPrefixType.RAW, AesSivVariant.NO_PREFIX);
    map.put(OutputPrefixType.TINK, AesSivVariant.TINK);
    map.put(OutputPrefixType.CRUNCHY, AesSivVariant.CRUNCHY);
    map.put(OutputPrefixType.LEGACY, AesSivVariant.CRUNCHY);
    outputPrefixToVariant = DesugarCollections.unmodifiableMap(map);
  }

  /**
   * Example: TINK returns TINK, and NO_PREFIX returns RAW; a variant missing from the three keys
   * throws rather than producing null.
   */
  public static OutputPrefixType toOutputPrefixType(AesSivVariant variant) throws GeneralSecurityException {
    if (!variantToOutputPrefix.containsKey(variant)) {
      throw new GeneralSecurityException("Unable to serialize variant: " + variant);
    }
    return variantToOutputPrefix.get(variant);
  }

  /**
   * Example: RAW yields NO_PREFIX and LEGACY yields CRUNCHY; a prefix type outside the four keys
   * throws, and the message reports its number rather than its name.
   */
  public static AesSivVariant fromOutputPrefixType(OutputPrefixType prefixType)
      throws GeneralSecurityException {
    if (!outputPrefixToVariant.containsKey(prefixType)) {
      throw new GeneralSecurityException(
          "Unable to parse OutputPrefixType: " + prefixType.getNumber());
    }
    return outputPrefixToVariant.get(prefixType);
  }
}

/*
 * Maps each HashType constant's ordinal to a case index, SHA1 to 1, SHA256 to 2 and SHA512 to 3.
 * Other ordinals stay 0, and a constant missing at run time is skipped by its own try.
 */
package app.crypto.streaming;

import proto.HashType;

// Switch-case indices for the HashType constants
public abstract class HashTypeSwitchMapA {

    public static final int[] $SwitchMap$proto$HashType = new int[HashType.values().length];

    static {
        try {
            $SwitchMap$proto$HashType[HashType.SHA1.ordinal()] = 1;
        } catch (NoSuchFieldError e) {
        }
        try {
            $SwitchMap$proto$HashType[HashType.SHA256.ordinal()] = 2;
        } catch (NoSuchFieldError e) {
        }
        try {
            $SwitchMap$proto$HashType[HashType.SHA512.ordinal()] = 3;
        } catch (NoSuchFieldError e) {
        }
    }
}

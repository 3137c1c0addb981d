/*
 * Holds a 128-bit identifier as two longs, treats two values as equal exactly when both halves
 * match, and renders the dashed 36-character hex form.
 */
package uuid;

import java.io.Serializable;

import hex.HexWriter;

import kotlin.text.z_2;

public final class Uuid implements Serializable {
    public static final Uuid NIL = new Uuid(0L, 0L);

    public final long mostSignificantBits;
    public final long leastSignificantBits;

    public Uuid(long mostSignificantBits, long leastSignificantBits) {
        this.mostSignificantBits = mostSignificantBits;
        this.leastSignificantBits = leastSignificantBits;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof Uuid)) {
            return false;
        }
        Uuid uuid = (Uuid) other;
        return this.mostSignificantBits == uuid.mostSignificantBits &&
                this.leastSignificantBits == uuid.leastSignificantBits;
    }

    @Override
    public final int hashCode() {
        long l = this.mostSignificantBits ^ this.leastSignificantBits;
        // Folds the XOR of both halves into 32 bits; for example msb 1 and lsb 0 give l = 1 and
        // hash 1.
        return (((int) (l >> 32)) ^ ((int) l));
    }

    // Hex groups of 8-4-4-4-12 digits separated by '-' (45)
    @Override
    public final String toString() {
        // Dashes at 8, 13, 18 and 23 leave hex groups 0-7, 9-12, 14-17, 19-22 and 24-35, each
        // count argument half its group's length. In order the groups come from the top 32, middle
        // 16 and low 16 bits of mostSignificantBits, then the top 16 and low 48 bits of
        // leastSignificantBits.
        byte[] encoded = new byte[36];
        long b2 = this.leastSignificantBits >>> 48;
        long b0_b1 = this.leastSignificantBits;
        long b4 = this.mostSignificantBits;
        long b5_b6 = this.mostSignificantBits >>> 16;
        long b7 = this.mostSignificantBits >>> 32;
        HexWriter.writeHex(24, 6, b0_b1, encoded);
        encoded[23] = 45;
        HexWriter.writeHex(19, 2, b2, encoded);
        encoded[18] = 45;
        HexWriter.writeHex(14, 2, b4, encoded);
        encoded[13] = 45;
        HexWriter.writeHex(9, 2, b5_b6, encoded);
        encoded[8] = 45;
        HexWriter.writeHex(0, 4, b7, encoded);
        return z_2.A(encoded);
    }
}

/*
 * Wraps a long whose 64 bits are ordered as an unsigned number, while equals and hashCode work on
 * the raw bits.
 */
package kotlin.support;

public final class UnsignedLong implements Comparable {
    public final long value;

    public UnsignedLong(long value) {
        this.value = value;
    }

    @Override
    public final int compareTo(Object obj) {
        // The cast throws ClassCastException for any argument that is not an UnsignedLong.
        long otherValue = ((UnsignedLong) obj).value;
        // flipping the sign bit maps unsigned order onto signed order
        long left = this.value ^ 0x8000000000000000L;
        // For example, -1 (all ones) becomes Long.MAX_VALUE and 1 becomes Long.MIN_VALUE + 1, so
        // -1 sorts above 1.
        long right = otherValue ^ 0x8000000000000000L;
        if (left < right) {
            return -1;
        }
        if (left == right) {
            return 0;
        }
        return 1;
    }

    @Override
    public final boolean equals(Object obj) {
        if ((obj instanceof UnsignedLong) && this.value == ((UnsignedLong) obj).value) {
            return true;
        }
        return false;
    }

    @Override
    public final int hashCode() {
        long value = this.value;
        // Folds the high 32 bits into the low 32, the same result Long.hashCode gives.
        return (int) (value ^ (value >>> 32));
    }

    @Override
    public final String toString() {
        return com.google.common.util.concurrent.h0_2.C(10, this.value);
    }
}

/*
 * Holds a byte array copied at construction and compares by content: equals and hashCode both go
 * through Arrays over the copied data, so two instances with the same bytes are equal and hash
 * alike. The of factory copies a whole array and rejects null with NullPointerException, and
 * toByteArray returns a fresh copy on each call.
 */
package app.bytes;

import com.google.crypto.tink.subtle.t_2;

import java.util.Arrays;

public final class ImmutableBytes {
    public final byte[] data;

    /**
     * Copies only the first length bytes; System.arraycopy throws if length exceeds source.length,
     * and a negative length fails when the array is created.
     */
    public ImmutableBytes(byte[] source, int length) {
        byte[] copy = new byte[length];
        this.data = copy;
        System.arraycopy(source, 0, copy, 0, length);
    }

    public static ImmutableBytes of(byte[] source) {
        if (source != null) {
            return new ImmutableBytes(source, source.length > source.length ? source.length : source.length);
        }
        throw new NullPointerException("data must be non-null");
    }

    public final byte[] toByteArray() {
        byte[] source = this.data;
        byte[] copy = new byte[source.length];
        System.arraycopy(source, 0, copy, 0, source.length);
        return copy;
    }

    @Override
    public final boolean equals(Object obj) {
        if (obj instanceof ImmutableBytes) {
            return Arrays.equals(((ImmutableBytes) obj).data, this.data);
        }
        return false;
    }

    @Override
    public final int hashCode() {
        return Arrays.hashCode(this.data);
    }

    @Override
    public final String toString() {
        return "Bytes(" + t_2.f(this.data) + ")";
    }
}

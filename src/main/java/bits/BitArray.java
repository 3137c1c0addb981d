package bits;

import java.util.Arrays;

public final class BitArray implements Cloneable {

   public static final int[] EMPTY_BITS = new int[0];

   public int size;
   public int[] bits;

   public BitArray() {
      this.size = 0;
      this.bits = EMPTY_BITS;
   }

   // Leaves both fields unset; clone() assigns them right after.
   public BitArray(int unused) {}

   /**
    * Appends the bit.
    *
    * @param bit The next bit.
    */
   public final void appendBit(boolean bit) {
      this.ensureCapacity(this.size + 1);
      if (bit) {
         // Bit i sits in word i/32 at position i mod 32, so bit 0 is the low bit of the first
         // word.
         this.bits[this.size / 32] |= 1 << (this.size & 0x1F);
      }
      ++this.size;
   }

   /**
    * Appends the lowest {@code numBits} bits of {@code value}, most significant first.
    */
   public final void appendBits(int value, int numBits) {
      // Zero bits is allowed and only makes sure the capacity is there; more than 32 cannot come
      // from one int.
      if (numBits < 0 || numBits > 32) {
         throw new IllegalArgumentException("Num bits must be between 0 and 32");
      }
      int nextSize = this.size;
      this.ensureCapacity(nextSize + numBits);
      // Walks from bit numBits-1 down to bit 0, so the highest selected bit of value lands first;
      // value 5 with 3 bits appends 1, 0, 1.
      for (int numBitsLeft = numBits; numBitsLeft > 0; numBitsLeft--) {
         if (((value >> (numBitsLeft - 1)) & 1) != 0) this.bits[nextSize / 32] |= 1 << (nextSize & 0x1F);
         nextSize++;
      }
      this.size = nextSize;
   }

   /**
    * Clones this object.
    */
   @Override
   public final Object clone() {
      int[] copy = bits.clone();
      int oldSize = size;
      BitArray another = new BitArray(0);
      another.bits = copy;
      another.size = oldSize;
      return another;
   }

   /**
    * Grows the backing array so that it can hold at least `size` bits.
    *
    * @param size number of bits to hold
    */
   public final void ensureCapacity(int size) {
      if (size > bits.length * 32) {
         // Grows to the requested size divided by 0.75, rounded up to whole 32-bit words; for 33
         // bits that is 44 bits, so 2 words.
         int[] newBits = new int[((int) Math.ceil(size / 0.75f) + 31) / 32];
         System.arraycopy(bits, 0, newBits, 0, bits.length);
         bits = newBits;
      }
   }

   /**
    * Gets the bit of the specified index.
    *
    * @param i bit to get
    */
   public final boolean getBit(int i) {
      // No check against size; an index inside the capacity but past size reads a zero bit.
      return ((1 << (i & 0x1F)) & (bits[i / 32])) != 0;
   }

   @Override
   public final boolean equals(Object o) {
      // Compares whole backing arrays, so two arrays with equal bits but different capacities are
      // not equal.
      return o instanceof BitArray && this.size == ((BitArray) o).size && Arrays.equals(this.bits, ((BitArray) o).bits);
   }

   /**
    * Gets the size in bytes
    */
   public final int getSizeInBytes() {
      // Rounds up to whole bytes: 9 bits need 2 bytes.
      return (size + 7) / 8;
   }

   @Override
   public final int hashCode() {
      return 31 * this.size + Arrays.hashCode(this.bits);
   }

   @Override
   public final String toString() {
      // One character per bit plus one space per group of 8.
      StringBuilder result = new StringBuilder(size / 8 + size + 1);
      for (int i = 0; i < size; i++) {
         // Puts a space before every group of 8 bits, including the first.
         if ((i & 0x07) == 0) {
            result.append(' ');
         }
         result.append(getBit(i) ? 'X' : '.');
      }
      return result.toString();
   }
}

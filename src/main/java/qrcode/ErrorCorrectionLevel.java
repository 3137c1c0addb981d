/*
 * Maps each error correction level to a two-bit code and back.
 */
package qrcode;

public enum ErrorCorrectionLevel {
    L(1),M(0),Q(3),H(2);
    private final int bits;

    /**
     * This array is indexed by code: M is 0, L 1, H 2 and Q 3, matching the constructor arguments,
     * so forBits(x.getBits()) returns x.
     */
    private static final ErrorCorrectionLevel[] FOR_BITS={M,L,H,Q};

    ErrorCorrectionLevel(int bits) {
        this.bits=bits;
    }


    public static ErrorCorrectionLevel forBits(int bits){
        // Codes outside 0 to 3, for example forBits(4) or forBits(-1), throw
        // IllegalArgumentException.
        if(bits<0||bits>=FOR_BITS.length)
            throw new IllegalArgumentException();
        return FOR_BITS[bits];
    }
    public int getBits(){
        return this.bits;
    }


}

/*
 * Maps sticker types to the byte codes stored in pack data; fromValue turns a stored byte back
 * into a type.
 */
package com.drarotor.pasaj.model.market.stickerpack;

public enum StickerTypes {
    Image((byte)0),
    Audio((byte)1),
    Lottie((byte)2);

    private final byte value;
    StickerTypes(byte value) {
        this.value = value;
    }

    public byte getValue() {
        return value;
    }

    /**
     * Scans the values in order; an unknown byte such as 5 falls back to Image.
     */
    public static StickerTypes fromValue(byte value) {
        for (StickerTypes type : values()) {
            if (type.value == value) {
                return type;
            }
        }

        return Image;
    }
}

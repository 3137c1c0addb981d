package com.drarotor.pasaj.util;

/**
 * Mutable box for a value whose nullability is not declared.
 */
public class UnknownNullabilityReference<T> {
    private T mValue;

    public UnknownNullabilityReference(T value) {
        mValue = value;
    }

    /**
     * Static overload returns its argument unchanged and ignores any instance.
     */
    public static <T> T getValue(T value) {
        return value;
    }

    public void setValue(T value) {
        mValue = value;
    }

    public T getValue() {
        return mValue;
    }
}

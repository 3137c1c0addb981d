/*
 * Holds an int value treated as a set of flags, where each subclass instance also carries one
 * power-of-two mask bit naming a single flag. Flags are tested, added and cleared by OR-ing or
 * masking another instance's bit into the value. The same instance acts as a Gson
 * serializer/deserializer and as Room type converters. Only the int value is written, and
 * instances are rebuilt through the subclass's no-argument constructor, so subclasses need one.
 */
package com.drarotor.pasaj.component.gson;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.room.TypeConverter;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonParseException;
import com.google.gson.JsonSerializationContext;
import com.google.gson.JsonSerializer;
import com.google.gson.annotations.JsonAdapter;
import com.google.gson.annotations.SerializedName;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;

/**
 * Compile-time bitmask for handling gson serialization/deserialization and easier usage
 */
@JsonAdapter(BitMask.class)
public abstract class BitMask<T extends BitMask<T>> implements JsonDeserializer<T>, JsonSerializer<T> {
    
    /**
     * Single flag bit this instance stands for; it is fixed at construction and serialize never
     * writes it to JSON.
     */
    @SerializedName("_maskValue")
    private final int mMaskValue;
    /**
     * Combined flag bits; the only state that serialize, toInt and toString expose.
     */
    private int mValue;
    public BitMask() {
        this(0);
    }
    public BitMask(BitMask copy) {
        this(copy.mMaskValue);
    }
    public BitMask(int maskValue) {
        this(0, maskValue);
    }
    public BitMask(int value, int maskValue) {
        // x & (x - 1) clears the lowest set bit, so it is zero only for a single bit or for zero:
        // 8 & 7 = 0 passes, 6 & 5 = 4 throws, and a mask of 0 is accepted.
        if ((maskValue & (maskValue - 1)) != 0) //check if maskValue is not a power of 2
            throw new IllegalArgumentException("Bitmask initialized with a wrong value: " + maskValue + " is not an power of 2.");
        mValue = value;
        mMaskValue = maskValue;
    }
    public final int maskValue() {
        return mMaskValue;
    }
    public final void set(int value) {
        mValue = value;
    }
    public int value() {
        return mValue;
    }
    public final <Mask extends T> boolean has(Mask mask) {
        // A negative value reports no flags. Example: value 5 (binary 101) with mask 4 gives 4, so
        // true; with mask 2 it gives 0, so false.
        return value() >= 0 && (value() & mask.maskValue()) != 0;
    }

    @SafeVarargs
    public final <Mask extends T> boolean has(Mask... masks) {
        // True only when every mask is present; an empty array yields true here, while hasAnyOf
        // yields false for it.
        for (Mask mask : masks)
            if (!has(mask)) return false;
        return true;
    }

    @SafeVarargs
    public final <Mask extends T> boolean hasAnyOf(Mask... masks) {
        for (Mask mask : masks)
            if (has(mask)) return true;
        return false;
    }

    public final <Mask extends T> void add(Mask mask) {
        mValue = mValue | mask.maskValue();
    }
    @SafeVarargs
    public final <Mask extends T> void add(Mask... masks) {
        for (Mask mask : masks)
            add(mask);
    }
    public final <Mask extends T> void clear(Mask mask) {
        // Example: value 7 with mask 2 gives 7 & ~2 = 5.
        mValue = mValue & (~mask.maskValue());
    }
    @SafeVarargs
    public final <Mask extends T> void clear(Mask... masks) {
        for (Mask mask : masks)
            clear(mask);
    }

    @TypeConverter
    public T toEnum(Integer id) {
        if (id == null) return null;
        try {
            //noinspection unchecked
            T value = (T) TypeToken.get(getClass()).getRawType().newInstance();
            value.set(id);
            return value;
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        } catch (InstantiationException e) {
            e.printStackTrace();
        }
        return null;
    }

    @TypeConverter
    public Integer toInt(T value) {
        return value != null ? value.value() : null;
    }

    @SuppressWarnings({"EqualsWhichDoesntCheckParameterClass","SimplifiableIfStatement"})
    @Override
    public boolean equals(@Nullable Object obj) {
        // Two bitmasks match only when both value and mask bit agree; a Long or Integer matches
        // when it equals either the value or the mask.
        if (obj instanceof BitMask)
            return value() == ((BitMask<?>) obj).value() && maskValue() == ((BitMask<?>) obj).maskValue();
        else if (obj instanceof Long)
            return (value() == (long) obj || maskValue() == (long) obj);
        else if (obj instanceof Integer)
            return (value() == (int) obj || maskValue() == (int) obj);
        return super.equals(obj);
    }

    @Override
    public int hashCode() {
        // Example: value 3 and mask 4 give 31 * 3 + 4 = 97.
        return 31 * value() + maskValue();
    }

    @NonNull
    @Override
    public String toString() {
        return String.valueOf(mValue);
    }

    @Override
    public JsonElement serialize(T src, Type typeOfSrc, JsonSerializationContext context) {
        return context.serialize(src.value(), Integer.class);
    }

    @Override
    public T deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) throws JsonParseException {
        try {
            //noinspection unchecked
            T value = (T) TypeToken.get(typeOfT).getRawType().newInstance();
            value.set((Integer) context.deserialize(json, Integer.class));
            return value;
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        } catch (InstantiationException e) {
            e.printStackTrace();
        }
        return null;
    }
}

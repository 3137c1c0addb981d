/*
 * Wraps a single int as an enum-like value whose named constants are the subclass's public fields
 * carrying @SerializedName. Reflection over those fields drives lookup by number (valuesMap,
 * toEnum), JSON decoding (deserialize) and display (toString), while equality, hashing and
 * ordering use the int alone. Numbers that match no field go to getUnsupportedObject, which
 * subclasses may override and which yields null here. The class doubles as a Gson adapter and as
 * Room converters to Integer or Byte.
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

import java.util.Objects;

import java.lang.reflect.Field;
import java.lang.reflect.Type;
import java.util.HashMap;

/**
 * Compile-time enum for handling gson serialization/deserialization and easier usage
 */
@JsonAdapter(Enum.class)
@SuppressWarnings("EqualsAndHashcode")
public abstract class Enum<T extends Enum<T>> implements JsonDeserializer<T>, JsonSerializer<T>, Comparable<Enum<T>> {

    /**
     * Identity of the constant; equals, hashCode, compareTo and serialize all read only this.
     */
    @SerializedName("_value")
    private final int mValue;

    public Enum(int value) {
        mValue = value;
    }

    public Enum(Enum copy) { // TODO: make sure all children are properly implementing this constructor
        this(copy.mValue);
    }

    public final int value() {
        return mValue;
    }

    public final byte byteValue() {
        // Keeps only the low 8 bits, so 258 becomes 2.
        return (byte) mValue;
    }

    public HashMap<Integer, T> valuesMap() {
        HashMap<Integer, T> map = new HashMap<>();

        // Reads each annotated public field through this instance, so non-static fields come from
        // this object; a later field with the same number replaces an earlier one in the map.
        for (final Field field : getClass().getFields())
            if (field.getAnnotation(SerializedName.class) != null) {
                try {
                    //noinspection unchecked
                    final T enValue = (T) field.get(this);
                    map.put(enValue.value(), enValue);
                } catch (IllegalAccessException e) {
                    e.printStackTrace();
                } catch (Throwable e) {
                    // Any failure other than access denial abandons the whole map and returns
                    // null.
                    e.printStackTrace();
                    return null;
                }
            }

        return map;
    }

    public boolean is(Enum<T> value) {
        return value != null && mValue == value.mValue;
    }

    @SafeVarargs
    public final boolean is(Enum<T>... values) {
        // A null array or no match yields false.
        if (values != null) {
            for (Enum<T> v : values)
                if (is(v))
                    return true;
        }
        return false;
    }

    @SuppressWarnings({"ConstantConditions", "SimplifiableIfStatement"})
    @Override
    public boolean equals(@Nullable Object obj) {
        // The Byte comparison uses only the low 8 bits, so a value of 258 equals Byte 2.
        if (obj instanceof Enum)
            return value() == ((Enum<?>) obj).value();
        else if (obj instanceof Integer)
            return value() == (int) obj;
        else if (obj instanceof Byte)
            return byteValue() == (byte) obj;
        return super.equals(obj);
    }

    @Override
    public int hashCode() {
        return Objects.hash(mValue);
    }

    @Override
    public JsonElement serialize(T src, Type typeOfSrc, JsonSerializationContext context) {
        return context.serialize(src.value(), Integer.class);
    }

    @Override
    public T deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) throws JsonParseException {
        // Stays Integer.MIN_VALUE when the JSON is not an int, and is used only for the
        // unsupported fallback.
        int value = Integer.MIN_VALUE;
        try {
            value = json.getAsInt();
        } catch (Throwable e) {
            e.printStackTrace();
        }
        for (final Field field : getClass().getFields()) {
            SerializedName name = field.getAnnotation(SerializedName.class);
            // Matches the JSON text against annotation names, so a constant is found only when its
            // @SerializedName is its decimal number: JSON 3 matches a field annotated "3".
            if (name != null && json.getAsString().equals(name.value())) {
                try {
                    //noinspection unchecked
                    return (T) field.get(this);
                } catch (IllegalAccessException e) {
                    e.printStackTrace();
                } catch (Throwable e) {
                    return getUnsupportedObject(value);
                }
            }
        }
        return getUnsupportedObject(value);
    }

    public T getUnsupportedObject(int value) {
        return null;
    }

    @NonNull
    @Override
    public String toString() {
        for (final Field field : getClass().getFields()) {
            SerializedName name = field.getAnnotation(SerializedName.class);
            // Uses the same name rule as deserialize: value 3 with a field annotated "3" prints
            // "3:" plus the field name, otherwise "3:UNSUPPORTED".
            if (name != null && String.valueOf(value()).equals(name.value())) {
                try {
                    return value() + ":" + field.getName();
                } catch (Throwable e) {
                    e.printStackTrace();
                    return super.toString();
                }
            }
        }
        return value() + ":UNSUPPORTED";
    }

    @TypeConverter
    public T toEnum(Byte id) {
        return id != null ? toEnum(id.intValue()) : null;
    }

    @TypeConverter
    public T toEnum(Integer id) {
        // The reflection map is rebuilt on every call.
        final HashMap<Integer, T> map = valuesMap();
        if (id != null) {
            final T value = map.get(id);
            // Unknown numbers go to getUnsupportedObject rather than straight to null.
            return value != null ? value : getUnsupportedObject(id);
        }
        return null;
    }

    @TypeConverter
    public Byte toByte(T value) {
        return value != null ? value.byteValue() : null;
    }

    @TypeConverter
    public Integer toInt(T value) {
        return value != null ? value.value() : null;
    }

    @Override
    public int compareTo(Enum<T> other) {
        // Orders by the raw number, regardless of field order.
        return Integer.compare(mValue, other.mValue);
    }
}

/*
 * Extends the int-backed enum so a value can be either a named constant or an arbitrary long
 * number. Instances whose enum value is Integer.MIN_VALUE are numeric and carry the number in
 * mNumericalValue. JSON that matches no constant becomes such an instance through the subclass's
 * getNumericalObject, and numeric instances are written back as the bare long.
 */
package com.drarotor.pasaj.component.gson;

import androidx.annotation.NonNull;

import com.google.gson.GsonBuilder;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonElement;
import com.google.gson.JsonParseException;
import com.google.gson.JsonSerializationContext;
import com.google.gson.annotations.JsonAdapter;

import java.lang.reflect.Type;

@SuppressWarnings("unchecked")
@JsonAdapter(NumericalEnum.class)
public abstract class NumericalEnum<NE extends NumericalEnum> extends Enum<NumericalEnum<NE>> {

    /**
     * Reserved enum value marking a numeric instance; a named constant using it would be treated
     * as numeric.
     */
    protected static final int NUMERICAL_VALUE_ENUM_VALUE = Integer.MIN_VALUE;
    private long mNumericalValue;

    public NumericalEnum() {
        // Yields a numeric instance whose number is 0.
        this(Integer.MIN_VALUE);
    }

    public NumericalEnum(int enumValue) {
        super(enumValue);
    }

    public NumericalEnum(long numericalValue) {
        this(NUMERICAL_VALUE_ENUM_VALUE, numericalValue);
    }

    public NumericalEnum(int enumValue, long numericalValue) {
        super(enumValue);
        mNumericalValue = numericalValue;
    }

    public NumericalEnum(NumericalEnum copy) {
        this(copy.value(), copy.mNumericalValue);
    }

    private NumericalEnum<NE> setNumericalValue(int numericalValue) {
        mNumericalValue = numericalValue;
        return this;
    }

    public long getNumericalValue() {
        return mNumericalValue;
    }

    public abstract @NonNull NE getNumericalObject(long numericalValue);

    public final boolean isNumeric() {
        return value() == NUMERICAL_VALUE_ENUM_VALUE;
    }

    @Override
    public final NumericalEnum<NE> getUnsupportedObject(int value) {
        return super.getUnsupportedObject(value);
    }

    @NonNull
    @Override
    public String toString() {
        return isNumeric() ? "NUMERICAL_VALUE:" + getNumericalValue() : super.toString();
    }

    @Override
    public NE deserialize(JsonElement json, Type typeOfT, final JsonDeserializationContext context) throws JsonParseException {
        NE deserialized = (NE) super.deserialize(json, typeOfT, context);
        // Example: JSON 12345 with no field annotated "12345" becomes getNumericalObject(12345).
        if (deserialized == null)
            deserialized = getNumericalObject(json.getAsLong());

        return deserialized;
    }

    @NonNull
    @Override
    public JsonElement serialize(NumericalEnum<NE> src, Type typeOfSrc, final JsonSerializationContext context) {
        // Numeric values are written as the stored long, named constants as their int.
        return src.isNumeric() ? new GsonBuilder().create().toJsonTree(src.getNumericalValue()) : super.serialize(src, typeOfSrc, context);
    }
}

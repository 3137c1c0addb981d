package com.drarotor.pasaj.model.call;

import com.drarotor.pasaj.component.gson.Enum;
import com.google.gson.annotations.JsonAdapter;
import com.google.gson.annotations.SerializedName;

/**
 * Whether this device can take calls: unknown until checked, compatible, or too old an OS, web view or browser.
 */
@JsonAdapter(CallCompat.TypeConverter.class)
public class CallCompat extends Enum<CallCompat>
{
    @SerializedName("0")
    public static final CallCompat UNKNOWN = new CallCompat(0);
    @SerializedName("1")
    public static final CallCompat COMPATIBLE = new CallCompat(1);
    @SerializedName("2")
    public static final CallCompat LEGACY_OS = new CallCompat(2);
    @SerializedName("3")
    public static final CallCompat LEGACY_WEB_VIEW = new CallCompat(3);
    @SerializedName("4")
    public static final CallCompat LEGACY_BROWSER = new CallCompat(4);

    private CallCompat(int value)
    {
        super(value);
    }

    public CallCompat()
    {
        this(Integer.MIN_VALUE);
    }

    /** An unknown value counts as UNKNOWN. */
    @Override
    public CallCompat getUnsupportedObject(int value)
    {
        return UNKNOWN;
    }

    /** The status of a stored or reported value; unknown values give UNKNOWN. */
    public static CallCompat parse(int value)
    {
        return new TypeConverter().toEnum(value);
    }

    /** Lets Room and Gson map the stored numbers to the constants. */
    public static class TypeConverter extends CallCompat {}
}

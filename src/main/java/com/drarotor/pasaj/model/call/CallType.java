package com.drarotor.pasaj.model.call;

import com.drarotor.pasaj.component.gson.Enum;
import com.google.gson.annotations.JsonAdapter;
import com.google.gson.annotations.SerializedName;

/**
 * Whether a call is a voice or a video call.
 */
@JsonAdapter(CallType.TypeConverter.class)
public class CallType extends Enum<CallType>
{
    @SerializedName("0")
    public static final CallType VOICE = new CallType(0);
    @SerializedName("1")
    public static final CallType VIDEO = new CallType(1);

    private CallType(int value)
    {
        super(value);
    }

    public CallType()
    {
        this(Integer.MIN_VALUE);
    }

    /** An unknown value counts as VOICE. */
    @Override
    public CallType getUnsupportedObject(int value)
    {
        return VOICE;
    }

    /** Lets Room and Gson map the stored numbers to the constants. */
    public static class TypeConverter extends CallType {}
}

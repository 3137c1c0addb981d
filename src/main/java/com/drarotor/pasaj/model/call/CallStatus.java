package com.drarotor.pasaj.model.call;

import com.drarotor.pasaj.component.gson.Enum;
import com.google.gson.annotations.JsonAdapter;
import com.google.gson.annotations.SerializedName;

/**
 * How a call ended.
 */
@JsonAdapter(CallStatus.TypeConverter.class)
public class CallStatus extends Enum<CallStatus>
{
    @SerializedName("0")
    public static final CallStatus SUCCESSFUL = new CallStatus(0);
    @SerializedName("1")
    public static final CallStatus MISSED = new CallStatus(1);
    @SerializedName("2")
    public static final CallStatus REJECTED = new CallStatus(2);

    private CallStatus(int value)
    {
        super(value);
    }

    public CallStatus()
    {
        this(Integer.MIN_VALUE);
    }

    /** An unknown value counts as SUCCESSFUL. */
    @Override
    public CallStatus getUnsupportedObject(int value)
    {
        return SUCCESSFUL;
    }

    /** Lets Room and Gson map the stored numbers to the constants. */
    public static class TypeConverter extends CallStatus {}
}

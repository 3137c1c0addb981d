package com.drarotor.pasaj.model.user;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;

import com.google.gson.GsonBuilder;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonElement;
import com.google.gson.JsonParseException;
import com.google.gson.JsonSerializationContext;
import com.google.gson.annotations.JsonAdapter;
import com.google.gson.annotations.SerializedName;
import com.drarotor.pasaj.util.Clone;

import java.lang.reflect.Type;

/**
 * Gson uses this class as its own adapter. A server value matching none of the named statuses is
 * read as a cost, on a REQUEST_COST status of its own that carries the price.
 */
@JsonAdapter(CallRequestStatus.class)
public class CallRequestStatus extends com.drarotor.pasaj.component.gson.Enum<CallRequestStatus> implements Parcelable {

    /**
     * No need to request, the user is free to call
     */
    @SerializedName("0")
    public static final CallRequestStatus NO_NEED = new CallRequestStatus(0);

    /**
     * Request has been sent to the user and is pending
     */
    @SerializedName("1")
    public static final CallRequestStatus REQUEST_PENDING = new CallRequestStatus(1);

    /**
     * Request has been denied by the user
     */
    @SerializedName("2")
    public static final CallRequestStatus REQUEST_DENIED = new CallRequestStatus(2);

    /**
     * We need to request the call to the user, and it'll cost the amount returned
     */
    @SerializedName("_cost")
    public static final CallRequestStatus REQUEST_COST = new CallRequestStatus(Integer.MIN_VALUE);

    public static final Creator<CallRequestStatus> CREATOR = new Creator<>() {
        @Override
        public CallRequestStatus createFromParcel(Parcel parcel) {
            return new CallRequestStatus(parcel);
        }

        @Override
        public CallRequestStatus[] newArray(int size) {
            return new CallRequestStatus[size];
        }
    };

    //region Constructors
    private CallRequestStatus(int value) {
        super(value);
    }

    /**
     * This copy constructor lets the parcel constructor build from the object Gson returns.
     * Clone.copy carries over the remaining fields, such as mCost.
     */
    private CallRequestStatus(CallRequestStatus callRequestStatus) {
        super(callRequestStatus);
        Clone.copyFields(callRequestStatus, this);
    }

    private CallRequestStatus(Parcel parcel) {
        this(new GsonBuilder().create().fromJson(parcel.readString(), CallRequestStatus.class));
    }
    //endregion

    private int mCost = 0;

    private CallRequestStatus setCost(int cost) {
        mCost = cost;
        return this;
    }

    public int getCost() {
        return mCost;
    }

    //region Parcelable implementation
    @Override
    public int describeContents() {
        return 0;
    }

    @NonNull
    @Override
    public String toString() {
        // Only REQUEST_COST gets the cost suffix, e.g. "REQUEST_COST:50". Every other status falls
        // back to the base text.
        if (!REQUEST_COST.equals(this))
            return super.toString();

        return "REQUEST_COST:" + getCost();
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        // The parcel holds the Gson text, and createFromParcel parses it back, so the cost travels
        // through the same negated number.
        parcel.writeString(new GsonBuilder().create().toJson(this, CallRequestStatus.class));
    }
    //endregion

    //region Gson implementation
    @Override
    public CallRequestStatus deserialize(JsonElement jsonElement, Type type, JsonDeserializationContext context) throws JsonParseException {
        // A null result means the value matched no named status. That value is taken as a cost
        // stored negated, so a wire value of -50 gives a cost of 50.
        CallRequestStatus callRequestStatus = super.deserialize(jsonElement, type, context);
        // Each cost gets a status of its own, equal to REQUEST_COST; the shared constant keeps
        // no cost.
        if (callRequestStatus == null)
            return new CallRequestStatus(REQUEST_COST.value()).setCost(-jsonElement.getAsInt());

        return callRequestStatus;
    }

    @Override
    public JsonElement serialize(CallRequestStatus requestStatus, Type type, JsonSerializationContext context) {
        if (!REQUEST_COST.equals(requestStatus))
            return super.serialize(requestStatus, type, context);

        // This writes the cost negated, mirroring deserialize, so a cost of 50 goes out as -50 and
        // reads back as the same cost.
        return new GsonBuilder().create().toJsonTree(-requestStatus.getCost());
    }
    //endregion
}

/*
 * A selectable option read by Gson, with id, value, a secondary value and its type byte, that can
 * be passed in a Parcel; only id and value have getters, but all four fields go through the
 * parcel.
 */
package com.drarotor.pasaj.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class CategoryEnumValue implements Parcelable {
    @SerializedName("id")
    private int id;
    @SerializedName("value")
    private String value;
    @SerializedName("secondaryValue")
    private String secondaryValue;
    @SerializedName("secondaryValuesType")
    private byte secondaryValuesType;

    public CategoryEnumValue() {}

    public int getId() {
        return id;
    }

    public String getValue() {
        return value;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Written as int, string, string, byte; the private constructor must read in exactly this
        // order or the fields shift.
        dest.writeInt(this.id);
        dest.writeString(this.value);
        dest.writeString(this.secondaryValue);
        dest.writeByte(this.secondaryValuesType);
    }

    private CategoryEnumValue(Parcel in) {
        this.id = in.readInt();
        this.value = in.readString();
        this.secondaryValue = in.readString();
        this.secondaryValuesType = in.readByte();
    }

    /**
     * Returns this so calls can be chained.
     */
    public CategoryEnumValue setValue(String value) {
        this.value = value;
        return this;
    }

    public static final Creator<CategoryEnumValue> CREATOR =
            new Creator<CategoryEnumValue>() {
        @Override
        public CategoryEnumValue createFromParcel(Parcel source) {
            return new CategoryEnumValue(source);
        }

        @Override
        public CategoryEnumValue[] newArray(int size) {
            return new CategoryEnumValue[size];
        }
    };
}

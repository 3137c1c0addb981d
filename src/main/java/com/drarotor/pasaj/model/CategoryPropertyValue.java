/*
 * Describes one category property read by Gson: id, title, type byte, enum options, flags for
 * nullable, multiple and alternative values, and a unit. All of these go through the parcel in a
 * fixed order that the private constructor reads back.
 */
package com.drarotor.pasaj.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class CategoryPropertyValue implements Parcelable {
    @SerializedName("id")
    private int id;
    @SerializedName("title")
    private String title;
    @SerializedName("type")
    private byte type;
    @SerializedName("enumValues")
    private List<CategoryEnumValue> enumValues;
    @SerializedName("isNullable")
    private boolean nullable;
    @SerializedName("multipleAllowed")
    private boolean multipleAllowed;
    @SerializedName("enumAlternativeAllowed")
    private boolean enumAlternativeAllowed;
    @SerializedName("unit")
    private String unit;

    /**
     * Set only by the app and not written to the parcel, so it is false after a parcel round trip.
     */
    private boolean highlighted;

    public CategoryPropertyValue() {}

    public int getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public byte getType() {
        return type;
    }

    public List<CategoryEnumValue> getEnumValues() {
        return enumValues;
    }

    /**
     * Throws when enumValues is null or the index is out of range; guard with hasEnumValues.
     */
    public CategoryEnumValue getEnumValue(int location) {
        return enumValues.get(location);
    }

    public boolean hasEnumValues() {
        return enumValues != null && enumValues.size() > 0;
    }

    public boolean isNullable() {
        return nullable;
    }

    public void setEnumValues(List<CategoryEnumValue> enumValues) {
        this.enumValues = enumValues;
    }

    public void setType(byte type) {
        this.type = type;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setHighlighted(boolean highlighted) {
        this.highlighted = highlighted;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.id);
        dest.writeString(this.title);
        dest.writeByte(this.type);
        dest.writeTypedList(this.enumValues);
        // Each boolean is one byte, 1 or 0, and the constructor reads any nonzero byte as true.
        dest.writeByte(this.nullable ? (byte) 1 : (byte) 0);
        dest.writeByte(this.multipleAllowed ? (byte) 1 : (byte) 0);
        dest.writeByte(this.enumAlternativeAllowed ? (byte) 1 : (byte) 0);
        dest.writeString(this.unit);
    }

    private CategoryPropertyValue(Parcel in) {
        this.id = in.readInt();
        this.title = in.readString();
        this.type = in.readByte();
        // enumValues is always null at this point, so after reading it is a list, possibly empty,
        // and never null.
        if (this.enumValues == null)
            this.enumValues = new ArrayList<>();
        in.readTypedList(this.enumValues, CategoryEnumValue.CREATOR);
        this.nullable = in.readByte() != 0;
        this.multipleAllowed = in.readByte() != 0;
        this.enumAlternativeAllowed = in.readByte() != 0;
        this.unit = in.readString();
    }

    public static final Creator<CategoryPropertyValue> CREATOR =
            new Creator<CategoryPropertyValue>() {
        @Override
        public CategoryPropertyValue createFromParcel(Parcel source) {
            return new CategoryPropertyValue(source);
        }

        @Override
        public CategoryPropertyValue[] newArray(int size) {
            return new CategoryPropertyValue[size];
        }
    };
}

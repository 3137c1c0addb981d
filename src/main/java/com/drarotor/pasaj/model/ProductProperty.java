/*
 * Pairs a property id with its list of string values. Gson fills it from keys id and values, and
 * it is parceled as an int followed by a string list.
 */
package com.drarotor.pasaj.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class ProductProperty implements Parcelable{
    @SerializedName(value = "id")
    private int propertyId;
    @SerializedName(value = "values")
    private List<String> values;

    public int getPropertyId() {
        return propertyId;
    }

    public List<String> getValues() {
        return values;
    }

    /**
     * Throws IndexOutOfBoundsException when index is outside 0 to size-1. Throws
     * NullPointerException if values was never set, as when the JSON has no "values" key.
     */
    public String getValue(int index) {
        return values.get(index);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(propertyId);
        dest.writeStringList(values);
    }

    public ProductProperty() {
    }

    ProductProperty(Parcel in) {
        propertyId = in.readInt();
        // values is always null at this point, and readStringList needs an existing list to fill.
        if (values == null) values = new ArrayList<>();
        in.readStringList(values);
    }

    public static final Creator<ProductProperty> CREATOR = new Creator<ProductProperty>() {
        @Override
        public ProductProperty createFromParcel(Parcel in) {
            return new ProductProperty(in);
        }

        @Override
        public ProductProperty[] newArray(int size) {
            return new ProductProperty[size];
        }
    };
}

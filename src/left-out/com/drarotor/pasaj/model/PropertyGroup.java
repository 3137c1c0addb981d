/*
 * Holds a titled list of PropertyValue items, filled from the JSON keys "title" and "properties",
 * and passed between Android components as a Parcelable. writeToParcel and the Parcel constructor
 * must keep the same order: the title string first, then the typed list.
 */
package com.drarotor.pasaj.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class PropertyGroup implements Parcelable {
    public static final Parcelable.Creator<PropertyGroup> CREATOR = new Parcelable.Creator<PropertyGroup>() {
        @Override
        public PropertyGroup createFromParcel(Parcel source) {
            return new PropertyGroup(source);
        }

        @Override
        public PropertyGroup[] newArray(int size) {
            return new PropertyGroup[size];
        }
    };
    @SerializedName("title")
    private String title;
    @SerializedName("properties")
    private List<PropertyValue> values;

    public PropertyGroup() {

    }

    //region Getters
    public String getTitle() {
        return title;
    }

    /**
     * Precondition: values stays null after the no-argument constructor until JSON or setValues
     * fills it, so call hasValues before this method or getValuesCount.
     */
    public PropertyValue getValue(int index) {
        return values.get(index);
    }

    public List<PropertyValue> getValues() {
        return values;
    }

    public int getValuesCount() {
        return values.size();
    }

    /**
     * False both when the list is null and when it is empty.
     */
    public boolean hasValues() {
        return values != null && values.size() > 0;
    }
    //endregion

    //region Setters
    public void setValues(List<PropertyValue> values) {
        this.values = values;
    }
    //endregion

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.title);
        dest.writeTypedList(this.values);
    }

    public PropertyGroup(Parcel in) {
        this.title = in.readString();
        // The field has no initializer, so values is always null at this point, and readTypedList
        // needs an existing list to add into.
        if (this.values == null) {
            this.values = new ArrayList<>();
        }
        in.readTypedList(this.values, PropertyValue.CREATOR);
    }
}

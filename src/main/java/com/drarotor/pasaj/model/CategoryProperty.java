/*
 * A titled group of property definitions read by Gson and passable in a Parcel, written as the
 * title first and then the list.
 */
package com.drarotor.pasaj.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class CategoryProperty implements Parcelable {
    @SerializedName("title")
    private String title;
    @SerializedName("properties")
    private List<CategoryPropertyValue> properties;

    public CategoryProperty() {}

    public List<CategoryPropertyValue> getProperties() {
        return properties;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.title);
        dest.writeTypedList(this.properties);
    }

    private CategoryProperty(Parcel in) {
        this.title = in.readString();
        // properties is still null here, so a new list is always created and the field is never
        // null after reading.
        if (this.properties == null)
            this.properties = new ArrayList<>();
        in.readTypedList(this.properties, CategoryPropertyValue.CREATOR);
    }

    public static final Creator<CategoryProperty> CREATOR =
            new Creator<CategoryProperty>() {
        @Override
        public CategoryProperty createFromParcel(Parcel source) {
            return new CategoryProperty(source);
        }

        @Override
        public CategoryProperty[] newArray(int size) {
            return new CategoryProperty[size];
        }
    };
}

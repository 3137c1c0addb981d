/*
 * A plain title and value string pair, read from the JSON keys "title" and "value" and passed
 * between components as a Parcelable.
 */
package com.drarotor.pasaj.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class CustomProperty implements Parcelable {
    public static final Parcelable.Creator<CustomProperty> CREATOR = new Parcelable.Creator<CustomProperty>() {
        @Override
        public CustomProperty createFromParcel(Parcel source) {
            return new CustomProperty(source);
        }

        @Override
        public CustomProperty[] newArray(int size) {
            return new CustomProperty[size];
        }
    };
    @SerializedName("title")
    private String title;
    @SerializedName("value")
    private String value;

    /**
     * Leaves both fields null until Gson or a parcel fills them.
     */
    public CustomProperty() {

    }

    //region Getters
    public String getTitle() {
        return title;
    }

    public String getValue() {
        return value;
    }
    //endregion

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order must match the Parcel constructor's read order: title, then value.
        dest.writeString(this.title);
        dest.writeString(this.value);
    }

    public CustomProperty(Parcel in) {
        this.title = in.readString();
        this.value = in.readString();
    }
}

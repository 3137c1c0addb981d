/*
 * Holds a color int with a change cost, a nullable dark flag and a pending new color, with Gson
 * field names set by @SerializedName; parceling is handed to GsonParcelHelper.
 */
package com.drarotor.pasaj.model.im.preferences;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.ColorInt;
import androidx.annotation.Nullable;

import com.google.gson.annotations.SerializedName;
import com.drarotor.pasaj.model.profile.options.GsonParcelable;
import com.drarotor.pasaj.model.profile.options.GsonParcelHelper;

public class UserNameColor implements GsonParcelable<UserNameColor> {
    public static final Parcelable.Creator<UserNameColor> CREATOR = new Creator<UserNameColor>() {
        public UserNameColor createFromParcel(Parcel in) {
            return (UserNameColor) GsonParcelHelper.readGsonFromParcel(in, UserNameColor.class);
        }

        public UserNameColor[] newArray(int size) {
            return new UserNameColor[size];
        }
    };

    @SerializedName("c") private @ColorInt int mColor;
    @SerializedName("cc") private int mChangeCost;
    /**
     * Stays null until setDark is called, so callers can tell "not set" apart from false.
     */
    @SerializedName("_isDark") private @Nullable Boolean mIsDark = null;
    /**
     * -2 marks the pending color as not yet set.
     */
    @SerializedName("_newColor") private int mNewColor = -2;

    public int getChangeCost() {
        return mChangeCost;
    }

    public int getColor() {
        return mColor;
    }

    /**
     * Fills the pending color lazily: while it is still -2 the current color is copied in, so
     * before any setNewColor call the two match.
     */
    public int getNewColor() {
        if (mNewColor == -2)
            mNewColor = mColor;
        return mNewColor;
    }

    /**
     * Goes through getNewColor, so a pending color that was never set counts as unchanged.
     */
    public boolean isColorChanged() {
        return getNewColor() != getColor();
    }

    public @Nullable Boolean isDark() {
        return mIsDark;
    }

    public void setChangeCost(int changeCost) {
        mChangeCost = changeCost;
    }

    public void setColor(int color) {
        mColor = color;
    }

    public void setDark(boolean isDark) {
        mIsDark = isDark;
    }

    public void setNewColor(int newColor) {
        mNewColor = newColor;
    }

    @Override
    public final int describeContents() {
        return GsonParcelHelper.describeParcelableContents(this);
    }

    @Override
    public final void writeToParcel(Parcel dest, int flags) {
        GsonParcelHelper.writeGsonToParcel(this, dest, flags);
    }
}

/*
 * Holds process-wide chat panel UI state in one static instance: the stickers pager position plus
 * saved scroll states for the emoji and sticker lists. The instance is written into an activity's
 * saved-state Bundle and read back from it under one fixed key. Callers read and change the fields
 * through getInstance between save and restore. The Parcel layout is an int followed by two
 * parcelables, and the Parcel constructor must read them in the order writeToParcel writes them.
 */
package com.drarotor.pasaj.util;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;

public class UniversalInstanceStateProvider implements Parcelable {
    /**
     * Replaced wholesale on restore, so any reference fetched from getInstance before
     * onRestoreInstanceState no longer sees later updates.
     */
    private static transient UniversalInstanceStateProvider sInstance = new UniversalInstanceStateProvider();

    /**
     * The selected page of the stickers pager; it is 0 until set or restored.
     */
    private int mStickersPagerPosition;
    private Parcelable mChatEmojiRecyclerState;
    private Parcelable mChatStickersRecyclerState;

    public UniversalInstanceStateProvider() {}

    public static UniversalInstanceStateProvider getInstance() {
        return sInstance;
    }

    public static void onSaveInstanceState(@NonNull Bundle outBundle) {
        outBundle.putParcelable("UniversalInstanceStates", sInstance);
    }

    /**
     * If the bundle holds nothing under the key, getParcelable yields null, and getInstance then
     * returns null to every later caller.
     */
    public static void onRestoreInstanceState(@NonNull Bundle inBundle) {
        //noinspection ConstantConditions
        sInstance = inBundle.getParcelable("UniversalInstanceStates");
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(mStickersPagerPosition);
        ParcelableUtils.write(dest, mChatEmojiRecyclerState, flags);
        ParcelableUtils.write(dest, mChatStickersRecyclerState, flags);
    }

    /**
     * The emoji state is read before the stickers state. Swapping either side would hand each list
     * the other's scroll position.
     */
    public UniversalInstanceStateProvider(Parcel in) {
        mStickersPagerPosition = in.readInt();
        mChatEmojiRecyclerState = ParcelableUtils.readParcelable(in, LinearLayoutManager.SavedState.class);
        mChatStickersRecyclerState = ParcelableUtils.readParcelable(in, LinearLayoutManager.SavedState.class);
    }

    public static final Parcelable.Creator<UniversalInstanceStateProvider> CREATOR = new Parcelable.Creator<UniversalInstanceStateProvider>() {
        @Override
        public UniversalInstanceStateProvider createFromParcel(Parcel source) {
            return new UniversalInstanceStateProvider(source);
        }

        @Override
        public UniversalInstanceStateProvider[] newArray(int size) {
            return new UniversalInstanceStateProvider[size];
        }
    };

    public Parcelable getChatEmojiRecyclerState() {
        return mChatEmojiRecyclerState;
    }
    public Parcelable getChatStickersRecyclerState() {
        return mChatStickersRecyclerState;
    }

    public void setChatEmojiRecyclerState(Parcelable chatEmojiRecyclerState) {
        mChatEmojiRecyclerState = chatEmojiRecyclerState;
    }

    public void setChatStickersRecyclerState(Parcelable chatStickersRecyclerState) {
        mChatStickersRecyclerState = chatStickersRecyclerState;
    }

    public int getStickersPagerPosition() {
        return mStickersPagerPosition;
    }

    public void setStickersPagerPosition(int stickersPagerPosition) {
        mStickersPagerPosition = stickersPagerPosition;
    }
}

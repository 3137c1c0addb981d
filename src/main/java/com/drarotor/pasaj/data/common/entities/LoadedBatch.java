/*
 * Stores one cached range of ids, from First to Last, for a named list such as "Conversations". It
 * is a Room row with (Id, First) as primary key and a unique (Id, Last) index, so no two ranges of
 * one list share a start or an end. FINISHED_FIRST and FINISHED_LAST are fixed bounds that DAOs
 * query by, and equality and hashing follow the primary key. Parceling goes through a Gson JSON
 * string: writeToParcel serializes the whole object, and the Parcel constructor parses it into a
 * temporary instance that the copy constructor copies from.
 */
package com.drarotor.pasaj.data.common.entities;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.Ignore;
import androidx.room.Index;

import com.google.gson.GsonBuilder;
import com.google.gson.annotations.SerializedName;
import com.drarotor.pasaj.util.Clone;

@Entity(tableName = "LoadedBatches", primaryKeys = {"Id", "First"}, indices = {@Index(value = {"Id", "Last"}, unique = true)})
public class LoadedBatch implements Parcelable {
    @NonNull
    @SerializedName("_id")
    @ColumnInfo(name = "Id")
    private String mId;

    @SerializedName("_first")
    @ColumnInfo(name = "First")
    private long mFirst;

    @SerializedName("_last")
    @ColumnInfo(name = "Last")
    private long mLast;

    @Ignore
    public static final long FINISHED_FIRST = 0L;
    @Ignore
    public static final long FINISHED_LAST = Long.MAX_VALUE / 10;

    public LoadedBatch() {
    }

    @Ignore
    public LoadedBatch(@NonNull String id, long first, long last) {
        mId = id;
        mFirst = first;
        mLast = last;
    }

    @Ignore
    public LoadedBatch(LoadedBatch loadedBatch) {
        Clone.copyFields(loadedBatch, this);
    }

    @Ignore
    public LoadedBatch(Parcel in) {
        this(new GsonBuilder().create().fromJson(in.readString(), LoadedBatch.class));
    }

    public long getFirst() {
        return mFirst;
    }

    public String getId() {
        return mId;
    }

    public long getLast() {
        return mLast;
    }

    public void setFirst(long first) {
        mFirst = first;
    }

    public void setId(@NonNull String id) {
        mId = id;
    }

    public void setLast(long last) {
        mLast = last;
    }

    @NonNull
    @Override
    public String toString() {
        return mId + " (" + mFirst + " - " + mLast + ")";
    }

    @Override
    public boolean equals(@Nullable Object obj) {
        if (obj instanceof LoadedBatch) {
            LoadedBatch batch = (LoadedBatch)obj;
            // Only Id and First are compared, matching the primary key, so batches with the same
            // start but different Last are equal. A non-LoadedBatch falls back to identity and is
            // unequal.
            return mId.equals(batch.mId) && mFirst == batch.mFirst;
        }

        return super.equals(obj);
    }

    @Override
    public int hashCode() {
        int result = mId != null ? mId.hashCode() : 0;
        // Folds the 64-bit First into 32 bits the same way Long.hashCode does, and leaves Last out
        // so the hash agrees with equals.
        return 31 * result + (int)(mFirst ^ (mFirst >>> 32));
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The JSON keys are the @SerializedName names _id, _first and _last, which the Parcel
        // constructor reads back.
        dest.writeString(new GsonBuilder().create().toJson(this, LoadedBatch.class));
    }

    public static final Creator<LoadedBatch> CREATOR = new Creator<LoadedBatch>() {
        @Override
        public LoadedBatch createFromParcel(Parcel in) {
            return new LoadedBatch(in);
        }

        @Override
        public LoadedBatch[] newArray(int size) {
            return new LoadedBatch[size];
        }
    };
}

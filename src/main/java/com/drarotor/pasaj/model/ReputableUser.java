/*
 * Represents one user in a reputation ranking: id, name, picture, user name, reputation gained and
 * rank. Gson reads it, and it is parceled field by field. compareTo casts its argument and
 * delegates to compareRank, so sorting a list orders users by rank ascending.
 */
package com.drarotor.pasaj.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class ReputableUser implements Parcelable, Comparable {
    @SerializedName(value = "id")
    private String userId;
    @SerializedName(value = "name")
    private String name;
    @SerializedName(value = "picture")
    private String picture;
    @SerializedName(value = "userName")
    private String userName;
    @SerializedName(value = "reputationGained")
    private long reputationGained;
    @SerializedName(value = "rank")
    private int rank;


    @Override
    public int compareTo(Object compareObject) {
        ReputableUser compare = (ReputableUser) compareObject;
        return this.compareRank(compare);
    }

    public String getUserId() {
        return userId;
    }

    public String getName() {
        return name;
    }

    /**
     * Always prepends the host, so a null picture gives the host followed by "null". Use
     * hasPicture to tell whether a real picture exists.
     */
    public String getPictureUrl() {
        return "https://app-server.example" + picture;
    }

    public boolean hasPicture() {
        return picture != null && !picture.isEmpty() && !picture.equals("null");
    }

    public String getUserName() {
        return userName;
    }

    public long getReputationGained() {
        return reputationGained;
    }

    public int getRank() {
        return rank;
    }

    public ReputableUser() {
    }

    /**
     * picture is read before name, the same order writeToParcel uses, which differs from the
     * declaration order.
     */
    protected ReputableUser(Parcel in) {
        userId = in.readString();
        picture = in.readString();
        name = in.readString();
        userName = in.readString();
        reputationGained = in.readLong();
        rank = in.readInt();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(userId);
        dest.writeString(picture);
        dest.writeString(name);
        dest.writeString(userName);
        dest.writeLong(reputationGained);
        dest.writeInt(rank);
    }

    public static final Creator<ReputableUser> CREATOR = new Creator<ReputableUser>() {
        @Override
        public ReputableUser createFromParcel(Parcel in) {
            return new ReputableUser(in);
        }

        @Override
        public ReputableUser[] newArray(int size) {
            return new ReputableUser[size];
        }
    };

    /**
     * Returns this rank minus the other's. For example, rank 2 against rank 5 gives -3, so rank 2
     * sorts first.
     */
    public int compareRank(ReputableUser compare) {
        return rank - compare.rank;
    }
}

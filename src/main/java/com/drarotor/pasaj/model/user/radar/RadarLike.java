/*
 * Holds one like entry parsed from JSON: name, photo, flags, a permission bit field, like status,
 * liked date, distance and location. Bit 1 of the permissions gates isLikedBack. Callers can
 * change the like status and the transient selected flag, and compareTo orders likes by liked date
 * for sorting.
 */
package com.drarotor.pasaj.model.user.radar;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.drarotor.pasaj.api.Endpoints;
import com.drarotor.pasaj.model.profile.options.GsonParcelable;
import com.drarotor.pasaj.model.profile.options.GsonParcelHelper;
import com.drarotor.pasaj.model.user.UserFlags;

public class RadarLike implements GsonParcelable<RadarLike>, Comparable {
    @SerializedName("si") private int slotId;
    @SerializedName("n") private String name;
    @SerializedName("p") private String photo;
    @SerializedName("f") private UserFlags flags = UserFlags.NONE;
    @SerializedName("cp") private int permissions;
    @SerializedName("ls") private LikeStatus likeStatus;
    @SerializedName("ld") private long likedDate;
    /**
     * A positive distance makes isNearby true and zero makes isZeroDistance true; a negative value
     * satisfies neither.
     */
    @SerializedName("d") private int distance;
    @SerializedName("l") private String location;

    private transient boolean selected;

    public int getSlotId() {
        return slotId;
    }

    public String getName() {
        return name;
    }

    public String getPhotoValue() {
        return photo;
    }

    public String getPhotoUrl() {
        return Endpoints.bindContent(photo);
    }

    public UserFlags getFlags() {
        return flags;
    }

    public int getDistance() {
        return distance;
    }

    public boolean isNearby() {
        return distance > 0;
    }

    public boolean isZeroDistance() {
        return distance == 0;
    }

    public String getLocation() {
        return location;
    }

    public boolean hasLocation() {
        return location != null && !location.isEmpty();
    }

    public long getLikedDate() {
        return likedDate;
    }

    public LikeStatus getLikeStatus() {
        return likeStatus;
    }

    public boolean isLikedBack() {
        // Checks the permission bit first, and when it is unset the like status is never read, so
        // a null status only matters for permitted likes. For example, permissions 3 has bit 1
        // set, so the status decides; permissions 2 gives false.
        return isPermitted() && likeStatus.hasAnyOf(LikeStatus.liked, LikeStatus.superLiked);
    }

    public boolean isPermitted() {
        return hasFlag(1);
    }

    private boolean hasFlag(int permission) {
        return (permissions & permission) != 0;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setLikeStatus(LikeStatus likeStatus) {
        this.likeStatus = likeStatus;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public static final Parcelable.Creator<RadarLike> CREATOR = new Parcelable.Creator<RadarLike>() {
        @Override
        public RadarLike createFromParcel(Parcel in) {
            return (RadarLike) GsonParcelHelper.readGsonFromParcel(in, RadarLike.class);
        }

        @Override
        public RadarLike[] newArray(int size) {
            return new RadarLike[size];
        }
    };

    @Override
    public int compareTo(Object o) {
        // Throws ClassCastException when given anything but a RadarLike.
        return compareByLikedDate((RadarLike)o);
    }

    // Newer likes come first.
    public int compareByLikedDate(RadarLike other) {
        // Subtracts this date from the other's and keeps only the sign. For example, this date 200
        // and other 100 give -100, so the result is -1 and this like sorts first. Taking the sign
        // avoids casting a large long difference straight to int, which could flip its sign.
        return (int) Math.signum(other.likedDate - likedDate);
    }
}

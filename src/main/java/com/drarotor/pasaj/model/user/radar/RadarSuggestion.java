package com.drarotor.pasaj.model.user.radar;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.drarotor.pasaj.api.Endpoints;
import com.drarotor.pasaj.model.profile.options.GsonParcelable;
import com.drarotor.pasaj.model.profile.options.GsonParcelHelper;
import com.drarotor.pasaj.model.user.FollowingStatus;
import com.drarotor.pasaj.model.user.UserFlags;
import com.drarotor.pasaj.model.user.suggestion.LatestPost;

import java.util.List;

/**
 * Holds a suggestion user related information.
 */

public class RadarSuggestion implements GsonParcelable<RadarSuggestion>
{
    @SerializedName("si")
    private int suggestionId;
    @SerializedName("ai")
    private String avatarImage;
    @SerializedName("n")
    private String name;
    @SerializedName("p")
    private String picture;
    @SerializedName("ci")
    private String city;
    @SerializedName("f")
    private UserFlags userFlags = UserFlags.NONE;
    @SerializedName("iv")
    private boolean verified;
    @SerializedName("ip")
    private boolean isPrivate;
    @SerializedName("d")
    private int distance;
    @SerializedName("l")
    private String location;
    @SerializedName("lp")
    private List<LatestPost> latestPosts;
    @SerializedName("ls")
    private LikeStatus likeStatus;
    @SerializedName("fs")
    private FollowingStatus followingStatus = FollowingStatus.NULL;
    @SerializedName("cp")
    private int capabilityFlags;

    /**
     * Transient fields are left out of Gson serialization. That means dismissed, expanded and
     * visible are lost when the object goes through a parcel and come back at their field
     * defaults.
     */
    private transient boolean dismissed;
    private transient boolean expanded;
    /**
     * A new or parcel-restored suggestion starts visible.
     */
    private transient boolean visible = true;

    public RadarSuggestion() { }

    /**
     * Gets the suggestion id.
     *
     * @return The suggestion id.
     */
    public int getSuggestionId() {
        return suggestionId;
    }

    /**
     * Checks whether the object has suggestion id.
     *
     * @return True if the object has suggestion id, false otherwise.
     */
    public boolean hasSuggestionId() {
        // An id of 0 is treated as absent, because it is also the int default when "si" is missing
        // from the JSON.
        return suggestionId != 0;
    }

    /**
     * Gets the avatar image.
     *
     * @return The avatar image.
     */
    public String getAvatarImage() {
        return avatarImage;
    }

    /**
     * Gets the name.
     *
     * @return The name.
     */
    public String getName() {
        return name;
    }

    /**
     * Checks whether the object has name.
     *
     * @return True if the object has name, false otherwise.
     */
    public boolean hasName() {
        // Null and empty names are both treated as absent.
        return name != null && !name.isEmpty();
    }

    /**
     * Gets the picture.
     *
     * @return The picture.
     */
    public String getPicture() {
        return picture;
    }

    /**
     * Gets the bound content of the picture.
     *
     * @return The bound content of the picture.
     */
    public String getPictureContent()
    {
        return Endpoints.bindContent(picture);
    }

    /**
     * Gets the bound content of the object's city.
     *
     * @return The bound content of the object's city.
     */
    public String getCityContent()
    {
        return Endpoints.bindContent(city);
    }

    /**
     * Gets the user flags.
     *
     * @return The user flags.
     */
    public UserFlags getUserFlags() {
        return userFlags;
    }

    /**
     * Checks whether the object is verified.
     *
     * @return True if the object is verified, false otherwise.
     */
    public boolean isVerified() {
        return verified;
    }

    /**
     * Checks whether the object is private.
     *
     * @return True if the object is private, false otherwise.
     */
    public boolean isPrivate() {
        return isPrivate;
    }

    /**
     * Gets the distance of the object from the client.
     *
     * @return The distance of the object from the client.
     */
    public int getDistance() {
        return distance;
    }

    /**
     * Only a strictly positive distance counts as present. A value of 0, whether missing from the
     * payload or truly zero, is reported by isDistanceZero instead.
     */
    public boolean hasDistance() {
        return distance > 0;
    }

    public boolean isDistanceZero() {
        return distance == 0;
    }

    /**
     * Gets the location of the object.
     *
     * @return The location of the object.
     */
    public String getLocation() {
        return location;
    }

    /**
     * Checks whether the object has location.
     *
     * @return True if the object has location, false otherwise.
     */
    public boolean hasLocation() {
        // Null and empty locations are both treated as absent.
        return location != null && !location.isEmpty();
    }

    /**
     * Gets the object's latest posts.
     *
     * @return The object's latest posts.
     */
    public List<LatestPost> getLatestPosts() {
        return latestPosts;
    }

    /**
     * Gets the like status.
     *
     * {@link LikeStatus}
     *
     * @return The like status.
     */
    public LikeStatus getLikeStatus() {
        return likeStatus;
    }

    /**
     * Checks whether the object has the basic capability and is liked or super liked.
     *
     * @return True if the object has the basic capability and is liked or super liked, false otherwise.
     */
    public boolean isLikeEnabled() {
        // Both checks must pass. With capabilityFlags 0 this returns false whatever the like
        // status is. The status counts only when it is liked or superLiked.
        return hasBasicCapability() && likeStatus.hasAnyOf(LikeStatus.liked, LikeStatus.superLiked);
    }

    /**
     * Gets the following status.
     *
     * {@link FollowingStatus}
     *
     * @return The following status.
     */
    public FollowingStatus getFollowingStatus() {
        return followingStatus;
    }

    /**
     * Gets the capability flags. The default value is 0.
     *
     * @return The capability flags.
     */
    public int getCapabilityFlags() {
        return capabilityFlags;
    }

    /**
     * Checks whether the object has the basic capability.
     *
     * @return True if the object has the basic capability, false otherwise.
     */
    public boolean hasBasicCapability() {
        // Bit 1 is the lowest bit of the capability mask. A suggestion whose "cp" field is absent
        // keeps 0 and so has no basic capability.
        return hasCapability(1);
    }

    /**
     * Checks whether the object has the specified capability.
     *
     * @param capability The capability to check.
     *
     * @return True if the object has the specified capability, false otherwise.
     */
    private boolean hasCapability(int capability) {
        // This is a bit test against the server-sent mask. With flags 6 (binary 110), capability 1
        // gives false and capability 2 gives true. Any set bit of the argument is enough.
        return (capability & capabilityFlags) != 0;
    }

    /**
     * Checks whether the object is dismissed.
     *
     * @return True if the object is dismissed, false otherwise.
     */
    public boolean isDismissed() {
        return dismissed;
    }

    /**
     * Checks whether the latest posts are being shown on the view.
     *
     * @return True if the latest posts are being shown on the view, false otherwise.
     */
    public boolean isExpanded() {
        return expanded;
    }

    /**
     * Checks whether the suggestion is visible.
     *
     * @return True if the suggestion is visible, false otherwise.
     */
    public boolean isVisible() {
        return visible;
    }

    /**
     * Sets the like status.
     *
     * {@link LikeStatus}
     *
     * @param likeStatus The like status.
     */
    public void setLikeStatus(LikeStatus likeStatus) {
        this.likeStatus = likeStatus;
    }

    /**
     * Sets the following status.
     *
     * {@link FollowingStatus}
     *
     * @param followingStatus The following status.
     */
    public void setFollowingStatus(FollowingStatus followingStatus) {
        this.followingStatus = followingStatus;
    }

    /**
     * Sets the capability flags.
     *
     * @param capabilityFlags Capability flags.
     */
    public void setCapabilityFlags(int capabilityFlags) {
        this.capabilityFlags = capabilityFlags;
    }

    /**
     * Dismisses/undismisses the suggestion.
     *
     * @param dismissed True if the suggestion is to be dismissed, false otherwise.
     */
    public void setDismissed(boolean dismissed) {
        this.dismissed = dismissed;
    }

    /**
     * Toggles the latest posts to be expanded/collapsed.
     *
     * @param expanded True if the latest posts are to be expanded, false otherwise.
     */
    public void setExpanded(boolean expanded) {
        this.expanded = expanded;
    }

    /**
     * Sets whether the suggestion is visible.
     *
     * {@link #isVisible()}
     *
     * @param visible True to let the suggestion to be visible, false otherwise.
     */
    public void setVisible(boolean visible) {
        this.visible = visible;
    }

    /**
     * Determines whether this suggestion is equal to another object we give to this method.
     *
     * @param obj Another object that we want to see whether it is equal to this suggestion
     *            or not.
     *
     * @return True if both objects are equal to each other, false otherwise.
     */
    @Override
    public boolean equals(Object obj) {
        // Two suggestions are equal when their suggestion ids match, even if their other fields
        // differ. Any other type falls back to identity comparison.
        if(obj instanceof RadarSuggestion)
            return suggestionId == ((RadarSuggestion)obj).suggestionId;
        else
            return super.equals(obj);
    }

    /**
     * Standard creator used to convert between a Parcel and RadarSuggestion object.
     */
    public static final Parcelable.Creator<RadarSuggestion> CREATOR = new Parcelable.Creator<RadarSuggestion>()
    {
        @Override
        public RadarSuggestion[] newArray(int size) {
            return new RadarSuggestion[size];
        }

        @Override
        public RadarSuggestion createFromParcel(Parcel source) {
            // Reading is handed to GsonParcelable, so the parcel holds the Gson form of the
            // object, and transient UI state is not carried across.
            return (RadarSuggestion) GsonParcelHelper.readGsonFromParcel(source, RadarSuggestion.class);
        }
    };
}

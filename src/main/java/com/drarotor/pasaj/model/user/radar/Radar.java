/*
 * Holds radar data parsed from JSON: a privacy setting, premium and promotable flags, a
 * subscription status, a suggestion list and a likes counter. Only the privacy setting can be
 * replaced afterwards; the other fields keep their parsed values. Across a Parcel the object
 * travels as one Gson JSON string, which is parsed into a temporary Radar whose fields the public
 * copy constructor moves into the new one.
 */
package com.drarotor.pasaj.model.user.radar;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.GsonBuilder;
import com.google.gson.annotations.SerializedName;
import com.drarotor.pasaj.model.im.preferences.PrivacySetting;
import com.drarotor.pasaj.util.Clone;

import java.util.List;

public class Radar implements Parcelable {
    @SerializedName("ps") private PrivacySetting privacySetting;
    @SerializedName("hp") private boolean premium;
    @SerializedName("cps") private boolean promotable;
    @SerializedName("s") private RadarSubscriptionStatus subscriptionStatus;
    @SerializedName("u") private List<RadarSuggestion> suggestions;
    @SerializedName("l") private RadarLikes likes;

    public boolean isPremium() {
        return premium;
    }

    public boolean isPromotable() {
        return promotable;
    }

    public List<RadarSuggestion> getSuggestions() {
        // Returns the stored list itself, so any changes a caller makes to it show in this Radar.
        return suggestions;
    }

    public RadarLikes getLikes() {
        return likes;
    }

    public boolean hasNewLikes() {
        // A missing likes object counts as no new likes; otherwise RadarLikes.hasUnseen decides,
        // which needs an unseen count above zero.
        return likes != null && likes.hasUnseen();
    }

    public RadarSubscriptionStatus getSubscriptionStatus() {
        return subscriptionStatus;
    }

    public PrivacySetting getPrivacySetting() {
        return privacySetting;
    }

    public boolean hasSuggestions() {
        // A null list and an empty one both give false.
        return suggestions != null && !suggestions.isEmpty();
    }

    public void setPrivacySetting(PrivacySetting privacySetting) {
        this.privacySetting = privacySetting;
    }

    public Radar(Radar copy) {
        Clone.copyFields(copy, this);
    }

    protected Radar(Parcel in) {
        this(new GsonBuilder().create().fromJson(in.readString(), Radar.class));
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(new GsonBuilder().create().toJson(this, Radar.class));
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<Radar> CREATOR = new Creator<Radar>() {
        @Override
        public Radar createFromParcel(Parcel source) {
            return new Radar(source);
        }

        @Override
        public Radar[] newArray(int size) {
            return new Radar[size];
        }
    };
}

/*
 * Holds a radar subscription's expiry, the plans on offer and the chosen plan, plus a transient
 * loaded flag that Gson never writes. postProcess adds the current time in seconds to the expiry,
 * turning it into an absolute unix time, and then picks a default plan if none is chosen. It must
 * run only once per object, since each call adds the current time again. Across a Parcel the
 * object travels as Gson JSON that holds the absolute expiry and the selected plan.
 */
package com.drarotor.pasaj.model.user.radar;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.GsonBuilder;
import com.google.gson.annotations.SerializedName;
import com.drarotor.pasaj.component.gson.PostProcessingEnabler;
import com.drarotor.pasaj.util.Clone;

import java.util.List;

public class RadarSubscriptionStatus implements Parcelable, PostProcessingEnabler.PostProcessable {
    @SerializedName("e") private long expiry;
    @SerializedName("p") private List<SubscriptionPlan> plans;
    @SerializedName("_selectedPlan") private SubscriptionPlan selectedPlan;

    private transient boolean loaded;

    public static RadarSubscriptionStatus createWithPlans(List<SubscriptionPlan> plans) {
        RadarSubscriptionStatus status = new RadarSubscriptionStatus();
        // After postProcess, an expiry of -1 becomes now minus one second, so getRemainingSeconds
        // gives -1 within the same second and isExpired is true at once.
        status.expiry = -1;
        status.plans = plans;
        status.postProcess();
        return status;
    }

    public long getExpiry() {
        return expiry;
    }

    public boolean isExpired() {
        // Zero remaining seconds is not yet expired; only negative values are.
        return getRemainingSeconds() < 0;
    }

    public int getRemainingSeconds() {
        // Both the expiry and the clock are in seconds here, and the long difference is cast to
        // int.
        return (int)(expiry - (System.currentTimeMillis() / 1000));
    }

    public List<SubscriptionPlan> getPlans() {
        return plans;
    }

    public SubscriptionPlan getPlan(int position) {
        return plans.get(position);
    }

    public boolean hasPlans() {
        return plans != null && !plans.isEmpty();
    }

    public SubscriptionPlan getSelectedPlan() {
        return selectedPlan;
    }

    public boolean isLoaded() {
        return loaded;
    }

    public void setExpiry(long expiry) {
        this.expiry = expiry;
    }

    public void setSelectedPlan(SubscriptionPlan selectedPlan) {
        this.selectedPlan = selectedPlan;
    }

    public void setLoaded(boolean loaded) {
        this.loaded = loaded;
    }

    // Turns the relative expiry in seconds into an absolute unix time in seconds.
    private void offsetExpiryByNow() {
        expiry += (System.currentTimeMillis() / 1000);
    }

    // Selects the second plan by default, or the only one if there is just one.
    private void selectDefaultPlan() {
        if (selectedPlan == null && hasPlans()) {
            // For example, three plans give min(1, 2) = 1, which is the second plan, while one
            // plan gives min(1, 0) = 0; an existing selection is kept.
            selectedPlan = getPlan(Math.min(1, plans.size() - 1));
        }
    }

    public RadarSubscriptionStatus() {

    }

    public RadarSubscriptionStatus(RadarSubscriptionStatus copy) {
        Clone.copyFields(copy, this);
    }

    protected RadarSubscriptionStatus(Parcel in) {
        this(new GsonBuilder().create().fromJson(in.readString(), RadarSubscriptionStatus.class));
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(new GsonBuilder().create().toJson(this, RadarSubscriptionStatus.class));
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void postProcess() {
        offsetExpiryByNow();
        selectDefaultPlan();
    }

    public static final Creator<RadarSubscriptionStatus> CREATOR = new Creator<RadarSubscriptionStatus>() {
        @Override
        public RadarSubscriptionStatus createFromParcel(Parcel source) {
            return new RadarSubscriptionStatus(source);
        }

        @Override
        public RadarSubscriptionStatus[] newArray(int size) {
            return new RadarSubscriptionStatus[size];
        }
    };
}

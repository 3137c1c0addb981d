/*
 * Keeps a VIP membership's expiry, reputation multiplier and available plans, along with the
 * chosen period and multiplier, and prices that choice. Each choice starts as a sentinel and is
 * resolved from the plans' server-selected ids, either in postProcess or on first access through a
 * getter. Expiry arrives as a relative number of seconds, and convertToClientLocalExpiry turns it
 * into absolute epoch seconds. The object crosses Parcel boundaries as one Gson JSON string, and
 * the choices go with it.
 */
package com.drarotor.pasaj.model.market.vip;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.GsonBuilder;
import com.google.gson.annotations.SerializedName;
import com.drarotor.pasaj.component.gson.PostProcessingEnabler;
import com.drarotor.pasaj.util.Clone;
import com.drarotor.pasaj.util.prefs.SharedPreference;

public class VipMembershipStatus implements Parcelable, PostProcessingEnabler.PostProcessable {
    /**
     * -1 means not resolved yet; getSelectedMultiplierIndex falls back to the last multiplier
     * while it stays -1.
     */
    @SerializedName("_selectedMultiplierIndex")
    private int mSelectedMultiplierIndex = -1;
    /**
     * -2 means not computed yet, and -1 means there is no leading run of zero-valued multipliers.
     * Any other value is the last index of that run.
     */
    @SuppressWarnings("unused")
    @SerializedName("_restrictedMultiplierIndex")
    private int mRestrictedMultiplierIndex = -2;
    @SuppressWarnings("unused")
    @SerializedName("_selectedPeriod")
    private VipPeriodPlan mSelectedPeriod;
    @SuppressWarnings("unused")
    @SerializedName("_isOnMultiplierToggle")
    private boolean mIsOnMultiplierToggle;
    /**
     * Transient, so Gson leaves it out of the JSON and a parceled copy starts with false.
     */
    private transient boolean mIsPurchasing;

    @SerializedName("mp")
    private VipPlans mMembershipPlans;

    @SerializedName("me")
    private long mMembershipExpiry;
    @SerializedName("rm")
    private int mReputationMultiplier;

    public VipMembershipStatus(Parcel in) {
        this(new GsonBuilder().create().fromJson(in.readString(), VipMembershipStatus.class));
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(new GsonBuilder().create().toJson(this, VipMembershipStatus.class));
    }

    public static final Creator<VipMembershipStatus> CREATOR = new Creator<VipMembershipStatus>() {
        @Override
        public VipMembershipStatus createFromParcel(Parcel source) {
            return new VipMembershipStatus(source);
        }

        @Override
        public VipMembershipStatus[] newArray(int size) {
            return new VipMembershipStatus[size];
        }
    };

    /**
     * Gson uses this no-arg constructor, so the -1 and -2 sentinels are set before JSON values are
     * applied, and they stay when the keys are absent.
     */
    public VipMembershipStatus() {
    }

    public VipMembershipStatus(long membershipExpiry, int reputationMultiplier, VipPlans membershipPlans) {
        this();

        mMembershipExpiry = membershipExpiry;
        mReputationMultiplier = reputationMultiplier;
        mMembershipPlans = membershipPlans;
    }

    public VipMembershipStatus(VipMembershipStatus vipMembershipStatus) {
        Clone.copyFields(vipMembershipStatus, this);
    }

    /**
     * Adds the current epoch seconds to the stored value: 3600 received at time 1,000,000 becomes
     * 1,003,600. Each call adds again, so it must run only once per value received.
     */
    public void convertToClientLocalExpiry() {
        long utcMembershipExpiry = mMembershipExpiry;
        mMembershipExpiry = System.currentTimeMillis() / 1000L + utcMembershipExpiry;
    }

    public long getMembershipExpiry() {
        return mMembershipExpiry;
    }

    public VipPlans getMembershipPlans() {
        return mMembershipPlans;
    }

    private void extractRestrictedMultiplier() {
        // Values 0, 0, 1.5 give 1, while values 1.5, 0 stop at once and end at -1. Without plans
        // or multipliers the field stays -2, and the next getter call tries again.
        if(mRestrictedMultiplierIndex == -2 && mMembershipPlans != null && mMembershipPlans.hasMultipliers()) {
            for (int i = 0; i < mMembershipPlans.getMultipliers().size(); i++) {
                if(mMembershipPlans.getMultiplier(i).getValue() != 0F)
                    break;

                mRestrictedMultiplierIndex = i;
            }

            if(mRestrictedMultiplierIndex == -2)
                mRestrictedMultiplierIndex = -1;
        }
    }

    private void extractSelectedMultiplier() {
        // Compares plan ids, not positions, with the server-selected id; without a match the index
        // stays -1.
        if(mSelectedMultiplierIndex == -1 && mMembershipPlans != null && mMembershipPlans.hasMultipliers()) {
            for (int i = 0; i < mMembershipPlans.getMultipliers().size(); i++) {
                if(mMembershipPlans.getMultiplier(i).getId() == mMembershipPlans.getSelectedMultiplier()) {
                    mSelectedMultiplierIndex = i;
                    break;
                }
            }
        }
    }

    private void extractSelectedPeriod() {
        // Stores the matching plan object itself; if no period id matches, the field stays null
        // and getSelectedPeriod returns null.
        if(mSelectedPeriod == null && mMembershipPlans != null && mMembershipPlans.hasPeriods()) {
            for(VipPeriodPlan period : mMembershipPlans.getPeriods()) {
                if(period.getId() == mMembershipPlans.getSelectedPeriod()) {
                    mSelectedPeriod = period;
                    break;
                }
            }
        }
    }

    public int getReputationMultiplier() {
        return mReputationMultiplier;
    }

    public int getRestrictedMultiplierIndex() {
        if(mRestrictedMultiplierIndex == -2)
            extractRestrictedMultiplier();

        return mRestrictedMultiplierIndex;
    }

    /**
     * The difference from the current epoch seconds, cast to int. It turns negative once the
     * expiry has passed, which is what isExpired checks.
     */
    public int getSecondsRemaining() {
        return (int) (mMembershipExpiry - System.currentTimeMillis() / 1000L);
    }

    public VipMultiplierPlan getSelectedMultiplier() {
        return mMembershipPlans.getMultiplier(getSelectedMultiplierIndex());
    }

    public int getSelectedMultiplierIndex() {
        if(mSelectedMultiplierIndex == -1)
            extractSelectedMultiplier();

        // With three multipliers and no id match, this returns 2, the last index.
        return mSelectedMultiplierIndex != -1 ? mSelectedMultiplierIndex : mMembershipPlans.getMultipliers().size() - 1;
    }

    public VipPeriodPlan getSelectedPeriod() {
        if(mSelectedPeriod == null)
            extractSelectedPeriod();

        return mSelectedPeriod;
    }

    public int getSelectedPlansPrice() {
        // Upgrading means the membership has expired or the default preferences report that a
        // trial is in use.
        boolean upgrading = isExpired() || SharedPreference.Default.getInstance().isUsingMembershipTrial();
        // Not upgrading with the toggle off gives the sale value alone. Not upgrading with the
        // toggle on gives the multiplier value alone, so 2.5 rounds up to 3. Upgrading gives
        // multiplier times sale value whatever the toggle, so 1.5 × 100 gives 150.
        return (int)Math.ceil((!upgrading && !isOnMultiplierToggle() ? 1F : getSelectedMultiplier().getValue()) * (upgrading || !isOnMultiplierToggle() ? getSelectedPeriod().getSaleValue() : 1F));
    }

    public boolean isExpired() {
        return getSecondsRemaining() < 0;
    }

    public boolean isOnMultiplierToggle() {
        return mIsOnMultiplierToggle;
    }

    public boolean isPurchasing() {
        return mIsPurchasing;
    }

    @Override
    public void postProcess() {
        convertToClientLocalExpiry();
        extractSelectedPeriod();
        extractSelectedMultiplier();
        extractRestrictedMultiplier();
    }

    public void setOnMultiplierToggle(boolean onMultiplierToggle) {
        mIsOnMultiplierToggle = onMultiplierToggle;
    }

    public void setPurchasing(boolean purchasing) {
        mIsPurchasing = purchasing;
    }

    public void setMembershipExpiry(long membershipExpiry) {
        mMembershipExpiry = membershipExpiry;
    }

    public void setReputationMultiplier(int reputationMultiplier) {
        mReputationMultiplier = reputationMultiplier;
    }

    public void setSelectedPeriod(VipPeriodPlan selectedPeriod) {
        mSelectedPeriod = selectedPeriod;
    }

    public void setSelectedMultiplierIndex(int selectedMultiplierIndex) {
        mSelectedMultiplierIndex = selectedMultiplierIndex;
    }
}

/*
 * Holds the membership period plans and multiplier plans, plus a reputation multiplier, as loaded
 * by Gson. It also keeps two transient selections that the UI sets. A selection is stored as a
 * plan id, not a list position. getSelectedPeriodPlan and getSelectedMultiplierPlan search their
 * lists for that id, and getSelectedPlansPrice multiplies the two values the searches find.
 */
package com.drarotor.pasaj.model.market.membership;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class MembershipPlans implements Parcelable
{
	@SerializedName("rm")
	private int mReputationMultiplier;

	@SerializedName("p")
	private List<MembershipPlan> mPeriods;

	@SerializedName("m")
	private List<MembershipPlan> mMultipliers;

	/**
	 * These hold plan ids, matched against MembershipPlan.getId(). The starting value 0 selects
	 * whichever plan has id 0, if any.
	 */
	private transient int mSelectedPeriod = 0;
	private transient int mSelectedMultiplier = 0;

	/**
	 * Looks up by list position, unlike the id-based selection methods below.
	 */
	public MembershipPlan getMultiplier(int index)
	{
		return mMultipliers.get(index);
	}

	public List<MembershipPlan> getMultipliers()
	{
		return mMultipliers;
	}

	public MembershipPlan getPeriod(int index)
	{
		return mPeriods.get(index);
	}

	public List<MembershipPlan> getPeriods()
	{
		return mPeriods;
	}

	public int getReputationMultiplier()
	{
		return mReputationMultiplier;
	}

	public int getSelectedMultiplier()
	{
		return mSelectedMultiplier;
	}

	public MembershipPlan getSelectedMultiplierPlan()
	{
		// The first plan whose id equals the selection wins. If none matches, a new default plan
		// with value 1 is returned, so the price falls back to the period value alone.
		for (MembershipPlan multiplier : mMultipliers)
		{
			if (multiplier.getId() == mSelectedMultiplier)
				return multiplier;
		}
		return new MembershipPlan();
	}

	public int getSelectedPeriod()
	{
		return mSelectedPeriod;
	}

	public MembershipPlan getSelectedPeriodPlan()
	{
		// Same id search as for multipliers. With no match, the default plan's value 1 makes the
		// price equal to the multiplier value.
		for (MembershipPlan period : mPeriods)
		{
			if (period.getId() == mSelectedPeriod)
				return period;
		}
		return new MembershipPlan();
	}

	public int getSelectedPlansPrice()
	{
		// The product of the two values is rounded up. For example, period 5 × multiplier 1.5 =
		// 7.5, which gives 8. With no multiplier match it is 5 × 1 = 5.
		return (int) Math.ceil(getSelectedPeriodPlan().getValue() * getSelectedMultiplierPlan().getValue());
	}

	public boolean hasMultipliers()
	{
		return mMultipliers != null && !mMultipliers.isEmpty();
	}

	public boolean hasPeriods()
	{
		return mPeriods != null && !mPeriods.isEmpty();
	}

	public void setReputationMultiplier(int reputationMultiplier)
	{
		mReputationMultiplier = reputationMultiplier;
	}

	public void setSelectedMultiplier(int id)
	{
		mSelectedMultiplier = id;
	}

	public void setSelectedPeriod(int id)
	{
		mSelectedPeriod = id;
	}

	@Override
	public int describeContents()
	{
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags)
	{
		// The selection ids are parceled here even though Gson skips them. This sequence must
		// match the Parcel constructor's read order.
		dest.writeInt(mReputationMultiplier);
		dest.writeTypedList(mPeriods);
		dest.writeTypedList(mMultipliers);
		dest.writeInt(mSelectedPeriod);
		dest.writeInt(mSelectedMultiplier);
	}

	public MembershipPlans(Parcel in)
	{
		mReputationMultiplier = in.readInt();
		// createTypedArrayList returns null when writeTypedList was given a null list, so
		// hasPeriods and hasMultipliers still hold after the round trip.
		mPeriods = in.createTypedArrayList(MembershipPlan.CREATOR);
		mMultipliers = in.createTypedArrayList(MembershipPlan.CREATOR);
		mSelectedPeriod = in.readInt();
		mSelectedMultiplier = in.readInt();
	}

	public static final Creator<MembershipPlans> CREATOR = new Creator<MembershipPlans>()
	{
		@Override
		public MembershipPlans createFromParcel(Parcel source)
		{
			return new MembershipPlans(source);
		}

		@Override
		public MembershipPlans[] newArray(int size)
		{
			return new MembershipPlans[size];
		}
	};
}

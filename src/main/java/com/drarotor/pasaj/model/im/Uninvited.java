package com.drarotor.pasaj.model.im;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.google.gson.annotations.SerializedName;
import com.drarotor.pasaj.api.Endpoints;
import com.drarotor.pasaj.model.profile.options.GsonParcelHelper;
import com.drarotor.pasaj.model.profile.options.GsonParcelable;

import java.util.ArrayList;
import java.util.List;

/**
 * A phone contact who is not on the service, possibly with several numbers.
 */
@SuppressWarnings("WeakerAccess")
public class Uninvited implements GsonParcelable<Uninvited>, Comparable<Uninvited>
{
	@SerializedName("i")
	private long mId;
	@SerializedName("n")
	private String mName;
	@SerializedName("nu")
	private String mNumber;
	@SerializedName("p")
	private String mPicture;

	private List<String> mNumbers;

	public Uninvited()
	{
		super();
	}

	/**
	 * Makes a copy fixed to one number; the number list is shared with u, not copied.
	 */
	public Uninvited(Uninvited u, String number)
	{
		super();
		mId = u.mId;
		mName = u.mName;
		mPicture = u.mPicture;
		mNumber = number;
		mNumbers = u.mNumbers;
	}

	public long getId()
	{
		return mId;
	}

	public void setId(long mId)
	{
		this.mId = mId;
	}

	public String getName()
	{
		return mName;
	}

	public void setName(String mName)
	{
		this.mName = mName;
	}

	public String getPicture()
	{
		return mPicture;
	}

	public String getPictureFull()
	{
		return Endpoints.bindContent(mPicture);
	}

	public void setPicture(String mPicture)
	{
		this.mPicture = mPicture;
	}

	public String getNumber()
	{
		return mNumber;
	}

	public List<String> getNumbers()
	{
		return mNumbers;
	}

	public boolean isCellPhoneNumber(String number)
	{
		// Accepts three forms of the same mobile number: "00989" with 14 characters, "+989" with
		// 13, or "09" with 11.
		return number != null && ((number.startsWith("00989") && number.length() == 14) || (number.startsWith("+989") && number.length() == 13) || (number.startsWith("09") && number.length() == 11));
	}

	public void addNumber(String number)
	{
		if(mNumbers == null)
			mNumbers = new ArrayList<>();
		// Changes the prefix to the local "09" form, so "+98912..." becomes "0912...". Only a
		// leading prefix is changed; the rest of the number is kept as it is.
		number = number.replaceFirst("^(00989|\\+989)", "09");
		mNumbers.add(number);
	}

	public void addNumberAt(String number, int idx)
	{
		if(mNumbers == null)
			mNumbers = new ArrayList<>();
		number = number.replaceFirst("^(00989|\\+989)", "09");
		mNumbers.add(idx, number);
	}

	public void removeNumberAt(int idx)
	{
		if(mNumbers == null)
			return;
		mNumbers.remove(idx);
	}

	public void removeNumber(String number)
	{
		if(mNumbers == null)
			return;
		mNumbers.remove(number);
	}

	public String getNumber(int idx)
	{
		// Returns "" only when the list is empty or null; with entries present, an out-of-range
		// idx still throws.
		return (mNumbers != null && !mNumbers.isEmpty()) ? mNumbers.get(idx) : "";
	}

	@Override
	public int compareTo(@NonNull Uninvited o)
	{
		// A contact with no numbers sorts first. Otherwise contacts are ordered by their first
		// number. If both have no numbers they compare as equal.
		int result;
		if(mNumbers == null || mNumbers.size() == 0)
			result = (o.mNumbers == null || o.mNumbers.size() == 0) ? 0 : -1;
		else if(o.mNumbers == null || o.mNumbers.size() == 0)
			result = 1;
		else
			result = getNumber(0).compareTo(o.getNumber(0));

		return result;
	}

	/**
	 * Sorts by name, then by first number. Returns 0 if either value is null or either name is
	 * empty.
	 */
	public static int compare(Uninvited o1, Uninvited o2)
	{
		int result = 0;
		if(o1 != null && o2 != null && !TextUtils.isEmpty(o1.mName) && !TextUtils.isEmpty(o2.mName))
			if((result = o1.mName.compareTo(o2.mName)) == 0)
				return o1.compareTo(o2);

		return result;
	}

	@Override
	public final int describeContents()
	{
		return GsonParcelHelper.describeParcelableContents(this);
	}

	@Override
	public final void writeToParcel(@NonNull Parcel dest, int flags)
	{
		GsonParcelHelper.writeGsonToParcel(this, dest, flags);
	}

	public static final Parcelable.Creator<Uninvited> CREATOR = new Parcelable.Creator<>()
	{
		public Uninvited createFromParcel(Parcel source)
		{
			return (Uninvited) GsonParcelHelper.readGsonFromParcel(source, Uninvited.class);
		}

		public Uninvited[] newArray(int size)
		{
			return new Uninvited[size];
		}
	};
}

/*
 * Holds one address-book contact (id, name, picture, phone numbers) plus a local selection flag,
 * and carries it across Android Parcels and Gson JSON under the keys id, name, picture and
 * numbers. Numbers added through addNumber or addNumberAt are rewritten to a leading "09" form
 * before they are stored. compareTo sorts contacts by their first stored number, compared as a
 * string. The number list is created lazily on the first add or when unparceling, so callers of
 * getNumbers must cope with it being null.
 */
package com.drarotor.pasaj.model.profile.invite.contacts.phone;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class PhoneContact implements Parcelable, Comparable<PhoneContact>
{
    public static final Creator<PhoneContact> CREATOR = new Creator<PhoneContact>()
    {
        @Override
        public PhoneContact createFromParcel(Parcel in)
        {
            return new PhoneContact(in);
        }

        @Override
        public PhoneContact[] newArray(int size)
        {
            return new PhoneContact[size];
        }
    };
    @SerializedName("id")private long mId;
    @SerializedName("name")private String mName;
    @SerializedName("picture")private String mPicture;
    @SerializedName("numbers")private List<String> mNumbers;
    //local
    private boolean mSelected = false;

    public PhoneContact() {}
    /**
     * Reads fields in the same order writeToParcel writes them: id, name, picture, numbers.
     * mSelected is not in the parcel, so it comes back false. The list is created first because
     * readStringList fills an existing list.
     */
    public PhoneContact(Parcel in)
    {
        mId = in.readLong();
        mName = in.readString();
        mPicture = in.readString();
        if(mNumbers == null)
            mNumbers = new ArrayList<>();
        in.readStringList(mNumbers);
    }

    public void addNumber(String number) {
        if(mNumbers == null)
            mNumbers = new ArrayList<>();
        // Picks the prefix to strip: "00989" when the number starts with it, otherwise "+989".
        // replace swaps every occurrence of that prefix, not just a leading one; e.g.
        // "+989121234567" and "00989121234567" both become "09121234567". number must be non-null.
        String formattedPhoneNumber = (number.startsWith("00989") ? "00989" : "+989");
        number= number.replace(formattedPhoneNumber,"09");
        mNumbers.add(number);
    }

    public void addNumberAt(String number,int index) {
        if(mNumbers == null)
            mNumbers = new ArrayList<>();
        // Same rewrite as addNumber, then inserts at index, which must be between 0 and the
        // current list size or List.add throws.
        String formattedPhoneNumber = (number.startsWith("00989") ? "00989" : "+989");
        number= number.replace(formattedPhoneNumber,"09");
        mNumbers.add(index,number);
    }
    @Override
    public int describeContents()
    {
        return 0;
    }

    public long getId()
    {
        return mId;
    }

    public String getName()
    {
        return mName;
    }

    public String getNumber(int index)
    {
        // Returns "" when there are no numbers; otherwise index must be in range or List.get
        // throws.
        return mNumbers == null || mNumbers.isEmpty() ? "" : mNumbers.get(index);
    }
    public List<String> getNumbers() {
        return mNumbers;
    }
    public String getPicture()
    {
        return mPicture;
    }

    /**
     * All three forms carry nine digits after the prefix: 5+9=14, 4+9=13 and 2+9=11 characters.
     * Example: "09121234567" passes, while the 10-character "0912123456" fails.
     */
    public boolean isCellPhoneNumber( String number ) {
        return number != null
                && (
                (number.startsWith( "00989" ) && number.length() == 14)
                        || (number.startsWith( "+989" ) && number.length() == 13)
                        || (number.startsWith( "09" ) && number.length() == 11));
    }


    public boolean isSelected()
    {
        return mSelected;
    }

    /**
     * Removes only the first entry equal to number; a number that was rewritten on add must be
     * passed in its "09" form to match.
     */
    public void removeNumber(String number) {
        if(mNumbers == null)
            return;
        mNumbers.remove(number);
    }

    /**
     * index must be in range; a null list is left alone.
     */
    public void removeNumberAt(int index) {
        if(mNumbers == null)
            return;
        mNumbers.remove(index);
    }

    public void setId(long id)
    {
        mId = id;
    }

    public void setName(String name)
    {
        mName = name;
    }

    public void setPicture(String picture)
    {
        mPicture = picture;
    }

    public void setSelected(boolean selected)
    {
        mSelected = selected;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags)
    {
        dest.writeLong(mId);
        dest.writeString(mName);
        dest.writeString(mPicture);
        dest.writeStringList(mNumbers);
    }

    @Override
    public int compareTo(@NonNull PhoneContact phoneContact) {
        // A contact with no numbers sorts before others; two such contacts compare as equal.
        if(mNumbers == null || mNumbers.size() == 0)
            return (phoneContact.mNumbers == null || phoneContact.mNumbers.size() == 0) ? 0 : -1;
        if(phoneContact.mNumbers == null || phoneContact.mNumbers.size() == 0)
            return 1;
        // Both lists are non-empty here, so getNumber(0) returns each contact's first stored
        // number, and the order is lexicographic on those strings.
        return getNumber(0).compareTo(phoneContact.getNumber(0));
    }
}

/*
 * Represents a device contact offered for email invitations: a name, a picture and a list of
 * addresses, plus two boolean flags for display name and selection. The add methods create the
 * address list lazily, and the getters tolerate its absence. Parceling carries only name, picture
 * and addresses, in that order. The two flags are left out, so they come back false after a round
 * trip. Sorting uses only the first address.
 */
package com.drarotor.pasaj.model.profile.invite.contacts.email;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class EmailContact implements Parcelable, Comparable<EmailContact>
{
    @SerializedName("_displayName")
    private boolean mDisplayName = false;
    @SerializedName("_selected")
    private boolean mSelected = false;
    @SerializedName("n")
    private String mName;
    @SerializedName("p")
    private String mPicture;
    @SerializedName("e")
    private List<String> mEmails;

    public EmailContact() {}

    public boolean isDisplayName() {
        return mDisplayName;
    }

    public void setDisplayName(boolean displayName) {
        this.mDisplayName = displayName;
    }

    public boolean isSelected()
    {
        return mSelected;
    }

    public void setSelected(boolean selected)
    {
        this.mSelected = selected;
    }

    /**
     * Returns the name, or "" when it is null; it does not read the mDisplayName flag.
     */
    public String getDisplayName()
    {
        if(mName != null)
            return mName;

        return "";
    }

    public String getName() {
        return mName;
    }

    public void setName(String name) {
        this.mName = name;
    }

    /**
     * Returns "" when there are no addresses; otherwise index must be in range, or List.get throws
     * IndexOutOfBoundsException.
     */
    public String getEmail(int index)
    {
        if(mEmails == null || mEmails.isEmpty())
            return "";

        return mEmails.get(index);
    }

    public List<String> getEmails()
    {
        return mEmails;
    }

    public void addEmail(String email)
    {
        if(mEmails == null)
            mEmails = new ArrayList<>();
        mEmails.add(email);
    }

    public void addEmailAt(String email, int index)
    {
        if(mEmails == null)
            mEmails = new ArrayList<>();
        mEmails.add(index, email);
    }

    public void removeEmail(String email)
    {
        if(mEmails == null)
            return;

        mEmails.remove(email);
    }

    /**
     * Removes by position, unlike removeEmail, which removes the first address equal to the given
     * string.
     */
    public void removeEmailAt(int index)
    {
        if(mEmails == null)
            return;

        mEmails.remove(index);
    }

    public String getPicture() {
        return mPicture;
    }

    public void setPicture(String picture) {
        this.mPicture = picture;
    }

    public EmailContact(Parcel in)
    {
        mName = in.readString();
        mPicture = in.readString();
        // mEmails is always null at this point, so a fresh list is created for readStringList to
        // fill. The reads follow the name, picture, list order of writeToParcel.
        if(mEmails == null)
            mEmails = new ArrayList<>();
        in.readStringList(mEmails);
    }

    public static final Creator<EmailContact> CREATOR = new Creator<EmailContact>() {
        @Override
        public EmailContact createFromParcel(Parcel in)
        {
            return new EmailContact(in);
        }

        @Override
        public EmailContact[] newArray(int size)
        {
            return new EmailContact[size];
        }
    };

    @Override
    public int describeContents()
    {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags)
    {
        dest.writeString(mName);
        dest.writeString(mPicture);
        dest.writeStringList(mEmails);
    }

    /**
     * Contacts without addresses sort first; when both lack them, they compare as equal.
     */
    @Override
    public int compareTo(@NonNull EmailContact o)
    {
        if(mEmails == null || mEmails.size() == 0)
            return (o.mEmails == null || o.mEmails.size() == 0) ? 0 : -1;

        if(o.mEmails == null || o.mEmails.size() == 0)
            return 1;

        // Example: first addresses "b@x" and "a@x" give a positive result, so the second contact
        // sorts first. The comparison is case-sensitive and ignores later addresses.
        return getEmail(0).compareTo(o.getEmail(0));
    }
}

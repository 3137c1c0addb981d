/*
 * Holds one device contact (id, display name, photo bitmap and a list of phone numbers) plus an
 * in-memory selection flag. Numbers enter through addNumber, which rewrites the 00989 and +989
 * prefixes into a leading 09, so stored numbers share one shape and compareTo can order contacts
 * by their first number as plain strings. writeToParcel and CREATOR move the fields in the same
 * order; selected is not written, so a rebuilt contact starts unselected.
 */
package com.drarotor.pasaj.model;

import android.graphics.Bitmap;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class PhoneContact implements Parcelable, Comparable {

    @SerializedName("id")
    private int id;

    @SerializedName("name")
    private String name;

    @SerializedName("picture")
    private Bitmap picture;

    private boolean selected = false;

    @SerializedName("numbers")
    private List<String> numbers;

    public String getName() {
        return name;
    }

    public Bitmap getPicture() {
        return picture;
    }

    public List<String> getNumbers() {
        return numbers;
    }

    public String getNumber(int index) {
        // An absent or empty list yields an empty string; a non-empty list must still hold the
        // index, or List.get throws.
        if(numbers != null && !numbers.isEmpty())
            return numbers.get(index);

        return "";
    }

    public boolean isSelected() {
        return selected;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setPicture(Bitmap picture) {
        this.picture = picture;
    }

    public void addNumber(String number) {
        if(numbers == null)
            numbers = new ArrayList<>();

        // The argument must not be null. For example "+989121234567" becomes "09121234567", and
        // "00989121234567" becomes "09121234567" as well.
        String phone = number.replace(number.startsWith("00989") ? "00989" : "+989", "09");

        numbers.add(phone);
    }

    public boolean isValidNumber(String number) {
        // Each accepted form is its prefix plus nine more characters (5+9=14, 4+9=13, 2+9=11), so
        // every valid number becomes an 11-character 09 form through addNumber; only the prefix
        // and the length are checked, not the characters.
        return number != null && ((number.startsWith("00989") && number.length() == 14) || (number.startsWith("+989") && number.length() == 13) || (number.startsWith("09") && number.length() == 11));
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.id);
        dest.writeString(this.name);
        dest.writeParcelable(picture, flags);
        dest.writeStringList(this.numbers);
    }

    /**
     * A contact with no numbers sorts before others. If both are empty, they compare as equal.
     */
    @Override
    public int compareTo(Object o) {
        // The argument is cast to PhoneContact, so comparing against any other type throws
        // ClassCastException.
        if(numbers == null || numbers.size() == 0)
            return (((PhoneContact) o).numbers == null || ((PhoneContact) o).numbers.size() == 0) ? 0 : -1;

        PhoneContact contact = (PhoneContact) o;
        if(contact.numbers == null || contact.numbers.size() == 0)
            return 1;

        // Both contacts have numbers here, so their first stored numbers are compared
        // lexicographically; for example "0912..." sorts before "0935...".
        return getNumber(0).compareTo(contact.getNumber(0));
    }

    /**
     * Creator that reads PhoneContact objects back from the parcel, in the order they were written.
     */
    public static final Creator<PhoneContact> CREATOR = new Creator<PhoneContact>() {
        @Override
        public PhoneContact createFromParcel(Parcel source) {
            PhoneContact contact = new PhoneContact();
            contact.id = source.readInt();
            contact.name = source.readString();
            // Bitmap is Parcelable, so it is read back with its own class loader to match
            // writeParcelable.
            contact.picture = source.readParcelable(Bitmap.class.getClassLoader());
            contact.numbers = source.createStringArrayList();
            return contact;
        }

        @Override
        public PhoneContact[] newArray(int size) {
            return new PhoneContact[size];
        }
    };
}

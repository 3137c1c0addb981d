/*
 * A node of a category tree read by Gson, with children of the same type plus two fields set by
 * the app, level and selected. It is parceled recursively through writeTypedList.
 */
package com.drarotor.pasaj.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class CategoryItem implements Parcelable {
    @SerializedName("id")
    private int id;
    @SerializedName("title")
    private String title;
    @SerializedName("hasChildren")
    private boolean hasChildren;
    @SerializedName("children")
    private List<CategoryItem> children;
    private int level;
    private boolean selected;

    public CategoryItem() {}

    public int getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    /**
     * Reflects the server's hasChildren flag, kept apart from whether the children list has
     * entries; see hasAnyChildren.
     */
    public boolean isHasChildren() {
        return hasChildren;
    }

    public List<CategoryItem> getChildren() {
        return children;
    }

    /**
     * Throws when children is null or the index is out of range; check hasAnyChildren first.
     */
    public CategoryItem getChild(int location) {
        return children.get(location);
    }

    /**
     * Treats a null list and an empty one alike.
     */
    public boolean hasAnyChildren() {
        return children != null && !children.isEmpty();
    }

    public int getLevel() {
        return level;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setLevel(int level) {
        this.level = level;
    }

    public void setChildren(List<CategoryItem> children) {
        this.children = children;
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
        // selected is not written, so a copy read back from a parcel is always unselected; level
        // is written last and read last.
        dest.writeInt(this.id);
        dest.writeString(this.title);
        dest.writeByte(this.hasChildren ? (byte) 1 : (byte) 0);
        dest.writeTypedList(this.children);
        dest.writeInt(this.level);
    }

    protected CategoryItem(Parcel in) {
        this.id = in.readInt();
        this.title = in.readString();
        this.hasChildren = in.readByte() != 0;
        // The field is always null at this point, so a new list is made and children is never null
        // after reading.
        if (this.children == null)
            this.children = new ArrayList<>();
        in.readTypedList(this.children, CREATOR);
        this.level = in.readInt();
    }

    public static final Creator<CategoryItem> CREATOR =
            new Creator<CategoryItem>() {
        @Override
        public CategoryItem createFromParcel(Parcel source) {
            return new CategoryItem(source);
        }

        @Override
        public CategoryItem[] newArray(int size) {
            return new CategoryItem[size];
        }
    };
}

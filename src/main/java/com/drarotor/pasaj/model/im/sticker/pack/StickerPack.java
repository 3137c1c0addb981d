/*
 * Describes a sticker pack: its id, title, icon, root path, column count, ratio and sticker items,
 * all mapped from JSON keys, plus a link back to the owning Sticker and a page scroll position.
 * The parent link is not a JSON key and is set separately through setParentObject. All nine fields
 * cross a Parcel in one fixed order, with the items as a typed list of StickerItem and the parent
 * as a nested Parcelable.
 */
package com.drarotor.pasaj.model.im.sticker.pack;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.Nullable;

import com.google.gson.annotations.SerializedName;
import com.drarotor.pasaj.model.im.sticker.Sticker;

import java.util.ArrayList;
import java.util.List;

public class StickerPack implements Parcelable
{
	@SerializedName("id")
	private int mId;

	@SerializedName("t")
	private String mTitle;

	@SerializedName("ic")
	private String mIcon;

	@SerializedName("rp")
	private String mRootPath;

	@SerializedName("c")
	private byte mCols;

	@SerializedName("r")
	private float mRatio;

	@SerializedName("it")
	private List<StickerItem> mStickerItems;

	private Sticker mParentObject;

	private int mPageScrollPosition = 0;

	public byte getCols() { return mCols; }
	public String getIcon() { return mIcon; }
	public int getId() { return mId; }

	public StickerItem getItem(int index) { return mStickerItems.get(index); }
	public List<StickerItem> getItems() { return mStickerItems; }
	public int getPageScrollPosition() { return mPageScrollPosition; }
	public Sticker getParentObject() { return mParentObject; }
	public float getRatio() { return mRatio; }
	public String getRootPath() { return mRootPath; }
	public String getTitle() { return mTitle; }

	public boolean hasItems() { return mStickerItems != null && !mStickerItems.isEmpty(); }

	public void setPageScrollPosition(int position)
	{
		mPageScrollPosition = position;
	}
	public void setParentObject(Sticker parentObject)
	{
		mParentObject = parentObject;
	}

	public StickerPack(Parcel in)
	{
		mId = in.readInt();
		mTitle = in.readString();
		mIcon = in.readString();
		mRootPath = in.readString();
		mCols = in.readByte();
		mRatio = in.readFloat();

		// readTypedList fills the list it is given, so an empty list is created first.
		if(mStickerItems == null) mStickerItems = new ArrayList<>();
		in.readTypedList(mStickerItems, StickerItem.CREATOR);

		// Read with Sticker's class loader so that the nested Parcelable can be resolved; it comes
		// back null if null was written.
		mParentObject = in.readParcelable(Sticker.class.getClassLoader());
		mPageScrollPosition = in.readInt();
	}

	@Override
	public int describeContents()
	{
		return 0;
	}

	@Override
	public boolean equals(@Nullable Object obj)
	{
		// Packs are equal when their ids match, whatever their title or items. Any other object,
		// null included, falls through to Object.equals and so is compared by identity.
		if(obj instanceof StickerPack) return mId == ((StickerPack)obj).mId;
		else return super.equals(obj);
	}

	@Override
	public void writeToParcel(Parcel out, int flags)
	{
		out.writeInt(mId);
		out.writeString(mTitle);
		out.writeString(mIcon);
		out.writeString(mRootPath);
		out.writeByte(mCols);
		out.writeFloat(mRatio);
		out.writeTypedList(mStickerItems);
		out.writeParcelable(mParentObject, flags);
		out.writeInt(mPageScrollPosition);
	}

	public static final Creator<StickerPack> CREATOR = new Creator<StickerPack>()
	{
		@Override
		public StickerPack createFromParcel(Parcel parcel)
		{
			return new StickerPack(parcel);
		}

		@Override
		public StickerPack[] newArray(int size)
		{
			return new StickerPack[size];
		}
	};
}

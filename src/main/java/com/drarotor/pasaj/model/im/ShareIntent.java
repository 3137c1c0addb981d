package com.drarotor.pasaj.model.im;

import android.content.Context;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.drawable.Drawable;
import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;
import androidx.appcompat.content.res.AppCompatResources;

import com.google.gson.GsonBuilder;
import com.google.gson.annotations.SerializedName;
import com.drarotor.pasaj.R;
import com.drarotor.pasaj.component.app.MainApplication;
import com.drarotor.pasaj.model.content.story.Story;
import com.drarotor.pasaj.util.Clone;
import com.drarotor.pasaj.util.DrawableBuilder;

/**
 * An entry in the share sheet: either an app resolved from an intent, or a built-in action such as
 * copy to clipboard.
 */
public class ShareIntent extends ResolveInfo implements Parcelable, Comparable<ShareIntent>
{
	public static final byte TYPE_COPY_TO_CLIPBOARD = 1;

	@SerializedName("_label")
	protected String mLabel;
	@SerializedName("_icon")
	protected transient Drawable mIcon;
	@SerializedName("_type")
	protected byte mType;

	public ShareIntent(byte type)
	{
		this();
		this.mType = type;
	}

	public ShareIntent(ResolveInfo info)
	{
		super(info);
		PackageManager pm = MainApplication.getAppContext().getPackageManager();
		// Both results are thrown away here; getLabel and getIcon load and cache them later.
		loadLabel(pm);
		loadIcon(pm);
	}

	public ShareIntent()
	{

	}

	public ShareIntent(@NonNull ShareIntent intent)
	{
		super();
		Clone.copyFields(intent, this);
	}

	public byte getType()
	{
		return mType;
	}

	public void setType(byte type)
	{
		mType = type;
	}

	@Override
	public boolean equals(Object obj)
	{
		if(obj instanceof ShareIntent)
		{
			// A copy-to-clipboard entry equals only another copy-to-clipboard entry. In every other case entries are
			// matched by package name, which assumes activityInfo is set.
			if(mType == TYPE_COPY_TO_CLIPBOARD || ((ShareIntent) obj).mType == TYPE_COPY_TO_CLIPBOARD)
				return mType == ((ShareIntent) obj).mType;
			else
				return activityInfo.packageName.equals(((ShareIntent) obj).activityInfo.packageName);
		}
		else
			return super.equals(obj);
	}

	/**
	 * Loads the icon once and caches it in mIcon. Entries from this app get their own icon: one
	 * for the Story activity and one for anything else.
	 */
	@NonNull
	public Drawable getIcon(@NonNull Context context)
	{
		if(mIcon != null)
			return mIcon;

		if(mType == TYPE_COPY_TO_CLIPBOARD)
			return mIcon = AppCompatResources.getDrawable(context, R.drawable.clipboard);
		else if(!activityInfo.packageName.equals(context.getPackageName()))
			return mIcon = loadIcon(context.getPackageManager());
		else if(Story.class.getName().equals(activityInfo.name))
			return mIcon = DrawableBuilder.ofResource(context, R.drawable.new_story);
		else
			return mIcon = DrawableBuilder.ofResource(context, R.drawable.new_post);
	}

	/**
	 * Loads the label once and caches it in mLabel, using the same branch order as getIcon.
	 */
	@NonNull
	public String getLabel(@NonNull Context context)
	{
		if(mLabel != null)
			return mLabel;

		if(mType == TYPE_COPY_TO_CLIPBOARD)
			return mLabel = context.getString(R.string.copy_to_clipboard);
		else if(!activityInfo.packageName.equals(context.getPackageName()))
			return mLabel = loadLabel(context.getPackageManager()).toString();
		else if(Story.class.getName().equals(activityInfo.name))
			return mLabel = context.getString(R.string.new_story);
		else
			return mLabel = context.getString(R.string.new_post);
	}

	@Override
	public int describeContents()
	{
		return 0;
	}

	@Override
	public void writeToParcel(@NonNull Parcel destination, int flags)
	{
		destination.writeString(new GsonBuilder().create().toJson(this, ShareIntent.class));
	}

	public static final Creator<ShareIntent> CREATOR = new Creator<>()
	{
		@Override
		public ShareIntent createFromParcel(@NonNull Parcel source)
		{
			return new ShareIntent(source);
		}

		@NonNull
		@Override
		public ShareIntent[] newArray(int size)
		{
			return new ShareIntent[size];
		}
	};

	public ShareIntent(@NonNull Parcel source)
	{
		this(new GsonBuilder().create().fromJson(source.readString(), ShareIntent.class));
	}

	/**
	 * Sorts in descending order of rank, so this app's post entry (MAX_VALUE) comes first, then
	 * story (MAX_VALUE/2), then clipboard (MAX_VALUE/4), then other apps by preferredOrder.
	 */
	@Override
	public int compareTo(@NonNull ShareIntent o)
	{
		final Integer thisInt = mType == TYPE_COPY_TO_CLIPBOARD ? Integer.MAX_VALUE / 4 :
			activityInfo.packageName.equals(MainApplication.getAppContext().getPackageName()) ?
				Story.class.getName().equals(activityInfo.name) ? Integer.MAX_VALUE / 2 : Integer.MAX_VALUE :
				preferredOrder;
		final Integer argInt = o.mType == TYPE_COPY_TO_CLIPBOARD ? Integer.MAX_VALUE / 4 :
			o.activityInfo.packageName.equals(MainApplication.getAppContext().getPackageName()) ?
				Story.class.getName().equals(o.activityInfo.name) ? Integer.MAX_VALUE / 2 : Integer.MAX_VALUE :
				o.preferredOrder;
		return argInt.compareTo(thisInt);
	}
}

/*
 * Describes the photo filters a user can pick. Each filter has a string id, a display name that is
 * either a string resource id or a literal string, an opacity stored as a 0 to 1 float, and an
 * optional rendered preview bitmap. getList lazily builds one shared list of thirteen filters,
 * starting with DEFAULT, and later calls return the same instances; clearList recycles their
 * bitmaps and drops the list so the next getList rebuilds it. Equality depends only on the id, and
 * parceling goes through Gson JSON, which leaves out the transient bitmap.
 */
package com.drarotor.pasaj.model.content.image;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.gson.GsonBuilder;
import com.google.gson.annotations.SerializedName;
import com.drarotor.pasaj.R;
import com.drarotor.pasaj.util.Clone;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;

public class ImageFilter implements Parcelable
{
    public static final String ORIGINAL = "None";
    public static final String ANSEL = "Ansel";
    public static final String BW = "B&W";
    public static final String CYANO = "Cyano";
    public static final String GEORGIA = "Georgia";
    public static final String INSTAFIX = "Instafix";
    public static final String RETRO = "Retro";
    public static final String XPRO = "XPro";
    public static final String HDR = "HDR";
    public static final String MOSAIC = "Mosaic";
    public static final String SAHARA = "Sahara";
    public static final String SEPIA = "Sepia";
    public static final String TESTINO = "Testino";

    /**
     * Lazily created cache filled by getList; it is null until the first call and again after
     * clearList.
     */
    private static ArrayList<ImageFilter> sList;

    /**
     * Unfiltered choice; because equals compares ids, any filter whose id is ORIGINAL counts as
     * DEFAULT, so getHintText shows no opacity for it.
     */
    public static final ImageFilter DEFAULT = new ImageFilter(ORIGINAL, R.string.no_filter);

    // region Filter definition
    @SerializedName("_id")
    private String mId;
    /**
     * Holds either an Integer string resource id or a plain String; getHintText checks which one
     * at run time.
     */
    @SerializedName("_displayName")
    private Object mDisplayName;
    @SerializedName("_opacity")
    private float mOpacity = 1f;
    // endregion

    // region Rendered Image
    private transient Bitmap mRenderedBitmap;

    @Nullable
    public Bitmap getRenderedBitmap()
    {
        return mRenderedBitmap;
    }

    public boolean hasRenderedBitmap()
    {
        return mRenderedBitmap != null;
    }

    public void setRenderedBitmap(@Nullable Bitmap image)
    {
        // The old bitmap is recycled only when clearing with null; passing a new bitmap replaces
        // the reference without recycling the previous one.
        if (image == null && hasRenderedBitmap())
            mRenderedBitmap.recycle();
        mRenderedBitmap = image;
    }

    public static void clearBitmaps()
    {
        ArrayList<ImageFilter> list = ImageFilter.sList;
        if (list == null) return;

        for (ImageFilter filter : list)
            filter.setRenderedBitmap(null);
    }
    // endregion

    // region Modifiers
    public void setId(String id)
    {
        this.mId = id;
    }

    public void setDisplayName(String displayName)
    {
        this.mDisplayName = displayName;
    }

    @SuppressWarnings("unused")
    public void setOpacity(float opacity)
    {
        mOpacity = opacity;
    }

    public void setOpacityPercentage(int opacityPercentage)
    {
        // Example: 75 gives 0.75, and getOpacityPercentage rounds it back to 75.
        mOpacity = (float) opacityPercentage / 100f;
    }

    public void setOpacityByAlphaRange(int opacityAlpha)
    {
        // Example: 128 gives about 0.502, which getOpacityInAlphaRange rounds back to 128 and
        // getOpacityPercentage reports as 50.
        mOpacity = (float) opacityAlpha / 255f;
    }
    // endregion

    // region Getters
    public Object getDisplayName()
    {
        return mDisplayName;
    }

    @NonNull
    @SuppressWarnings("ConstantConditions")
    public String[] getHintText(@NonNull Context context)
    {
        // Resolves a resource id through the context; otherwise the value is cast to String.
        String name = getDisplayName() instanceof Integer ? context.getString((Integer) getDisplayName()) : (String) getDisplayName();
        if (equals(DEFAULT))
            return new String[] {name};
        else
            return new String[] {name, String.format(Locale.getDefault(),"%d", getOpacityPercentage())};
    }

    public String getId()
    {
        return mId;
    }

    @SuppressWarnings("WeakerAccess")
    public float getOpacity()
    {
        return mOpacity;
    }

    public int getOpacityPercentage()
    {
        return Math.round(mOpacity * 100f);
    }

    public int getOpacityInAlphaRange()
    {
        return Math.round(mOpacity * 255f);
    }
    // endregion

    public static ArrayList<ImageFilter> getList()
    {
        if (sList != null)
            return sList;

        // Boxing the resource ids as Object keeps them as Integer display names that getHintText
        // later resolves; filters with no translated name reuse their id string as the name.
        Object monochrome = R.string.monochrome;
        Object blackAndWhite = R.string.black_and_white;
        Object intensify = R.string.intensify;
        Object old = R.string.old;
        Object mosaic = R.string.mosaic;

        ImageFilter ansel = new ImageFilter(ANSEL, monochrome);
        ImageFilter bw = new ImageFilter(BW, blackAndWhite);
        ImageFilter cyano = new ImageFilter(CYANO, CYANO);
        ImageFilter georgia = new ImageFilter(GEORGIA, GEORGIA);
        ImageFilter instafix = new ImageFilter(INSTAFIX, intensify);
        ImageFilter retro = new ImageFilter(RETRO, old);
        ImageFilter xpro = new ImageFilter(XPRO, XPRO);
        ImageFilter hdr = new ImageFilter(HDR, HDR);
        ImageFilter mosaicimg = new ImageFilter(MOSAIC, mosaic);
        ImageFilter sahara = new ImageFilter(SAHARA, SAHARA);
        ImageFilter sepia = new ImageFilter(SEPIA, SEPIA);
        ImageFilter testino = new ImageFilter(TESTINO, TESTINO);

        List<ImageFilter> filters = Arrays.asList(
                DEFAULT,
                ansel,
                bw,
                cyano,
                georgia,
                instafix,
                retro,
                xpro,
                hdr,
                mosaicimg,
                sahara,
                sepia,
                testino
        );

        // Copying into an ArrayList gives a resizable list, and this same instance is returned
        // until clearList.
        sList = new ArrayList<>(filters);
        return sList;
    }

    public static void clearList()
    {
        // Bitmaps are cleared before the reference is dropped, since clearBitmaps walks sList and
        // would find nothing once it is null.
        clearBitmaps();
        sList = null;
    }

    public ImageFilter(String id, Object displayName)
    {
        this.mId = id;
        this.mDisplayName = displayName;
    }

    public ImageFilter(ImageFilter filter)
    {
        Clone.copyFields(filter, this);
    }

    // region Parcelable implementation
    @Override
    public int describeContents()
    {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags)
    {
        // Gson skips transient fields by default, so the rendered bitmap is not written and the
        // receiver gets a filter without a preview.
        dest.writeString(new GsonBuilder().create().toJson(this, ImageFilter.class));
    }

    public ImageFilter(final Parcel in)
    {
        this(new GsonBuilder().create().fromJson(in.readString(), ImageFilter.class));
        // Gson reads a numeric display name back as a Double; restore the resource id as Integer.
        if (mDisplayName instanceof Number)
            mDisplayName = ((Number) mDisplayName).intValue();
    }

    public static final Creator<ImageFilter> CREATOR = new Creator<ImageFilter>()
    {
        @Override
        public ImageFilter createFromParcel(Parcel source)
        {
            return new ImageFilter(source);
        }

        @Override
        public ImageFilter[] newArray(int size)
        {
            return new ImageFilter[size];
        }
    };
    // endregion

    @Override
    public boolean equals(@Nullable Object obj)
    {
        // Compares only mId; opacity and display name are ignored, so two filters with the same id
        // but different opacities are equal.
        if (obj instanceof ImageFilter)
            return this.mId.equals(((ImageFilter) obj).mId);
        return super.equals(obj);
    }

    @NonNull
    @Override
    public String toString()
    {
        return mId;
    }
}

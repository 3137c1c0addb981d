/*
 * Groups wallpaper data under short Gson keys: picture and pattern lists, color strings, an
 * optional selected pattern and a placeholder flag. Each nested Picture pairs an image with a
 * thumbnail and resolves both through Endpoints.bindContent. writeToParcel and CREATOR share one
 * field order: a count then each Picture, the color string list, the patterns in the same count
 * form, a 0/1 marker before the selected pattern, and the placeholder as 0/1. A field added or
 * reordered on one side must change on the other too.
 */
package com.drarotor.pasaj.model.im

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName
import com.drarotor.pasaj.api.Endpoints

import java.util.ArrayList

import androidx.annotation.Keep

@Keep
data class MessagingWallpaper(
    @SerializedName("p") var pictures: ArrayList<Picture> = ArrayList(),
    @SerializedName("c") var colors: ArrayList<String> = ArrayList(),
    @SerializedName("pa") var patterns: ArrayList<Picture> = ArrayList(),
    @SerializedName("_selectedPattern") var selectedPattern: Picture? = null,
    @SerializedName("_isPlaceholder") var isPlaceholder: Boolean = false
) : Parcelable {
    override fun describeContents() = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) = parcel.run {
        writeInt(pictures.size)
        for (picture in pictures) picture.writeToParcel(this, flags)
        writeStringList(colors)
        writeInt(patterns.size)
        for (pattern in patterns) pattern.writeToParcel(this, flags)

        // A leading 0 means no selected pattern follows. A 1 means a Picture follows, and
        // createFromParcel checks this marker before reading one.
        if (selectedPattern == null) writeInt(0) else {
            writeInt(1)
            selectedPattern!!.writeToParcel(this, flags)
        }
        writeInt(if (isPlaceholder) 1 else 0)
    }

    companion object {
        @JvmField val CREATOR = object : Parcelable.Creator<MessagingWallpaper> {
            override fun createFromParcel(parcel: Parcel) = MessagingWallpaper(
                parcel.run {
                    val size = readInt()
                    val list = ArrayList<Picture>(size)
                    var i = 0
                    // Reads exactly the count written before the list. For a count of 2 it reads
                    // two Pictures, which leaves the parcel positioned at the color list.
                    while (i != size) {
                        list.add(Picture.CREATOR.createFromParcel(this))
                        i++
                    }
                    list
                },
                parcel.createStringArrayList()!!,
                parcel.run {
                    val size = readInt()
                    val list = ArrayList<Picture>(size)
                    var i = 0
                    while (i != size) {
                        list.add(Picture.CREATOR.createFromParcel(this))
                        i++
                    }
                    list
                },
                when {
                    // Constructor arguments are evaluated in order, so this marker is read after
                    // both lists, as it was written.
                    parcel.readInt() == 0 -> null
                    else -> Picture.CREATOR.createFromParcel(parcel)
                },
                parcel.readInt() != 0
            )

            override fun newArray(size: Int) = arrayOfNulls<MessagingWallpaper>(size)
        }
    }

    /**
     * When no thumbnail is given to the constructor, it defaults to the image string itself.
     */
    @Keep
    data class Picture(
        @SerializedName("i") var image: String,
        @SerializedName("t") var thumbnail: String = image
    ) : Parcelable {
        fun getImageFull(): String? = Endpoints.bindContent(image)
        fun getThumbnailFull(): String? = Endpoints.bindContent(thumbnail)
        /**
         * The check ignores case, so an image string starting with "FILE" also counts.
         */
        fun isGalleryImage() = image.startsWith("file", true)

        override fun describeContents() = 0

        override fun writeToParcel(parcel: Parcel, flags: Int) = parcel.run {
            writeString(image)
            writeString(thumbnail)
        }

        companion object {
            @JvmField val CREATOR = object : Parcelable.Creator<Picture> {
                override fun createFromParcel(parcel: Parcel) = Picture(
                    parcel.readString()!!,
                    parcel.readString()!!
                )

                override fun newArray(size: Int) = arrayOfNulls<Picture>(size)
            }
        }
    }

}

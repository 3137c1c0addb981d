/*
 * Carries one page of suggested stories and the key for the next page, where the story list itself
 * may be null. writeToParcel writes a 0 or 1 presence flag, then, for a present list, its size and
 * each StoryDigest, then the key. Creator.createFromParcel reads the same sequence back, so the
 * two must change together.
 */
package com.drarotor.pasaj.model.explore

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import com.drarotor.pasaj.model.content.story.StoryDigest
import androidx.annotation.Keep

@Keep
data class ExploreStoriesSuggestions(
    /**
     * The suggested stories to be displayed to the user.
     */
    @SerializedName("s") var stories: ArrayList<StoryDigest>? = null,
    /**
     * The key to be used to load the more stories for this explore stories suggestions, if exists.
     */
    @SerializedName("ns") var nextStories: String? = null,
): Parcelable {
    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        stories.let {
            // The flag keeps null distinct from an empty list after the round trip: null writes
            // only 0, while an empty list writes 1 and then size 0.
            if (it == null) dest.writeInt(0)
            else {
                dest.writeInt(1)
                val sLen = it.size
                dest.writeInt(sLen)
                for (i in 0 until sLen) dest.writeParcelable(it[i], flags)
            }
        }

        dest.writeString(nextStories)
    }

    @Keep
    class Creator : Parcelable.Creator<ExploreStoriesSuggestions> {
        override fun createFromParcel(parcel: Parcel) = ExploreStoriesSuggestions(
            stories = if (parcel.readInt() == 0) null else parcel.readInt().let { sSize ->
                ArrayList<StoryDigest>(sSize).apply {
                    for (i in 0 until sSize) add(parcel.readParcelable<StoryDigest>(ExploreStoriesSuggestions::class.java.classLoader)!!)
                }
            },
        ).apply {
            nextStories = parcel.readString()
        }

        override fun newArray(size: Int) = arrayOfNulls<ExploreStoriesSuggestions?>(size)
    }

    companion object {
        @JvmField val CREATOR: Parcelable.Creator<ExploreStoriesSuggestions> = Creator()
    }
}

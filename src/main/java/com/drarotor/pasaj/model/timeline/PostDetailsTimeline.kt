/*
 * Adds an advert type and an optional batch-like bounty status to a timeline and carries both
 * through a Parcel. writeToParcel and CREATOR must use the same order: the advert type first, then
 * an int presence flag, then the status only when that flag is 1.
 */
package com.drarotor.pasaj.model.timeline

import android.os.Parcel
import kotlinx.parcelize.parcelableCreator
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import com.drarotor.pasaj.model.content.post.AdvertType
import com.drarotor.pasaj.model.content.post.like.batch.BatchLikeBountyStatus
import androidx.annotation.Keep

@Keep
data class PostDetailsTimeline(
    @SerializedName("a") var advertType: AdvertType = AdvertType.NONE,
    @SerializedName("blb") var batchLikeBountyStatus: BatchLikeBountyStatus? = null // batch like bounty status
) : Timeline() {
    @Keep
    companion object {
        @JvmField val CREATOR = object : Parcelable.Creator<PostDetailsTimeline> {

            // Reads back in the order writeToParcel wrote. The advert type must be present, since
            // !! throws on null. After it comes a flag: 0 gives a null status, and any other value
            // reads the status inline from the same parcel.
            override fun createFromParcel(source: Parcel) = PostDetailsTimeline(
                source.readParcelable(PostDetailsTimeline::class.java.classLoader)!!,
                if (source.readInt() == 0) null else parcelableCreator<BatchLikeBountyStatus>().createFromParcel(source)
            )

            override fun newArray(size: Int) = arrayOfNulls<PostDetailsTimeline>(size)
        }
    }

    final override fun describeContents() = 0

    final override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeParcelable(advertType, flags)

        // A 0 or 1 flag comes before the status so the reader can tell null from a written value.
        // For example, a null status writes only the single int 0.
        batchLikeBountyStatus.let {
            if (it == null)
                dest.writeInt(0)
            else {
                dest.writeInt(1)
                it.writeToParcel(dest, flags)
            }
        }
    }
}

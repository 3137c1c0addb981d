/*
 * Holds the media type and thumbnail path of one post, filled by Gson from short JSON keys or
 * built from a PostDetails, and passed between Android components as a Parcelable. The parcel
 * holds the type as a Parcelable and then the nullable picture string, so createFromParcel must
 * read them in that order.
 */
package com.drarotor.pasaj.model.user.suggestion

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import com.drarotor.pasaj.api.Endpoints
import com.drarotor.pasaj.model.content.MediaType
import com.drarotor.pasaj.model.content.post.PostDetails
import androidx.annotation.Keep

@Keep
data class LatestPost(@SerializedName("t") var type: MediaType = MediaType.PHOTO, @SerializedName("th") var picture: String? = null) : Parcelable {

    constructor(postDetails: PostDetails) : this(postDetails.type, postDetails.thumbPicture)

    /**
     * Calls Endpoints.bindContent on the stored path every time it is read, because the getter has
     * no backing field and caches nothing.
     */
    val pictureFull: String? get() = Endpoints.bindContent(picture)

    @Keep
    companion object CREATOR : Parcelable.Creator<LatestPost> {
        override fun createFromParcel(parcel: Parcel): LatestPost = LatestPost(
            parcel.readParcelable(LatestPost::class.java.classLoader)!!,
            parcel.readString(),
        )

        override fun newArray(size: Int): Array<LatestPost?> = arrayOfNulls(size)
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeParcelable(type, flags)
        dest.writeString(picture)
    }
}

/*
 * Describes one search hit, read by Gson from single-letter keys and passed as a Parcel. For tags,
 * id holds the tag with its hash and username holds its count as a decimal string: username "12"
 * gives tagCount 12, a non-numeric username makes parseInt throw, and a null id gives tag "#" and
 * an empty tagWithoutHashTag.
 */
package com.drarotor.pasaj.model

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName
import com.drarotor.pasaj.api.Endpoints
import com.drarotor.pasaj.model.user.UserFlags

import androidx.annotation.Keep

/**
 * Contains information for users, tags, etc
 */
@Keep
data class SearchResult(
    @SerializedName("t") val type: UsernameTypes = UsernameTypes.NONE,
    @SerializedName("i") val id: String? = null,
    @SerializedName("u") val username: String? = null,
    @SerializedName("p") val image: String? = null,
    @SerializedName("n") val name: String? = null,
    @SerializedName("f") val userFlags: UserFlags = UserFlags.NONE
) : Parcelable {

    /**
     * The full address to server to download image
     */
    val imageFull get() = Endpoints.bindContent(image)

    /**
     * Tag that only applies on tags
     */
    val tag get() = id ?: "#"

    /**
     * The count of mapped tags, applies only if type is tag
     */
    val tagCount get() = username?.let { Integer.parseInt(it) } ?: 0

    /**
     * Tag, without the hashtag character
     */
    val tagWithoutHashTag get() = tag.substring(1)

    /**
     * Fields are written in constructor order, and type and userFlags go as nested parcelables.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) = with(parcel) {
        writeParcelable(type, flags)
        writeString(id)
        writeString(username)
        writeString(image)
        writeString(name)
        writeParcelable(userFlags, flags)
    }

    override fun describeContents(): Int = 0

    @Keep
    class Creator : Parcelable.Creator<SearchResult> {
        /**
         * Reads follow writeToParcel's order. The !! on type and userFlags holds because both are
         * non-null properties, while the four strings may come back null.
         */
        override fun createFromParcel(parcel: Parcel): SearchResult = SearchResult(
            parcel.readParcelable<UsernameTypes>(SearchResult::class.java.classLoader)!!,
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readParcelable<UserFlags>(SearchResult::class.java.classLoader)!!
        )

        override fun newArray(size: Int): Array<SearchResult?> = arrayOfNulls(size)
    }

    companion object {
        /**
         * Android finds the creator through this static field.
         */
        @JvmField
        val CREATOR: Parcelable.Creator<SearchResult> = Creator()
    }
}

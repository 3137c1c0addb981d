/*
 * Holds one page of comments and the URL of the next page, with null meaning no further pages.
 * Parceling writes the list size, each comment and then the URL, and Creator reads them back in
 * that same order.
 */
package com.drarotor.pasaj.model.content.comment

import android.os.Parcel
import kotlinx.parcelize.parcelableCreator
import android.os.Parcelable
import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class MoreComments(
    @SerializedName("c")
    var list: ArrayList<Comment> = ArrayList(),
    @SerializedName("nc") var nextUrl: String? = null
) : Parcelable {

    val isEnded
        inline get() = nextUrl == null

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) = dest.run {
        writeInt(list.size)
        for (comment in list) comment.writeToParcel(this, flags)
        writeString(nextUrl)
    }

    @Keep
    class Creator : Parcelable.Creator<MoreComments> {
        override fun createFromParcel(parcel: Parcel) = parcel.run {
            // The count written first sets how many Comment entries are read before the URL
            // string.
            val listSize = readInt()
            val list = ArrayList<Comment>(listSize)
            repeat(listSize) { list.add(parcelableCreator<Comment>().createFromParcel(this)) }
            MoreComments(list, readString())
        }

        override fun newArray(size: Int) = arrayOfNulls<MoreComments?>(size)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<MoreComments> = Creator()
    }
}

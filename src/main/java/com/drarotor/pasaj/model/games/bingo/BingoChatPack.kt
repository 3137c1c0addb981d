/*
 * Holds a bingo chat pack with an id, a title, an icon path and a list of phrases, where each
 * phrase is an id and a text. Both the pack and Phrase are Parcelable. The pack writes its phrase
 * count before the phrases, so its Creator knows how many Phrase records to read back. iconFull
 * turns the stored icon path into a full content URL through Endpoints.
 */
package com.drarotor.pasaj.model.games.bingo

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName
import com.drarotor.pasaj.api.Endpoints

import androidx.annotation.Keep

@Keep
data class BingoChatPack(
    @SerializedName("i")
    var id: Int = 0,
    @SerializedName("t")
    var title: String = "",
    @SerializedName("ic")
    var icon: String = "",
    @SerializedName("ph")
    var phrases: ArrayList<Phrase> = arrayListOf()
) : Parcelable {
    /**
     * Computed from icon on every access, so changing icon changes this value with no extra
     * update.
     */
    val iconFull: String get() = Endpoints.toFullContentUrl(icon)
    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(id)
        dest.writeString(title)
        dest.writeString(icon)
        // The count comes before the items: with three phrases, the parcel holds 3 followed by
        // three id/text pairs, and createFromParcel uses that count to size and fill its list.
        dest.writeInt(phrases.size)
        for (phrase in phrases) {
            phrase.writeToParcel(dest, flags)
        }
    }

    @Keep
    data class Phrase(
        @SerializedName("i")
        var id: Int = 0,
        @SerializedName("t")
        var text: String = ""
    ) : Parcelable {
        override fun describeContents() = 0
        /**
         * Writes id then text; Creator reads them in the same order, and its readString()!! relies
         * on the non-null text property.
         */
        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeInt(id)
            dest.writeString(text)
        }

        @Keep
        class Creator : Parcelable.Creator<Phrase> {
            override fun createFromParcel(parcel: Parcel): Phrase {
                return Phrase(parcel.readInt(), parcel.readString()!!)
            }

            override fun newArray(size: Int): Array<Phrase?> = arrayOfNulls(size)
        }

        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<Phrase> = Creator()
        }
    }

    @Keep
    class Creator : Parcelable.Creator<BingoChatPack> {
        override fun createFromParcel(parcel: Parcel): BingoChatPack {
            val id = parcel.readInt()
            val title = parcel.readString()!!
            val icon = parcel.readString()!!
            val count = parcel.readInt()
            // The list is presized to count, and the loop stops when i reaches count. A count of 0
            // reads no phrases and returns an empty list.
            val phrases = ArrayList<Phrase>(count)
            var i = 0
            while (i != count) {
                phrases.add(Phrase.CREATOR.createFromParcel(parcel))
                i++
            }
            return BingoChatPack(id, title, icon, phrases)
        }

        override fun newArray(size: Int): Array<BingoChatPack?> = arrayOfNulls(size)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<BingoChatPack> = Creator()
    }
}

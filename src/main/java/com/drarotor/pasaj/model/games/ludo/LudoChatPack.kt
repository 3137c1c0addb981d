/*
 * Describes a chat-phrase pack for Ludo and the Phrase entries it contains, both filled by Gson
 * from short keys and passed on as Parcelables. A pack counts as purchased once its price is below
 * 1, and markAsPurchased reaches that state by zeroing the price. A pack's parcel nests each
 * Phrase's own id-and-text layout after a count, and Creator reads that count first to rebuild the
 * list.
 */
package com.drarotor.pasaj.model.games.ludo

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import androidx.annotation.Keep

@Keep
data class LudoChatPack(
    @SerializedName("i") var id: Int = 0,
    @SerializedName("t") var title: String = "",
    @SerializedName("p") var price: Int = 0,
    @SerializedName("ph") var phrases: ArrayList<Phrase> = arrayListOf(),
) : Parcelable {

    /**
     * For example, a price of 0 or -5 gives true, and a price of 1 gives false.
     */
    val isPurchased get() = price < 1

    /**
     * The transient field is skipped by Gson by default and is not written to the parcel, so a
     * pack rebuilt by Creator starts with false.
     */
    @Transient var isPurchasing = false

    fun markAsPurchased() {
        price = 0
    }

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(id)
        dest.writeString(title)
        dest.writeInt(price)
        // Size followed by the phrases, without per-item null markers
        dest.writeInt(phrases.size)
        for (phrase in phrases) {
            phrase.writeToParcel(dest, flags)
        }
    }

    @Keep
    data class Phrase(
        @SerializedName("i") var id: Int = 0,
        @SerializedName("t") var text: String = "",
    ) : Parcelable {

        override fun describeContents() = 0

        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeInt(id)
            dest.writeString(text)
        }

        companion object {
            @JvmField val CREATOR: Parcelable.Creator<Phrase> = Creator()
        }

        @Keep
        class Creator : Parcelable.Creator<Phrase> {
            /**
             * The !! throws if the string read is null. writeToParcel writes the non-null text, so
             * the pair stays aligned.
             */
            override fun createFromParcel(source: Parcel) = Phrase(source.readInt(), source.readString()!!)
            override fun newArray(size: Int): Array<Phrase?> = arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField val CREATOR: Parcelable.Creator<LudoChatPack> = Creator()
    }

    @Keep
    class Creator : Parcelable.Creator<LudoChatPack> {
        override fun createFromParcel(source: Parcel): LudoChatPack {
            val id = source.readInt()
            val title = source.readString()!!
            val price = source.readInt()
            val size = source.readInt()
            // Reads exactly size phrases so that any data after this pack stays aligned. A size of
            // 0 gives an empty list.
            val phrases = ArrayList<Phrase>(size)
            for (i in 0 until size) {
                phrases.add(Phrase.CREATOR.createFromParcel(source))
            }
            return LudoChatPack(id, title, price, phrases)
        }

        override fun newArray(size: Int): Array<LudoChatPack?> = arrayOfNulls(size)
    }
}

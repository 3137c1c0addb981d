/*
 * Represents one bingo chat entry: a game id, a phrase id, a sender id and an optional resolved
 * phrase, read from short JSON keys. When parcelled, a presence flag is written before the
 * optional phrase, and the Creator reads the fields back in the same order.
 */
package com.drarotor.pasaj.model.games.bingo

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName
import com.drarotor.pasaj.component.app.MainApplication

import androidx.annotation.Keep

@Keep
data class BingoChat(
    @SerializedName("g")
    var gameId: Long = 0L,
    @SerializedName("ph")
    var phraseId: Int = 0,
    @SerializedName("u")
    var userSId: Int = 0,
    @SerializedName("_phrase")
    var phrase: BingoChatPack.Phrase? = null
) : Parcelable {
    /**
     * True when the sender id matches MainApplication.getUserSId(), which is read again on each
     * access and never cached.
     */
    val isOwn: Boolean get() = userSId == MainApplication.getUserSId()
    override fun describeContents() = 0

    /**
     * Writes gameId, phraseId and userSId first. A null phrase then writes 0 and stops, so the
     * parcel ends right after the flag.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeLong(gameId)
        dest.writeInt(phraseId)
        dest.writeInt(userSId)
        val phrase = this.phrase
        // A leading 0/1 flag marks whether a phrase follows
        if (phrase == null) {
            dest.writeInt(0)
            return
        }
        dest.writeInt(1)
        phrase.writeToParcel(dest, flags)
    }

    @Keep
    class Creator : Parcelable.Creator<BingoChat> {
        /**
         * Arguments are evaluated left to right, so the reads follow the write order. A flag of 0
         * gives a null phrase; any other value makes Phrase.CREATOR read an id and a text.
         */
        override fun createFromParcel(parcel: Parcel): BingoChat {
            return BingoChat(
                parcel.readLong(),
                parcel.readInt(),
                parcel.readInt(),
                if (parcel.readInt() == 0) null else BingoChatPack.Phrase.CREATOR.createFromParcel(parcel)
            )
        }

        override fun newArray(size: Int): Array<BingoChat?> = arrayOfNulls(size)
    }

    companion object {
        /**
         * Android finds this static field by name when it recreates a BingoChat from a parcel.
         */
        @JvmField
        val CREATOR: Parcelable.Creator<BingoChat> = Creator()
    }
}

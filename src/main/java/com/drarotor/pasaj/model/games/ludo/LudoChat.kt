/*
 * Represents one Ludo chat message: the game id, the phrase id, the sender and, optionally, the
 * Phrase itself. Its parcel holds a long and two ints, then a presence flag and any nested Phrase
 * fields, and Creator reads them back in that same order.
 */
package com.drarotor.pasaj.model.games.ludo

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import com.drarotor.pasaj.component.app.MainApplication
import androidx.annotation.Keep

@Keep
data class LudoChat(
    @SerializedName("g") var gameId: Long = 0,
    @SerializedName("ph") var phraseId: Int = 0,
    @SerializedName("u") var userSId: Int = 0,
    @SerializedName("_phrase") var phrase: LudoChatPack.Phrase? = null,
) : Parcelable {

    override fun describeContents() = 0

    /**
     * True only when the sender matches the id that MainApplication.getUserSId() returns.
     */
    fun isOwn() = userSId == MainApplication.getUserSId()

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeLong(gameId)
        dest.writeInt(phraseId)
        dest.writeInt(userSId)
        // A leading 0/1 marks whether a phrase follows
        phrase.let {
            if (it == null) dest.writeInt(0)
            else {
                dest.writeInt(1)
                it.writeToParcel(dest, flags)
            }
        }
    }

    companion object {
        @JvmField val CREATOR: Parcelable.Creator<LudoChat> = Creator()
    }

    @Keep
    class Creator : Parcelable.Creator<LudoChat> {
        /**
         * A flag of 0 yields a null phrase. Any other flag lets Phrase.CREATOR read the phrase
         * fields that follow.
         */
        override fun createFromParcel(source: Parcel) =
            LudoChat(source.readLong(), source.readInt(), source.readInt(), if (source.readInt() != 0) LudoChatPack.Phrase.CREATOR.createFromParcel(source) else null)

        override fun newArray(size: Int): Array<LudoChat?> = arrayOfNulls(size)
    }
}

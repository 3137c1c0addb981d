/*
 * Holds the data for the battleship arrangement phase, read from JSON by Gson under short keys and
 * passed between Android components as a Parcelable. Once Gson has filled the fields, the
 * postProcess hook hands usedMines to an entity arranger built over the same states list, and
 * addEntity feeds that arranger. update later copies the opponent-done flag and payload from a
 * BattleshipUpdatedArrangement. writeToParcel and CREATOR must keep the same field order.
 */
package com.drarotor.pasaj.model.games.battleship

import android.os.Parcel
import kotlinx.parcelize.parcelableCreator
import android.os.Parcelable

import com.google.gson.annotations.SerializedName
import com.drarotor.pasaj.api.Endpoints
import com.drarotor.pasaj.component.gson.PostProcessingEnabler
import com.drarotor.pasaj.util.prefs.SharedPreference

import androidx.annotation.Keep

@Keep
data class BattleshipArrangementInfo(
    @SerializedName("o") var opponent: Opponent = Opponent(),
    @SerializedName("pt") var playerTitle: String = "",
    @SerializedName("s") var skins: ArrayList<String> = arrayListOf(),
    @SerializedName("b") var background: String = "",
    @SerializedName("m") var music: String? = null,
    @SerializedName("dh") var areHelpersDisabled: Boolean = false,
    @SerializedName("od") var isOpponentDone: Boolean = false,
    @SerializedName("mm") var maxMines: Int = 0,
    @SerializedName("mp") var minesPrice: Int = 0,
    @SerializedName("t") var timeout: Int = 0,
    @SerializedName(ARRANGEMENT_PAYLOAD_KEY) var payload: String = "",
    @SerializedName("_usedMines") var usedMines: Int = 0,
    @SerializedName("_states") var states: ArrayList<BattleshipEntityState> = arrayListOf(),
) : Parcelable, PostProcessingEnabler.PostProcessable {
    /**
     * Resolved again on every access, so a changed background is picked up at once.
     */
    val backgroundFull: String get() = Endpoints.toFullContentUrl(background)
    val musicFull: String? get() = music?.let { Endpoints.toFullContentUrl(it) }

    /**
     * Compares the stored coin balance with minesPrice, and equal counts as affordable: 50 coins
     * against a price of 50 gives true.
     */
    val canPurchaseMines: Boolean get() = SharedPreference.SecureUserBasedDefault.getInstance().coins >= minesPrice
    /**
     * False whenever helpers are disabled; otherwise true while usedMines is below maxMines, so a
     * maxMines of 0 never allows mines.
     */
    val canUseMines: Boolean get() = !areHelpersDisabled && usedMines < maxMines

    // timeout is given in seconds
    val timeoutMillis: Int get() = timeout * 1000

    /**
     * Replaces only isOpponentDone and payload; every other field keeps its value.
     */
    fun update(updatedArrangement: BattleshipUpdatedArrangement) {
        isOpponentDone = updatedArrangement.isOpponentDone
        payload = updatedArrangement.payload
    }

    /**
     * Built once at construction, over the states list held at that moment; being transient, Gson
     * leaves it out, and writeToParcel does not write it either.
     */
    @Transient val entityArranger = BattleshipRandomEntityArranger(states)
    fun addEntity(entity: BattleshipEntity) {
        entityArranger.addEntity(entity)
    }

    fun arrangeEntities() {
        entityArranger.arrange(usedMines)
    }

    /**
     * Arranges using whatever usedMines was set during deserialization.
     */
    override fun postProcess() = arrangeEntities()

    @Keep
    data class Opponent(
        @SerializedName("n") var name: String = "",
        @SerializedName("t") var title: String = "",
        @SerializedName("p") var picture: String? = null,
    ) : Parcelable {
        override fun describeContents() = 0
        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeString(name)
            dest.writeString(title)
            dest.writeString(picture)
        }

        val pictureFull: String? get() = Endpoints.bindContent(picture)

        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<Opponent> = object : Parcelable.Creator<Opponent> {
                // Reads name, title and picture in write order; name and title must not be null
                // here.
                override fun createFromParcel(parcel: Parcel) = Opponent(parcel.readString()!!, parcel.readString()!!, parcel.readString())
                override fun newArray(size: Int) = arrayOfNulls<Opponent>(size)
            }
        }
    }

    override fun describeContents() = 0
    override fun writeToParcel(dest: Parcel, flags: Int) {
        // Written inline without a null marker, so createFromParcel reads it first through
        // Opponent.CREATOR.
        opponent.writeToParcel(dest, flags)
        dest.writeString(playerTitle)
        dest.writeStringList(skins)
        dest.writeString(background)
        dest.writeString(music)
        // Booleans go out as 1 or 0 and are read back as != 0.
        dest.writeInt(if (areHelpersDisabled) 1 else 0)
        dest.writeInt(if (isOpponentDone) 1 else 0)
        dest.writeInt(maxMines)
        dest.writeInt(minesPrice)
        dest.writeInt(timeout)
        dest.writeString(payload)
        dest.writeInt(usedMines)
        // size followed by the bare entries, without per-item null markers
        dest.writeInt(states.size)
        for (state in states) {
            state.writeToParcel(dest, flags)
        }
    }

    companion object {
        /**
         * Shared with the payload field's SerializedName, so other code can refer to the same JSON
         * key.
         */
        const val ARRANGEMENT_PAYLOAD_KEY = "ap"

        @JvmField
        val CREATOR: Parcelable.Creator<BattleshipArrangementInfo> = object : Parcelable.Creator<BattleshipArrangementInfo> {
            // Arguments are read in exactly the order writeToParcel wrote them, and non-null
            // strings are asserted with !!.
            override fun createFromParcel(parcel: Parcel) = BattleshipArrangementInfo(
                Opponent.CREATOR.createFromParcel(parcel),
                parcel.readString()!!,
                parcel.createStringArrayList()!!,
                parcel.readString()!!,
                parcel.readString(),
                parcel.readInt() != 0,
                parcel.readInt() != 0,
                parcel.readInt(),
                parcel.readInt(),
                parcel.readInt(),
                parcel.readString()!!,
                parcel.readInt(),
                parcel.readInt().let { size ->
                    ArrayList<BattleshipEntityState>(size).apply {
                        // Reads as many states as the size written before them; a size of 3
                        // consumes three entries, and a size of 0 leaves the list empty.
                        repeat(size) { add(parcelableCreator<BattleshipEntityState>().createFromParcel(parcel)) }
                    }
                },
            )

            override fun newArray(size: Int) = arrayOfNulls<BattleshipArrangementInfo>(size)
        }
    }
}

/*
 * Holds the dice skin list and tracks the active skin by id and by list position, where -1 means
 * unknown. The index is worked out from the id on first read and then cached. Both values are
 * serialized.
 */
package com.drarotor.pasaj.model.games.ludo

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

@Parcelize
data class LudoDiceSkins(
    @SerializedName("ds") var diceSkins: ArrayList<LudoDiceSkin> = arrayListOf(),
    @SerializedName("cs") var currentSkinId: Int = -1,
    @SerializedName("_currentSkinIndex") private var _currentSkinIndex: Int = -1,
) : Parcelable {

    // Looks up the index of the skin matching currentSkinId while it is not yet known.
    val currentSkinIndex: Int
        get() {
            // The result is cached only on a match. For example, ids [5, 9] with currentSkinId 9
            // give 1. With no match it stays -1 and rescans on the next read.
            if (_currentSkinIndex == -1) {
                var index = 0
                for (skin in diceSkins) {
                    if (skin.id == currentSkinId) {
                        _currentSkinIndex = index
                        break
                    }
                    index++
                }
            }
            return _currentSkinIndex
        }

    /**
     * Sets the index and id together. Assigning currentSkinId directly leaves any cached index
     * unchanged.
     */
    fun setCurrentSkinIndex(index: Int) {
        _currentSkinIndex = index
        this.currentSkinId = diceSkins[index].id
    }
}

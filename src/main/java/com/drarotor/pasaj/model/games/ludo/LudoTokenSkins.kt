/*
 * Holds a player's Ludo token rim and symbol skin lists, with the chosen id of each, stored by
 * Gson under short keys and passed as a Parcelable. The chosen index is found from its id on first
 * read and cached; setting an index writes back the matching id. Transient fields hold preview and
 * jump state outside Gson output.
 */
package com.drarotor.pasaj.model.games.ludo

import com.google.gson.annotations.SerializedName
import com.drarotor.pasaj.util.lazyMutable
import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class LudoTokenSkins(
    @SerializedName("tr")
    var tokenRims: ArrayList<LudoTokenSkin> = ArrayList(),

    @SerializedName("cr")
    var currentRimId: Int = -1,

    @SerializedName("ts")
    var tokenSymbols: ArrayList<LudoTokenSkin> = ArrayList(),

    @SerializedName("cs")
    var currentSymbolId: Int = -1,

    @SerializedName("_currentRimIndex")
    private var _currentRimIndex: Int = -1,

    @SerializedName("_currentSymbolIndex")
    private var _currentSymbolIndex: Int = -1,
) : Parcelable {
    @Transient
    var previewingPlayerIndex = 0

    @delegate:Transient
    var previewingRim by lazyMutable { tokenRims[currentRimIndex] }

    @delegate:Transient
    var previewingSymbol by lazyMutable { tokenSymbols[currentSymbolIndex] }

    @Transient
    var jumpedToCurrentRim = false

    @Transient
    var jumpedToCurrentSymbol = false

    // Resolved from currentRimId on first access; -1 means not resolved yet.
    var currentRimIndex: Int
        get() {
            // indexOfFirst gives -1 when no rim has currentRimId, which leaves the cache unset, so
            // the search repeats on each read.
            if (_currentRimIndex == -1) _currentRimIndex = tokenRims.indexOfFirst { it.id == currentRimId }
            return _currentRimIndex
        }
        set(value) {
            _currentRimIndex = value
            currentRimId = tokenRims[value].id
        }

    // Resolved from currentSymbolId on first access; -1 means not resolved yet.
    var currentSymbolIndex: Int
        get() {
            if (_currentSymbolIndex == -1) _currentSymbolIndex = tokenSymbols.indexOfFirst { it.id == currentSymbolId }
            return _currentSymbolIndex
        }
        set(value) {
            // The index must lie within tokenSymbols; the id is copied from that entry so the two
            // stay in step.
            _currentSymbolIndex = value
            currentSymbolId = tokenSymbols[value].id
        }
}

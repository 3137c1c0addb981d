package com.drarotor.pasaj.model.games.snakes

import android.os.Parcelable

import com.google.gson.annotations.SerializedName

import kotlinx.parcelize.Parcelize

/**
 * selectedClass holds a class id, not a list position; -1 is the default when none is sent.
 */
@Parcelize
data class SnakesClasses(
    @SerializedName("c") var classes: ArrayList<SnakesClass> = arrayListOf(),
    @SerializedName("sc") var selectedClass: Int = -1
) : Parcelable {
    // Index of the selected class in the list, or 0 when it is not present
    @delegate:Transient
    val selectedIndex by lazy { classes.indexOfFirst { it.id == selectedClass }.let { if (it == -1) 0 else it } }
}

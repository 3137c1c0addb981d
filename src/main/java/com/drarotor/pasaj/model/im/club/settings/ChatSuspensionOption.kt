/*
 * Pairs a chat suspension length in seconds with its title, parsed from JSON and passable through
 * a Parcel.
 */
package com.drarotor.pasaj.model.im.club.settings

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

@Parcelize
data class ChatSuspensionOption(
    @SerializedName("s")
    var seconds: Int = 0,

    @SerializedName("t")
    var title: String
) : Parcelable

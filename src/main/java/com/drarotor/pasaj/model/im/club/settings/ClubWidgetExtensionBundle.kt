/*
 * Carries a club's info together with one widget's info as a single Parcelable value, read from
 * underscore-prefixed JSON keys.
 */
package com.drarotor.pasaj.model.im.club.settings

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import com.drarotor.pasaj.model.im.club.info.ClubInfo
import kotlinx.parcelize.Parcelize

@Parcelize
data class ClubWidgetExtensionBundle(
    @SerializedName("_clubInfo")
    var clubInfo: ClubInfo,

    @SerializedName("_widget")
    var widget: ClubWidgetInfo,
) : Parcelable

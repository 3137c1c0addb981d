/*
 * Describes a trivia subject, serialized by Gson with short keys. The defaults give the general
 * subject: id 0, an empty name and icon, and black.
 */
package com.drarotor.pasaj.model.games.trivia

import android.os.Parcelable
import androidx.annotation.ColorInt
import com.google.gson.annotations.SerializedName
import com.drarotor.pasaj.api.Endpoints
import kotlinx.parcelize.Parcelize

@Parcelize
data class TriviaSubject(
    @SerializedName("i") var id: Int = GENERAL_SUBJECT_ID,
    @SerializedName("n") var name: String = "",
    @SerializedName("ic") var icon: String = "",
    @ColorInt @SerializedName("c") var color: Int = 0x000000
) : Parcelable {
    val isGeneral: Boolean
        get() = id == GENERAL_SUBJECT_ID

    /**
     * Built by Endpoints.bindContent from the stored icon value.
     */
    val iconFull: String?
        get() = Endpoints.bindContent(icon)

    companion object {
        const val GENERAL_SUBJECT_ID = 0
    }
}

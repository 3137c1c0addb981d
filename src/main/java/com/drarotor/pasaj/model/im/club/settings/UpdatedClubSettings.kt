package com.drarotor.pasaj.model.im.club.settings

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

/**
 * Contains the updated member settings of a club.
 *
 * @param id the id of the club.
 * @param chatSuspensionEnd the epoch time date to when the suspension on chat for the member will end.
 * A null value indicates there's no suspension.
 * @param modifiedWidgets the modified widgets for the club.
 */
@Parcelize
class UpdatedClubSettings(
    @SerializedName("c") var id: Long = 0L,
    @SerializedName("cse") var chatSuspensionEnd: Long? = null,
    @SerializedName("mw") var modifiedWidgets: ClubWidgetsInfo? = null,
) : Parcelable {
    /**
     * Converts a remaining duration to an absolute end in epoch seconds, e.g. now 1000 s plus 60
     * gives 1060; the widgets stay null.
     */
    constructor(id: Long, chatSuspensionRemainingSeconds: Int) :
            this(id, System.currentTimeMillis() / 1000 + chatSuspensionRemainingSeconds, null)

    /**
     * Nothing here holds file descriptors, so the flags are zero.
     */
    override fun describeContents() = 0
    /**
     * Indicates whether the member has suspension on sending messages.
     *
     * @return true, if the member has suspension on sending messages; false otherwise.
     */
    fun hasSuspensionRemainingSeconds() = chatSuspensionEnd != null
}

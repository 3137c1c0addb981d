/*
 * Holds a club's permissions, chat suspension state and widget settings, and merges partial
 * updates into them in place. Suspension flags come from the remaining seconds in
 * suspensionExpiry. Each update overload overwrites only the fields the incoming object carries
 * and leaves the rest untouched.
 */
package com.drarotor.pasaj.model.im.club.settings

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import com.drarotor.pasaj.component.gson.RemainingSecondsEpoch
import com.drarotor.pasaj.model.im.club.ClubPermissions
import com.drarotor.pasaj.model.im.club.info.ClubInfo
import kotlinx.parcelize.Parcelize
import java.util.ArrayList

@Parcelize
data class ClubSettings(
    @SerializedName("p")
    var permissions: ClubPermissions,

    @SerializedName("cs")
    var suspensionExpiry: RemainingSecondsEpoch,

    @SerializedName("cso")
    var suspensionOptions: ArrayList<ChatSuspensionOption>,

    @SerializedName("wi")
    var widgets: ClubWidgetsInfo,
) : Parcelable {

    /**
     * Zero or negative remaining time means the chat is not suspended.
     */
    val isChatSuspended get() = suspensionExpiry.remainingSeconds > 0
    /**
     * Example: 31,536,001 seconds left counts as forever, but exactly 31,536,000 does not.
     */
    val isSuspendedForEver get() = suspensionExpiry.remainingSeconds > FOREVER_REMAINING_SECONDS

    fun update(newInfo: ClubInfo) {
        newInfo.permissions?.let {
            permissions = it
        }
    }

    fun update(newSettings: UpdatedClubSettings) {
        newSettings.chatSuspensionEnd?.let {
            // chatSuspensionEnd is read as epoch seconds, so an end 600 s from now gives 600
            // remaining seconds; the difference is narrowed to Int.
            suspensionExpiry = RemainingSecondsEpoch((it - System.currentTimeMillis() / 1000).toInt())
        }

        // A widget changes only when both the incoming change and the existing widget are
        // non-null, so a widget missing locally is never created here.
        newSettings.modifiedWidgets?.also { modifiedWidgets ->
            modifiedWidgets.preventStickers?.let {
                widgets.preventStickers?.update(it)
            }

            modifiedWidgets.preventLinks?.let {
                widgets.preventLinks?.update(it)
            }

            modifiedWidgets.autoJoin?.let {
                widgets.autoJoin?.update(it)
            }

            modifiedWidgets.noEventMessages?.let {
                widgets.noEventMessages?.update(it)
            }

            modifiedWidgets.vipWidget?.let {
                widgets.vipWidget?.update(it)
            }
        }
    }

    companion object {
        /**
         * Represents one year as remaining seconds until suspension end
         * to determine if a suspension should be considered as 'forever'
         * or not.
         */
        const val FOREVER_REMAINING_SECONDS = 60 * 60 * 24 * 365
    }
}

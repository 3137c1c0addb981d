package com.drarotor.pasaj.model.im.club.settings

import android.os.Parcelable
import com.google.gson.annotations.JsonAdapter
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

/**
 * Types of event messages that can happen in a club chat, parsed from a numeric value.
 *
 * @property value the raw value of this enum
 */
@JsonAdapter(EventMessageType::class)
@Parcelize
class EventMessageType(private val value: Int) : com.drarotor.pasaj.component.gson.Enum<EventMessageType>(value), Parcelable {
    companion object {
        /**
         * Indicates the event message for approving a club.
         */
        @SerializedName("0")
        @JvmField
        val CLUB_APPROVED: EventMessageType = EventMessageType(0)

        /**
         * Indicates the event message for not approving a club.
         */
        @SerializedName("1")
        @JvmField
        val CLUB_NOT_APPROVED: EventMessageType = EventMessageType(1)

        /**
         * Indicates the event message when a user contributes to the club.
         */
        @SerializedName("2")
        @JvmField
        val CONTRIBUTED_TO_CLUB: EventMessageType = EventMessageType(2)

        /**
         * Indicates the event message when bonus coins are granted.
         */
        @SerializedName("3")
        @JvmField
        val BONUS_COINS_GRANTED: EventMessageType = EventMessageType(3)

        /**
         * Indicates the event message when a club gets promoted.
         */
        @SerializedName("4")
        @JvmField
        val PROMOTED_CLUB: EventMessageType = EventMessageType(4)
    }

    /**
     * No file descriptors are written, so the content flags are always zero.
     */
    override fun describeContents() = 0
}

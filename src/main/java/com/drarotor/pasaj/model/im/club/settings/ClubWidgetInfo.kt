package com.drarotor.pasaj.model.im.club.settings

import android.os.Parcelable

import com.google.gson.annotations.SerializedName
import com.drarotor.pasaj.component.JSONObjectBuilder
import com.drarotor.pasaj.component.gson.RemainingSecondsEpoch

import kotlinx.parcelize.IgnoredOnParcel
import kotlinx.parcelize.Parcelize

import org.json.JSONObject

/**
 * Gson fills this from JSON; id and period are overwritten by ClubWidgetsInfo.postProcess, so
 * their serialized defaults rarely survive.
 */
@Parcelize
open class ClubWidgetInfo(
    /**
     * The club widget id
     */
    @SerializedName("_id")
    var id: ClubWidgets = ClubWidgets.PREVENT_STICKERS,
    /**
     * Whether the club widget is enabled
     */
    @SerializedName("ie")
    var enabled: Boolean = false,
    /**
     * The extension period for the club widget
     */
    @SerializedName("_period")
    var period: Int = 0,
    /**
     * The price to extend this widget
     */
    @SerializedName("p")
    var price: Int = 0,
    /**
     * The remaining extension for the club widget
     */
    @SerializedName("sr")
    var expiry: RemainingSecondsEpoch = RemainingSecondsEpoch(0)
) : Parcelable {

    /**
     *  The indicator of whether the widget is being extended or not.
     */
    @IgnoredOnParcel
    @Transient
    var isExtending: Boolean = false

    val isPurchased get() = expiry.remainingSeconds > 0

    /**
     * With RENEWAL_DUE_REMAINING_SECS = 1440, 1000 seconds left is due, 1440 or more is not, and 0
     * is never due because it is not purchased.
     */
    val isRenewalDue get() = isPurchased && expiry.remainingSeconds < RENEWAL_DUE_REMAINING_SECS

    /**
     * Copies server state but keeps id and isExtending, so the local extending flag survives a
     * refresh.
     */
    fun update(updatedWidget: ClubWidgetInfo) {
        enabled = updatedWidget.enabled
        period = updatedWidget.period
        price = updatedWidget.price
        expiry = updatedWidget.expiry
    }

    /**
     * Only the enabled flag is sent; subclasses add their own fields.
     */
    open fun toJson(): JSONObject {
        val json = JSONObject()
        JSONObjectBuilder(json).apply { enabled into IS_ENABLED_KEY }.build()
        return json
    }

    companion object {
        const val IS_ENABLED_KEY = "ie"
        const val EXPIRY_KEY = "sr"
        const val PRICE_KEY = "p"

        // Remaining seconds under which a purchased widget is due for renewal
        const val RENEWAL_DUE_REMAINING_SECS = 24 * 60
    }
}

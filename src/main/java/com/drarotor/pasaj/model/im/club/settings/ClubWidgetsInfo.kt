/*
 * Holds a club's per-widget settings under short JSON keys, plus one extension period shared by
 * all widgets. postProcess, the hook this class offers through PostProcessingEnabler, stamps each
 * present widget with its slot's id and that shared period. get, set and getWidgetId map between
 * ids and slots, and wrapWidgetJson nests one widget's JSON under its slot key.
 */
package com.drarotor.pasaj.model.im.club.settings

import android.os.Parcelable

import com.google.gson.annotations.JsonAdapter
import com.google.gson.annotations.SerializedName
import com.drarotor.pasaj.component.JSONObjectBuilder
import com.drarotor.pasaj.component.gson.PostProcessingEnabler

import kotlinx.parcelize.Parcelize

import org.json.JSONObject

@Parcelize
@JsonAdapter(PostProcessingEnabler::class)
data class ClubWidgetsInfo(
    /**
     * The club widgets extension period
     */
    @SerializedName("ep")
    var widgetExtensionPeriod: Int = 0,

    /**
     * Prevent stickers club widget.
     */
    @SerializedName(PREVENT_STICKERS_KEY)
    var preventStickers: ClubWidgetInfo?,
    /**
     * VIP club widget.
     */
    @SerializedName(VIP_KEY)
    var vipWidget: ClubWidgetInfo?,

    /**
     * Prevent links club widget.
     */
    @SerializedName(PREVENT_LINKS_KEY)
    var preventLinks: ClubWidgetInfo?,

    /**
     * Auto-join club widget.
     */
    @SerializedName(AUTO_JOIN_KEY)
    var autoJoin: ClubWidgetInfo?,


    /**
     * No event messages club widget.
     */
    @SerializedName(NO_EVENT_MESSAGES_KEY)
    var noEventMessages: NoEventMessagesWidgetInfo?

) : Parcelable, PostProcessingEnabler.PostProcessable {
    /**
     * Returns the slot for id, which may itself hold null; an id equal to none of the five
     * constants also gives null.
     */
    fun get(id: ClubWidgets) = when (id) {
        ClubWidgets.PREVENT_STICKERS -> preventStickers
        ClubWidgets.PREVENT_LINKS -> preventLinks
        ClubWidgets.AUTO_JOIN -> autoJoin
        ClubWidgets.NO_EVENT_MESSAGES -> noEventMessages
        ClubWidgets.VIP_WIDGET -> vipWidget
        else -> null
    }

    /**
     * Branches are tried in order, so a widget stored in two slots reports the earlier one
     * (PREVENT_STICKERS before VIP_WIDGET); a widget in no slot gives null.
     */
    fun getWidgetId(widget: ClubWidgetInfo) = when (widget) {
        preventStickers -> ClubWidgets.PREVENT_STICKERS
        vipWidget -> ClubWidgets.VIP_WIDGET
        preventLinks -> ClubWidgets.PREVENT_LINKS
        autoJoin -> ClubWidgets.AUTO_JOIN
        noEventMessages -> ClubWidgets.NO_EVENT_MESSAGES
        else -> null
    }

    /**
     * Null slots are skipped; with ep 30, every present widget ends with period 30 and the id of
     * its slot, whatever values it was parsed with.
     */
    override fun postProcess() {
        preventStickers?.run {
            id = ClubWidgets.PREVENT_STICKERS
            period = widgetExtensionPeriod
        }
        preventLinks?.run {
            id = ClubWidgets.PREVENT_LINKS
            period = widgetExtensionPeriod
        }
        autoJoin?.run {
            id = ClubWidgets.AUTO_JOIN
            period = widgetExtensionPeriod
        }
        noEventMessages?.run {
            id = ClubWidgets.NO_EVENT_MESSAGES
            period = widgetExtensionPeriod
        }
        vipWidget?.run {
            id = ClubWidgets.VIP_WIDGET
            period = widgetExtensionPeriod
        }
    }

    /**
     * The no-event-messages slot takes only a NoEventMessagesWidgetInfo or null, else the cast
     * throws ClassCastException; ids outside the five leave every slot unchanged.
     */
    operator fun set(id: ClubWidgets, widget: ClubWidgetInfo?) {
        when (id) {
            ClubWidgets.PREVENT_STICKERS -> preventStickers = widget
            ClubWidgets.VIP_WIDGET -> vipWidget = widget
            ClubWidgets.PREVENT_LINKS -> preventLinks = widget
            ClubWidgets.AUTO_JOIN -> autoJoin = widget
            ClubWidgets.NO_EVENT_MESSAGES -> noEventMessages = widget as NoEventMessagesWidgetInfo?
        }
    }

    companion object {
        const val PREVENT_STICKERS_KEY = "ps"
        const val VIP_KEY = "vip"
        const val PREVENT_LINKS_KEY = "pl"
        const val AUTO_JOIN_KEY = "aj"
        const val NO_EVENT_MESSAGES_KEY = "nem"

        @JvmStatic
        fun <T: ClubWidgetInfo> wrapWidgetJson(widget: T): JSONObject {
            val wrapper = JSONObject()
            JSONObjectBuilder(wrapper).apply {
                val json = widget.toJson()
                when (widget.id) {
                    ClubWidgets.PREVENT_STICKERS -> json into PREVENT_STICKERS_KEY
                    ClubWidgets.PREVENT_LINKS -> json into PREVENT_LINKS_KEY
                    ClubWidgets.AUTO_JOIN -> json into AUTO_JOIN_KEY
                    ClubWidgets.NO_EVENT_MESSAGES -> json into NO_EVENT_MESSAGES_KEY
                }
            }.build()
            return wrapper
        }
    }
}

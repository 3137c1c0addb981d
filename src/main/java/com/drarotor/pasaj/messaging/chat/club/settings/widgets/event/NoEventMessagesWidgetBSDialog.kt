/*
 * Bottom-sheet dialog for the no-event-messages club widget that turns checkbox changes from
 * NoEventMessagesWidgetAdapter into edits of the widget's preservedEvents list. The same widget
 * object is handed to both the presenter and the adapter, so an in-place edit here is what the
 * presenter sends and what rebound rows show. presenter.setSettings() is called only after an edit
 * that actually alters the list.
 */
package com.drarotor.pasaj.messaging.chat.club.settings.widgets.event

import android.os.Bundle
import com.drarotor.pasaj.component.isOneOf
import com.drarotor.pasaj.messaging.chat.club.settings.widgets.ClubWidgetBaseBSDialog
import com.drarotor.pasaj.messaging.chat.club.settings.widgets.event.NoEventMessagesWidgetAdapter.Companion.WIDGET_EVENT_ID_APPROVAL_OR_DISAPPROVAL
import com.drarotor.pasaj.messaging.chat.club.settings.widgets.event.NoEventMessagesWidgetAdapter.Companion.WIDGET_EVENT_ID_COIN_DONATION
import com.drarotor.pasaj.messaging.chat.club.settings.widgets.event.NoEventMessagesWidgetAdapter.Companion.WIDGET_EVENT_ID_COIN_LOTTERY
import com.drarotor.pasaj.messaging.chat.club.settings.widgets.event.NoEventMessagesWidgetAdapter.Companion.WIDGET_EVENT_ID_PROMOTION
import com.drarotor.pasaj.model.im.club.info.ClubInfo
import com.drarotor.pasaj.model.im.club.settings.EventMessageType
import com.drarotor.pasaj.model.im.club.settings.NoEventMessagesWidgetInfo

class NoEventMessagesWidgetBSDialog : ClubWidgetBaseBSDialog<NoEventMessagesWidgetBSDialog.Listener, NoEventMessagesWidgetInfo, NoEventMessagesWidgetPresenter, NoEventMessagesWidgetAdapter>(),
    NoEventMessagesWidgetContract.View, NoEventMessagesWidgetAdapter.Listener {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // clubInfo and widget are read here only after super.onCreate has returned.
        presenter = NoEventMessagesWidgetPresenter(this, clubInfo.id, widget)
        adapter = NoEventMessagesWidgetAdapter(this, widget)
    }

    override fun setPreservedEventState(eventId: Int, preserved: Boolean) {
        widget.preservedEvents.let {
            // changed is the Boolean result of the edit. It is false when the list already matches
            // the requested state, and otherwise it is the return value of add, remove or
            // removeAll.
            val changed = when (eventId) {
                WIDGET_EVENT_ID_APPROVAL_OR_DISAPPROVAL -> {
                    val approved = it.any { type -> type.isOneOf(EventMessageType.CLUB_APPROVED, EventMessageType.CLUB_NOT_APPROVED) }
                    if (preserved) {
                        // Example: turning the row on with neither approval type present adds
                        // both, and the block yields the second add's result, true. With either
                        // type already present nothing is added, so a list holding only
                        // CLUB_APPROVED stays as it is.
                        if (approved) false else {
                            // need two types of events to represent one approval/disapproval events within club
                            it.add(EventMessageType.CLUB_APPROVED)
                            it.add(EventMessageType.CLUB_NOT_APPROVED)
                        }
                    } else {
                        if (!approved) false else it.removeAll { type -> type.isOneOf(EventMessageType.CLUB_APPROVED, EventMessageType.CLUB_NOT_APPROVED) } // remove all approval types associated with the club approval/disapproval events.
                    }
                }
                WIDGET_EVENT_ID_COIN_DONATION -> {
                    val type = EventMessageType.CONTRIBUTED_TO_CLUB
                    val contains = it.contains(type)
                    if (preserved) {
                        // Each single-type row follows the same pattern of adding only if absent
                        // and removing only if present, so repeated calls with the same state
                        // leave the list alone.
                        if (contains) false else it.add(type)
                    } else {
                        if (!contains) false else it.remove(type)
                    }
                }
                WIDGET_EVENT_ID_COIN_LOTTERY -> {
                    val type = EventMessageType.BONUS_COINS_GRANTED
                    val contains = it.contains(type)
                    if (preserved) {
                        if (contains) false else it.add(type)
                    } else {
                        if (!contains) false else it.remove(type)
                    }
                }
                WIDGET_EVENT_ID_PROMOTION -> {
                    val type = EventMessageType.PROMOTED_CLUB
                    val contains = it.contains(type)
                    if (preserved) {
                        if (contains) false else it.add(type)
                    } else {
                        if (!contains) false else it.remove(type)
                    }
                }
                else -> false
            }

            // Skipping setSettings on no-op toggles means that a checkbox restored during binding
            // sends no request.
            if (changed)
                presenter.setSettings()
        }
    }

    companion object {
        /**
         * Constructs a new instance of [NoEventMessagesWidgetBSDialog].
         *
         * @param name The name of this fragment.
         */
        @JvmStatic
        fun newInstance(
            name: String,
            clubInfo: ClubInfo,
            widget: NoEventMessagesWidgetInfo,
            canceledTransfer: Boolean = false,
        ) = NoEventMessagesWidgetBSDialog().apply {
            // canceledTransfer defaults to false and, like the other values, is packed into the
            // arguments by the base dialog's init.
            arguments = ClubWidgetBaseBSDialog.init(name, clubInfo, widget, canceledTransfer)
        }
    }

    interface Listener : ClubWidgetBaseBSDialog.Listener
}

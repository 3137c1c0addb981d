/*
 * Lists the event-message checkboxes of the no-event-messages club widget below the rows that the
 * base widget adapter provides. Position 0 keeps the base view type, position 1 is a title row,
 * and every later position is a check row whose event id comes from toIndex. Each check row reads
 * its state from the widget's preservedEvents list and reports taps through
 * Listener.setPreservedEventState, leaving changes to the list itself to the listener. Both
 * holders color their text from the listener's theme so that it contrasts with the club
 * background.
 */
package com.drarotor.pasaj.messaging.chat.club.settings.widgets.event

import android.annotation.SuppressLint
import android.content.res.ColorStateList
import android.view.ViewGroup
import androidx.core.widget.CompoundButtonCompat
import com.drarotor.pasaj.R
import com.drarotor.pasaj.component.context
import com.drarotor.pasaj.component.inflater
import com.drarotor.pasaj.component.isOneOf
import com.drarotor.pasaj.component.list.BaseRecyclerAdapterListener
import com.drarotor.pasaj.component.list.holder.BaseBindingViewHolder
import com.drarotor.pasaj.component.list.holder.BaseViewHolder
import com.drarotor.pasaj.component.setTextColor
import com.drarotor.pasaj.component.setTextRes
import com.drarotor.pasaj.databinding.ClubWidgetCheckItemBinding
import com.drarotor.pasaj.databinding.ClubWidgetTitleItemBinding
import com.drarotor.pasaj.messaging.chat.club.settings.widgets.ClubWidgetBaseAdapter
import com.drarotor.pasaj.model.im.club.ClubProperties
import com.drarotor.pasaj.model.im.club.settings.EventMessageType
import com.drarotor.pasaj.model.im.club.settings.NoEventMessagesWidgetInfo
import com.drarotor.pasaj.util.Config

class NoEventMessagesWidgetAdapter(listener: Listener, dataProvider: NoEventMessagesWidgetInfo) : ClubWidgetBaseAdapter<NoEventMessagesWidgetAdapter.Listener, NoEventMessagesWidgetInfo>(listener, dataProvider) {
    /**
     * Four rows are added beyond the base count, and getItemViewType splits them between the title
     * row and the check rows.
     */
    override fun getItemCount() = super.getItemCount() + 4
    /**
     * The shift is raised by one over the base value, alongside the extra title row at position 1.
     */
    override val indexedItemsPositionShift get() = super.indexedItemsPositionShift + 1

    override fun getItemViewType(position: Int) = when (position) {
        0 -> super.getItemViewType(position)
        1 -> TYPE_TITLE
        else -> TYPE_CHECK
    }

    override fun onBindViewHolder(holder: BaseViewHolder<*>, position: Int) {
        when (holder.itemViewType) {
            TYPE_TITLE -> (holder as TitleViewHolder).bindView()
            // toIndex(position) gives the event id. Only 0 to 3 match the WIDGET_EVENT_ID
            // constants, and any other id yields a blank title and an unchecked box.
            TYPE_CHECK -> (holder as CheckViewHolder).bindView(
                toIndex(position),
                dataProvider.preservedEvents,
            )
            else -> super.onBindViewHolder(holder, position)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder<out BaseRecyclerAdapterListener> = when (viewType) {
        TYPE_TITLE -> TitleViewHolder(ClubWidgetTitleItemBinding.inflate(parent.inflater, parent, false), listener)
        TYPE_CHECK -> CheckViewHolder(ClubWidgetCheckItemBinding.inflate(parent.inflater, parent, false), listener)
        else -> super.onCreateViewHolder(parent, viewType)
    }

    class TitleViewHolder(itemBinding: ClubWidgetTitleItemBinding, listener: Listener) : BaseBindingViewHolder<ClubWidgetTitleItemBinding, Listener>(itemBinding, listener) {

        @SuppressLint("SetTextI18n")
        override fun bindView() {
            super.bindView()

            binding.run {
                val w = Config.getSurfaceContrastColor(listener.getThemeProvider().getThemeColor(ClubProperties.COLOR_TYPE_BACKGROUND, context))
                title.setTextColor(w)
            }
        }
    }

    class CheckViewHolder(itemBinding: ClubWidgetCheckItemBinding, listener: Listener) : BaseBindingViewHolder<ClubWidgetCheckItemBinding, Listener>(itemBinding, listener) {
        init {
            binding.run {
                // Tapping the label flips the box, which in turn fires the checked-change listener
                // set in bindView, so the label and the box report the same way.
                title.setOnClickListener { check.isChecked = !check.isChecked }
            }
        }

        @SuppressLint("SetTextI18n")
        fun bindView(eventId: Int, preservedEvents: ArrayList<EventMessageType>) {
            super.bindView()

            binding.run {
                // The listener is replaced before isChecked is restored below. If a recycled
                // holder's box changes state there, the callback reports the new eventId rather
                // than the previous row's, and it passes the value already stored, which the
                // dialog treats as no change.
                check.setOnCheckedChangeListener { _, checked ->
                    listener.setPreservedEventState(eventId, checked)
                }

                title.setTextRes(when (eventId) {
                    WIDGET_EVENT_ID_APPROVAL_OR_DISAPPROVAL -> R.string.club_approval_or_disapproval
                    WIDGET_EVENT_ID_COIN_DONATION -> R.string.coin_donation
                    WIDGET_EVENT_ID_COIN_LOTTERY -> R.string.coin_lottery
                    WIDGET_EVENT_ID_PROMOTION -> R.string.club_promotion
                    else -> R.string.blank
                })

                check.isChecked = when (eventId) {
                    // One row stands for two event types, and it shows checked if either approval
                    // type is preserved.
                    WIDGET_EVENT_ID_APPROVAL_OR_DISAPPROVAL -> preservedEvents.any { it.isOneOf(EventMessageType.CLUB_APPROVED, EventMessageType.CLUB_NOT_APPROVED) }
                    WIDGET_EVENT_ID_COIN_DONATION -> preservedEvents.contains(EventMessageType.CONTRIBUTED_TO_CLUB)
                    WIDGET_EVENT_ID_COIN_LOTTERY -> preservedEvents.contains(EventMessageType.BONUS_COINS_GRANTED)
                    WIDGET_EVENT_ID_PROMOTION -> preservedEvents.contains(EventMessageType.PROMOTED_CLUB)
                    else -> false
                }

                val themeProvider = listener.getThemeProvider()
                val themeColor = themeProvider.getThemeColor(ClubProperties.COLOR_TYPE_BACKGROUND, context)
                val buttonColor = themeProvider.getThemeColor(ClubProperties.COLOR_TYPE_ACCENT, context)
                // w is a text color chosen to contrast with the club background, and the checkbox
                // tint below reuses it.
                val w = Config.getSurfaceContrastColor(themeColor)
                title.setTextColor(w)
                // Unchecked box uses a half-transparent text color, checked box uses the button color
                CompoundButtonCompat.setButtonTintList(
                    check,
                    ColorStateList(
                        arrayOf(intArrayOf(-android.R.attr.state_checked), intArrayOf(android.R.attr.state_checked)),
                        intArrayOf(Config.getARGBColor(w, 0.5f), buttonColor),
                    ),
                )
            }
        }
    }

    companion object {
        /**
         * Any view type other than these two is handed to the base adapter for creating and
         * binding.
         */
        private const val TYPE_TITLE = 1
        private const val TYPE_CHECK = 2

        /**
         * These are the event ids for the check rows. The dialog's setPreservedEventState switches
         * on the same values, so both must change together.
         */
        const val WIDGET_EVENT_ID_APPROVAL_OR_DISAPPROVAL = 0
        const val WIDGET_EVENT_ID_COIN_DONATION = 1
        const val WIDGET_EVENT_ID_COIN_LOTTERY = 2
        const val WIDGET_EVENT_ID_PROMOTION = 3
    }

    interface Listener : ClubWidgetBaseAdapter.Listener {
        fun setPreservedEventState(eventId: Int, preserved: Boolean)
    }
}

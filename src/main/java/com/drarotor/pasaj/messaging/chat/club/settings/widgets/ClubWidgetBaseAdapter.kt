/*
 * Shows one club widget's settings as a list with exactly one header row. The holder fills that
 * row with art, texts, theme colours, expiry and price from the widget model passed in at
 * construction. User actions go back through Listener: tapping the extend area calls extend, and
 * flipping the toggle writes enabled into that same widget object and then calls setSettings.
 * softReset and updateExtensionProgress only request a partial rebind of that row, which rereads
 * dataProvider, so changes made to the widget object appear after one of them is called.
 */
package com.drarotor.pasaj.messaging.chat.club.settings.widgets

import android.annotation.SuppressLint
import android.util.Log
import android.view.ViewGroup
import com.drarotor.pasaj.R
import com.drarotor.pasaj.component.context
import com.drarotor.pasaj.component.inflater
import com.drarotor.pasaj.component.hide
import com.drarotor.pasaj.component.separateBy3Digits
import com.drarotor.pasaj.component.setBackgroundColor
import com.drarotor.pasaj.component.setBackgroundTint
import com.drarotor.pasaj.component.setDrawableRes
import com.drarotor.pasaj.component.setTextColor
import com.drarotor.pasaj.component.setTextRes
import com.drarotor.pasaj.component.toLocalized
import com.drarotor.pasaj.component.visible
import com.drarotor.pasaj.component.list.BaseRecyclerAdapter
import com.drarotor.pasaj.component.list.BaseRecyclerAdapterListener
import com.drarotor.pasaj.component.list.holder.BaseBindingViewHolder
import com.drarotor.pasaj.component.list.holder.BaseViewHolder
import com.drarotor.pasaj.databinding.ClubWidgetHeaderItemBinding
import com.drarotor.pasaj.model.im.club.ClubProperties
import com.drarotor.pasaj.model.im.club.settings.ClubWidgetInfo
import com.drarotor.pasaj.model.im.club.settings.ClubWidgets
import com.drarotor.pasaj.util.Config
import java.util.Locale

open class ClubWidgetBaseAdapter<Listener : ClubWidgetBaseAdapter.Listener, WidgetType : ClubWidgetInfo>(
    listener: Listener,
    val dataProvider: WidgetType
) : BaseRecyclerAdapter<Listener, BaseViewHolder<*>>(listener) {
    /**
     * The header takes one position ahead of any indexed items. getItemCount returns this same
     * shift, so the list holds only the header.
     */
    override val indexedItemsPositionShift get() = 1

    override fun getItemCount() = indexedItemsPositionShift

    /**
     * Every position is a header, so onCreateViewHolder ignores viewType.
     */
    override fun getItemViewType(position: Int) = TYPE_HEADER

    fun softReset() {
        notifyItemRangePartiallyChanged(0, itemCount)
    }

    fun updateExtensionProgress() {
        notifyItemPartiallyChanged(0)
    }

    /**
     * The cast holds because onCreateViewHolder only ever creates a HeaderViewHolder.
     */
    override fun onBindViewHolder(holder: BaseViewHolder<*>, position: Int) {
        (holder as HeaderViewHolder).bindView(dataProvider)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder<*> {
        val itemBinding = ClubWidgetHeaderItemBinding.inflate(parent.inflater, parent, false)
        return HeaderViewHolder(itemBinding, listener)
    }

    class HeaderViewHolder(itemBinding: ClubWidgetHeaderItemBinding, listener: ClubWidgetBaseAdapter.Listener) : BaseBindingViewHolder<ClubWidgetHeaderItemBinding, ClubWidgetBaseAdapter.Listener>(itemBinding, listener) {
        init {
            // This is set once per holder rather than on each bind, so the click always goes to
            // the listener given at creation.
            binding.extendBg.setOnClickListener { listener.extend() }
        }

        @SuppressLint("SetTextI18n")
        fun bindView(widget: ClubWidgetInfo) {
            super.bindView()
            // Widget ids other than the five listed leave the hero, title and description as a
            // recycled holder last set them.
            when (widget.id) {
                ClubWidgets.PREVENT_STICKERS -> {
                    binding.hero.setDrawableRes(R.drawable.club_widget_prevent_stickers_hero)
                    binding.title.setTextRes(R.string.prevent_stickers)
                    binding.description.setTextRes(R.string.prevent_stickers_description)
                }
                ClubWidgets.PREVENT_LINKS -> {
                    binding.hero.setDrawableRes(R.drawable.club_widget_prevent_links_hero)
                    binding.title.setTextRes(R.string.prevent_links)
                    binding.description.setTextRes(R.string.prevent_links_description)
                }
                ClubWidgets.AUTO_JOIN -> {
                    binding.hero.setDrawableRes(R.drawable.club_widget_auto_join_hero)
                    binding.title.setTextRes(R.string.auto_join_new_members)
                    binding.description.setTextRes(R.string.auto_join_new_members_description)
                }
                ClubWidgets.NO_EVENT_MESSAGES -> {
                    binding.hero.setDrawableRes(R.drawable.club_widget_remove_events_hero)
                    binding.title.setTextRes(R.string.delete_club_events)
                    binding.description.setTextRes(R.string.delete_club_events_description)
                }

                ClubWidgets.VIP_WIDGET -> {
                    binding.hero.setDrawableRes(R.drawable.ic_vip_club_hero)
                    binding.title.setTextRes(R.string.vip_club_widget)
                    binding.description.setTextRes(R.string.vip_club_widget_desc)
                }
            }

            // Colours come from the club theme. The background colour is used for text and
            // overlays, and the accent colour for the activation button, with contrast colours
            // derived so labels stay readable on each. The blended variants at 0.12, 0.5, 0.3 and
            // 0.1 serve the extend button, the description, the inactive state and the separator.
            val themeProvider = listener.getThemeProvider()
            val themeColor = themeProvider.getThemeColor(ClubProperties.COLOR_TYPE_BACKGROUND, binding.context)
            val activationButtonColor = themeProvider.getThemeColor(ClubProperties.COLOR_TYPE_ACCENT, binding.context)
            val onActivationButtonColor = Config.getContrastColor(activationButtonColor)
            val onThemeColor = Config.getSurfaceContrastColor(themeColor)
            val surfaceOverlay12Alpha = themeProvider.getBlendedThemeColor(ClubProperties.COLOR_TYPE_BACKGROUND, 0.12f, binding.context)
            val surfaceOverlay50Alpha = themeProvider.getBlendedThemeColor(ClubProperties.COLOR_TYPE_BACKGROUND, 0.5f, binding.context)
            val surfaceOverlay30Alpha = themeProvider.getBlendedThemeColor(ClubProperties.COLOR_TYPE_BACKGROUND, 0.3f, binding.context)
            val surfaceOverlay10Alpha = themeProvider.getBlendedThemeColor(ClubProperties.COLOR_TYPE_BACKGROUND, 0.1f, binding.context)
            val labelOn12Opacity = Config.getContrastColor(surfaceOverlay12Alpha)

            binding.title.setTextColor(onThemeColor)
            binding.description.setTextColor(surfaceOverlay50Alpha)
            binding.separator.setBackgroundColor(surfaceOverlay10Alpha)
            binding.toggle.setCustomThemeProvider(themeProvider)
            // While an extension is in progress, the extend area is disabled, so extend cannot be
            // called again until the row is rebound with isExtending false.
            binding.extendBg.isEnabled = !widget.isExtending

            Log.i("widgetDebugTag" , "WIDGET: id=${widget.id}  period=${widget.period}  price=${widget.price} enabled=${widget.enabled}  isPurchased=${widget.isPurchased}  isRenewalDue=${widget.isRenewalDue}  isExtending=${widget.isExtending}  expiry=${widget.expiry}")

            // The VIP widget has no on/off toggle. The else branch restores visibility on holders
            // that were last showing the VIP widget.
            if (widget.id == ClubWidgets.VIP_WIDGET) binding.toggle.hide()
            else binding.toggle.visible()

            when {
                widget.isPurchased -> {
                    // Remaining time is shown in the largest whole unit. For example, 90000
                    // seconds gives 1 day, shown as the lowercased day plural. 7200 seconds gives
                    // 0 days and 2 hours, 150 seconds gives 2 minutes, and anything under 60
                    // seconds falls back to less_than_a_min.
                    val expiryInSeconds = widget.expiry.remainingSeconds
                    val expiryInMinutes = expiryInSeconds / 60
                    val expiryInHours = expiryInSeconds / 3600
                    val expiryInDays = expiryInSeconds / 86400
                    val expiry = when {
                        expiryInDays > 0 -> {
                            "${expiryInDays.run {
                                String.format(
                                    Locale.getDefault(),
                                    "%d %s",
                                    this,
                                    getQuantityString(R.plurals.day, this)
                                )
                            }}".lowercase(Locale.getDefault())
                        }
                        expiryInHours >= 1 -> {
                            binding.context.getString(R.string.hours, expiryInHours.toString().toLocalized())
                        }
                        expiryInMinutes >= 1 -> {
                            binding.context.getString(R.string.minutes, expiryInMinutes.toString().toLocalized())
                        }
                        else -> string(R.string.less_than_a_min)
                    }

                    binding.state.apply {
                        text = string(R.string.count_remaining, expiry).run {
                            // A purchased widget that is switched off still shows its countdown,
                            // with the suspended label appended in parentheses.
                            if (!widget.enabled) "$this (${string(R.string.suspended)})" else this
                        }
                        setTextColor(onThemeColor)
                    }
                    // Periods of 30 and 31 both read as monthly. Any period other than 1, 7, 30 or
                    // 31 is shown with its day count.
                    binding.tvExtend.text = when(widget.period) {
                        1 -> binding.context.getString(R.string.extend_daily_widget)
                        7 -> binding.context.getString(R.string.extend_weekly_widget)
                        30, 31 -> binding.context.getString(R.string.extend_monthly_widget)
                        else -> binding.context.getString(R.string.extend_n_days_widget, widget.period.toString().toLocalized())
                    }
                    binding.tvPrice.text =
                        getQuantityString(R.plurals.count_coins, widget.price, widget.price.separateBy3Digits())
                            .lowercase(Locale.getDefault())
                    binding.tvPrice.setTextColor(labelOn12Opacity)
                    binding.tvExtend.setTextColor(labelOn12Opacity)
                    binding.extendBg.setBackgroundTint(surfaceOverlay12Alpha)
                    binding.toggle.setChecked(widget.enabled)
                    Log.i("TOGGLE_DEBUG_TAG", "IS NOT VIP : ")
                    // Tapping the title flips the toggle, so it goes through the same change
                    // listener as a direct toggle tap.
                    binding.title.setOnClickListener {
                        binding.toggle.setChecked(!binding.toggle.isChecked())
                    }
                    // This listener acts only when the new toggle state differs from
                    // widget.enabled. It writes the state into the shared widget object first and
                    // then calls setSettings.
                    binding.toggle.setOnCheckedChangeListener { _, isChecked ->
                        if (isChecked != widget.enabled) {
                            widget.enabled = isChecked
                            listener.setSettings()
                        }
                    }
                    // Re-enables the controls that the inactive branch may have disabled on a
                    // recycled holder.
                    arrayOf(binding.title, binding.toggle).forEach { it.isEnabled = true }
                }
                else -> {
                    binding.state.apply {
                        setTextRes(R.string.inactive)
                        setTextColor(surfaceOverlay30Alpha)
                    }
                    binding.tvExtend.text = when(widget.period) {
                        1 -> binding.context.getString(R.string.activate_daily_widget)
                        7 -> binding.context.getString(R.string.activate_weekly_widget)
                        30, 31 -> binding.context.getString(R.string.activate_monthly_widget)
                        else -> binding.context.getString(R.string.activate_n_days_widget, widget.period.toString().toLocalized())
                    }
                    binding.tvPrice.text =
                        getQuantityString(R.plurals.count_coins, widget.price, widget.price.separateBy3Digits())
                            .lowercase(Locale.getDefault())
                    binding.tvPrice.setTextColor(onActivationButtonColor)
                    binding.tvExtend.setTextColor(onActivationButtonColor)
                    binding.extendBg.setBackgroundTint(activationButtonColor)
                    // The change listener is removed before the toggle is forced off, so resetting
                    // an unpurchased widget never calls setSettings.
                    binding.toggle.setOnCheckedChangeListener(null)
                    binding.toggle.setChecked(false)
                    // An unpurchased widget cannot be switched on from the title or toggle. It
                    // shows only the extend area, tinted with the accent colour as the activation
                    // button.
                    arrayOf(binding.title, binding.toggle).forEach { it.isEnabled = false }
                }
            }
        }
    }

    companion object {
        private const val TYPE_HEADER = 0
    }

    /**
     * Callbacks the holder needs from the hosting screen. extend is called when the extend area is
     * tapped, and setSettings after a toggle change has been written into the widget. The theme
     * provider supplies every colour used in bindView.
     */
    interface Listener : BaseRecyclerAdapterListener {
        fun extend()
        fun setSettings()
        fun getThemeProvider(): ClubProperties
    }
}

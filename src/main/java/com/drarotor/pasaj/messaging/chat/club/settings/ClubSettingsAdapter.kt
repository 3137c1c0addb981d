/*
 * Shows a club's settings as a fixed list in a RecyclerView. Until resetAdapter supplies a
 * ClubSettings there is one full-size loading row. After that there are ten rows, and each row's
 * position is also its setting id. Position 4 is the widgets title, and every other position is a
 * SettingViewHolder that chooses its content by id and collapses when the user lacks permission or
 * the widget data is absent. Row clicks go to the Listener, which also supplies the theme colors
 * read on each bind, and widget toggles change the shared ClubWidgetInfo before handing it to the
 * listener.
 */
package com.drarotor.pasaj.messaging.chat.club.settings

import android.annotation.SuppressLint
import android.util.Log
import android.view.View
import android.view.ViewGroup

import androidx.core.graphics.ColorUtils
import androidx.viewbinding.ViewBinding

import com.drarotor.pasaj.R
import com.drarotor.pasaj.component.context
import com.drarotor.pasaj.component.getInflater
import com.drarotor.pasaj.component.hasNotNull
import com.drarotor.pasaj.component.hide
import com.drarotor.pasaj.component.setDrawableStartRes
import com.drarotor.pasaj.component.setTextRes
import com.drarotor.pasaj.component.show
import com.drarotor.pasaj.component.toLocalized
import com.drarotor.pasaj.component.list.BaseRecyclerAdapter
import com.drarotor.pasaj.component.list.BaseRecyclerAdapterListener
import com.drarotor.pasaj.component.list.holder.BaseBindingViewHolder
import com.drarotor.pasaj.component.list.holder.BaseViewHolder
import com.drarotor.pasaj.databinding.ClubSettingItemBinding
import com.drarotor.pasaj.databinding.ClubSettingsTitleItemBinding
import com.drarotor.pasaj.databinding.FooterLoadingLayoutBinding
import com.drarotor.pasaj.model.im.club.ClubPermissions
import com.drarotor.pasaj.model.im.club.ClubProperties
import com.drarotor.pasaj.model.im.club.settings.ClubSettings
import com.drarotor.pasaj.model.im.club.settings.ClubWidgetInfo
import com.drarotor.pasaj.model.im.club.settings.ClubWidgets
import com.drarotor.pasaj.util.Config
import com.drarotor.pasaj.util.DrawableBuilder

import java.util.Locale

/**
 * Item count and view types come only from whether dataProvider is set; there is no per-item list,
 * so the row layout is fixed by the id constants.
 */
class ClubSettingsAdapter(listener: Listener) :
    BaseRecyclerAdapter<ClubSettingsAdapter.Listener, BaseViewHolder<*>>(listener) {
    /**
     * View types and setting ids. Because getSettingId and getSettingPosition are identity
     * mappings, ids 0 to 9 each occupy exactly one of the ten rows, with 4 held by the widgets
     * title; renumbering an id moves its row.
     */
    companion object {
        const val TYPE_TITLE = 0
        const val TYPE_SETTING = 1
        const val TYPE_PROGRESS = 2

        const val TITLE_ID_WIDGETS = 4
        const val SETTING_ID_EDIT_CLUB_INFO = 0
        const val SETTING_ID_EDIT_CLUB_THEME = 1
        const val SETTING_ID_JOIN_RULES = 2
        const val SETTING_ID_CHAT_RESTRICTION = 3
        const val SETTING_ID_PREVENT_STICKERS = 5
        const val SETTING_ID_PREVENT_LINKS = 6
        const val SETTING_ID_AUTO_JOIN = 7
        const val SETTING_ID_NO_EVENT_MESSAGES = 8
        const val SETTING_ID_VIP = 9
    }

    /**
     * Stays null until resetAdapter runs; while null the adapter reports one progress row. Nothing
     * in this class sets it back to null.
     */
    private var dataProvider: ClubSettings? = null

    /**
     * Position equals id, so position 3 binds SETTING_ID_CHAT_RESTRICTION and position 9 binds
     * SETTING_ID_VIP.
     */
    internal fun getSettingId(position: Int): Int = position
    private fun getSettingPosition(id: Int) = id

    /**
     * One item while loading, otherwise ten, one per id from 0 to 9.
     */
    override fun getItemCount(): Int = if (dataProvider == null) 1 else 10

    /**
     * Once loaded, position 4 gives TYPE_TITLE and any other position, such as 7 (auto join),
     * gives TYPE_SETTING.
     */
    override fun getItemViewType(position: Int): Int {
        if (dataProvider == null) return TYPE_PROGRESS
        return when (position) {
            TITLE_ID_WIDGETS -> TYPE_TITLE
            else -> TYPE_SETTING
        }
    }

    /**
     * Storing the settings and redrawing every row replaces the single progress row with the ten
     * setting rows.
     */
    fun resetAdapter(settings: ClubSettings) {
        dataProvider = settings
        notifyDataSetChanged()
    }

    /**
     * Redraws every row from the same ClubSettings object, so changes made to that object in place
     * (such as a widget toggle) become visible.
     */
    fun updateAdapter() = notifyDataSetChanged()

    /**
     * Refreshes only position 3, the chat restriction row, so its remaining-time title is
     * recomputed from suspensionExpiry.
     */
    fun updateSettingTimer() = notifyItemPartiallyChanged(getSettingPosition(SETTING_ID_CHAT_RESTRICTION))

    /**
     * The !! assertions hold because getItemViewType returns TYPE_PROGRESS whenever dataProvider
     * is null, so title and setting holders are bound only after resetAdapter.
     */
    override fun onBindViewHolder(holder: BaseViewHolder<*>, position: Int) {
        when (holder.itemViewType) {
            TYPE_TITLE -> (holder as TitleViewHolder).bindView(dataProvider!!)
            TYPE_PROGRESS -> (holder as LoadingViewHolder).bindView()
            else -> (holder as SettingViewHolder).bindView(dataProvider!!, getSettingId(position))
        }
    }

    /**
     * Each type inflates its own binding with attachToParent false and passes the adapter's
     * listener to the holder.
     */
    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): BaseBindingViewHolder<out ViewBinding, Listener> {
        return when (viewType) {
            TYPE_TITLE -> TitleViewHolder(
                ClubSettingsTitleItemBinding.inflate(parent.getInflater(), parent, false), listener
            )
            TYPE_PROGRESS -> LoadingViewHolder(
                FooterLoadingLayoutBinding.inflate(parent.getInflater(), parent, false), listener
            )
            else -> SettingViewHolder(
                ClubSettingItemBinding.inflate(parent.getInflater(), parent, false), listener
            )
        }
    }

    /**
     * Callbacks for the setting rows; themeProvider is read on every setting bind to derive the
     * card, text and icon colors.
     */
    interface Listener : BaseRecyclerAdapterListener {
        fun onEditClubPropertiesClicked()
        fun onChatSuspensionDurationPickerDialogClicked()
        fun unsuspendChat()

        fun onEditClubThemeClicked()
        fun onEditClubDorvaLixClicked()
        fun setWidgetSettings(info: ClubWidgetInfo)
        fun <WidgetType : ClubWidgetInfo> onWidgetClicked(value: WidgetType)
        val themeProvider: ClubProperties
    }

    class TitleViewHolder(
        itemBinding: ClubSettingsTitleItemBinding,
        listener: Listener
    ) : BaseBindingViewHolder<ClubSettingsTitleItemBinding, Listener>(itemBinding, listener) {

        /**
         * Binds the view with the club settings data to view.
         *
         * @param settings the club settings
         */
        fun bindView(settings: ClubSettings) {
            super.bindView()
            val widgets = settings.widgets
            // The title needs at least one of these five widget fields to pass hasNotNull.
            val shouldShowTitle = hasNotNull(
                widgets.preventStickers,
                widgets.preventLinks,
                widgets.autoJoin,
                widgets.noEventMessages,
                widgets.vipWidget,
            )
            val title = binding.title
            // The title also requires CHANGE_SETTINGS, the same permission that widget rows check;
            // both branches set visibility so a rebound holder keeps no earlier state.
            if (settings.permissions.has(ClubPermissions.CHANGE_SETTINGS) && shouldShowTitle) {
                title?.setTextRes(R.string.widgets)
                title.show()
            } else {
                title.hide()
            }
        }
    }


    /**
     * Inner so that bindView can read the adapter's dataProvider.
     */
    inner class LoadingViewHolder(itemBinding: FooterLoadingLayoutBinding, listener: Listener) :
        BaseBindingViewHolder<FooterLoadingLayoutBinding, Listener>(itemBinding, listener) {

        /**
         * Hides the failure footer and stretches the item to MATCH_PARENT so the spinner fills the
         * list area while loading.
         */
        init {
            binding.failedFooterLayout.hide()
            itemView.layoutParams = ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT
            )
        }

        /**
         * Shows the progress bar while the settings are not loaded yet.
         */
        override fun bindView() {
            super.bindView()
            val progressBar = binding.bottomProgressBar
            // This holder is created only while dataProvider is null, so the hide branch applies
            // only if it is rebound after settings arrive.
            if (dataProvider == null) progressBar.show()
            else progressBar.hide()
        }
    }

    /**
     * One holder type serves all nine setting ids. Every id branch sets both container and button
     * visibility itself, because a recycled holder may previously have shown a different id.
     */
    inner class SettingViewHolder(itemBinding: ClubSettingItemBinding, listener: Listener) :
        BaseBindingViewHolder<ClubSettingItemBinding, Listener>(itemBinding, listener) {
        private fun editClubProperties(holder: SettingViewHolder, v: View) {
            holder.listener.onEditClubPropertiesClicked()
        }
        private fun editClubTheme(holder: SettingViewHolder, v: View) {
            holder.listener.onEditClubThemeClicked()
        }
        private fun editDorvaLix(holder: SettingViewHolder, v: View) {
            holder.listener.onEditClubDorvaLixClicked()
        }
        /**
         * Flips enabled on the ClubWidgetInfo held inside the current settings, so the row data
         * changes before the listener is told. For example, an enabled widget is sent as disabled
         * and shows its resume icon after the next redraw.
         */
        private fun toggleWidgetEnabled(data: ClubWidgetInfo, holder: SettingViewHolder, v: View) {
            data.enabled = !data.enabled
            holder.listener.setWidgetSettings(data)
        }
        /**
         * Passes a click on a widget row to the listener
         */

        private fun widgetButtonClicked(holder: SettingViewHolder, data: ClubWidgetInfo, v: View) {
            holder.listener.onWidgetClicked(data)
        }
        private fun chatSuspensionDurationPicker(holder: SettingViewHolder, v: View) {
            holder.listener.onChatSuspensionDurationPickerDialogClicked()
        }
        /**
         * Reads isChatSuspended from the bound settings object at click time, so no unsuspend call
         * is made once that object reports the chat as no longer suspended.
         */
        private fun unsuspendChatIfSuspended(settings: ClubSettings, holder: SettingViewHolder, v: View) {
            if (settings.isChatSuspended)
                holder.listener.unsuspendChat()
        }

        /**
         * Binds the view with the club settings data to view.
         */
        @SuppressLint("SetTextI18n")
        fun bindView(settings: ClubSettings, settingId: Int) {
            super.bindView()
            val binding = binding
            val themeProvider = listener.themeProvider
            // The card color is the theme background blended 10% toward its contrast color, which
            // sets the card slightly apart from the screen background.
            val color = ColorUtils.blendARGB(
                themeProvider.getThemeColor(ClubProperties.COLOR_TYPE_BACKGROUND, binding.context),
                Config.getContrastColor(themeProvider.getThemeColor(ClubProperties.COLOR_TYPE_BACKGROUND, binding.context)),
                .1f
            )
            // The icon tint and text colors are all derived from the card color, so every row
            // stays readable whatever theme the club uses.
            val iconTintColor = Config.getARGBColor(Config.getContrastColor(color), 0.15f)
            binding.title.setTextColor(Config.getSurfaceContrastColor(color))
            // The hint color sits halfway between the card color and the title color, so it reads
            // as secondary text.
            binding.hint.setTextColor(ColorUtils.blendARGB(color, Config.getSurfaceContrastColor(color), .5f))
            // Widget rows set their own status icon below; every other row shows the hint without one.
            val hintDrawables = binding.hint.compoundDrawablesRelative
            // Index 0 of compoundDrawablesRelative is the start drawable. Only that one is
            // cleared, so the top, end and bottom drawables are kept.
            binding.hint.setCompoundDrawablesRelativeWithIntrinsicBounds(
                null, hintDrawables[1], hintDrawables[2], hintDrawables[3]
            )
            when (settingId) {
                SETTING_ID_EDIT_CLUB_INFO -> {
                    // Without EDIT_INFO the row collapses completely and its click listener is
                    // left unchanged.
                    if (settings.permissions.has(ClubPermissions.EDIT_INFO)) {
                        binding.clickableView.setOnClickListener { editClubProperties(this, it) }
                        binding.clickableView.isEnabled = true
                        binding.icon.setImageDrawable(
                            Config.tintDrawable(
                                binding.context,
                                R.drawable.edit_profile,
                                iconTintColor
                            )
                        )
                        binding.title.setText(R.string.edit_club_info)
                        binding.hint.setText(R.string.edit_club_info_description)
                        binding.button.hide()
                        binding.container.show()
                    } else {
                        binding.container.hide()
                        binding.button.hide()
                    }
                }

                SETTING_ID_EDIT_CLUB_THEME -> {
                    // This row is gated by EDIT_THEME, not by CHANGE_SETTINGS like the rows below
                    // it.
                    if (settings.permissions.has(ClubPermissions.EDIT_THEME)) {
                        binding.clickableView.setOnClickListener { editClubTheme(this, it) }
                        binding.clickableView.isEnabled = true
                        binding.icon.setImageDrawable(
                            Config.tintDrawable(
                                binding.context,
                                R.drawable.personalization,
                                iconTintColor
                            )
                        )
                        binding.title.setText(R.string.club_personalization)
                        binding.hint.setText(R.string.club_personalization_description)
                        binding.button.hide()
                        binding.container.show()
                    } else {
                        binding.container.hide()
                        binding.button.hide()
                    }
                }
                SETTING_ID_JOIN_RULES -> {
                    // The click goes to onEditClubDorvaLixClicked, not to a join-rules specific
                    // callback.
                    if (settings.permissions.has(ClubPermissions.CHANGE_SETTINGS)) {
                        binding.clickableView.setOnClickListener { editDorvaLix(this, it) }
                        binding.clickableView.isEnabled = true
                        binding.icon.setImageDrawable(
                            Config.tintDrawable(
                                binding.context,
                                R.drawable.join_club_icon,
                                iconTintColor
                            )
                        )
                        binding.title.setText(R.string.join_rules)
                        binding.hint.setText(R.string.join_rules_description)
                        binding.button.hide()
                        binding.container.show()
                    } else {
                        binding.container.hide()
                        binding.button.hide()
                    }
                }
                SETTING_ID_CHAT_RESTRICTION -> {
                    if (settings.permissions.has(ClubPermissions.CHANGE_SETTINGS)) {
                        // While the chat is suspended, the row itself is disabled and only the
                        // cancel button acts. The icon is tinted with the accent color to mark the
                        // active restriction.
                        if (settings.isChatSuspended) {
                            binding.clickableView.isEnabled = false
                            binding.icon.setImageDrawable(
                                Config.getInvertDrawable(
                                    binding.context,
                                    R.drawable.chat_restriction,
                                    themeProvider.getThemeColor(ClubProperties.COLOR_TYPE_ACCENT, binding.context)
                                )
                            )
                            if (settings.isSuspendedForEver) binding.title.setText(R.string.for_ever)
                            else
                                settings.suspensionExpiry.remainingSeconds.let {
                                    val seconds = it % 60
                                    val minutes = it / 60 % 60
                                    val hours = it / 3600 % 24
                                    val days = it / 86400

                                    binding.title.setText(
                                        string(
                                            R.string.time_remaining, days, hours, minutes, seconds
                                        )
                                    )
                                }
                            binding.hint.setText(R.string.members_activity_restriction)
                            // The cancel icon is contrasted against the card color, and a click
                            // goes through unsuspendChatIfSuspended, which checks the state again.
                            binding.button?.apply {
                                setImageDrawable(
                                    Config.getContrastDrawable(
                                        context, R.drawable.cancel_mini, color
                                    )
                                )
                                setOnClickListener { unsuspendChatIfSuspended(settings, this@SettingViewHolder, it) }
                            }
                            binding.button.show()
                        } else {
                            // With no restriction, tapping the row opens the duration picker, and
                            // the cancel button is hidden.
                            binding.clickableView.setOnClickListener { chatSuspensionDurationPicker(this, it) }
                            binding.clickableView.isEnabled = true
                            binding.icon.setImageDrawable(
                                Config.tintDrawable(
                                    binding.context,
                                    R.drawable.chat_restriction,
                                    iconTintColor
                                )
                            )
                            binding.title.setText(R.string.restrict_members_activity)
                            binding.hint.setText(R.string.no_restriction_is_applied)
                            binding.button.hide()
                        }
                        // The container is shown in both the suspended and the unsuspended state,
                        // once the permission check passes.
                        binding.container.show()
                    } else {
                        binding.container.hide()
                        binding.button.hide()
                    }
                }

                // The five widget ids share one branch, and each maps to its own ClubWidgets key.
                SETTING_ID_PREVENT_STICKERS,
                SETTING_ID_PREVENT_LINKS,
                SETTING_ID_AUTO_JOIN,
                SETTING_ID_NO_EVENT_MESSAGES ,
                SETTING_ID_VIP -> {
                        Log.i("widgetADapter", "bindView: id=" + settingId + " settings=" + settings)
                        // A widget the settings do not contain yields null, which leads to the
                        // collapsed-row branch below.
                        val data: ClubWidgetInfo? = when (settingId) {
                            SETTING_ID_PREVENT_STICKERS -> settings.widgets.get(ClubWidgets.PREVENT_STICKERS)
                            SETTING_ID_PREVENT_LINKS -> settings.widgets.get(ClubWidgets.PREVENT_LINKS)
                            SETTING_ID_AUTO_JOIN -> settings.widgets.get(ClubWidgets.AUTO_JOIN)
                            SETTING_ID_NO_EVENT_MESSAGES -> settings.widgets.get(ClubWidgets.NO_EVENT_MESSAGES)
                            SETTING_ID_VIP -> settings.widgets.get(ClubWidgets.VIP_WIDGET)
                            else -> null
                        }

                        // These locals only feed the log line below.
                        val id = data?.id
                        var period = data?.period
                        val price = data?.price
                        val enabled = data?.enabled
                        val isPurchased = data?.isPurchased
                        val isRenewalDue = data?.isRenewalDue
                        val isExtending = data?.isExtending
                        val expiry = data?.expiry
                    Log.w("widgetADapter", " ***** ADAPTER: id =" + id +
                        " period =" + period +
                        " price =" + price +
                        " enabled =" + enabled +
                        " isPurchased =" + isPurchased +
                        " isRenewalDue =" + isRenewalDue +
                        " isExtending =" + isExtending +
                        " expiry =" + expiry
                    )

                        // This is null when the widget data is absent or the user lacks
                        // CHANGE_SETTINGS, and both cases end in the run block that hides the row.
                        val widget = data.takeIf { settings.permissions.has(ClubPermissions.CHANGE_SETTINGS) }
                        widget?.let {
                            // A purchased widget shows its status, the time left and a start icon.
                            // A widget that is not purchased shows only the inactive state.
                            if (widget.isPurchased) {
                                // The time unit is chosen by size. For example, 200000 seconds
                                // gives 2 days, using the day plural and then lowercased. 7200
                                // seconds gives 0 days, so the hours string with 2 is used. 300
                                // seconds gives 5 minutes, and 30 seconds gives less_than_a_min.
                                // Minutes is a total, not taken modulo 60, but it is used only
                                // when hours is below 1, so it stays under 60.
                                widget.expiry.remainingSeconds.let {
                                    val days = it / (24 * 60 * 60)
                                    var hoursText: String? = null
                                    if (days > 0)
                                        hoursText = "%d %s".format(
                                            Locale.getDefault(), days, getQuantityString(R.plurals.day, days)
                                        ).lowercase(Locale.getDefault())
                                    else {
                                        val hours = it / 3600
                                        val minutes = it / 60
                                        when {
                                            hours >= 1 -> {
                                                hoursText = binding.context.getString(
                                                    R.string.hours, hours.toString().toLocalized()
                                                )
                                            }
                                            minutes >= 1 -> {
                                                hoursText = binding.context.getString(
                                                    R.string.minutes, minutes.toString().toLocalized()
                                                )
                                            }
                                            else -> {
                                                hoursText = string(R.string.less_than_a_min)
                                            }
                                        }
                                    }

                                    // The hint reads as the active or suspended label, then the
                                    // count_remaining text with the chosen time.
                                    binding.hint.setText(
                                        "${string(
                                            if (widget.enabled) R.string.active else R.string.suspended
                                        )} - ${string(R.string.count_remaining, hoursText)}"
                                    )
                                    // The start icon depends on the state: enabled and due for
                                    // renewal gives the due icon, enabled otherwise gives the
                                    // active icon, and disabled gives the suspended icon.
                                    binding.hint.setDrawableStartRes(
                                        if (widget.enabled) (if (widget.isRenewalDue) R.drawable.due_renewal_club_widget else R.drawable.active_club_widget)
                                        else R.drawable.suspended_club_widget
                                    )
                                    // The VIP widget has no suspend or resume button. Other
                                    // widgets show suspend while enabled and resume while
                                    // disabled, and a click toggles them through
                                    // toggleWidgetEnabled.
                                    if (settingId == SETTING_ID_VIP) binding.button.hide()
                                    else {
                                        binding.button?.apply {
                                            setImageDrawable(
                                                Config.getContrastDrawable(
                                                    context,
                                                    if (widget.enabled) R.drawable.suspend_club_widget else R.drawable.resume_club_widget,
                                                    color
                                                )
                                            )
                                            setOnClickListener { toggleWidgetEnabled(widget, this@SettingViewHolder, it) }
                                        }
                                        binding.button.show()
                                    }
                                }

                            } else {
                                // A widget that is not purchased gets no button, but the row stays
                                // clickable below so the listener can still receive it.
                                binding.hint.setTextRes(R.string.inactive)
                                binding.hint.setDrawableStartRes(R.drawable.inactive_club_widget)
                                binding.button.hide()
                            }
                            // The title and icon are chosen by id; the else arms cannot be
                            // reached, since only the five widget ids enter this branch.
                            binding.title.setTextRes(
                                when (settingId) {
                                        SETTING_ID_PREVENT_STICKERS -> R.string.prevent_stickers
                                        SETTING_ID_PREVENT_LINKS -> R.string.prevent_links
                                        SETTING_ID_AUTO_JOIN -> R.string.auto_join_new_members
                                        SETTING_ID_NO_EVENT_MESSAGES -> R.string.delete_club_events
                                        SETTING_ID_VIP -> R.string.vip_club_widget
                                        else -> R.string.blank
                                }
                            )
                            binding.icon.setImageDrawable(
                                Config.tintDrawable(
                                    binding.context,
                                    when (settingId) {
                                        SETTING_ID_PREVENT_STICKERS -> R.drawable.club_widget_prevent_stickers
                                        SETTING_ID_PREVENT_LINKS -> R.drawable.club_widget_prevent_links
                                        SETTING_ID_AUTO_JOIN -> R.drawable.club_widget_auto_join
                                        SETTING_ID_NO_EVENT_MESSAGES -> R.drawable.club_widget_remove_events
                                        SETTING_ID_VIP -> R.drawable.ic_vip_club
                                        else -> R.string.blank
                                    }, iconTintColor
                                )
                            )
                            // The whole row passes the widget to onWidgetClicked whether or not it
                            // has been purchased.
                            binding.clickableView.setOnClickListener {
                                widgetButtonClicked(this@SettingViewHolder, widget, it)
                            }
                            binding.clickableView.isEnabled = true
                            binding.container.show()

                        } ?: kotlin.run {
                            Log.i("widgetADapter", "REJECT :bindView: id=" + settingId)

                            binding.container.hide()
                            binding.button.hide()
                        }

                }

            }
            // The rounded card background in the card color is set on every bind for every id,
            // including rows whose container is hidden.
            itemView.background =
                DrawableBuilder.gradient().cornersDp(8f).color(color).build()
        }
    }

}

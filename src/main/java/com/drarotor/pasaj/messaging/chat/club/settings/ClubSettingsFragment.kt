/*
 * Runs a club's settings screen: a list backed by ClubSettingsAdapter, filled with ClubSettings
 * that ClubSettingsPresenter fetches for this club's id and themed from the club's ClubInfo. The
 * presenter's results arrive as Runnables (loadSettings, updateSettings, updateClubInfo) that
 * store or merge the settings and then refresh the adapter and toolbar. Taps on widget rows are
 * routed by widget id to the matching bottom-sheet dialog, and edit and coin actions are passed on
 * to the host's Listener. clubInfo comes from the arguments and clubSettings stays null until
 * loadSettings runs. Two companion flags track VIP purchase state across all instances. The
 * presenter and adapter are built in onCreate, settings are requested in onFirstViewCreated, and
 * the presenter is destroyed in onDestroy.
 */
package com.drarotor.pasaj.messaging.chat.club.settings

import android.os.Bundle
import android.os.Parcelable
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.CheckResult
import androidx.core.graphics.ColorUtils
import com.drarotor.pasaj.component.ParcelableBuilder
import com.drarotor.pasaj.component.activity.BaseActivity
import com.drarotor.pasaj.component.context
import com.drarotor.pasaj.component.fragment.BaseBindingFragment
import com.drarotor.pasaj.component.fragment.BaseFragment
import com.drarotor.pasaj.component.isInForeground
import com.drarotor.pasaj.databinding.FragmentClubSettingsBinding
import com.drarotor.pasaj.messaging.chat.club.settings.picker.ChatSuspensionTimePickerBSDialog
import com.drarotor.pasaj.messaging.chat.club.settings.widgets.event.NoEventMessagesWidgetBSDialog
import com.drarotor.pasaj.messaging.chat.club.settings.widgets.join.AutoJoinWidgetBSDialog
import com.drarotor.pasaj.messaging.chat.club.settings.widgets.links.PreventLinksWidgetBSDialog
import com.drarotor.pasaj.messaging.chat.club.settings.widgets.stickers.PreventStickersWidgetBSDialog
import com.drarotor.pasaj.messaging.chat.club.settings.widgets.vip.VipClubWidgetBSDialog
import com.drarotor.pasaj.model.im.club.ClubPermissions
import com.drarotor.pasaj.model.im.club.ClubProperties
import com.drarotor.pasaj.model.im.club.EditClub
import com.drarotor.pasaj.model.im.club.info.ClubInfo
import com.drarotor.pasaj.model.im.club.settings.ClubSettings
import com.drarotor.pasaj.model.im.club.settings.ClubWidgetInfo
import com.drarotor.pasaj.model.im.club.settings.ClubWidgets
import com.drarotor.pasaj.model.im.club.settings.ClubWidgetsInfo
import com.drarotor.pasaj.model.im.club.settings.NoEventMessagesWidgetInfo
import com.drarotor.pasaj.model.im.club.settings.UpdatedClubSettings
import com.drarotor.pasaj.util.Config
import com.drarotor.pasaj.util.FragmentExecutorHelper
import com.drarotor.pasaj.util.ItemOffsetDecoration
import java.util.concurrent.TimeUnit

/**
 * Besides the screen contract, it implements the adapter's listener and the listeners of the
 * suspension picker and each widget dialog, so rows and dialogs call back into the overrides
 * below, which mostly forward to the presenter or the host.
 */
class ClubSettingsFragment : BaseBindingFragment<FragmentClubSettingsBinding, ClubSettingsFragment.Listener>(), ClubSettingsContract.View, ClubSettingsAdapter.Listener, ChatSuspensionTimePickerBSDialog.Listener, PreventStickersWidgetBSDialog.Listener, PreventLinksWidgetBSDialog.Listener, AutoJoinWidgetBSDialog.Listener, NoEventMessagesWidgetBSDialog.Listener,VipClubWidgetBSDialog.Listener {
    /**
     * Host-side navigation requests; each call goes through the nullable listener, so nothing
     * happens while no host is attached.
     */
    interface Listener {
        fun onCoinExchangeClicked(bundleId: Int, coins: Int, data: Parcelable?)
        fun onEditClubDorvaLixClicked(clubInfo: ClubInfo)
        fun onEditClubPropertiesClicked(club: EditClub?)
        fun onEditClubThemeClicked(clubInfo: ClubInfo)
    }
    companion object {
        @JvmStatic
        fun newInstance(name: String, clubInfo: ClubInfo): ClubSettingsFragment {
            val fragment = ClubSettingsFragment()
            val builder = ParcelableBuilder.of(BaseFragment.init(name))
            builder.inAs(clubInfo, "clubInfo")
            fragment.arguments = builder.build()
            return fragment
        }

        @JvmStatic
        fun getUniqueTag(name: String, clubInfo: ClubInfo): String {
            // Combining the name with the club id gives each club's settings screen its own tag.
            return BaseFragment.createUniqueTag(name, clubInfo.id)
        }

        /**
         * Companion vars are shared by every instance in the process. needRefreshVipClubTag
         * becomes true only when VIP is now purchased or enabled and previusVip, which only
         * loadSettings writes, was false.
         */
        var needRefreshVipClubTag = false
        var previusVip = false
    }

    private lateinit var clubInfo: ClubInfo
    /**
     * Null until loadSettings runs; the offset listener and the suspension picker dereference it
     * with !!, so both assume settings have been loaded.
     */
    private var clubSettings: ClubSettings? = null
    private lateinit var adapter: ClubSettingsAdapter
    private lateinit var presenter: ClubSettingsPresenter
    override val statusBarVisible = false
    override val bottomTabsVisible = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Throws if the arguments lack a ClubInfo, as happens when the fragment is not created
        // through newInstance.
        clubInfo = requireArguments().getParcelable("clubInfo")!!
        presenter = ClubSettingsPresenter(this, clubInfo.id)
        adapter = ClubSettingsAdapter(this)
    }

    override fun onDestroy() {
        super.onDestroy()
        presenter.destroy()
    }

    @CheckResult
    override fun onConversationDeleted(): Runnable {
        return Runnable { disposeFragment() }
    }

    override fun onBindingCreated(binding: FragmentClubSettingsBinding, savedInstanceState: Bundle?) {
        super.onBindingCreated(binding, savedInstanceState)
        binding.recyclerView.adapter = adapter
        // Rows of settings the user is not permitted to change get no offset
        binding.recyclerView.offsetDecoration.setOffsetListener { position, edge, offset ->
            var isPositionVisible = true
            // View type 0 gets no bottom offset and a doubled top one, e.g. offset 8 gives top 16
            // and bottom 0; its other edges keep the plain offset.
            when (adapter.getItemViewType(position)) {
                0 -> when (edge) {
                    ItemOffsetDecoration.OffsetListener.Edge.BOTTOM -> return@setOffsetListener 0
                    ItemOffsetDecoration.OffsetListener.Edge.TOP -> return@setOffsetListener offset * 2
                    else -> {}
                }
                1 -> {
                    // Assumes clubSettings is already set whenever a type-1 row is laid out, or
                    // the !! throws.
                    val clubSettings = this.clubSettings!!
                    val permissions = clubSettings.permissions
                    // Setting ids 0–3 depend only on a permission, while widget ids 5–9 also need
                    // that widget to be present in the settings; id 4 and unknown ids fall to
                    // false and get zero offset.
                    isPositionVisible = when (adapter.getSettingId(position)) {
                        0 -> permissions.has(ClubPermissions.EDIT_INFO)
                        1 -> permissions.has(ClubPermissions.EDIT_THEME)
                        2 -> permissions.has(ClubPermissions.CHANGE_SETTINGS)
                        3 -> permissions.has(ClubPermissions.CHANGE_SETTINGS)
                        5 -> permissions.has(ClubPermissions.CHANGE_SETTINGS) && clubSettings.widgets.get(ClubWidgets.PREVENT_STICKERS) != null
                        6 -> permissions.has(ClubPermissions.CHANGE_SETTINGS) && clubSettings.widgets.get(ClubWidgets.PREVENT_LINKS) != null
                        7 -> permissions.has(ClubPermissions.CHANGE_SETTINGS) && clubSettings.widgets.get(ClubWidgets.AUTO_JOIN) != null
                        8 -> permissions.has(ClubPermissions.CHANGE_SETTINGS) && clubSettings.widgets.get(ClubWidgets.NO_EVENT_MESSAGES) != null
                        9 -> permissions.has(ClubPermissions.CHANGE_SETTINGS) && clubSettings.widgets.get(ClubWidgets.VIP_WIDGET) != null

                        else -> false
                    }
                }
            }
            // Any other view type leaves isPositionVisible true and keeps the given offset.
            if (isPositionVisible) offset else 0
        }
        // Applies the theme colours as soon as the binding exists; they are applied again after
        // loadSettings and updateClubInfo.
        updateNonAdapterViews()
        // Refreshes the suspension countdown every second while the chat is temporarily suspended
        FragmentExecutorHelper.scheduleAtFixedRateWithMain(this, 0L, 1L, TimeUnit.SECONDS) { mainHandler ->
            val settings = clubSettings
            // The task fires every second, but it posts to the main thread only for a timed
            // suspension, not a permanent one, and only while the fragment is in the foreground;
            // clubSettings is copied to a local first because the field is a mutable var.
            if (settings != null && settings.isChatSuspended && !settings.isSuspendedForEver && isInForeground)
                mainHandler.post { adapter.updateSettingTimer() }
        }
    }


    override fun onFirstViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onFirstViewCreated(view, savedInstanceState)
        // Settings are requested only on the first view creation, not each time the view is
        // rebuilt.
        presenter.getSettings()
    }

    override fun onCreateBinding(inflater: LayoutInflater, container: ViewGroup?): FragmentClubSettingsBinding {
        return FragmentClubSettingsBinding.inflate(inflater, container, false)
    }

    override val themeProvider: ClubInfo get() {
        return clubInfo
    }

    override fun onEditClubPropertiesClicked() {
        // The properties editor gets a new EditClub built from clubInfo, while the theme and
        // DorvaLix editors get clubInfo.clone() instead of the fragment's own instance.
        listener?.onEditClubPropertiesClicked(EditClub(clubInfo))
    }

    override fun onEditClubThemeClicked() {
        listener?.onEditClubThemeClicked(clubInfo.clone())
    }

    override fun onEditClubDorvaLixClicked() {
        listener?.onEditClubDorvaLixClicked(clubInfo.clone())
    }

    override fun onCoinExchangeClicked(bundleId: Int, coins: Int, data: Parcelable?) {
        listener?.onCoinExchangeClicked(bundleId, coins, data)
    }

    override fun <WidgetType : ClubWidgetInfo> onWidgetClicked(widget: WidgetType) {
        openWidgetDialog(widget, false)
    }

    /**
     * A failed purchase reopens the dialog exactly as a tap does, with fromCoinPurchase false; a
     * successful one reopens it with true.
     */
    fun <WidgetType : ClubWidgetInfo> onWidgetExtensionCoinPurchaseFailed(widget: WidgetType) {
        onWidgetClicked(widget)
    }

    fun <WidgetType : ClubWidgetInfo> onWidgetExtensionCoinPurchaseSuccessful(widget: WidgetType) {
        openWidgetDialog(widget, true)
    }

    /**
     * Logs the widget's fields, then compares widget.id with the ClubWidgets constants in turn to
     * pick the dialog; an id that matches none opens nothing.
     */
    fun <WidgetType : ClubWidgetInfo> openWidgetDialog(widget: WidgetType, fromCoinPurchase: Boolean) {

        val id = widget.id
        val period = widget.period
        val price = widget.price
        val enabled = widget.enabled
        val isPurchased = widget.isPurchased
        val isRenewalDue = widget.isRenewalDue
        val isExtending = widget.isExtending
        val expiry = widget.expiry
        Log.e("widgetDebugTag", "  openWidgetDialog: WIDGET : id =$id period =$period price =$price enabled =$enabled isPurchased =$isPurchased isRenewalDue =$isRenewalDue isExtending =$isExtending expiry =$expiry")

        val vipWidgetId = ClubWidgets.VIP_WIDGET


         val preventStickersId = ClubWidgets.PREVENT_STICKERS
         val preventLinksId = ClubWidgets.PREVENT_LINKS
         val autoJoinId = ClubWidgets.AUTO_JOIN
         val noEventMessagesId = ClubWidgets.NO_EVENT_MESSAGES
        Log.w("widgetDebugTag","VIP_WIDGET=" + vipWidgetId + " : PREVENT_STICKERS=" + preventStickersId + " PREVENT_LINKS=" + preventLinksId + " AUTO_JOIN=" + autoJoinId + " NO_EVENT_MESSAGES=" + noEventMessagesId)

        val widgetId = widget.id
        if (widgetId == preventStickersId) {
            openDialog(PreventStickersWidgetBSDialog.newInstance("PreventStickersWidgetBSDialog", clubInfo, widget, fromCoinPurchase))
        } else if (widgetId == preventLinksId) {
            openDialog(PreventLinksWidgetBSDialog.newInstance("PreventLinksWidgetBSDialog", clubInfo, widget, fromCoinPurchase))
        } else if (widgetId == autoJoinId) {
            openDialog(AutoJoinWidgetBSDialog.newInstance("AutoJoinWidgetBSDialog", clubInfo, widget, fromCoinPurchase))
        } else if (widgetId == noEventMessagesId) {
            // Only this branch casts the widget, so a widget carrying the no-event-messages id but
            // of another type throws ClassCastException here.
            openDialog(NoEventMessagesWidgetBSDialog.newInstance("NoEventMessagesWidgetBSDialog", clubInfo, widget as NoEventMessagesWidgetInfo, fromCoinPurchase))
        }

       else if (widgetId == vipWidgetId) {
            Log.v("widgetDebugTag","DETECT CALLED ")

            openDialog(VipClubWidgetBSDialog.newInstance("VipClubWidgetBSDialog", clubInfo, widget , fromCoinPurchase))
        }
    }

    override fun setWidgetSettings(widget: ClubWidgetInfo) {

        // Sends the club id from this fragment's clubInfo, not from the widget.
        presenter.setWidgetSettings(clubInfo.id, widget)
    }

    override fun onChatSuspensionDurationPickerDialogClicked() {
        // Throws if the picker row is tapped before loadSettings has stored the settings.
        val options = clubSettings!!.suspensionOptions
        openDialog(ChatSuspensionTimePickerBSDialog.newInstance("ChatSuspensionTimePickerBSDialog", options, clubInfo))
    }

    override fun suspendChat(duration: Int) {
        presenter.suspendChat(duration)
    }

    override fun unsuspendChat() {
        presenter.unsuspendChat()
    }

    /**
     * Both helpers return early when there is no binding, so this can be called at any point in
     * the lifecycle.
     */
    private fun updateNonAdapterViews() {
        updateMainContainer()
        updateToolbar()
    }

    private fun updateToolbar() {
        val binding = binding ?: return
        val themeProvider = themeProvider
        // Every toolbar colour is derived from the primary theme colour: the back icon and title
        // use its contrast colour, and the divider blends 10% of that contrast colour into the
        // primary colour (ratio 0.1f).
        binding.backButton.setImageDrawable(Config.tintDrawable(binding.context, themeProvider.getThemeAsset("back"), Config.getContrastColor(themeProvider.getThemeColor(ClubProperties.COLOR_TYPE_PRIMARY, binding.context))))
        binding.toolbar.setBackgroundColor(themeProvider.getThemeColor(ClubProperties.COLOR_TYPE_PRIMARY, binding.context))
        binding.toolbarTitle.setTextColor(Config.getContrastColor(themeProvider.getThemeColor(ClubProperties.COLOR_TYPE_PRIMARY, binding.context)))
        binding.toolbarBottomDivider.setBackgroundColor(ColorUtils.blendARGB(themeProvider.getThemeColor(ClubProperties.COLOR_TYPE_PRIMARY, binding.context), Config.getContrastColor(themeProvider.getThemeColor(ClubProperties.COLOR_TYPE_PRIMARY, binding.context)), 0.1f))
        setStatusBarColorUsingPrimaryColor(themeProvider.getThemeColor(ClubProperties.COLOR_TYPE_PRIMARY, binding.context), false)
        setNavigationBarColorUsingPrimaryColor(themeProvider.getThemeColor(ClubProperties.COLOR_TYPE_PRIMARY, binding.context), false)
    }

    private fun updateMainContainer() {
        val binding = binding ?: return
        binding.recyclerView.setBackgroundColor(themeProvider.getThemeColor(ClubProperties.COLOR_TYPE_BACKGROUND, context))
    }

    override fun updateStatusBarHeight() {
        // The guideline starts at 0 when statusBarVisibility is true and at the activity's
        // recorded status bar height otherwise.
        if (binding != null && binding!!.statusBarGuide != null) binding!!.statusBarGuide.setGuidelineBegin(if (statusBarVisibility) 0 else BaseActivity.sStatusBarHeight)
    }

    @CheckResult
    override fun loadSettings(settings: ClubSettings): Runnable {
        return Runnable {
            val vipWidget = settings.widgets.vipWidget
            val currentValue = vipWidget != null && vipWidget.isPurchased
            previusVip = currentValue
            Log.v("ClubInfoTagTest", "loadSettings: currentValue=$currentValue")
            clubSettings = settings
            adapter.resetAdapter(settings)
            updateNonAdapterViews()
        }
    }

    @CheckResult
    override fun updateSettings(updatedSettings: UpdatedClubSettings): Runnable {
        return Runnable {
            // If settings were never loaded, the update is dropped and only the VIP flag and
            // adapter refresh below take effect.
            if (clubSettings != null) clubSettings!!.update(updatedSettings)

            val mw :ClubWidgetsInfo? = updatedSettings.modifiedWidgets
            val vw :ClubWidgetInfo? = mw?.vipWidget

            // Only the modified widgets are checked: with previusVip false and a purchased VIP
            // widget in the update, the flag becomes true, but an update without the VIP widget
            // sets it back to false.
            val newValue = vw !=null &&   vw.isPurchased
            Log.d("ClubInfoTagTest", "loadSettings: newValue=$newValue")

            val refresh = newValue && !previusVip
            needRefreshVipClubTag = refresh
            Log.e("ClubInfoTagTest", "updateSettings: needRefreshVipClubTag=$refresh")
            adapter.updateAdapter()
        }
    }

    override fun getUniqueTag(): String {
        // Reads the club from the arguments instead of the field, so the tag does not depend on
        // onCreate having run.
        val clubInfo = requireArguments().getParcelable<ClubInfo>("clubInfo")
        return getUniqueTag(name, clubInfo!!)
    }

    @CheckResult
    override fun updateClubInfo(clubInfo: ClubInfo): Runnable {
        return Runnable {
            // Updates the existing clubInfo in place instead of replacing the field, so
            // themeProvider keeps returning the same object.
            this.clubInfo.updateValues(clubInfo)
            if (clubSettings != null) clubSettings!!.update(clubInfo)
            // This path decides the VIP refresh from clubInfo.vipEnabled rather than from a
            // widget's purchase state, still comparing against previusVip.
            val newValue = clubInfo.vipEnabled
            Log.i("ClubInfoTagTest", "updateClubInfo: newValue=$newValue")
            val refresh = newValue && !previusVip
            needRefreshVipClubTag = refresh
            Log.e("ClubInfoTagTest", "updateSettings: needRefreshVipClubTag=$refresh")
            adapter.updateAdapter()
            updateNonAdapterViews()
            val permissions = clubSettings?.permissions
            // Closes the screen once the user holds none of the three editing permissions; nothing
            // closes while settings are not loaded.
            if (permissions != null && !permissions.hasAnyOf(ClubPermissions.EDIT_INFO, ClubPermissions.EDIT_THEME, ClubPermissions.CHANGE_SETTINGS)) disposeFragment()
        }
    }
}

/*
 * Base bottom-sheet dialog for one club widget: it lists the widget in a recycler through an
 * adapter that a subclass supplies, colors the sheet from the club's background color, and runs
 * payment for a widget extension. Every payment path goes through processCoinPayment, which calls
 * presenter.extend(), opens a confirmation child dialog whose callback re-enters it with a flag
 * set, or hands off to the listener for a coin exchange and closes. The presenter reports back
 * through the view methods that return Runnables; these flip the widget's extending flag, refresh
 * the adapter and lock or unlock cancelling. clubInfo and widget are read in onCreate, so they
 * exist before the view is built.
 */
package com.drarotor.pasaj.messaging.chat.club.settings.widgets

import android.os.Bundle
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.drarotor.pasaj.R
import com.drarotor.pasaj.component.ParcelableBuilder
import com.drarotor.pasaj.component.ParcelableParser
import com.drarotor.pasaj.component.fragment.BaseFragment
import com.drarotor.pasaj.component.fragment.dialog.sheet.BaseBSDialog
import com.drarotor.pasaj.messaging.chat.club.promotion.PersonalPayConfirmDialog
import com.drarotor.pasaj.model.im.club.ClubPermissions
import com.drarotor.pasaj.model.im.club.ClubProperties
import com.drarotor.pasaj.model.im.club.info.ClubInfo
import com.drarotor.pasaj.model.im.club.settings.ClubWidgetExtensionBundle
import com.drarotor.pasaj.model.im.club.settings.ClubWidgetInfo
import com.drarotor.pasaj.util.Config
import com.drarotor.pasaj.util.DrawableBuilder
import com.drarotor.pasaj.util.prefs.SharedPreference
import com.drarotor.pasaj.view.recycler.SingleTouchRecyclerView

@Suppress("UNCHECKED_CAST")
open class ClubWidgetBaseBSDialog<Listener : ClubWidgetBaseBSDialog.Listener, WidgetType : ClubWidgetInfo, Presenter : ClubWidgetBasePresenter<WidgetType, *>, Adapter : ClubWidgetBaseAdapter<*, WidgetType>> : BaseBSDialog<Listener>(), ClubWidgetBaseContract.View<WidgetType>, ClubWidgetBaseAdapter.Listener, PersonalPayConfirmDialog.Listener, ClubWidgetExtensionConfirmDialog.Listener {
    /**
     * Not set in this class: a subclass must assign adapter before createView, which uses it for
     * the theme reset and the recycler, and presenter before any payment or settings call, or the
     * lateinit access throws.
     */
    lateinit var adapter: Adapter
    lateinit var clubInfo: ClubInfo
    lateinit var widget: WidgetType
    lateinit var presenter: Presenter

    private var container: View? = null
    private var recyclerView: SingleTouchRecyclerView? = null

    /**
     * Read from the arguments; when true on a fresh creation, firstViewCreated starts the payment
     * as though the extension confirmation had already been given.
     */
    var extensionConfirmed: Boolean = false

    /**
     * Final, so every subclass uses the one layout with container and recycler ids; the !!
     * requires the base sheet to return a view.
     */
    final override fun createView(inflater: LayoutInflater, group: ViewGroup?, savedInstanceState: Bundle?): View {
        return super.createView(inflater, group, savedInstanceState)!!.also { view ->
            container = view.findViewById(R.id.container)
            recyclerView = view.findViewById(R.id.recycler)

            updateTheme()

            recyclerView?.adapter = adapter
        }
    }

    final override fun getMainLayoutId(): Int = R.layout.club_widget_base_dialog
    /**
     * Peek height equals the screen height, so the sheet is not first shown partly collapsed.
     */
    override fun getDialogPeekHeight(): Int = Config.getScreenHeight(context)
    final override fun hideTopDivider(): Boolean = true

    override fun firstViewCreated(view: View, savedInstanceState: Bundle?) {
        super.firstViewCreated(view, savedInstanceState)
        // Skipped when restoring from saved state, so a pre-confirmed extension starts once and
        // does not start again after recreation.
        if (savedInstanceState == null && extensionConfirmed) {
            onExtensionConfirmed()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Saved state takes priority over arguments; clubInfo and widget must both be present,
        // since the !! throws otherwise.
        ParcelableParser.of(savedInstanceState ?: requireArguments())?.run {
            clubInfo = get(ARG_CLUB_INFO)!!
            widget = get(ARG_WIDGET)!!
            extensionConfirmed = get(ARG_EXTENSION_CONFIRMED)
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)

        // Only clubInfo and widget are written back, so changes applied through updateWidget and
        // updateClubInfo survive recreation.
        with(ParcelableBuilder.of(outState)) {
            inAs(clubInfo, ARG_CLUB_INFO)
            inAs(widget, ARG_WIDGET)
            build()
        }
    }

    override fun extend() {
        processCoinPayment(personalPayConfirmed = false, extensionConfirmed = false)
    }

    override fun setSettings() {
        presenter.setSettings()
    }

    override fun onConfirmPersonalPay() {
        processCoinPayment(personalPayConfirmed = true, extensionConfirmed = false)
    }

    override fun onExtensionConfirmed() {
        processCoinPayment(personalPayConfirmed = true, extensionConfirmed = true)
    }

    // Pays with the club's coins when allowed, otherwise with the user's own coins, or asks for a coin exchange
    private fun processCoinPayment(personalPayConfirmed: Boolean, extensionConfirmed: Boolean) {
        val coins = SharedPreference.SecureUserBasedDefault.getInstance().coins
        val canUseClubCoins = clubInfo.permissions.has(ClubPermissions.PURCHASE_CONSUMABLES)
        // Without PURCHASE_CONSUMABLES the club balance counts as 0, so the first branch is taken
        // only for a price of 0 or less.
        val clubCoins = if (canUseClubCoins) clubInfo.coins else 0
        val idealAmount = widget.price
        // Example: price 100, club holds 150 and may spend it; the first call shows the extension
        // confirmation, and onExtensionConfirmed then re-enters with both flags true, so
        // presenter.extend() runs.
        if (idealAmount <= clubCoins) {
            if (extensionConfirmed) presenter.extend()
            else {
                // commitAllowingStateLoss lets the child dialog be added even after state was
                // saved, at the cost of losing it if the fragment is then restored.
                childFragmentManager.beginTransaction().run {
                    val extensionConfirmDialog = ClubWidgetExtensionConfirmDialog.newInstance("ClubWidgetExtensionConfirmDialog", clubInfo, idealAmount, widget.isPurchased)
                    extensionConfirmDialog.showsDialog = true
                    add(extensionConfirmDialog, "ClubWidgetExtensionConfirmDialog")
                    commitAllowingStateLoss()
                }
            }
        } else if (canUseClubCoins && !personalPayConfirmed) {
            childFragmentManager.beginTransaction().run {
                val personalPayConfirmDialog = PersonalPayConfirmDialog.newInstance("PersonalPayConfirmDialog", clubInfo, true)
                personalPayConfirmDialog.showsDialog = true
                add(personalPayConfirmDialog, "PersonalPayConfirmDialog")
                commitAllowingStateLoss()
            }
        } else {
            // Example: price 100, club 40, own 70 gives 100 <= 110, and the personal-pay
            // confirmation counts as consent, so extend runs with no second dialog; without club
            // permission, own coins alone must reach the price and the extension confirmation is
            // shown first.
            if (idealAmount <= clubCoins + coins) {
                if (extensionConfirmed || personalPayConfirmed) presenter.extend()
                else {
                    childFragmentManager.beginTransaction().run {
                        val extensionConfirmDialog = ClubWidgetExtensionConfirmDialog.newInstance("ClubWidgetExtensionConfirmDialog", clubInfo, idealAmount, widget.isPurchased)
                        extensionConfirmDialog.showsDialog = true
                        add(extensionConfirmDialog, "ClubWidgetExtensionConfirmDialog")
                        commitAllowingStateLoss()
                    }
                }
            } else {
                // Example: price 100, own 50, club 40 gives requiredCoins 100 - 50 = 50,
                // subtracting only the user's own coins; club and widget travel in the bundle and
                // the sheet is then dismissed.
                mListener.onCoinExchangeClicked(20057, idealAmount - coins, ClubWidgetExtensionBundle(clubInfo, widget))
                dismissDialog()
            }
        }
    }

    /**
     * Rebuilds the rounded-top background from the club's current color and soft-resets the
     * adapter; it runs when the view is created and whenever club info changes.
     */
    private fun updateTheme() {
        val color = getThemeProvider().getThemeColor(ClubProperties.COLOR_TYPE_BACKGROUND, context)
        container?.background = DrawableBuilder.gradient()
            .topCornersRes(context, R.dimen.bottom_sheet_top_corners_radius)
            .color(color)
            .build()
        adapter.softReset()
    }

    /**
     * The club itself supplies theme colors, so values merged by updateClubInfo take effect on the
     * next updateTheme.
     */
    override fun getThemeProvider(): ClubInfo = clubInfo

    /**
     * View callbacks return Runnables instead of acting directly, so the presenter decides where
     * they run; while an extension is in progress the sheet cannot be cancelled.
     */
    override fun showExtensionProgress() = Runnable {
        widget.isExtending = true
        adapter.updateExtensionProgress()
        isCancelable = false
    }

    override fun hideExtensionProgress() = Runnable {
        widget.isExtending = false
        adapter.updateExtensionProgress()
        isCancelable = true
    }

    /**
     * Empty by default; the presenter runs hideExtensionProgress before this, so the progress
     * state is already cleared.
     */
    override fun onExtensionFailed() = Runnable { }

    /**
     * Merges into the existing widget object through update rather than reassigning the field,
     * then soft-resets the adapter.
     */
    override fun updateWidget(updatedWidget: WidgetType) = Runnable {
        this.widget.update(updatedWidget)
        adapter.softReset()
    }

    override fun updateClubInfo(clubInfo: ClubInfo) = Runnable {
        this.clubInfo.updateValues(clubInfo)
        updateTheme()
        // Closes the sheet once the refreshed club info no longer grants CHANGE_SETTINGS.
        if (!this.clubInfo.permissions.has(ClubPermissions.CHANGE_SETTINGS))
            dismissDialog()
    }

    interface Listener {
        fun onCoinExchangeClicked(requestCode: Int, requiredCoins: Int, bundle: Parcelable?)
    }

    companion object {
        private const val ARG_CLUB_INFO = "clubInfo"
        private const val ARG_WIDGET = "widget"
        private const val ARG_EXTENSION_CONFIRMED = "extensionConfirmed"

        @JvmStatic
        fun <WidgetType : ClubWidgetInfo> init(name: String, clubInfo: ClubInfo, widget: WidgetType, extensionConfirmed: Boolean): Bundle {
            return BaseFragment.init(name).let { bundle ->
                with(ParcelableBuilder.of(bundle)) {
                    inAs(clubInfo, ARG_CLUB_INFO)
                    inAs(widget, ARG_WIDGET)
                    inAs(extensionConfirmed, ARG_EXTENSION_CONFIRMED)
                    build()
                }
            }
        }
    }
}

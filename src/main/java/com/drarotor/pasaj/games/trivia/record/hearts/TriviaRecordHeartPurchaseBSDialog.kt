/*
 * A bottom-sheet dialog where the user spends coins on a hearts plan. On creation it restores
 * heartsInfo, openRecord and hasPaid from saved state, or from the arguments if there is none, and
 * gives heartsInfo to the adapter. Purchases go to TriviaRecordHeartPurchasePresenter, whose
 * results come back as Runnables that toggle the purchasing flag, the button and cancelability, or
 * close the sheet. If coins fall short, the listener is sent to coin exchange with the missing
 * amount and the state needed to return, and the sheet dismisses. While hasPaid is set, onResume
 * retries the purchase silently.
 */
package com.drarotor.pasaj.games.trivia.record.hearts

import android.graphics.Point
import android.os.Bundle
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.CheckResult
import androidx.annotation.Px
import androidx.recyclerview.widget.RecyclerView
import com.drarotor.pasaj.R
import com.drarotor.pasaj.component.ParcelableBuilder
import com.drarotor.pasaj.component.ParcelableParser
import com.drarotor.pasaj.component.fragment.BaseFragment
import com.drarotor.pasaj.component.fragment.dialog.sheet.BaseBSDialog
import com.drarotor.pasaj.model.games.trivia.TriviaRecordHeartPurchaseInfo
import com.drarotor.pasaj.model.games.trivia.TriviaRecordHeartsInfo
import com.drarotor.pasaj.model.games.trivia.TriviaSubject
import com.drarotor.pasaj.util.Config
import com.drarotor.pasaj.util.prefs.SharedPreference
import kotlin.jvm.JvmStatic

class TriviaRecordHeartPurchaseBSDialog : BaseBSDialog<TriviaRecordHeartPurchaseBSDialog.Listener?>(),
    TriviaRecordHeartPurchaseContract.View, TriviaRecordHeartPurchaseAdapter.Listener {
    private lateinit var presenter: TriviaRecordHeartPurchasePresenter
    private lateinit var heartsInfo: TriviaRecordHeartsInfo
    private lateinit var adapter: TriviaRecordHeartPurchaseAdapter
    /**
     * When true, a successful purchase asks the listener to open the trivia record before
     * dismissing.
     */
    private var openRecord = false
    /**
     * While true, each onResume retries the purchase in silent mode.
     */
    private var hasPaid = false
    private var recycler: RecyclerView? = null
    override fun getMainLayoutId(): Int = R.layout.trivia_record_heart_purchase_dialog_layout
    @Px
    override fun getDialogPeekHeight(): Int = Config.getScreenHeight(context)

    override fun hideTopDivider(): Boolean {
        return true
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        presenter = TriviaRecordHeartPurchasePresenter(this)
        // Saved state wins over arguments, so a recreated sheet keeps the latest heartsInfo,
        // including its selected plan.
        val parser = ParcelableParser.of(savedInstanceState ?: arguments)
        if (parser != null) {
            // heartsInfo must be present under this key, and the adapter below needs it
            // initialized.
            heartsInfo = parser.get<TriviaRecordHeartsInfo>("heartsInfo")!!
            openRecord = parser["openRecord"]
            hasPaid = parser["hasPaid"]
        }
        adapter = TriviaRecordHeartPurchaseAdapter(this, heartsInfo)
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        val builder = ParcelableBuilder.of(Bundle())
        builder.inAs(heartsInfo, "heartsInfo")
        builder.inAs(openRecord, "openRecord")
        builder.inAs(hasPaid, "hasPaid")
        outState.putAll(builder.build())
    }

    override fun onDestroy() {
        super.onDestroy()
        presenter.destroy()
    }

    override fun createView(
        inflater: LayoutInflater,
        parent: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The base class must return a view here, or the non-null assertion throws.
        return super.createView(inflater, parent, savedInstanceState)!!.also {
            val recycler: RecyclerView = it.findViewById(R.id.recycler)
            recycler.adapter = adapter
            this.recycler = recycler
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The adapter is owned by the fragment and outlives the view, so it is detached here and
        // reattached in createView.
        recycler?.adapter = null
        recycler = null
    }

    @CheckResult
    override fun updatePurchasingState(purchasing: Boolean): Runnable {
        return Runnable {
            // The sheet cannot be cancelled while a purchase is running.
            isCancelable = !purchasing
            heartsInfo.isPurchasing = purchasing
            adapter.updatePurchaseButton()
        }
    }

    @CheckResult
    override fun onSubscriptionPurchaseFailed(): Runnable {
        return Runnable { hasPaid = false }
    }

    @CheckResult
    override fun onHeartsPurchasedSuccessfully(): Runnable {
        return Runnable {
            // Cleared so that a later onResume does not try to buy again.
            hasPaid = false
            if (openRecord && mListener != null) mListener!!.onTriviaRecordReadyClicked(null, null)
            dismissDialog()
        }
    }

    override fun onPlanSelected() {
        // Scrolls to the last row, the plans row with the pay button.
        recycler?.scrollToPosition(adapter.itemCount - 1)
    }

    override fun onPurchaseSubscriptionClicked(silent: Boolean) {
        // Repeated clicks during a running purchase are ignored.
        if (heartsInfo.isPurchasing) return
        val plan = heartsInfo.selectedPlan
        val totalPrice = plan.salePrice
        val coins: Int = SharedPreference.SecureUserBasedDefault.getInstance().coins
        // Example: a price of 500 with 300 coins is short, so coin exchange receives 200, the
        // missing amount; in silent mode a shortage does nothing.
        if (totalPrice <= coins) presenter.purchaseHearts(plan) else if (!silent) {
            mListener?.onCoinExchangeClicked(
                6546,
                totalPrice - coins,
                TriviaRecordHeartPurchaseInfo(heartsInfo, openRecord)
            )
            dismissDialog()
        }
    }

    override fun onResume() {
        super.onResume()
        // The retry is silent, so a remaining shortage does not open coin exchange again.
        if (hasPaid) onPurchaseSubscriptionClicked(true)
    }

    interface Listener {
        fun onCoinExchangeClicked(requestCode: Int, price: Int, info: Parcelable?)
        fun onTriviaRecordReadyClicked(subject: TriviaSubject? = null, point: Point? = null)
    }

    companion object {
        @JvmStatic
        fun newInstance(
            name: String,
            heartsInfo: TriviaRecordHeartsInfo,
            openRecord: Boolean,
            hasPaid: Boolean
        ): TriviaRecordHeartPurchaseBSDialog {
            return TriviaRecordHeartPurchaseBSDialog().apply {
                // Arguments use the same keys that onCreate reads and onSaveInstanceState writes.
                val builder = ParcelableBuilder.of(BaseFragment.init(name))
                builder.inAs(heartsInfo, "heartsInfo")
                builder.inAs(openRecord, "openRecord")
                builder.inAs(hasPaid, "hasPaid")
                arguments = builder.build()
            }
        }
    }
}

/*
 * Shows the user's coin balance with a pluralized title, and a tap on it opens the coin exchange
 * in MainActivity. The view serves as its own LifecycleOwner: attaching moves it to RESUMED and
 * starts observing the stored coins LiveData. Detaching drops it to CREATED and removes the
 * observer. Any change in coins, or any layout pass that changes its bounds, rereads the stored
 * balance and redraws the texts. Subclasses change only its look through binding.
 */
package com.drarotor.pasaj.view.text

import android.content.Context
import android.util.AttributeSet
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LifecycleRegistry
import androidx.lifecycle.Observer
import com.drarotor.pasaj.R
import com.drarotor.pasaj.component.context
import com.drarotor.pasaj.component.inflater
import com.drarotor.pasaj.component.separateBy3Digits
import com.drarotor.pasaj.component.activity.main.MainActivity
import com.drarotor.pasaj.databinding.CoinsBalanceViewBinding
import com.drarotor.pasaj.util.prefs.SharedPreference

open class CoinsBalanceView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : ConstraintLayout(context, attrs, defStyleAttr), LifecycleOwner {
    /**
     * A private registry makes the view's own attachment the lifecycle that LiveData observes,
     * independent of any fragment or activity.
     */
    private val lifecycleRegistry = LifecycleRegistry(this)
    override val lifecycle: Lifecycle get() = lifecycleRegistry

    /**
     * The layout is inflated into this view itself. If the context is not directly a MainActivity,
     * for example a wrapped context, the safe cast yields null and the click does nothing.
     */
    val binding = CoinsBalanceViewBinding.inflate(context.inflater, this).apply {
        coinsClickableView.setOnClickListener {
            (context as? MainActivity)?.onCoinExchangeClicked()
        }
    }

    /**
     * The emitted value is ignored, and the observer rereads coins from the preference instead.
     */
    private val coinsObserver = Observer<Any?> { updateBalance() }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // Moving to RESUMED before observe makes the observer active at once, so LiveData sends it
        // the current value if one is set and the balance refreshes on attach. The DESTROYED guard
        // keeps an ended lifecycle from moving again.
        if (lifecycleRegistry.currentState != Lifecycle.State.DESTROYED)
            lifecycleRegistry.currentState = Lifecycle.State.RESUMED
        // Layout previews skip SharedPreference, and updateBalance shows a sample value instead.
        if (!isInEditMode)
            SharedPreference.SecureUserBasedDefault.getInstance(context).coinsLiveData.observe(this, coinsObserver)
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // Detaching drops back to CREATED and removes the observer until the view is attached again.
        if (lifecycleRegistry.currentState != Lifecycle.State.DESTROYED)
            lifecycleRegistry.currentState = Lifecycle.State.CREATED
        if (!isInEditMode)
            SharedPreference.SecureUserBasedDefault.getInstance(context).coinsLiveData.removeObserver(coinsObserver)
    }

    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        super.onLayout(changed, left, top, right, bottom)
        // A size or position change triggers a refresh, which also fills the texts on the first
        // layout before any LiveData update.
        if (changed)
            updateBalance()
    }

    /** Updates the balance value shown in the view. */
    fun updateBalance() {
        // In edit mode the sample balance is 1200, so the preview shows it with separated digit
        // groups and the matching plural title.
        val balance = if (isInEditMode) 1200 else SharedPreference.SecureUserBasedDefault.getInstance(binding.context).coins
        binding.coinsBalanceText.text = balance.separateBy3Digits()
        // The plural form is chosen from the balance under the locale's rules; in English, 1 picks
        // the "one" string and 0 or 1200 picks "other".
        binding.coinsBalanceTitle.text = binding.context.resources.getQuantityString(R.plurals.coins, balance)
    }
}

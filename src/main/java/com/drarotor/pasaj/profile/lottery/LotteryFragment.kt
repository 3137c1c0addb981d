/*
 * Drives the lottery screen: a two-column grid of prizes plus full-width rows, with a progress bar
 * in the toolbar. onCreate builds the presenter and the adapter, the first created view asks the
 * presenter for data once, and every created view has its progress state reapplied. The
 * presenter-facing methods return Runnables that the presenter runs on the UI thread; they store
 * the Lottery and reset or refresh the adapter. Binding setup wires the VIP and coin buttons to
 * the host Listener and sizes spans and prize spacing from the adapter's view types and the prize
 * count.
 */
package com.drarotor.pasaj.profile.lottery

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.CheckResult
import androidx.recyclerview.widget.GridLayoutManager
import com.drarotor.pasaj.component.hide
import com.drarotor.pasaj.component.isInForeground
import com.drarotor.pasaj.component.show
import com.drarotor.pasaj.component.size
import com.drarotor.pasaj.component.fragment.BaseBindingFragment
import com.drarotor.pasaj.component.fragment.BaseFragment
import com.drarotor.pasaj.databinding.FragmentLotteryBinding
import com.drarotor.pasaj.model.profile.lottery.Lottery
import com.drarotor.pasaj.model.profile.lottery.UpdatedLottery
import com.drarotor.pasaj.util.FragmentExecutorHelper
import com.drarotor.pasaj.util.ItemOffsetDecoration
import java.util.concurrent.TimeUnit

/**
 * Passes itself to the presenter as its view and to the adapter as its listener in onCreate.
 */
class LotteryFragment : BaseBindingFragment<FragmentLotteryBinding, LotteryFragment.Listener>(), LotteryContract.View, LotteryAdapter.Listener {
    override val bottomTabsVisible get() = false

    // PRESENTER
    private lateinit var presenter: LotteryPresenter

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Presenter and adapter are created here, not per view, so loaded data survives view
        // recreation.
        presenter = LotteryPresenter(this)
        adapter = LotteryAdapter(this)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Presenter teardown is tied to the fragment's end, not to onDestroyView.
        presenter.destroy()
    }

    override fun onCreateBinding(inflater: LayoutInflater, container: ViewGroup?): FragmentLotteryBinding {
        return FragmentLotteryBinding.inflate(inflater, container, false)
    }

    // VIEW
    override fun onDestroyView() {
        // The adapter outlives the view, so it is detached from the old recycler before the view
        // goes.
        binding?.recycler?.adapter = null
        super.onDestroyView()
    }

    override fun onFirstViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onFirstViewCreated(view, savedInstanceState)
        // Data is fetched only once; later views reuse the adapter's existing content.
        presenter.getLotteryInfo()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Each new view shows or hides the progress bar to match the presenter's remembered flag.
        presenter.restoreViewState()
    }

    override fun onBindingCreated(binding: FragmentLotteryBinding, savedInstanceState: Bundle?) {
        super.onBindingCreated(binding, savedInstanceState)
        binding.vip.setOnClickListener {
            listener?.showVipDialog()
        }
        binding.recycler.run {
            adapter = this@LotteryFragment.adapter
            val layoutManager = GridLayoutManager(context, 2)
            layoutManager.spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
                override fun getSpanSize(position: Int): Int {
                    // Types 1 and 3 fill the whole row of two columns; type 2 normally takes one
                    // column.
                    return when (this@LotteryFragment.adapter.getItemViewType(position)) {
                        1 -> layoutManager.spanCount
                        2 -> {
                            // With an odd prize count such as 5, the type-2 item at itemCount - 2
                            // takes both columns instead of one.
                            if (lottery?.prizes.size % 2 != 0 && position == layoutManager.itemCount - 2) layoutManager.spanCount else 1
                        }
                        3 -> layoutManager.spanCount
                        else -> 1
                    }
                }
            }
            this.layoutManager = layoutManager

            // Prize items get doubled spacing on the outer edges of the two-column grid
            offsetDecoration.setOffsetListener { position, edge, spacing ->
                val lotteryAdapter = this@LotteryFragment.adapter
                // Only type-2 items get custom spacing; every other item gets 0 on each edge.
                if (lotteryAdapter.getItemViewType(position) != 2) return@setOffsetListener 0

                // Columns follow this index: even indexes sit in the start column, odd ones in the
                // end column.
                val index = lotteryAdapter.getIndex(position)
                when (edge) {
                    ItemOffsetDecoration.OffsetListener.Edge.START -> {
                        if (index % 2 == 0) spacing * 2 else spacing
                    }
                    ItemOffsetDecoration.OffsetListener.Edge.TOP -> {
                        // The first row is indexes 0 and 1.
                        if (index < 2) spacing * 2 else spacing
                    }
                    ItemOffsetDecoration.OffsetListener.Edge.END -> {
                        // A lone last item in an odd-sized list also meets the end edge; with 5
                        // prizes, index 4 gets doubled end spacing.
                        if (index % 2 == 1 || (lottery?.prizes.size.let { it % 2 == 1 && index == it - 1 })) spacing * 2 else spacing
                    }
                    ItemOffsetDecoration.OffsetListener.Edge.BOTTOM -> {
                        // With 5 prizes, size - size % 2 is 4, so only index 4 gets doubled bottom
                        // spacing.
                        lottery?.prizes.size.let { size ->
                            if (index >= size - size % 2) spacing * 2 else spacing
                        }
                    }
                }
            }
        }
        binding.coins.setOnClickListener { listener?.onCoinExchangeClicked() }
        // Ticks once a minute with no initial delay; the adapter refresh is posted to the main
        // handler and skipped while the fragment is not in the foreground.
        FragmentExecutorHelper.scheduleAtFixedRateWithMain(this, 0L, 1L, TimeUnit.MINUTES) { mainHandler ->
            if (isInForeground) {
                mainHandler.post { adapter.updateTimer() }
            }
        }
    }

    override fun getUniqueTag(): String = getUniqueTag(name)

    // PRESENTER VIEW
    @CheckResult
    override fun showLotteryInfo(lottery: Lottery) = Runnable {
        // Stored so the span and spacing rules can read the prize count.
        this.lottery = lottery
        adapter.resetAdapter(lottery)
    }

    override fun updateLotteryInfo(updatedLottery: UpdatedLottery) = Runnable {
        // An update that arrives before the first full load is dropped.
        lottery?.let {
            it.update(updatedLottery)
            adapter.updateAdapter()
        }
    }

    @CheckResult
    override fun hideProgress() = Runnable {
        binding?.toolbarProgress?.progressBar?.hide()
    }

    @CheckResult
    override fun showProgress() = Runnable {
        binding?.toolbarProgress?.progressBar?.show()
    }

    companion object {
        @JvmStatic
        fun getUniqueTag(name: String): String = BaseFragment.createUniqueTag(name)

        @JvmStatic
        fun newInstance(name: String): LotteryFragment = LotteryFragment().apply {
            arguments = BaseFragment.init(name)
        }
    }

    /**
     * Set in onCreate, before any view exists, so binding setup can attach it.
     */
    lateinit var adapter: LotteryAdapter
    /**
     * Null until showLotteryInfo runs.
     */
    var lottery: Lottery? = null

    /**
     * Callbacks the host receives for the coin and VIP buttons.
     */
    interface Listener {
        fun onCoinExchangeClicked(coinName: String? = null)
        fun showVipDialog()
    }
}

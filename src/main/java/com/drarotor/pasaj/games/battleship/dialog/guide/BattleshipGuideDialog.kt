/*
 * Shows the guide as a pager of looping slides with a separate dot indicator below it. Both
 * adapters are created in onCreate, so they outlive view recreation. createView attaches them and
 * registers a page callback that converts each pager position to a slide index for the indicator.
 * onDestroyView undoes the attachment and drops the binding, and relies on createView having set
 * the lateinit callback.
 */
package com.drarotor.pasaj.games.battleship.dialog.guide

import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import android.view.View
import androidx.core.widget.NestedScrollView
import com.drarotor.pasaj.component.fragment.BaseFragment
import com.drarotor.pasaj.databinding.BattleshipGuideDialogBinding
import com.drarotor.pasaj.games.battleship.base.dialog.BaseBattleshipDialog
import androidx.viewpager2.widget.ViewPager2

class BattleshipGuideDialog : BaseBattleshipDialog<BattleshipGuideDialog.Listener>(), BattleshipGuideAdapter.Listener, BattleshipGuidePageIndicatorAdapter.Listener {
    interface Listener

    /**
     * Nullable so onDestroyView can release the inflated views.
     */
    private var binding: BattleshipGuideDialogBinding? = null
    private lateinit var adapter: BattleshipGuideAdapter
    private lateinit var indicatorAdapter: BattleshipGuidePageIndicatorAdapter
    private lateinit var pageChangeCallback: ViewPager2.OnPageChangeCallback

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        adapter = BattleshipGuideAdapter(this)
        indicatorAdapter = BattleshipGuidePageIndicatorAdapter(this)
    }

    override fun onDestroyView() {
        // The adapter and callback are detached before the binding is dropped, since both are
        // reached through it.
        binding?.pager?.adapter = null
        binding?.pager?.unregisterOnPageChangeCallback(pageChangeCallback)
        binding = null
        super.onDestroyView()
    }

    override fun createView(inflater: LayoutInflater, parent: ViewGroup?, savedInstanceState: Bundle?): View {
        val binding = BattleshipGuideDialogBinding.inflate(inflater, parent, false).apply {
            close.setOnClickListener { dismissDialog() }
            pager.apply {
                // Captured here because inside pager.apply a bare adapter would refer to the
                // pager's own property.
                val guideAdapter = this@BattleshipGuideDialog.adapter
                adapter = guideAdapter
                pageChangeCallback = object : ViewPager2.OnPageChangeCallback() {
                    override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) = Unit
                    override fun onPageScrollStateChanged(state: Int) = Unit

                    override fun onPageSelected(position: Int) {
                        // For example, pager position 8 becomes slide index 2, so the third dot is
                        // selected.
                        indicatorAdapter.updatePageSelection(guideAdapter.getIndex(position))
                    }
                }.also { registerOnPageChangeCallback(it) }
            }
            pagerIndicator.adapter = indicatorAdapter
        }
        // Kept only so onDestroyView can reach the pager later.
        this.binding = binding
        return binding.root
    }

    companion object {
        fun newInstance(name: String) = BattleshipGuideDialog().apply {
            arguments = BaseFragment.init(name)
        }
    }
}

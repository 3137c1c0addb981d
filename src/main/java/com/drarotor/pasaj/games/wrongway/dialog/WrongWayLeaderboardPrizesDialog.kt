/*
 * Turns a per-rank list of coin prizes, passed in the fragment arguments, into titled bands shown
 * in a bottom sheet. newInstance stores the list, and createView reads it back, sets the
 * placeholder note's visibility and calls buildBands to merge adjacent ranks that share a prize.
 * bandForRange chooses each band's title, optional medal and coin text. Each band becomes a row
 * holding a medal and a title, followed by a body line, all added to the bands container. onStart
 * then applies the transparent background, bottom gravity and the shared window layout.
 */
package com.drarotor.pasaj.games.wrongway.dialog

import android.graphics.Typeface
import android.os.Bundle
import android.util.TypedValue
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.res.ResourcesCompat
import com.drarotor.pasaj.R
import com.drarotor.pasaj.component.dp
import com.drarotor.pasaj.component.fragment.BaseFragment
import com.drarotor.pasaj.component.fragment.dialog.BaseDialog
import com.drarotor.pasaj.component.separateBy3Digits
import com.drarotor.pasaj.databinding.WrongwayLeaderboardPrizesSheetBinding
import com.drarotor.pasaj.games.wrongway.WrongWayTheme
import com.drarotor.pasaj.games.wrongway.leaderboards.details.getAvatar

/**
 * Shows the leaderboard prize structure so players know what they're competing for. Empty prizes
 * just hide the table; the placeholder note covers the case.
 */
class WrongWayLeaderboardPrizesDialog : BaseDialog<WrongWayLeaderboardPrizesDialog.Listener>() {

    interface Listener

    /**
     * medalRes is a drawable resource id, or 0 when the row shows no medal image.
     */
    data class Band(val title: String, val body: String, val medalRes: Int)

    /**
     * Ranks are 1-based and inclusive. Ranks 1, 2 and 3 and the ranges 4–10, 11–25, 26–50 and
     * 51–100 have fixed strings. Any other single rank or range falls back to a format string
     * filled with start, or with start and end. For example (5, 5) uses the single-rank format
     * with 5, while (4, 9) uses the range format, because only exactly 4–10 matches the fixed
     * title.
     */
    private fun bandForRange(start: Int, end: Int, coins: Int): Band {
        val title = when {
            start == end && start == 1 -> getString(R.string.wrongway_prize_rank_1_title)
            start == end && start == 2 -> getString(R.string.wrongway_prize_rank_2_title)
            start == end && start == 3 -> getString(R.string.wrongway_prize_rank_3_title)
            start == 4 && end == 10 -> getString(R.string.wrongway_prize_rank_4_10_title)
            start == 11 && end == 25 -> getString(R.string.wrongway_prize_rank_11_25_title)
            start == 26 && end == 50 -> getString(R.string.wrongway_prize_rank_26_50_title)
            start == 51 && end == 100 -> getString(R.string.wrongway_prize_rank_51_100_title)
            start == end -> getString(R.string.wrongway_prize_rank_single_title, start)
            else -> getString(R.string.wrongway_prize_rank_range_title, start, end)
        }
        /**
         * Only a single rank from 1 to 3 gets a medal, from Int.getAvatar(); shared ranks and
         * lower ranks get 0.
         */
        val medal = if (start == end && start in 1..3) start.getAvatar() else 0
        /**
         * The coin count is formatted with separateBy3Digits before it goes into the body string.
         */
        val body = getString(R.string.wrongway_prize_coins_body, coins.separateBy3Digits())
        return Band(title, body, medal)
    }

    /** Groups consecutive ranks sharing the same prize into bands. */
    private fun buildBands(prizes: List<Int>?): List<Band> {
        if (prizes.isNullOrEmpty()) return emptyList()
        val bands = mutableListOf<Band>()
        // start is the 1-based rank that opens the current run, and currentCoins is that run's
        // prize; list index i holds the prize for rank i + 1.
        var start = 1
        var currentCoins = prizes[0]
        for (rank in 1 until prizes.size) {
            // A change at index rank closes the run at 1-based rank rank. For [500, 300, 300, 0],
            // index 1 closes (1, 1, 500) and index 3 closes (2, 3, 300), while the trailing run of
            // 0 emits nothing. Equal prizes that are not adjacent give separate bands.
            if (prizes[rank] != currentCoins) {
                // A run of zero or negative coins is dropped but still moves start forward, so
                // later bands keep their real rank numbers.
                if (currentCoins > 0) bands += bandForRange(start, rank, currentCoins)
                currentCoins = prizes[rank]
                start = rank + 1
            }
        }
        // The loop never closes the last run, so it is added here with end set to prizes.size.
        if (currentCoins > 0) bands += bandForRange(start, prizes.size, currentCoins)
        return bands
    }

    override fun createView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val binding = WrongwayLeaderboardPrizesSheetBinding.inflate(inflater, container, false)
        val context = inflater.context
        val font = ResourcesCompat.getFont(context, R.font.iran_sans_mobile_family)
        val theme = WrongWayTheme
        val primary = theme.primaryTextColor(context)
        val secondary = theme.secondaryTextColor(context)

        binding.title.setTextColor(primary)
        binding.introNote.setTextColor(primary)
        binding.placeholderNote.setTextColor(secondary)

        binding.closeButton.setOnClickListener { dismissDialog() }
        binding.closeButton.setColorFilter(primary)

        // Zero and negative prizes keep their rank positions; buildBands emits no band for them.
        val prizes = arguments?.getIntegerArrayList(ARG_PRIZES)
        // Matches buildBands, so the placeholder note is shown exactly when no bands are drawn.
        binding.placeholderNote.setVisibility(
            if (prizes.isNullOrEmpty() || prizes.none { it > 0 }) View.VISIBLE else View.GONE
        )

        // Bands arrive in ascending rank order, and each one adds two children to binding.bands: a
        // header row and a body line.
        val bands = buildBands(prizes)
        for ((index, band) in bands.withIndex()) {
            binding.bands.addView(LinearLayout(context).apply {
                orientation = LinearLayout.HORIZONTAL
                gravity = Gravity.CENTER_VERTICAL
                // The first row gets a 4dp top margin and later rows get 10dp, which separates one
                // band from the one before it.
                layoutParams = LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT
                ).also { it.topMargin = if (index == 0) 4.dp(context) else 10.dp(context) }

                // When a row has no medal, the title begins at the row's start edge.
                if (band.medalRes != 0) {
                    addView(ImageView(context).apply {
                        setImageResource(band.medalRes)
                        layoutParams = LinearLayout.LayoutParams(32.dp(context), 32.dp(context)).also {
                            it.marginEnd = 4.dp(context)
                        }
                    })
                }

                addView(TextView(context).apply {
                    // Zero width with weight 1 lets the title take whatever space the 32dp medal
                    // and its 4dp end margin leave.
                    layoutParams = LinearLayout.LayoutParams(
                        0,
                        ViewGroup.LayoutParams.WRAP_CONTENT,
                        1f
                    )
                    text = band.title
                    setTextSize(TypedValue.COMPLEX_UNIT_SP, 18f)
                    setTypeface(font, Typeface.BOLD)
                    setTextColor(primary)
                    textAlignment = View.TEXT_ALIGNMENT_VIEW_START
                    includeFontPadding = false
                })
            })

            // The body line sits 2dp below its header row.
            binding.bands.addView(TextView(context).apply {
                layoutParams = LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT
                ).also { it.topMargin = 2.dp(context) }
                text = band.body
                setTextSize(TypedValue.COMPLEX_UNIT_SP, 14f)
                setTypeface(font)
                setTextColor(primary)
                textAlignment = View.TEXT_ALIGNMENT_VIEW_START
                includeFontPadding = false
            })
        }

        return binding.root
    }

    override fun getTheme(): Int = WrongWayTheme.sheetThemeRes(requireContext())

    override fun onStart() {
        super.onStart()
        dialog?.window?.setBackgroundDrawableResource(android.R.color.transparent)
        dialog?.window?.setGravity(Gravity.BOTTOM)
        WrongWayDialogs.applyWindow(dialog)
    }

    companion object {
        private const val ARG_PRIZES = "prizes"

        /**
         * When prizes is null the key is never stored, so getIntegerArrayList returns null in
         * createView and the placeholder note is shown.
         */
        fun newInstance(name: String, prizes: ArrayList<Int>?): WrongWayLeaderboardPrizesDialog =
            WrongWayLeaderboardPrizesDialog().apply {
                arguments = BaseFragment.init(name).also {
                    prizes?.let { list -> it.putIntegerArrayList(ARG_PRIZES, list) }
                }
            }
    }
}

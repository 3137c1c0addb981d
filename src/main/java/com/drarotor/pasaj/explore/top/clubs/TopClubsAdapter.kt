/*
 * Supplies a two-page pager adapter in which positions 0 and 1 each map to a tab title resource
 * and to a TopClubsInTimeFragment built with a matching name and numeric argument. Any other
 * position falls back to the second page's title and fragment.
 */
package com.drarotor.pasaj.explore.top.clubs

import androidx.fragment.app.Fragment
import com.drarotor.pasaj.R
import com.drarotor.pasaj.explore.top.clubs.intime.TopClubsInTimeFragment
import com.drarotor.pasaj.view.group.ThemedTabLayout
import com.drarotor.pasaj.view.pager2.adapter.FragmentStateAdapter
import com.drarotor.pasaj.view.pager2.adapter.FragmentStateAdapterListener

class TopClubsAdapter(listener: Listener, fragment: Fragment) : FragmentStateAdapter<TopClubsAdapter.Listener>(listener, fragment), ThemedTabLayout.TabTitleProvider {
    companion object {
        const val TOP_BONUS_COINS_CLUBS_POSITION = 0
        const val TOP_REPUTATION_CLUBS_POSITION = 1
    }

    interface Listener : FragmentStateAdapterListener

    /**
     * Fixed at 2 to match the two position constants, so the else branches below run only if a
     * caller passes a position outside that range.
     */
    override fun getItemCount() = 2

    override fun getTabTitle(position: Int) = when (position) {
        TOP_BONUS_COINS_CLUBS_POSITION -> R.string.top_rewarding
        TOP_REPUTATION_CLUBS_POSITION -> R.string.top_reputation
        else -> R.string.top_reputation
    }

    override fun createFragment(position: Int) = when (position) {
        TOP_BONUS_COINS_CLUBS_POSITION -> TopClubsInTimeFragment.newInstance("TopClubsInTimeFragment (BonusCoins)", 0)
        TOP_REPUTATION_CLUBS_POSITION -> TopClubsInTimeFragment.newInstance("TopClubsInTimeFragment (Reputation)", 1)
        else -> TopClubsInTimeFragment.newInstance("TopClubsInTimeFragment (Reputation)", 1)
    }
}

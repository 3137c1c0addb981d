/*
 * Supplies the three pages of a ViewPager2 top-users screen, chosen by position in createFragment:
 * a recent ranking, a daily league and an all-time ranking. The position constants tie pager
 * indices to page kinds, and the time constants are passed to the ranking pages. getFragment
 * reaches a page that is already created through the host fragment's child fragment manager, so
 * callers can act on live pages.
 */
package com.drarotor.pasaj.explore.top.users

import androidx.fragment.app.Fragment
import com.drarotor.pasaj.explore.top.users.intime.TopUsersInTimeFragment
import com.drarotor.pasaj.notification.dailyleague.DailyLeagueFragment
import com.drarotor.pasaj.view.pager2.adapter.FragmentStateAdapter
import com.drarotor.pasaj.view.pager2.adapter.FragmentStateAdapterListener

class TopUsersAdapter(
    listener: Listener,
    private val fragment: Fragment,
    val dailyListener: TopUsersFragment.DailyLeagueFragmentCallBack
) : FragmentStateAdapter<TopUsersAdapter.Listener>(listener, fragment) {
    /**
     * The page fragment at [position], if ViewPager2 has created it; ViewPager2 adds its pages to
     * the host's child fragment manager under the tag "f" + item id.
     */
    fun getFragment(position: Int): Fragment? =
        if (position in 0 until itemCount && fragment.isAdded) fragment.childFragmentManager.findFragmentByTag("f" + getItemId(position)) else null

    companion object {
        const val RECENT_TOP_USERS_POSITION: Int = 0
        const val DAILY_LEAGUE_POSITION: Int = 1
        const val TOTAL_TOP_USERS_POSITION: Int = 2

        /**
         * These ids are separate from the positions; TopUsersFragment uses them, with
         * DAILY_LEAGUE, as keys for tab positions and reported levels.
         */
        const val TIME_DAILY: Int = 1
        const val TIME_WEEKLY: Int = 2
        const val TIME_MONTHLY: Int = 3
        const val TIME_TOTAL: Int = 4

        const val DAILY_LEAGUE: Int = 5
    }

    /**
     * Must match the three position branches in createFragment.
     */
    override fun getItemCount(): Int {
        return 3
    }

    override fun createFragment(position: Int): Fragment {
        return when (position) {
            RECENT_TOP_USERS_POSITION -> {
                TopUsersInTimeFragment.newInstance(
                    "TopUsersInTimeFragment (Recent)",
                    TIME_DAILY
                )
            }

            // The daily league page gets dailyListener so it can report levels back to the host.
            DAILY_LEAGUE_POSITION -> {
                DailyLeagueFragment.newInstance(
                    "DailyLeagueFragment",
                    null,
                    dailyListener
                );
            }

            TOTAL_TOP_USERS_POSITION -> {
                TopUsersInTimeFragment
                    .newInstance(
                        "TopUsersInTimeFragment (Total)",
                        TIME_TOTAL
                    )
            }
            else -> {

                TopUsersInTimeFragment.newInstance(
                    "TopUsersInTimeFragment (Recent)",
                    TIME_DAILY
                )
            }
        }
    }

    interface Listener : FragmentStateAdapterListener
}

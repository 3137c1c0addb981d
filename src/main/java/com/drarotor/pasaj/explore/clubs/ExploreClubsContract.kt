/*
 * Splits the clubs explore screen into a view and a presenter: the presenter fetches and parses
 * clubs, then drives the view's progress, error, network-failed and content states.
 */
package com.drarotor.pasaj.explore.clubs

import com.drarotor.pasaj.model.explore.clubs.ClubsShowcase
import org.json.JSONObject

interface ExploreClubsContract
{
    interface View
    {
        fun isAdded(): Boolean

        fun hideProgress()

        fun showProgress()

        fun showErrorMessage(error: Any?)

        fun showClubs(clubs: ClubsShowcase)

        fun showNetworkFailed()

        fun hideNetworkFailed()

        fun showUnauthorized()
    }

    interface Presenter
    {
        fun getClubs()

        fun hideProgress()

        fun showErrorMessage(error: Any?)

        fun showNetworkFailed()

        fun showUnauthorized()

        // Turns a raw JSON response into clubs for the view.
        fun loadClubs(response: JSONObject)
    }
}

/*
 * Shows a bottom sheet for one daily league designation, which newInstance stores in the fragment
 * arguments and onCreate reads back. onCreate must run before createView, because createView reads
 * the lateinit designation. createView then colours the hero and icon placeholders and loads the
 * banner and icon with Glide. It also fills in the league name, the rank, the three coin prizes
 * (so leagueCoinPrizes needs at least three entries) and the optional hint. The button dismisses
 * the sheet and then tells the listener, if one is set.
 */
package com.drarotor.pasaj.notification.dailyleague.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.content.res.AppCompatResources
import androidx.core.graphics.drawable.DrawableCompat
import com.bumptech.glide.Priority
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import com.drarotor.pasaj.R
import com.drarotor.pasaj.api.Endpoints
import com.drarotor.pasaj.component.ParcelableBuilder
import com.drarotor.pasaj.component.fragment.BaseFragment
import com.drarotor.pasaj.component.fragment.dialog.sheet.BaseBSDialog
import com.drarotor.pasaj.component.context
import com.drarotor.pasaj.component.hide
import com.drarotor.pasaj.component.show
import com.drarotor.pasaj.component.toLocalized
import com.drarotor.pasaj.databinding.DailyLeagueDialogLayoutBinding
import com.drarotor.pasaj.model.profile.dailyrank.UserDailyLeagueDesignation
import com.drarotor.pasaj.util.Config
import com.drarotor.pasaj.util.DrawableBuilder
import java.util.Locale

/**
 * This class creates the bottom sheet dialog showing the user's daily league designation.
 */
class DailyLeagueBSDialog : BaseBSDialog<DailyLeagueBSDialog.Listener>() {
    /**
     * Set in onCreate; reading it before then throws because it is lateinit.
     */
    private lateinit var dailyLeague: UserDailyLeagueDesignation

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Throws if there are no arguments or no designation under this key, which must match the
        // key used in newInstance.
        dailyLeague = requireArguments().getParcelable<UserDailyLeagueDesignation>("dailyLeagueDesignation")!!
    }

    override fun createView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // The base view must contain a view with id container, because the daily league binding is
        // built on that view.
        val view = super.createView(inflater, container, savedInstanceState)!!
        DailyLeagueDialogLayoutBinding.bind(view.findViewById(R.id.container)).apply {
            // first we deal with the hero image
            var leagueColor = dailyLeague.getLeagueColorInt
            // A solid drawable in the league colour is shown at once and is also Glide's
            // placeholder while the banner loads.
            val drawable = DrawableBuilder.ofColor(leagueColor)
            hero.setImageDrawable(drawable)
            imageRequestManager.load(Endpoints.bindContent(dailyLeague.leagueBanner))
                .priority(Priority.IMMEDIATE)
                .placeholder(drawable)
                .transition(DrawableTransitionOptions.withCrossFade())
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .into(hero)

            // set the icon of the daily league, which will resolve the dynamic coloring
            // of the icon as well
            val icon = AppCompatResources.getDrawable(this.context, R.drawable.simple_circle)?.let { icon ->
                DrawableCompat.wrap(icon)
                // The circle is tinted with the league colour so it stands in for the designation
                // icon. If getDrawable returns null, icon stays null.
                DrawableCompat.setTint(icon, leagueColor)
                dailyLeagueIcon.setImageDrawable(icon)
                icon
            }

            // Sets the circle again outside the let, so a null icon clears the image before the
            // designation icon is requested.
            dailyLeagueIcon.setImageDrawable(icon)
            imageRequestManager.load(Endpoints.bindContent(dailyLeague.designationIcon))
                .placeholder(icon)
                .priority(Priority.IMMEDIATE)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .into(dailyLeagueIcon)

            // Texts
            tvLeagueName.text = dailyLeague.getLeagueName(this.context)
            // The rank is turned into a string and passed through toLocalized before it is
            // formatted into the designation text.
            tvDesignation.text = getString(R.string.designation_rank, dailyLeague.designation, dailyLeague.rank.toString().toLocalized())
            // prizes in coins of the league
            listOf(firstPrize, secondPrize, thirdPrize).forEachIndexed { i, view ->
                view.text = "%s".format(
                    Locale.getDefault(),
                    getQuantityString(
                        R.plurals.count_coins,
                        dailyLeague.leagueCoinPrizes[i].toInt(),
                        Config.separateCurrencyByThreeDigits(dailyLeague.leagueCoinPrizes[i].toInt())
                    )
                )
            }
            // set the hint text if existing if not, we hide it away
            tvHint.apply {
                // A null or blank hint hides the view; otherwise the hint is set and the view is
                // shown, so both visibilities are set explicitly.
                dailyLeague.hint.let {
                    if (it.isNullOrBlank()) hide()
                    else {
                        text = it
                        show()
                    }
                }
            }

            // setup the button of the dialog
            button.setOnClickListener {
                // The sheet is dismissed before the listener is notified; with no listener set,
                // clicking only dismisses.
                dismissDialog()
                mListener?.onShowDailyLeagueClicked()
            }
        }

        return view
    }

    override fun getMainLayoutId() = R.layout.daily_league_dialog_layout
    override fun hideTopDivider() = true
    /**
     * The peek height equals the screen height, so the collapsed sheet can take up the whole
     * screen.
     */
    override fun getDialogPeekHeight() = Config.getScreenHeight(context)

    interface Listener {
        /**
         * Called when the dialog's button is clicked.
         */
        fun onShowDailyLeagueClicked()
    }

    companion object {
        /**
         * This method creates an instance of the daily league bs dialog, sets its
         * vital parameters, and then return it to the calling method.
         */
        @JvmStatic
        fun newInstance(name: String, dailyLeagueDesignation: UserDailyLeagueDesignation) = DailyLeagueBSDialog().apply {
            // Starts from the arguments BaseFragment.init builds for the given name and adds the
            // designation under the key onCreate reads.
            val builder = ParcelableBuilder.of(BaseFragment.init(name))
            builder.inAs(dailyLeagueDesignation, "dailyLeagueDesignation")
            arguments = builder.build()
        }
    }
}

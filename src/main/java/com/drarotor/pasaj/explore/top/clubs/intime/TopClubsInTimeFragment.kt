/*
 * Shows one of two club rankings, by bonus coins or by reputation, with the type read from the
 * arguments. It also pins a footer row for the user's joined club whenever that club's row is
 * scrolled out of sight. The injected presenter loads data and calls back into this view.
 * `showTopClubs` stores the result, works out whether the joined club's row is on screen and hands
 * the list to the adapter. The scroll listener and `fillMainInfo` both use
 * `updateFooterVisibility`, which keeps `isFooterVisible`, the adapter's footer flag and the
 * pinned view in step.
 */
package com.drarotor.pasaj.explore.top.clubs.intime

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.graphics.ColorUtils
import androidx.core.view.ViewCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.drarotor.pasaj.R
import com.drarotor.pasaj.component.dp
import com.drarotor.pasaj.component.hide
import com.drarotor.pasaj.component.setVisible
import com.drarotor.pasaj.component.show
import com.drarotor.pasaj.component.app.MainApplication
import com.drarotor.pasaj.component.fragment.BaseBindingFragment
import com.drarotor.pasaj.component.fragment.BaseFragment
import com.drarotor.pasaj.databinding.FragmentTopClubsInTimeBinding
import com.drarotor.pasaj.model.explore.top.clubs.TopClubs
import com.drarotor.pasaj.util.Config
import dagger.android.support.AndroidSupportInjection
import java.text.NumberFormat
import java.util.Locale
import javax.inject.Inject

class TopClubsInTimeFragment : BaseBindingFragment<FragmentTopClubsInTimeBinding, TopClubsInTimeFragment.Listener>(), TopClubsInTimeContract.View, TopClubsInTimeAdapter.Listener {
	@Inject
	lateinit var presenter: TopClubsInTimePresenter
	/**
	 * Created in onCreate, so it outlives each view; onDestroyView detaches it from the
	 * RecyclerView.
	 */
	private lateinit var adapter: TopClubsInTimeAdapter
	/**
	 * Null while no view exists, so the position lookups fall back to -1.
	 */
	private var layoutManager: LinearLayoutManager? = null
	/**
	 * Last loaded result; while it is null, becoming visible or calling getTopClubs triggers a
	 * load.
	 */
	private var topClubs: TopClubs? = null
	/**
	 * True when the pinned footer view is meant to be shown, which is when the joined club's row
	 * is not fully on screen.
	 */
	private var isFooterVisible = false
	override fun onCreate(savedInstanceState: Bundle?) {
		// Injection must happen before super.onCreate and before the adapter is built, because the
		// adapter needs listType from the arguments.
		AndroidSupportInjection.inject(this)
		super.onCreate(savedInstanceState)
		adapter = TopClubsInTimeAdapter(this, listType)
	}

	val listType: Int
		get() = requireArguments().getInt(EXTRA_LIST_TYPE)

	override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
		super.onViewCreated(view, savedInstanceState)
		// Runs on every view creation so a load still in progress shows its progress bar again on
		// the new view.
		presenter.restoreViewState()
	}

	override fun onFirstViewCreated(view: View, savedInstanceState: Bundle?) {
		super.onFirstViewCreated(view, savedInstanceState)
		presenter.getTopClubs()
	}

	override fun onDestroyView() {
		// Detaches the long-lived adapter so it no longer holds the destroyed RecyclerView.
		if (binding != null) binding!!.recycler.adapter = null
		layoutManager = null
		super.onDestroyView()
	}

	fun getTopClubs() {
		if (topClubs == null) presenter.getTopClubs()
	}

	override fun setUserVisibleHint(isVisibleToUser: Boolean) {
		super.setUserVisibleHint(isVisibleToUser)
		// This can be called before onCreate has injected the presenter, hence the isInitialized
		// check.
		if (isVisibleToUser && topClubs == null && ::presenter.isInitialized) presenter.getTopClubs()
	}

	override fun showNetworkFailedMessage() {
		adapter.showNetworkFailed()
	}

	override fun hideNetworkFailedMessage() {
		adapter.showNormalState()
	}

	override fun onRetryClicked() {
		adapter.showNormalState()
		presenter.retry()
	}

	override fun showProgressBar() {
		if (binding != null) {
			show(binding!!.toolbarProgress.progressBar)
			binding!!.refresh.isEnabled = false
		}
	}

	override fun hideProgress() {
		if (binding != null) {
			hide(binding!!.toolbarProgress.progressBar)
			binding!!.refresh.isEnabled = true
		}
	}

	override fun showTopClubs(topClubs: TopClubs) {
		this.topClubs = topClubs
		val footerPosition = getFooterPositionInList()
		val first = if (layoutManager != null) layoutManager!!.findFirstVisibleItemPosition() else -1
		val last = if (layoutManager != null) layoutManager!!.findLastCompletelyVisibleItemPosition() else -1
		// With no layout manager or no joined club, first, last and footerPosition are all -1, so
		// the row counts as in view and the pinned footer stays hidden; with the row at position 3
		// and positions 0 to 5 visible, it is also hidden.
		isFooterVisible = !(first <= footerPosition && footerPosition <= last) // if the footer isn't in view
		fillMainInfo()
		adapter.resetAdapter(topClubs)
		// Jumps back to the top because the whole list was just replaced.
		if (binding != null) binding!!.recycler.scrollToPosition(0)
	}

	override fun onCreateBinding(inflater: LayoutInflater, container: ViewGroup?): FragmentTopClubsInTimeBinding {
		return FragmentTopClubsInTimeBinding.inflate(inflater, container, false)
	}

	override fun onBindingCreated(binding: FragmentTopClubsInTimeBinding, savedInstanceState: Bundle?) {
		super.onBindingCreated(binding, savedInstanceState)
		binding.refresh.setOnRefreshListener {
			presenter.getTopClubs()
			// The swipe spinner is dropped at once; showProgressBar shows the toolbar progress bar
			// instead and disables swiping until hideProgress.
			binding.refresh.isRefreshing = false
		}

		layoutManager = LinearLayoutManager(MainApplication.getAppContext(), RecyclerView.VERTICAL, false)
		binding.recycler.layoutManager = layoutManager
		binding.recycler.adapter = adapter
		binding.recycler.addOnScrollListener(object : RecyclerView.OnScrollListener() {
			override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
				super.onScrolled(recyclerView, dx, dy)
				val footerPosition = getFooterPositionInList()
				val first = if (layoutManager != null) layoutManager!!.findFirstVisibleItemPosition() else -1
				val last = if (layoutManager != null) layoutManager!!.findLastCompletelyVisibleItemPosition() else -1
				val inView = first <= footerPosition && footerPosition <= last
				// Not forced, so scrolling only changes the footer when its visibility actually
				// flips.
				updateFooterVisibility(!inView, false)
			}
		})
		fillMainInfo()
	}

	private fun fillMainInfo() {
		bindFooterData()
		updateFooterVisibility(isFooterVisible, true)
	}

	private fun bindFooterData() {
		// Quits quietly when there is no view or the layout has no joined footer.
		if (binding == null || binding!!.joined == null) return
		val footer = binding!!.joined
		// Mixes 25% of the accent colour into the background colour.
		footer.root.setBackgroundColor(ColorUtils.blendARGB(Config.getColor(footer.root.context, R.color.colorBackground), Config.getAccentColor(footer.root.context), .25f)) // light background color.

		val club = if (topClubs != null) topClubs!!.topJoinedClub else null
		// With no joined club, only the inner container is hidden; updateFooterVisibility decides
		// whether the pinned root shows at all.
		if (club == null) {
			hide(footer.container)
			return
		}
		show(footer.container)
		// A club without a rank shows the badRank view in place of a number.
		if (club.hasRank()) {
			footer.rank.text = NumberFormat.getInstance(Locale.getDefault()).format(club.getRank())
			show(footer.rank)
			hide(footer.badRank)
		} else {
			hide(footer.rank)
			show(footer.badRank)
		}
		footer.name.text = club.getName()
		footer.score.text = String.format(Locale.ENGLISH, "+%s", Config.getMinimizedTextForNumber(Locale.ENGLISH, club.getReputation()))
		// The list type picks both the number shown and its colour and icon: orange with a coin
		// icon for bonus coins, accent with a reputation icon otherwise.
		val bonusCoin = listType == ListType.TOP_BONUS_COINS
		val value = if (bonusCoin) club.bonusCoins else club.getReputation()
		footer.score.text = Config.getMinimizedTextForNumber(Locale.ENGLISH, value)
		if (bonusCoin) {
			footer.score.setTextColor(Config.getColor(footer.score.context, R.color.light_orange))
			footer.score.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, R.drawable.bonus_coins, 0)
		} else {
			footer.score.setTextColor(Config.getAccentColor(footer.score.context))
			footer.score.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, R.drawable.rep_accent, 0)
		}
		ViewCompat.setElevation(footer.root, 8f.dp().toFloat())
		// Reads listener when clicked, so a listener detached by then is skipped.
		footer.container.setOnClickListener { if (listener != null) listener!!.onClubInfoClicked(club.id, null, club.getName(), club.getPicture()) }
	}

	/**
	 * Returns the joined club's adapter position, which is its index in clubs plus one; for
	 * example, index 2 gives 3. Returns -1 when there is no joined club or it is not in the list.
	 */
	private fun getFooterPositionInList(): Int {
		val club = if (topClubs != null) topClubs!!.topJoinedClub else null
		if (club == null) return -1
		val position = topClubs!!.clubs.indexOf(topClubs!!.topJoinedClub)
		return if (position == -1) -1 else position + 1
	}

	/**
	 * This method either brings up the footer of the club that is joined by the user (if the visibility is set to `true`) or hides it.
	 *
	 * @param isVisible determines whether the view is expected to be seen and also if the data for it is present, show it.
	 * @param force applies the visibility even if it hasn't changed.
	 */
	private fun updateFooterVisibility(isVisible: Boolean, force: Boolean) {
		// Visibility is forced off when no joined club is loaded, whatever the caller asked for.
		var isVisible = isVisible
		if (isVisible) {
			val club = if (topClubs != null) topClubs!!.topJoinedClub else null
			isVisible = club != null
		}
		if (!force && isFooterVisible == isVisible) return
		isFooterVisible = isVisible
		// Posted so the adapter is not changed while the RecyclerView is inside a scroll callback.
		binding?.recycler?.post {
			adapter.setFooterVisibility(isVisible)
		}
		setVisible(binding?.joined?.root, isVisible)
	}

	override fun onClubInfoClicked(clubId: Long, source: String?, name: String?, picture: String?) {
		if (listener != null) listener!!.onClubInfoClicked(clubId, source, name, picture)
	}

	/*
        Contracts
    */
	interface Listener {
		fun onClubInfoClicked(clubId: Long, source: String?, name: String?, picture: String?)
	}

	/**
	 * Source-only marker for the allowed listType values in newInstance.
	 */
	@Retention(AnnotationRetention.SOURCE)
	annotation class ListType {
		companion object {
			const val TOP_BONUS_COINS = 0
			const val TOP_REPUTATIONS = 1
		}
	}

	companion object {
		const val EXTRA_LIST_TYPE = "listType"

		@JvmStatic
		fun newInstance(name: String, @ListType listType: Int): TopClubsInTimeFragment {
			val fragment = TopClubsInTimeFragment()
			// Starts from the base fragment's argument bundle for the given name, then adds the
			// list type.
			val bundle = BaseFragment.init(name)
			bundle.putInt(EXTRA_LIST_TYPE, listType)
			fragment.arguments = bundle
			return fragment
		}
	}
}

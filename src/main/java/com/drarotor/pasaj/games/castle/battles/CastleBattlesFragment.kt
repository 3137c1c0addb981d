/*
 * Shows the player's castle attacks as one list: ongoing attacks first, then past ones.
 * onBindingCreated links pull-to-refresh to model.getBattles and watches the view model's
 * response, loading, error and unauthorized streams. onAttacksResponse turns each response into
 * header and attack rows for the adapter. It starts a ten-minute countdown when ongoing attacks
 * exist; each second the countdown refreshes the adapter's timers. onStop cancels the timer, and
 * onResume starts a fresh one, while tapping another user is passed to the Listener.
 */
package com.drarotor.pasaj.games.castle.battles

import android.os.Bundle
import android.os.CountDownTimer
import android.util.Log
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.SimpleItemAnimator
import com.drarotor.pasaj.R
import com.drarotor.pasaj.component.activity.BaseActivity
import com.drarotor.pasaj.component.app.MainApplication
import com.drarotor.pasaj.component.fragment.BaseBindingFragment
import com.drarotor.pasaj.component.fragment.BaseFragment
import com.drarotor.pasaj.component.fragment.NonRetainable
import com.drarotor.pasaj.component.gone
import com.drarotor.pasaj.component.hide
import com.drarotor.pasaj.component.show
import com.drarotor.pasaj.component.visible
import com.drarotor.pasaj.databinding.FragmentCastleBattlesBinding
import com.drarotor.pasaj.games.castle.game.CastleGameFragment
import com.drarotor.pasaj.model.games.castle.AttackListModel
import javax.inject.Inject

class CastleBattlesFragment : BaseBindingFragment<FragmentCastleBattlesBinding, CastleBattlesFragment.Listener>(), NonRetainable, AttacksListAdapter.Listener {
    override val bottomTabsVisible = false
    override val statusBarVisible = true
    override fun isPortrait(): Boolean = true
    override fun getUniqueTag(): String = getUniqueTag(name)

    interface Listener {
        fun onUserClicked(userSid: Int, name: String?, avatar: String?, title: String?)
    }

    @Inject
    lateinit var modelFactory: ViewModelProvider.Factory
    private val model: CastleBattlesViewModel by viewModels { modelFactory }

    override fun updateStatusBarHeight() {
        // The guideline sits at the status bar height only when statusBarVisibility is false;
        // otherwise it sits at 0.
        binding?.statusBarGuide?.setGuidelineBegin(if (!statusBarVisibility) BaseActivity.sStatusBarHeight else 0)
    }

    override fun onCreateBinding(inflater: LayoutInflater, container: ViewGroup?) = FragmentCastleBattlesBinding.inflate(inflater, container, false)

    private val attackAdapter: AttacksListAdapter by lazy { AttacksListAdapter(this) }

    override fun onBindingCreated(binding: FragmentCastleBattlesBinding, savedInstanceState: Bundle?) {
        super.onBindingCreated(binding, savedInstanceState)
        val refreshLayout = binding.refreshLayout
        refreshLayout.setOnRefreshListener {
            model.getBattles()
            // The swipe spinner is cleared at once, and loading is shown by the progress view
            // through mldLoading instead.
            refreshLayout.isRefreshing = false
        }
        // The cast below expects the default SimpleItemAnimator, and change animations are turned
        // off so rows updated in place are not cross-faded.
        binding.recyclerAttacks.adapter = attackAdapter
        (binding.recyclerAttacks.itemAnimator as SimpleItemAnimator).supportsChangeAnimations =
            false
        model.mldAttacksResponse.observe(viewLifecycleOwner, ::onAttacksResponse)
        model.mldLoading.observe(viewLifecycleOwner, ::onLoadingStateChange)
        model.errorMessage.observe(viewLifecycleOwner) {
            showErrorMessage(it)
        }
        model.unauthorized.observe(viewLifecycleOwner) {
            // Only true shows the unauthorized state; false and null are ignored.
            if (it == true) showUnauthorized()
        }
    }

    private fun onAttacksResponse(response: AttackListModel?) {
        binding?.run {
            // A null response, or one whose two lists are both empty, only shows noAttacks and
            // leaves the adapter's rows as they were.
            if (response != null && (response.ongoingAttacks.isNotEmpty() || response.historyAttacks.isNotEmpty())) {
                response.run {
                    val data = ArrayList<AttacksListItem>()
                    // The ongoing count is kept in shared static fields on CastleGameFragment; for
                    // example, a stored 2 and a new size of 3 stores 3 and sets change to true.
                    if(ongoingAttacks.size != CastleGameFragment.currentAttacksCountLast){
                        CastleGameFragment.currentAttacksCountLast = ongoingAttacks.size
                        CastleGameFragment.change = true
                    }
                    var hasCurrentAttack = false
                    noAttacks.gone()
                    if (ongoingAttacks.isNotEmpty()) {
                        hasCurrentAttack = true
                        // Each section starts with a header row made from a string resource, so 1
                        // ongoing and 2 past attacks give 5 rows: header, 1 attack, header, 2
                        // attacks.
                        data.add(AttacksListItem(R.string.current_attacks))
                        ongoingAttacks.forEach { attack ->
                            data.add(AttacksListItem(attack))
                        }
                    }
                    if (historyAttacks.isNotEmpty()) {
                        data.add(AttacksListItem(R.string.attacks_history))
                        historyAttacks.forEach { attack ->
                            data.add(AttacksListItem(attack))
                        }
                    }
                    attackAdapter.resetAdapter(data)
                    // 600000 ms is ten minutes, ticking every 1000 ms.
                    if (hasCurrentAttack) createTimer(600000)
                }
            } else {
                noAttacks.visible()
            }
        }
    }

    private fun onLoadingStateChange(isLoading: Boolean) {
        Log.i("InvasionResponse", "loading Change: isLoading=${isLoading}")
        binding?.run {
            if (isLoading) progress.show() else progress.hide()
        }
    }

    var timer: CountDownTimer? = null

    fun createTimer(millis: Long) {
        timer?.cancel()
        timer = object : CountDownTimer(millis, 1000L) {
            override fun onFinish() {
                // A new ten-minute run starts only while the adapter still holds current attacks,
                // so the countdown repeats in cycles.
                if (attackAdapter.currentAttacksData.isNotEmpty()) createTimer(600000)
            }

            override fun onTick(millisUntilFinished: Long) {
                Log.i("timerTagDebug", "onTick: ")
                var hasCurrentAttack = false
                // Rows whose attackItem is null, or whose isCurrentAttack is not true, do not
                // count.
                attackAdapter.allData.forEach { attack ->
                    if (attack.attackItem?.isCurrentAttack == true) {
                        hasCurrentAttack = true
                    }
                }
                if (!hasCurrentAttack) {
                    Log.e("battleDataTag", "onTick: NO CURRENT ATTACK : CANCEL TIMER")
                    // The timer field points at this same object here, because createTimer assigns
                    // it before calling start.
                    timer?.cancel()
                } else {
                    attackAdapter.refreshTimer()
                }

            }
        }
        timer?.start()
    }

    /**
     * The result arrives later through the mldAttacksResponse observer, not as a return value.
     */
    fun incomingAttack() {
        model.getBattles()
    }

    override fun updateEmptyMessage(isEmpty: Boolean) {

    }

    override fun onStop() {
        // Ticking stops while the fragment is not visible, and onResume starts it again.
        timer?.cancel()
        super.onStop()
    }

    override fun openUser(user: Int?) {
        user?.let {
            // A null id and the signed-in user's own id are ignored; name, avatar and title are
            // passed as null.
            if (it != MainApplication.getUserSId()) listener?.onUserClicked(it, null, null, null)
        }
    }

    override fun onResume() {
        // The timer restarts with a full ten minutes, not the time left when the fragment stopped.
        if (attackAdapter.currentAttacksData.isNotEmpty()) {
            createTimer(600000)
        }
        super.onResume()
    }

    companion object {
        @JvmStatic
        fun getUniqueTag(name: String): String = BaseFragment.createUniqueTag(name)

        @JvmStatic
        fun newInstance(name: String) = CastleBattlesFragment().apply { arguments = BaseFragment.init(name) }
    }
}

/*
 * Shows the player's invasion list, loaded through CastleInvasionsViewModel, and lets the player
 * send soldiers to a listed castle or withdraw them. Observers on the view model's loading,
 * response, error and unauthorized streams drive the progress view, the hint text, the empty view
 * and the adapter. manageInvader stores the chosen player and a signed soldier count in fields,
 * and confirmAttack and showCastleMessage read them later, so it has to run first. updateSoldiers
 * and updateInvader compare a request id against the companion's attackId and withdrawId to decide
 * on a toast, and updateInvader edits the adapter's data in place.
 */
package com.drarotor.pasaj.games.castle.invasions

import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModelProvider
import com.drarotor.pasaj.R
import com.drarotor.pasaj.component.hide
import com.drarotor.pasaj.component.separateBy3Digits
import com.drarotor.pasaj.component.show
import com.drarotor.pasaj.component.toLocalized
import com.drarotor.pasaj.component.activity.BaseActivity
import com.drarotor.pasaj.component.app.MainApplication
import com.drarotor.pasaj.component.fragment.BaseBindingFragment
import com.drarotor.pasaj.component.fragment.BaseFragment
import com.drarotor.pasaj.component.fragment.NonRetainable
import com.drarotor.pasaj.databinding.FragmentCastleInvasionsBinding
import com.drarotor.pasaj.games.castle.attackBS.CastleManagementInvaderBSDialog
import com.drarotor.pasaj.games.castle.dialog.CastleConfirmAttackDialog
import com.drarotor.pasaj.games.castle.game.CastleGameFragment
import com.drarotor.pasaj.model.games.castle.CastlePlayer
import com.drarotor.pasaj.model.games.castle.InvasionsItem
import com.drarotor.pasaj.model.games.castle.InvasionsListModel
import com.drarotor.pasaj.model.games.castle.UpdateCastleInvaderModel
import com.drarotor.pasaj.model.games.castle.UpdateCastleSoldiersModel
import com.drarotor.pasaj.view.CustomToast
import javax.inject.Inject

class CastleInvasionsFragment : BaseBindingFragment<FragmentCastleInvasionsBinding, CastleInvasionsFragment.Listener>(), InvasionsListAdapter.Listener, CastleManagementInvaderBSDialog.Listener, CastleConfirmAttackDialog.Listener, CastleConfirmAttackDialog.ConfirmAttackListener, CastleManagementInvaderBSDialog.ManagementActionListener, NonRetainable {

    @Inject
    lateinit var modelFactory: ViewModelProvider.Factory
    /**
     * Created lazily through the injected factory, so modelFactory must be set before the first
     * access in onBindingCreated.
     */
    private val model: CastleInvasionsViewModel by viewModels { modelFactory }

    /**
     * Built with the fragment rather than the view, so it survives view recreation and gets its
     * data back from resetAdapter.
     */
    private val invasionsListAdapter = InvasionsListAdapter(this)
    var castlePlayer: CastlePlayer? = null
    /**
     * Signed count saved by manageInvader: a positive value is an attack, and zero or a negative
     * value is a withdrawal of its absolute value.
     */
    var attackSoldier = 0

    override fun onCreateBinding(inflater: LayoutInflater, container: ViewGroup?) = FragmentCastleInvasionsBinding.inflate(inflater, container, false)
    override val bottomTabsVisible = false
    override val statusBarVisible get() = true
    override fun isPortrait(): Boolean = true
    override fun getUniqueTag(): String = getUniqueTag(name)

    override fun onBindingCreated(binding: FragmentCastleInvasionsBinding, savedInstanceState: Bundle?) {
        super.onBindingCreated(binding, savedInstanceState)

        binding.recyclerInvasions.adapter = invasionsListAdapter
        binding.refreshLayout.setOnRefreshListener {
            model.getInvasions()
            // The swipe spinner is stopped right away, and the progress view driven by mldLoading
            // shows the loading state instead.
            binding.refreshLayout.isRefreshing = false
        }
        model.mldLoading.observe(viewLifecycleOwner, this::onLoadingStateChange)
        model.mldInvasionsResponse.observe(viewLifecycleOwner, this::onLoadInfoResponse)
        model.errorMessage.observe(viewLifecycleOwner) { showErrorMessage(it) }
        model.unauthorized.observe(viewLifecycleOwner) { if (it == true) showUnauthorized() }
    }

    override fun updateStatusBarHeight() {
        binding?.run {
            // The guideline gets the status bar height only when statusBarVisibility is false, and
            // 0 otherwise.
            statusBarGuide.setGuidelineBegin(if (!statusBarVisibility) BaseActivity.sStatusBarHeight else 0)
        }
    }

    private fun onLoadingStateChange(isLoading: Boolean) {
        Log.i("InvasionResponse", "loading Change: isLoading=$isLoading")
        binding?.run {
            if (isLoading) progress.show()
            else progress.hide()
        }
    }

    private fun onLoadInfoResponse(invasionsList: InvasionsListModel?) {
        Log.i("InvasionResponse", "onLoadInfoResponse: invasionsList=$invasionsList")
        binding?.run {
            invasionsList?.let {
                // A fatalityPerDay of 3 picks the plural castle_invasions_hint, while 1 or 0 picks
                // castle_invasion_hint.
                invasionsHint.text = getString(
                        if (it.fatalityPerDay > 1) R.string.castle_invasions_hint
                        else R.string.castle_invasion_hint,
                        it.fatalityPerDay.toString().toLocalized())
            }
            // Remember the invasion count so the game screen can tell when it changed
            invasionsList?.invasionsItem?.let {
                val invasionsSize = it.size
                // The game screen is flagged only when the count differs: a last count of 2 and a
                // new size of 3 sets change, and an equal size leaves change as it was.
                if (invasionsSize != CastleGameFragment.invasionCountLast) {
                    CastleGameFragment.invasionCountLast = invasionsSize
                    CastleGameFragment.change = true
                }

                // These companion flags are set on every response that has an item list, whether
                // or not the count changed.
                refreshProfileCount = true
                invasionCountValue = invasionsSize
            }

            // Both a null response and a null or empty item list show the empty view.
            if (invasionsList?.invasionsItem.isNullOrEmpty()) noInvasions.show()
            else noInvasions.hide()
            invasionsListAdapter.resetAdapter(invasionsList)

        }

       
    }

    override fun openUserPage(userId: Int?) {
        userId?.let {
            // A null id or the player's own id opens nothing.
            if (it != MainApplication.getUserSId()) listener?.onUserClicked(it, null, null, null)
        }
    }

    override fun manageInvader(invasionItem: InvasionsItem, attackSoldier: Int) {
        Log.d("manageInvaderTAG", "manageInvader: invasionItem=$invasionItem soldierCount=$attackSoldier")
        this.attackSoldier = attackSoldier
        castlePlayer = invasionItem.castlePlayer
        // For example, 500 opens the confirm dialog first, -200 withdraws 200 at once without
        // confirmation, and 0 goes to the withdraw branch with 0.
        if (this.attackSoldier > 0) {
            Log.d("manageInvaderTAG", "ATTACK")
            openDialog(CastleConfirmAttackDialog.newInstance("CastleConfirmAttackDialog", this, 2))
        } else {
            Log.d("manageInvaderTAG", "WITHDRAW")
            castlePlayer?.let { model.withdrawSoldiers(it.sId, Math.abs(this.attackSoldier)) }
        }
    }

    override fun confirmAttack() {
        // Reuses the player and count stored by manageInvader, and does nothing when no player was
        // stored.
        castlePlayer?.let { model.attack(it.sId, attackSoldier) }

    }

    /**
     * Action 0 builds the help message from attackSoldier, and any other value builds the withdraw
     * message from its absolute value.
     */
    fun showCastleMessage(action: Int) {
        var message: String
        if (action == 0) {
            val attackSoldiersLocalized = attackSoldier.separateBy3Digits().toLocalized()
            message = getString(R.string.help_success, attackSoldiersLocalized, castlePlayer?.name)
        } else {
            val withdrawSoldiersLocalized = Math.abs(attackSoldier).separateBy3Digits().toLocalized()
            message = getString(R.string.withdraw_success, withdrawSoldiersLocalized, castlePlayer?.name)
        }
        // Posting to the UI thread lets callers use this from any thread, but it still needs an
        // attached activity and context.
        requireActivity().runOnUiThread { CustomToast.success(requireContext(), message) }

    }

    override fun updateEmptyMessage(isVisible: Boolean) {}
    override fun openManagementDialog(invasionItem: InvasionsItem) {
        openDialog(CastleManagementInvaderBSDialog.newInstance("CastleManagementInvaderBSDialog", invasionItem,this))
    }

    fun updateSoldiers(updateSoldiers: UpdateCastleSoldiersModel, action: Long) {
        // Only the request id decides the toast, and the model passed in is not read.
        if (action == attackId) {
            showCastleMessage(0)
        }
    }

    fun updateInvader(invader: UpdateCastleInvaderModel, action: Long) {
        if (action == withdrawId) {
            showCastleMessage(1)
        }
        // Every item whose castle id matches is handled: a null invader marks that index for
        // removal, and otherwise its soldier count is set, with 0 when soldiers is null.
        var pendingUpdate = false
        var removeIndex = -1
        val invasionsList = invasionsListAdapter.getAllData()
        val invasionsItemList = invasionsList?.invasionsItem
            ?: emptyList()

        var index = 0
        while ((invasionsItemList.size > index)) {
            val invasionsItem = invasionsItemList[index]
            if (invasionsItem.castlePlayer.sId == invader.castleId) {
                if (invader.invader == null) {
                    // If several items match, only the last matching index is kept, so only that
                    // item is removed.
                    removeIndex = index
                } else {
                    invasionsItem.invaderSoldier = invader.invader?.soldiers ?: 0
                }
                pendingUpdate = true
            }
            index += 1
        }
        if (removeIndex >= 0)
            // filterIndexed builds a new list and assigns it back to the same response object the
            // adapter holds.
            invasionsList?.let { it.invasionsItem = it.invasionsItem.filterIndexed { i, _ -> i != removeIndex } }
        if (pendingUpdate)
            // The adapter is reset only when some item matched, so ids that aren't in the list
            // leave the screen unchanged.
            invasionsListAdapter.resetAdapter(invasionsList)

    }

    companion object {
        @JvmStatic
        fun newInstance(name: String) = CastleInvasionsFragment().apply {
            arguments = BaseFragment.init(name)
        }

        @JvmStatic
        fun getUniqueTag(name: String): String = BaseFragment.createUniqueTag(name)

        // Request ids matched against responses to show a confirmation toast
        var withdrawId: Long = 0
        var attackId: Long = 0

        /**
         * Set whenever a response brings an item list, together with invasionCountValue, which
         * holds that list's size.
         */
        var refreshProfileCount = false
        var invasionCountValue = 0
    }

    interface Listener {
        fun onUserClicked(sId: Int, profileImage: String?, name: String?, nickname: String?)
    }
}

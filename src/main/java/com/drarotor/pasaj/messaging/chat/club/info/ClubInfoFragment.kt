/*
 * Shows one club's info screen: a member list with paging, a toolbar whose look follows scrolling,
 * and bottom buttons for chat, promotion or joining that depend on the club's join status. The
 * fragment keeps one ClubInfo, built at first from the Conversation argument and later replaced or
 * merged with what the presenter delivers. Most ClubInfoContract.View methods do not change the
 * screen themselves; they return a Runnable that wraps a private apply method, and the change
 * happens only when that Runnable is run. A map from member id to list position is rebuilt after
 * every change to the member list, so per-member updates can find their row. The order of work is
 * onCreate building the placeholder ClubInfo, then onBindingCreated rendering it at once, then
 * onFirstViewCreated asking the presenter for the real data.
 */
package com.drarotor.pasaj.messaging.chat.club.info

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.Parcelable
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.app.ShareCompat
import androidx.core.graphics.ColorUtils.blendARGB
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.drarotor.pasaj.R
import com.drarotor.pasaj.component.ParcelableBuilder
import com.drarotor.pasaj.component.activity.BaseActivity
import com.drarotor.pasaj.component.fragment.BaseBindingFragment
import com.drarotor.pasaj.component.fragment.BaseFragment
import com.drarotor.pasaj.component.fragment.dialog.common.jackpot.JackpotDialog
import com.drarotor.pasaj.component.gson.ParcelizeFriendlyNextObject
import com.drarotor.pasaj.component.hide
import com.drarotor.pasaj.component.setVisible
import com.drarotor.pasaj.component.show
import com.drarotor.pasaj.component.toStateList
import com.drarotor.pasaj.databinding.FragmentClubInfoBinding
import com.drarotor.pasaj.messaging.chat.club.info.dialog.CancelJoinRequestConfirmDialog
import com.drarotor.pasaj.messaging.chat.club.info.dialog.ClubActionsDialog
import com.drarotor.pasaj.messaging.chat.club.info.dialog.ClubBonusJoinRequestDialog
import com.drarotor.pasaj.messaging.chat.club.info.dialog.ClubInfoBonusGuideDialog
import com.drarotor.pasaj.messaging.chat.club.info.dialog.ClubDorvaLixNotMetDialog
import com.drarotor.pasaj.messaging.chat.club.info.dialog.ClubMemberActionsDialog
import com.drarotor.pasaj.messaging.chat.club.info.dialog.DeleteClubConfirmDialog
import com.drarotor.pasaj.messaging.chat.club.info.dialog.ExcessClubActionVipRequiredDialog
import com.drarotor.pasaj.messaging.chat.club.info.dialog.RoleAssignmentDialog
import com.drarotor.pasaj.messaging.chat.club.info.dialog.lottery.ClubLotteryCoinDonationDialog
import com.drarotor.pasaj.messaging.chat.club.settings.ClubSettingsFragment
import com.drarotor.pasaj.messaging.chat.dialog.KickConfirmDialog
import com.drarotor.pasaj.messaging.chat.dialog.LeaveConfirmDialog
import com.drarotor.pasaj.model.Challenges
import com.drarotor.pasaj.model.JackpotResult
import com.drarotor.pasaj.model.UsernameTypes
import com.drarotor.pasaj.model.compete.Competition
import com.drarotor.pasaj.model.im.Conversation
import com.drarotor.pasaj.model.im.ConversationMembersStats
import com.drarotor.pasaj.model.im.club.ClubPermissions
import com.drarotor.pasaj.model.im.club.ClubProperties
import com.drarotor.pasaj.model.im.club.EditClub
import com.drarotor.pasaj.model.im.club.info.ClubInfo
import com.drarotor.pasaj.model.im.club.members.ClubMember
import com.drarotor.pasaj.model.im.club.members.UpdateClubMembers
import com.drarotor.pasaj.model.violation.ViolationExtras
import com.drarotor.pasaj.model.violation.ViolationReason
import com.drarotor.pasaj.util.Config.getARGBColor
import com.drarotor.pasaj.util.Config.getContrastColor
import com.drarotor.pasaj.util.Config.getContrastDrawable
import com.drarotor.pasaj.util.Config.getInvertColor
import com.drarotor.pasaj.util.Config.tintDrawable
import com.drarotor.pasaj.util.DeepLinker
import com.drarotor.pasaj.util.DrawableBuilder
import com.drarotor.pasaj.util.FadingToolbarAnimator
import com.drarotor.pasaj.util.FragmentExecutorHelper
import com.drarotor.pasaj.view.CustomToast
import dagger.android.support.AndroidSupportInjection
import java.text.NumberFormat
import java.util.Locale
import java.util.concurrent.TimeUnit
import javax.inject.Inject
import kotlin.collections.removeAll

class ClubInfoFragment : BaseBindingFragment<FragmentClubInfoBinding, ClubInfoFragment.Listener>(), ClubInfoContract.View, ClubInfoAdapter.Listener, ClubActionsDialog.Listener, DeleteClubConfirmDialog.Listener, ClubMemberActionsDialog.Listener, LeaveConfirmDialog.Listener, RoleAssignmentDialog.Listener, CancelJoinRequestConfirmDialog.Listener, KickConfirmDialog.Listener<ClubMember>, ClubInfoBonusGuideDialog.Listener, ClubLotteryCoinDonationDialog.Listener, JackpotDialog.Listener, ClubBonusJoinRequestDialog.Listener, ExcessClubActionVipRequiredDialog.Listener, ClubDorvaLixNotMetDialog.Listener {
    companion object {
        /**
         * Keys the tag by the conversation id when it has one, and by the club username otherwise,
         * so a club opened only by username still gets a distinct tag.
         */
        @JvmStatic
        fun getUniqueTag(name: String, conversation: Conversation, clubUsername: String?): String = BaseFragment.createUniqueTag(name, if (conversation.hasId()) conversation.id else clubUsername)

        /**
         * Packs the conversation and the optional club username under the keys "conversation" and
         * "clubUsername", which getConversation and clubUsername read back from the arguments.
         */
        @JvmStatic
        fun newInstance(name: String, conversation: Conversation, clubUsername: String?): ClubInfoFragment {
            val f = ClubInfoFragment()
            val b = BaseFragment.init(name)
            val builder = ParcelableBuilder.of(b).apply {
                inAs(conversation, "conversation")
                inAs(clubUsername, "clubUsername")
            }
            f.arguments = builder.build()
            return f
        }
    }

    /**
     * Read once from the arguments in onCreate. applyClubInfo writes the loaded club's id into it
     * when it has none, while getConversation reads the arguments again on every call.
     */
    private lateinit var conversation: Conversation

    /**
     * Reads the argument again on each call, and the !! needs newInstance to have stored it.
     */
    fun getConversation(): Conversation = requireArguments().getParcelable<Conversation>("conversation")!!
    val clubUsername: String? get() = requireArguments().getString("clubUsername")

    override val bottomTabsVisible: Boolean get() = false
    override val statusBarVisible: Boolean get() = false

    //region Dependencies
    @Inject lateinit var presenter: ClubInfoPresenter
    //endregion

    //region Views
    private lateinit var adapter: ClubInfoAdapter
    /**
     * Nullable so that onDestroyView can drop it. The scroll paging, animateToolbar and
     * scrollToPosition all reach it through ?. and do nothing while it is null.
     */
    private var layoutManager: LinearLayoutManager? = null
    /**
     * onResume posts runnable on this main-looper handler whenever isTimerRunning is false.
     */
    val handler: Handler = Handler(Looper.getMainLooper())
    val runnable: Runnable = ClubInfoEmptyRunnable()
    var isTimerRunning: Boolean = false

    /**
     * The tint that updateToolbar and its helpers apply to the back, requests, settings and
     * options icons. It is internal, so other code in the module can set it.
     */
    internal var toolbarAnimatedColor = 0
    //endregion

    //region Fields
    private lateinit var clubInfo: ClubInfo
    /**
     * Created in the scroll listener's init block, so there is a new one for each binding, and
     * onDestroyView releases it.
     */
    private var toolbarAnimator: FadingToolbarAnimator? = null
    /**
     * Maps a member id to its index in clubInfo.members. updateLastSeen and applyMemberRole use it
     * to find a row, and applyMoreMembers uses it to drop duplicates, so it must be rebuilt after
     * every change to the list.
     */
    private val membersIndexMapper = HashMap<String, Int>()
    /**
     * The last paging cursor sent to the presenter. It is compared by identity, so the many
     * onScrolled calls near the end of the list ask for one cursor only once, and the next request
     * waits until setNextMembers stores a new cursor object.
     */
    private var requestedNextMembers: ParcelizeFriendlyNextObject? = null
    //endregion

    override fun onCreate(savedInstanceState: Bundle?) {
        // Injection comes before super.onCreate, so presenter is already set for any base-class
        // code that runs during creation.
        AndroidSupportInjection.inject(this)
        super.onCreate(savedInstanceState)
        // conversation must be read first because the placeholder ClubInfo is built from it. The
        // adapter holds that placeholder until applyClubInfo calls resetAdapter with the loaded
        // club.
        conversation = getConversation()
        clubInfo = ClubInfo(conversation)
        adapter = ClubInfoAdapter(this, clubInfo)
    }

    override fun onCreateBinding(inflater: LayoutInflater, container: ViewGroup?): FragmentClubInfoBinding =
        FragmentClubInfoBinding.inflate(inflater, container, false)

    override fun getUniqueTag(): String = Companion.getUniqueTag(name, getConversation(), clubUsername)

    /**
     * Wires the toolbar buttons, the list with its scroll paging, and the bottom buttons. It then
     * starts the per-second bonus tick and renders the current clubInfo synchronously, so the
     * screen is themed before any presenter data arrives.
     */
    override fun onBindingCreated(binding: FragmentClubInfoBinding, savedInstanceState: Bundle?) {
        super.onBindingCreated(binding, savedInstanceState)

        binding.run {
            //region Toolbar
            toolbar.setNavigationIcon(null)
            requests.setOnClickListener(::onJoinRequestsClicked)
            settings.setOnClickListener(::openClubSettings)
            options.setOnClickListener(::openClubActions)
            //endregion

            //region Member list/Properties
            layoutManager = ClubInfoLayoutManager(root.context)
            // The field keeps the same manager, so the paging check and animateToolbar can read
            // visible positions from it.
            recyclerView.layoutManager = layoutManager
            recyclerView.adapter = adapter
            recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
                init {
                    // This init block runs when the listener object is built, once per binding, so
                    // the animator always holds this binding's toolbar and divider and starts
                    // themed from the current clubInfo.
                    toolbarAnimator = ClubInfoToolbarAnimator(this@ClubInfoFragment, toolbar, toolbarBottomDivider).apply { setCustomThemeProvider(clubInfo) }
                }

                override fun onScrolled(rv: RecyclerView, dx: Int, dy: Int) {
                    super.onScrolled(rv, dx, dy)
                    // Every scroll event updates the toolbar without the immediate flag.
                    // updateNonAdapterViews is the caller that passes true.
                    animateToolbar(false)
                    // we might be close to the end, so try to load more club members
                    if (dy > 0 && clubInfo.hasNextMembers())
                        // Only downward scrolls with more members to fetch and an attached
                        // listener are considered. A load starts when itemCount <= last visible
                        // position + 6: with 40 items, a last visible position of 34 gives 40 <=
                        // 40 and loads, while 33 gives 40 <= 39 and does not.
                        layoutManager?.also { layoutManager ->
                            if (layoutManager.itemCount <= layoutManager.findLastVisibleItemPosition() + 6 && listener != null) {
                                val nextMembers = clubInfo.nextMembers
                                // The identity check stops the same cursor from being requested
                                // again while its page is still pending.
                                if (nextMembers !== requestedNextMembers) {
                                    requestedNextMembers = nextMembers
                                    presenter.getClubMembers(nextMembers.json)
                                }
                            }
                        }
                }
            })
            //endregion

            //region Club Buttons
            chat.setOnClickListener(::openConversation)
            promote.setOnClickListener(::onPromotionClicked)
            join.setOnClickListener(::onJoinButtonClicked)
            //endregion

            Log.i("updateTimer", "startTimer function called ")
            // Runs a task every second, starting at once and tied to this fragment. Each tick
            // posts to the main handler and refreshes the adapter's bonus countdown only while
            // clubInfo is set and bonusReadyTime exists and has not expired.
            FragmentExecutorHelper.scheduleAtFixedRateWithMain(this@ClubInfoFragment, 0L, 1L, TimeUnit.SECONDS) { mainHandler ->
                mainHandler.post {
                    if (this@ClubInfoFragment::clubInfo.isInitialized && clubInfo.bonusReadyTime != null && !clubInfo.bonusReadyTime.isExpired) {
                        adapter.updateBonusTimer()
                    }
                }
            }
            // Renders the placeholder ClubInfo built from the Conversation argument straight away,
            // without waiting for the presenter.
            loadClubInfo(clubInfo).run()
        }
    }

    /**
     * immediate is true when club data changes, through updateNonAdapterViews, and false for
     * scroll events. Without a layout manager or animator nothing happens.
     */
    private fun animateToolbar(immediate: Boolean) {
        layoutManager?.also { layoutManager -> toolbarAnimator?.dispatchScrollEvent(layoutManager, immediate) }
    }

    private fun openClubActions(view: View) = openDialog(ClubActionsDialog.newInstance("ClubActionsDialog", clubInfo))

    private fun openClubSettings(view: View) {
        hideSoftInputMethod()
        listener?.onClubSettingsClicked(clubInfo)
    }

    /**
     * Passes the stored conversation only when it has a theme. Otherwise it passes a new
     * Conversation built from clubInfo. The join-requests, change-creator and blocked-users
     * handlers make the same choice.
     */
    private fun openConversation(view: View) =
        listener?.onConversationClicked(if (conversation.clubProperties.theme == null) Conversation(clubInfo) else conversation)

    private fun onPromotionClicked(view: View) {
        hideSoftInputMethod()
        listener?.onClubPromotionClicked(clubInfo)
    }

    /**
     * Does nothing while isSendingJoinRequest is set. Join status 2 sends a join request through
     * joinClub(false). Status 3 opens the cancel confirmation, whose onConfirmCancelJoinRequest
     * calls joinClub(true). Any other status is ignored.
     */
    private fun onJoinButtonClicked(view: View) {
        hideSoftInputMethod()
        if (!clubInfo.isSendingJoinRequest) {
            if (clubInfo.joinStatus == 2.toByte()) {
                presenter.joinClub(false)
            } else if (clubInfo.joinStatus == 3.toByte()) {
                openDialog(CancelJoinRequestConfirmDialog.newInstance("CancelJoinRequestConfirmDialog", clubInfo))
            }
        }
    }

    private fun onJoinRequestsClicked(view: View) {
        hideSoftInputMethod()
        listener?.onViewClubJoinRequestsClicked(if (conversation.clubProperties.theme == null) Conversation(clubInfo) else conversation)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Registered for each view and unregistered in onDestroyView, so the online-count
        // subscription lives exactly as long as the view.
        presenter.registerForOnlineCountChanges()
    }

    override fun onFirstViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onFirstViewCreated(view, savedInstanceState)
        // Club info is requested here, not in onViewCreated, so it is fetched only on the first
        // view creation.
        presenter.getClubInfo()
    }

    override fun onViewStateRestored(savedInstanceState: Bundle?) {
        super.onViewStateRestored(savedInstanceState)
        presenter.restoreViewState()
    }

    /**
     * needRefreshVipClubTag is a static flag shared with ClubSettingsFragment. Clearing it before
     * updating the badge means each time it is set causes one refresh.
     */
    override fun onResume() {
        Log.i("ClubInfoTagTest", "onResume: CALLED needRefreshVipClubTag=${ClubSettingsFragment.needRefreshVipClubTag}")
        super.onResume()
        if(!isTimerRunning) {
            handler.post(runnable)
        }
        if (ClubSettingsFragment.needRefreshVipClubTag) {
            ClubSettingsFragment.needRefreshVipClubTag = false
            adapter.updateVipBadge()
        }
    }


    /**
     * Detaches the adapter and drops the layout manager and animator before super tears down the
     * view, and stops online-count updates for this view.
     */
    override fun onDestroyView() {
        binding?.recyclerView?.adapter = null
        layoutManager = null
        toolbarAnimator?.onDestroyView()
        toolbarAnimator = null
        presenter.unregisterOnlineCountChanges()
        super.onDestroyView()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Presenter cleanup is tied to the fragment's destruction, not the view's, so it outlives
        // view re-creation on the back stack.
        presenter.destroy()
    }

    override fun setRole(userId: String, role: String?, prevRole: Boolean) = presenter.setClubRole(userId, role, prevRole)

    override fun onTagClicked(title: String) {
        listener?.onTagClicked(title)
    }

    /**
     * Like the other Runnable-returning contract methods, calling this changes nothing until the
     * returned Runnable runs applyMemberRole.
     */
    override fun setRole(member: ClubMember) = Runnable {
        applyMemberRole(member)
    }
    override fun onUserClicked(username: String?, name: String?, typeId: String?, isOfficial: String?) {
        listener?.onUserClicked(
            username, name,
            typeId, isOfficial
        )
    }

    override fun onCoinExchangeClicked(coins: Int, stars: Int, data: Parcelable?) {
        listener?.onCoinExchangeClicked(coins, stars, data)
    }

    override fun onCoinDonationClicked(coins: Int, ownerId: Long, title: String, themeProvider: ClubProperties, firstPurchase: Boolean) {
        hideSoftInputMethod()
        listener?.onCoinDonationClicked(coins, ownerId, title, themeProvider, firstPurchase)
    }

    override fun onExtendMembershipClicked() {
        listener?.showVipDialog()
    }

    override fun showJoiningProgress() = Runnable { applyJoiningProgress() }
    override fun hideJoiningProgress() = Runnable { applyJoiningHidden() }
    override fun removeMember(member: ClubMember) {
        openDialog(KickConfirmDialog.newInstance("KickConfirmDialog", conversation, member, member.name, clubInfo))
    }
    override fun assignRole(member: ClubMember) {
        openDialog(RoleAssignmentDialog.newInstance("RoleAssignmentDialog", member, clubInfo))
    }
    override fun deleteClub() {
        openDialog(DeleteClubConfirmDialog.newInstance("DeleteClubConfirmDialog", clubInfo))
    }
    override fun leaveClub() {
        openDialog(LeaveConfirmDialog.newInstance("LeaveConfirmDialog", conversation, clubInfo))
    }
    override fun editClub() {
        listener?.onEditClubPropertiesClicked(EditClub(clubInfo))
    }
    /**
     * Shares a deep link built from the club username as plain text through the system share
     * chooser.
     */
    override fun shareClub() = requireActivity().run { ShareCompat.IntentBuilder.from(this).setText(DeepLinker.Builder(DeepLinker.Username.Club.of(clubInfo.username)).build()).setType("text/plain").setChooserTitle(R.string.share_using).startChooser() }
    override fun onChangeCreatorClicked() {
        listener?.onChangeCreatorClicked(if (conversation.clubProperties.theme == null) Conversation(clubInfo) else conversation)
    }
    override fun reportClub() {
        // Reports by conversation id, which applyClubInfo fills in when the fragment was opened by
        // username alone.
        listener?.showViolationReportConfirmationDialog(UsernameTypes.CLUB, conversation.id.toString(), ViolationReason.INAPPROPRIATE)
    }
    override fun showClubBlockedUsers() {
        listener?.onViewClubBlockedUsersClicked(if (conversation.clubProperties.theme == null) Conversation(clubInfo) else conversation)
    }
    override fun onClubInfoClicked(id: Long, name: String?, logoUrl: String?, invitationToken: String?) {
        listener?.onClubInfoClicked(id, name, logoUrl, invitationToken)
    }
    override fun onGroupInfoClicked(invitationToken: String) {
        listener?.onGroupInfoClicked(invitationToken)
    }
    override fun onChallengesClicked() {
        listener?.onChallengesClicked()
    }

    override fun searchMembers(query: String?) {
        presenter.searchClubMembers(query)
    }

    /**
     * Single-amount overload: zero stars and no extra data.
     */
    override fun onCoinExchangeClicked(requiredCoins: Int) = onCoinExchangeClicked(requiredCoins, 0, null)

    override fun showCollectingBonusProgress() = Runnable { applyCollectingBonusProgress() }
    override fun hideCollectingBonusProgress() = Runnable { hideBonusCollectingProgress() }
    override fun failedToCollectBonus(vipRequired: Boolean) = Runnable { showVipRequiredForBonus(vipRequired) }
    /**
     * Join status 2 offers the bonus join-request dialog and status 3 the cancel confirmation, and
     * both are skipped while a join request is being sent. Otherwise an expired bonusReadyTime
     * collects the bonus, and a running one opens the guide dialog with the bonus coin amount.
     */
    override fun onCollectBonusClicked() {
        if (clubInfo.joinStatus == 2.toByte()) {
            if (!clubInfo.isSendingJoinRequest) openDialog(ClubBonusJoinRequestDialog.newInstance("ClubBonusJoinRequestDialog", clubInfo.bonusCoins, clubInfo))
        }
        else if (clubInfo.joinStatus == 3.toByte()) {
            if (!clubInfo.isSendingJoinRequest) openDialog(CancelJoinRequestConfirmDialog.newInstance("CancelJoinRequestConfirmDialog", clubInfo))
        }
        else if (clubInfo.bonusReadyTime.isExpired) presenter.collectClubBonus()
        else openDialog(ClubInfoBonusGuideDialog.newInstance("ClubInfoBonusGuideDialog", clubInfo.bonusCoins, clubInfo))
    }

    override fun onCollectBonusSuccessful(jackpotResult: JackpotResult) = Runnable {
        showJackpotResult(jackpotResult)
    }

    /**
     * Confirmations from the dialogs are forwarded straight to the presenter. Cancelling a request
     * reuses joinClub with true.
     */
    override fun onConfirmDeleteClub() = presenter.deleteClub()
    override fun onConfirmLeave(conversation: Conversation) = presenter.leaveClub()
    override fun onConfirmCancelJoinRequest() = presenter.joinClub(true)
    override fun onConfirmKick(member: ClubMember, block: Boolean) = presenter.removeClubMembers(listOf(member), block)
    override fun onClubJoinClicked() = presenter.joinClub(false)
    override fun onClubJoinFailed(joinRequirements: Int, data: Any?) = Runnable { handleClubJoinFailure(joinRequirements, data) }
    /**
     * Returns no Runnable, so a successful join has no step of its own here.
     */
    override fun onClubJoinSuccessful(): Runnable? = null

    /**
     * Uses the toolbar's layout height as the offset, so the target item is placed that far below
     * the top of the list. If the view is gone, the manager is null and nothing scrolls.
     */
    override fun scrollToPosition(position: Int) {
        layoutManager?.scrollToPositionWithOffset(
            position,
            binding?.toolbar?.layoutParams?.height!!
        )
    }

    /**
     * Each of these returns a Runnable that applies the change when run. The club-info variants
     * are also called from this class and run at once.
     */
    override fun showProgress() = Runnable { showActivityProgress() }
    override fun hideProgress() = Runnable { dismissProgress() }
    override fun onConversationDeleted() = Runnable { disposeOnDeletion() }
    override fun updateClubInfo(clubInfo: ClubInfo) = Runnable { applyClubInfoUpdate(clubInfo) }
    override fun loadClubInfo(clubInfo: ClubInfo) = Runnable { applyClubInfo(clubInfo) }
    override fun updateMembers(updateClubMembers: UpdateClubMembers) = Runnable { applyMembersUpdate(updateClubMembers) }
    override fun loadMembers(members: ArrayList<ClubMember>, nextMembers: ParcelizeFriendlyNextObject?) = Runnable { applyLoadedMembers(members, nextMembers) }
    override fun loadMoreMembers(members: ArrayList<ClubMember>, nextMembers: ParcelizeFriendlyNextObject?) = Runnable { applyMoreMembers(members, nextMembers) }
    override fun showMembersSearchProgress() = Runnable { clearMembersSearch() }
    override fun setMembersStat(membersStats: ConversationMembersStats) = Runnable { applyMembersStat(membersStats) }
    override fun notifySuccessfulInvitation(numberOfInvitees: Int) = Runnable { showInvitationSuccess(numberOfInvitees) }
    override fun showClubDeletionVerificationCodeSentSuccessfully() = Runnable {
        notifyDeletionCodeSent()
    }

    //region Event Handlers

    override fun onCoinLotteryClicked() {
        // The first opening starts with zero coins and firstPurchase set to true.
        openDialog(ClubLotteryCoinDonationDialog.newInstance("ClubLotteryCoinDonationDialog", 0, clubInfo, true))
    }

    /**
     * Reopens the donation dialog only when the purchase belongs to the club shown here, compared
     * by id.
     */
    fun onLotteryCoinPurchaseSuccessful(coins: Int, clubInfo: ClubInfo, firstPurchase: Boolean) {
        if (this.clubInfo.id == clubInfo.id) openDialog(ClubLotteryCoinDonationDialog.newInstance("ClubLotteryCoinDonationDialog", coins, clubInfo, firstPurchase))
    }

    override fun onMemberOptionsClicked(member: ClubMember) {
        openDialog(
        ClubMemberActionsDialog.newInstance(
            "ClubMemberActionsDialog",
            clubInfo,
            member
        )
    )
    }

    override fun onInviteMembersClicked() {
        listener?.onInviteClubMemberClicked(conversation)
    }

    //endregion

    fun updateLastSeen(userId: String, lastSeen: Long) {
        // get the index of targeted user in datasource.
        val index = membersIndexMapper[userId] ?: return
        // Guards against a stored index below zero before indexing the member list.
        if (index < 0) return
        // Changes the member object held in clubInfo, then redraws only that row.
        clubInfo.getMember(index).lastSeen = lastSeen
        adapter.updateMember(index)
    }


    /**
     * isSendingJoinRequest blocks repeat taps in onJoinButtonClicked and onCollectBonusClicked and
     * dims and disables the join button in updateBottomLayout, so the header and bottom layout are
     * refreshed together.
     */
    private fun applyJoiningProgress() {
        clubInfo.isSendingJoinRequest = true
        adapter.updateHeader()
        updateBottomLayout()
    }

    private fun applyJoiningHidden() {
        clubInfo.isSendingJoinRequest = false
        adapter.updateHeader()
        updateBottomLayout()
    }

    private fun dismissProgress() = hideActivityProgress()

    /**
     * Replaces the fragment's ClubInfo reference, so the argument becomes the shared state. The
     * index map is rebuilt before the adapter reset so its positions match the new list, and the
     * views outside the adapter are updated last.
     */
    private fun applyClubInfo(clubInfo: ClubInfo) {
        this@ClubInfoFragment.clubInfo = clubInfo
        toolbarAnimator?.setCustomThemeProvider(clubInfo)
        if (!conversation.hasId()) conversation.id = clubInfo.id
        updateIndexMappers()
        adapter.resetAdapter(clubInfo)
        updateNonAdapterViews()
    }

    /**
     * Nothing happens when members is null. Added members are appended, and the adapter adds rows
     * at the end. Removals are handled only when there are no added members, and they reset the
     * whole adapter because the positions after each removed row shift.
     */
    private fun applyMembersUpdate(updateClubMembers: UpdateClubMembers) {
        with(clubInfo) {
            members?.run {
                if (updateClubMembers.hasAddedMembers()) {
                    addAll(updateClubMembers.addedMembers)
                    updateIndexMappers()
                    adapter.loadMoreMembers(updateClubMembers.addedMembers, !hasNextMembers())
                } else if (updateClubMembers.hasRemovedMemberIds()) {
                    // The predicate also deletes each removed id from the index map.
                    // updateIndexMappers then rewrites the positions of the remaining members.
                    removeAll { member -> (updateClubMembers.removedMemberIds.contains(member.id)).also { if (it) membersIndexMapper.remove(member.id) } }
                    updateIndexMappers()
                    adapter.resetAdapter(clubInfo)
                }
            }
        }
    }

    /**
     * Replaces the member list and cursor, for example with a first page or a search result. When
     * a search is active, it scrolls to adapter position 1.
     */
    private fun applyLoadedMembers(clubMembers: ArrayList<ClubMember>, nextMembers: ParcelizeFriendlyNextObject?) {
        clubInfo.run {
            setMembers(clubMembers)
            setNextMembers(nextMembers)
            updateIndexMappers()
            adapter.loadMoreMembers(clubMembers, !hasNextMembers())
            if (searchText != null) scrollToPosition(1)
        }
    }

    private fun applyMoreMembers(clubMembers: ArrayList<ClubMember>, nextMembers: ParcelizeFriendlyNextObject?) {
        with(clubInfo) {
            // Filters the incoming list in place against ids already mapped. With members a and b
            // present, a page of b and c appends only c.
            clubMembers.removeAll { member -> membersIndexMapper.containsKey(member.id) } //avoid duplicate members
            members?.addAll(clubMembers)
            setNextMembers(nextMembers)
            updateIndexMappers()
            adapter.loadMoreMembers(clubMembers, !hasNextMembers())
        }
    }

    /**
     * Merges the changed values into the existing object and then runs the full apply path, so the
     * adapter and toolbar see the same instance.
     */
    private fun applyClubInfoUpdate(updatedValues: ClubInfo) {
        clubInfo.updateValues(updatedValues)
        loadClubInfo(clubInfo).run()
    }

    /**
     * Only the online-count part of the adapter is refreshed after the stats are merged.
     */
    private fun applyMembersStat(membersStats: ConversationMembersStats) {
        clubInfo.updateValues(membersStats)
        adapter.updateOnlineCount()
    }

    /**
     * The index map is rebuilt from whatever members clubInfo holds after the adapter clears its
     * list.
     */
    private fun clearMembersSearch() {
        adapter.clearMembersAndNotify()
        updateIndexMappers()
    }

    /**
     * Updates for ids that are not in the map are ignored. Values are merged into the existing
     * member so the adapter's reference stays valid.
     */
    private fun applyMemberRole(member: ClubMember) {
        val index = membersIndexMapper[member.id] ?: return

        clubInfo.members?.get(index)?.updateValues(member)
        adapter.updateMember(index)
    }

    private fun applyCollectingBonusProgress() {
        clubInfo.isSendingCollectRequest = true
        adapter.updateHeader()
    }

    private fun hideBonusCollectingProgress() {
        clubInfo.isSendingCollectRequest = false
        adapter.updateHeader()
    }

    /**
     * When vipRequired is false, nothing is shown.
     */
    private fun showVipRequiredForBonus(vipRequired: Boolean) {
        if (vipRequired) openDialog(ExcessClubActionVipRequiredDialog.newInstance("ExcessClubActionVipRequiredDialog", clubInfo, false))
    }

    private fun showJackpotResult(result: JackpotResult) = openDialog(JackpotDialog.newInstance("JackpotDialog", result))

    /**
     * joinRequirements is a bit set. Bit 1 wins and opens the VIP dialog. Otherwise, when the
     * value is positive and data is a String, bits 2 and 4 become the two flags: 6 gives true and
     * true, and 5 goes to the VIP dialog.
     */
    private fun handleClubJoinFailure(joinRequirements: Int, data: Any?) {
        if (joinRequirements and 1 != 0) {
            openDialog(ExcessClubActionVipRequiredDialog.newInstance("ExcessClubActionVipRequiredDialog", clubInfo, true))
        } else if (joinRequirements > 0 && data is String) {
            openDialog(ClubDorvaLixNotMetDialog.newInstance("ClubDorvaLixNotMetDialog", clubInfo, joinRequirements and 2 != 0, joinRequirements and 4 != 0, data))
        }
    }

    /**
     * The invitee count both chooses the plural form and fills the string's number.
     */
    private fun showInvitationSuccess(numberOfInvitees: Int) = CustomToast.success(activity, getQuantityString(R.plurals.contacts_invited_to_club_successfully, numberOfInvitees, numberOfInvitees))

    /**
     * Once the deletion code is reported sent, the host is asked to open verification for this
     * club's id.
     */
    private fun notifyDeletionCodeSent() {
        listener?.onClubDeletionVerificationClicked(clubInfo.id)
    }

    private fun disposeOnDeletion() = disposeFragment()
    override fun updateStatusBarHeight() {
        // The guideline starts at the status bar height when statusBarVisibility is false, and at
        // 0 otherwise.
        binding?.statusBarGuide?.setGuidelineBegin(if (!statusBarVisibility) BaseActivity.sStatusBarHeight else 0)
    }

    /**
     * Order: list background first, then a toolbar snap with immediate set to true, then the
     * bottom buttons.
     */
    private fun updateNonAdapterViews() {
        updateMainContainer()
        animateToolbar(true)
        updateBottomLayout()
    }

    /**
     * All icons are tinted with toolbarAnimatedColor, so this must run again whenever that color
     * changes. The navigation bar takes the theme's primary color.
     */
    internal fun updateToolbar() {
        binding?.run {
            backButton?.setImageDrawable(tintDrawable(context, clubInfo.getThemeAsset("back"), toolbarAnimatedColor))
        }
        setNavigationBarColorUsingPrimaryColor(clubInfo.getThemeColor(ClubProperties.COLOR_TYPE_PRIMARY, context), false)
        updateJoinRequestsIcon()
        updateSettingsButton()
        updateOptionsButton()
    }

    /**
     * The requests icon and badge show only with the HANDLE_JOIN_REQUESTS permission. Counts below
     * 10 are formatted for the default locale and larger ones show "*", so 7 shows "7" and 12
     * shows "*". The badge uses the inverted accent color, with text in that color's contrast
     * color.
     */
    private fun updateJoinRequestsIcon() = binding?.run {
        if (clubInfo.permissions.has(ClubPermissions.HANDLE_JOIN_REQUESTS)) {
            if (clubInfo.hasRequests()) {
                requests.setImageDrawable(tintDrawable(root.context, clubInfo.getThemeAsset("join_requests_full"), toolbarAnimatedColor))
                clubInfo.requestsCount.let {
                    if (it < 10) requestsText.text = NumberFormat.getInstance(Locale.getDefault()).format(it)
                    else requestsText.text = "*"
                }
                requestsText.show()
            } else {
                requests.setImageDrawable(tintDrawable(root.context, clubInfo.getThemeAsset("join_requests_empty"), toolbarAnimatedColor))
                requestsText.hide()
            }
            requestsText.background = DrawableBuilder.gradient()
                .cornersDp(16f)
                .color(getInvertColor(clubInfo.getThemeColor(ClubProperties.COLOR_TYPE_ACCENT, root.context)))
                .build()
            requestsText.setTextColor(getContrastColor(getInvertColor(clubInfo.getThemeColor(ClubProperties.COLOR_TYPE_ACCENT, root.context))))
            requests.show()
        } else {
            requests.hide()
            requestsText.hide()
        }
    }

    private fun updateSettingsButton() = binding?.run {
        settings.setImageDrawable(tintDrawable(settings.context, clubInfo.getThemeAsset("settings"), toolbarAnimatedColor))
        // Visibility follows permissions.has over edit-info, edit-theme and change-settings.
        settings.setVisible(clubInfo.permissions.has(ClubPermissions.EDIT_INFO, ClubPermissions.EDIT_THEME, ClubPermissions.CHANGE_SETTINGS))
    }

    private fun updateOptionsButton() = binding?.run {
        options.setImageDrawable(tintDrawable(options.context, clubInfo.getThemeAsset("more"), toolbarAnimatedColor))
        // The options button appears only after the club data is loaded.
        options.setVisible(clubInfo.isLoaded)
    }

    private fun updateMainContainer() = binding?.run {
        recyclerView?.setBackgroundColor(clubInfo.getThemeColor(ClubProperties.COLOR_TYPE_BACKGROUND, context))
    }

    /**
     * joinColor is a blend that is 75 percent background and 25 percent its contrast color while a
     * join request is being sent or the join status is 3, and the accent color otherwise. Status 1
     * shows chat and promotion, with promotion needing PURCHASE_PROMOTION. Any other status on a
     * loaded club shows the join button, and an unloaded club shows no buttons. The colors are
     * applied whatever is visible.
     */
    private fun updateBottomLayout() = binding?.run {
        val joinColor = if (clubInfo.isSendingJoinRequest || clubInfo.joinStatus == 3.toByte())
            blendARGB(getContrastColor(clubInfo.getThemeColor(ClubProperties.COLOR_TYPE_BACKGROUND, root.context)), clubInfo.getThemeColor(ClubProperties.COLOR_TYPE_BACKGROUND, root.context), 0.75f)
        else
            clubInfo.getThemeColor(ClubProperties.COLOR_TYPE_ACCENT, root.context)
        if (clubInfo.joinStatus == 1.toByte()) {
            alert.hide()

            chatIcon.setImageDrawable(getContrastDrawable(root.context, R.drawable.club_chat, joinColor))
            chatContainer.show()

            promoteIcon.setImageDrawable(getContrastDrawable(root.context, R.drawable.club_promotion, joinColor))
            promoteContainer.setVisible(clubInfo.permissions.has(ClubPermissions.PURCHASE_PROMOTION))

            buttonsSeparator1.show()
            buttonsSeparator2.hide()

            joinContainer.hide()
        } else if (clubInfo.isLoaded) {
            chatContainer.hide()
            promoteContainer.hide()

            // Status 2 shows the join label. Any other status on a loaded club shows the requested
            // label with the explanatory alert.
            if (clubInfo.joinStatus == 2.toByte()) {
                alert.hide()

                join.setText(R.string.join_the_club)
                joinIcon.setImageDrawable(getContrastDrawable(root.context, R.drawable.join_club, joinColor))
            } else {
                alert.setText(R.string.club_join_request_sent_description)
                alert.show()

                join.setText(R.string.requested)
                joinIcon.setImageDrawable(getContrastDrawable(root.context, R.drawable.waiting, joinColor))
            }
            // Disabled while a join request is being sent, which matches the guard in
            // onJoinButtonClicked.
            join.isEnabled = !clubInfo.isSendingJoinRequest
            buttonsSeparator1.hide()
            buttonsSeparator2.hide()
            joinContainer.show()
        } else {
            alert.hide()

            chatContainer.hide()
            buttonsSeparator1.hide()
            promoteContainer.hide()
            buttonsSeparator2.hide()

            joinContainer.hide()
        }
        alert.setCompoundDrawablesRelativeWithIntrinsicBounds(
            tintDrawable(root.context, R.drawable.info_accent, clubInfo.getThemeColor(ClubProperties.COLOR_TYPE_ACCENT, root.context)), null, null, null)
        alert.setTextColor(clubInfo.getThemeColor(ClubProperties.COLOR_TYPE_ACCENT, root.context))
        alert.setBackgroundColor(getARGBColor(clubInfo.getThemeColor(ClubProperties.COLOR_TYPE_BACKGROUND, root.context), 0.75f))

        val contrastColor = getContrastColor(joinColor)
        val rippleColor = getARGBColor(contrastColor, 0.25f)

        chat.backgroundTintList = joinColor.toStateList()
        chat.rippleColor = rippleColor.toStateList()
        chat.setTextColor(contrastColor)

        // A single divider drawable, blended 25 percent toward the contrast color, is shared by
        // both separators.
        val dividerDrawable = DrawableBuilder.ofColor(blendARGB(joinColor, contrastColor, 0.25f))
        buttonsSeparator1.setImageDrawable(dividerDrawable)
        buttonsSeparator1.setBackgroundColor(joinColor)

        promote.backgroundTintList = joinColor.toStateList()
        promote.rippleColor = rippleColor.toStateList()
        promote.setTextColor(contrastColor)

        buttonsSeparator2.setImageDrawable(dividerDrawable)
        buttonsSeparator2.setBackgroundColor(joinColor)

        join.backgroundTintList = joinColor.toStateList()
        join.rippleColor = rippleColor.toStateList()
        join.setTextColor(contrastColor)
    }

    /**
     * Writes each member's current index under its id and overwrites older entries. The map is
     * cleared only when clubInfo has no members.
     */
    private fun updateIndexMappers() {
        if (clubInfo.hasMembers()) {
            clubInfo.members!!.withIndex().forEach { member -> membersIndexMapper[member.value.id] = member.index }
        } else membersIndexMapper.clear()
    }

    /**
     * Implemented by the host. The fragment calls it through the nullable listener, so events are
     * dropped while no host is attached.
     */
    interface Listener {
        fun onChallengesClicked()

        fun onChangeCreatorClicked(conversation: Conversation)

        fun onClubDeletionVerificationClicked(clubId: Long)

        fun onClubInfoClicked(id: Long, name: String?, logoUrl: String?, invitationToken: String?)

        fun onClubPromotionClicked(clubInfo: ClubInfo)

        fun onClubSettingsClicked(clubInfo: ClubInfo)

        fun onCoinDonationClicked(coins: Int, ownerId: Long, title: String, themeProvider: ClubProperties?, firstPurchase: Boolean)

        fun onCoinExchangeClicked(coins: Int, stars: Int, data: Parcelable?)

        fun onConversationClicked(conversation: Conversation)

        fun onEditClubPropertiesClicked(editClub: EditClub?)

        fun onGroupInfoClicked(invitationToken: String)

        fun onInviteClubMemberClicked(conversation: Conversation)

        fun onTagClicked(title: String)

        fun onUserClicked(username: String?, name: String?, typeId: String?, isOfficial: String?)

        fun onViewClubBlockedUsersClicked(conversation: Conversation)

        fun onViewClubJoinRequestsClicked(conversation: Conversation)

        /**
         * extras defaults to null, and reportClub passes none.
         */
        fun showViolationReportConfirmationDialog(type: UsernameTypes, id: String, reason: ViolationReason, extras: ViolationExtras? = null)

        fun showVipDialog()
    }
}

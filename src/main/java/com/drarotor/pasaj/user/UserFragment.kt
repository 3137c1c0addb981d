/*
 * Shows one user's profile as a three-column RecyclerView grid fed by UserAdapter, with a fading
 * toolbar and a colored strip that can cover the status bar. UserPresenter loads data and runs
 * commands, then calls back through the UserContract.View methods here. Those callbacks store the
 * result in userInfo and refresh the adapter or the toolbar views. Clicks from the adapter and
 * from dialogs arrive through the implemented listener interfaces: navigation is forwarded to the
 * host's Listener, and state changes go to the presenter, often after a local flag such as
 * isInFollowProgress is set first. userInfo is null until the first showUserInfo, so most handlers
 * do nothing before then. When the current id matches SpecialUsers.Support.id, a SelectionTracker
 * lets posts be multi-selected and reported from a selection toolbar.
 */
package com.drarotor.pasaj.user

import android.app.Activity
import android.graphics.Color
import android.os.Bundle
import android.os.Parcelable
import android.util.Log
import android.util.SparseIntArray
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import androidx.annotation.CheckResult
import androidx.core.app.ShareCompat
import androidx.core.widget.ImageViewCompat
import androidx.recyclerview.selection.ItemKeyProvider
import androidx.recyclerview.selection.SelectionTracker
import androidx.recyclerview.selection.StorageStrategy
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.drarotor.pasaj.R
import com.drarotor.pasaj.call.CallActivity
import com.drarotor.pasaj.component.ParcelableBuilder
import com.drarotor.pasaj.component.activity.BaseActivity
import com.drarotor.pasaj.component.app.MainApplication
import com.drarotor.pasaj.component.fragment.BaseBindingFragment
import com.drarotor.pasaj.component.fragment.BaseFragment
import com.drarotor.pasaj.component.fragment.dialog.common.VerifiedUserDescriptionDialog
import com.drarotor.pasaj.component.singleton.SpecialUsers
import com.drarotor.pasaj.databinding.FragmentUserBinding
import com.drarotor.pasaj.databinding.UserPostsSelectionToolbarLayoutBinding
import com.drarotor.pasaj.games.castle.CastleData
import com.drarotor.pasaj.games.castle.attackBS.CastleAttackBSDialog
import com.drarotor.pasaj.games.castle.dialog.CastleConfirmAttackDialog
import com.drarotor.pasaj.logger.Logger
import com.drarotor.pasaj.messaging.calls.dialog.LegacyOsForCallDialog
import com.drarotor.pasaj.messaging.calls.dialog.LegacySoftwareForCallDialog
import com.drarotor.pasaj.messaging.calls.dialog.payment.PayToCallDialog
import com.drarotor.pasaj.model.UsernameTypes
import com.drarotor.pasaj.model.call.CallBundle
import com.drarotor.pasaj.model.call.CallCompat
import com.drarotor.pasaj.model.content.MediaType
import com.drarotor.pasaj.model.content.post.PostDigest
import com.drarotor.pasaj.model.content.post.like.batch.BatchLikeBountyStatus
import com.drarotor.pasaj.model.content.story.Story
import com.drarotor.pasaj.model.content.story.StorySet
import com.drarotor.pasaj.model.content.story.StorySets
import com.drarotor.pasaj.model.games.castle.CastleDigest
import com.drarotor.pasaj.model.games.castle.CastlePlayer
import com.drarotor.pasaj.model.games.castle.UpdateCastleInvaderModel
import com.drarotor.pasaj.model.im.club.ClubProperties
import com.drarotor.pasaj.model.profile.dailyrank.UserDailyLeagueDesignation
import com.drarotor.pasaj.model.user.CallRequestStatus
import com.drarotor.pasaj.model.user.FollowingStatus
import com.drarotor.pasaj.model.user.UserInfo
import com.drarotor.pasaj.model.user.achievements.AchievementThumb
import com.drarotor.pasaj.model.user.violation.PostValidationAssessments
import com.drarotor.pasaj.model.violation.ViolationExtras
import com.drarotor.pasaj.model.violation.ViolationReason
import com.drarotor.pasaj.profile.emblem.EmblemOverlayController
import com.drarotor.pasaj.profile.emblem.EmblemPlaybackStore
import com.drarotor.pasaj.user.dialog.AcceptCallRequestDialog
import com.drarotor.pasaj.user.dialog.CancelRequestedFollowConfirmationDialog
import com.drarotor.pasaj.user.dialog.DeniedCallRequestDialog
import com.drarotor.pasaj.user.dialog.PendingCallRequestDialog
import com.drarotor.pasaj.user.dialog.UserActionsDialog
import com.drarotor.pasaj.user.dialog.UserUnFollowConfirmationDialog
import com.drarotor.pasaj.user.dialog.violation.UserViolationConfirmationDialog
import com.drarotor.pasaj.util.Config
import com.drarotor.pasaj.util.DeepLinker
import com.drarotor.pasaj.util.DrawableBuilder
import com.drarotor.pasaj.util.FadingToolbarAnimator
import com.drarotor.pasaj.util.prefs.SharedPreference
import com.drarotor.pasaj.view.CustomToast
import com.drarotor.pasaj.component.hide
import com.drarotor.pasaj.component.show
import com.drarotor.pasaj.component.setVisible
import com.drarotor.pasaj.component.setDrawableRes
import com.drarotor.pasaj.component.toStateList
import com.drarotor.pasaj.component.getContext
import com.drarotor.pasaj.component.isFalse
import com.drarotor.pasaj.component.isOneOf
import com.drarotor.pasaj.component.getSize
import com.drarotor.pasaj.component.separateBy3Digits
import com.drarotor.pasaj.component.toLocalized
import dagger.android.support.AndroidSupportInjection
import java.util.AbstractMap
import javax.inject.Inject
import kotlin.math.abs

/**
 * Serves as the listener for the adapter and for the dialogs it opens. CastleConfirmAttackDialog
 * is handed this fragment explicitly. The castle flow keeps its values in fields of this class
 * between calls.
 */
class UserFragment : BaseBindingFragment<FragmentUserBinding, UserFragment.Listener>(),
    UserContract.View, UserAdapter.Listener, UserActionsDialog.Listener,
    UserUnFollowConfirmationDialog.Listener<UserInfo>,
    CancelRequestedFollowConfirmationDialog.Listener<UserInfo>, PayToCallDialog.Listener,
    PendingCallRequestDialog.Listener, DeniedCallRequestDialog.Listener, LegacyOsForCallDialog.Listener,
    LegacySoftwareForCallDialog.Listener, CastleAttackBSDialog.AttackActionListener, CastleConfirmAttackDialog.Listener, CastleConfirmAttackDialog.ConfirmAttackListener,
    AcceptCallRequestDialog.Listener, UserViolationConfirmationDialog.Listener {
    companion object {
        /** Use this factory method to create a new instance of this fragment using provided parameters. */
        @JvmStatic
        fun newInstance(name: String, id: String?, sId: Int, username: String?, image: String?, title: String?): UserFragment {
            val fragment = UserFragment()
            val args = ParcelableBuilder.of(BaseFragment.init(name)).apply {
                inAs(id, "id")
                inAs(sId, "sId")
                inAs(username, "username")
                inAs(image, "image")
                inAs(title, "title")
            }.build()
            fragment.arguments = args
            return fragment
        }

        @JvmStatic
        fun getUniqueTag(name: String, id: String?, sId: Int, username: String?): String {
            // The id is preferred over the username as the tag key. An instance opened with id
            // "42" and one opened only with a username therefore get different tags even for the
            // same person.
            return BaseFragment.createUniqueTag(name, id ?: username, sId)
        }
    }

    /**
     * Built on first use; onDestroyView always calls it, so it exists by then even if no emblem
     * was ever shown.
     */
    private val emblemOverlayController by lazy {
        EmblemOverlayController(this)
    }

    override val statusBarVisible = false
    /**
     * Set once in onCreate and kept across view recreation; onDestroyView only detaches it from
     * the RecyclerView.
     */
    internal lateinit var adapter: UserAdapter private set
    @Inject lateinit var presenter: UserPresenter
    /**
     * Null until the presenter delivers the first showUserInfo; handlers that need the profile
     * return early or skip their work until then.
     */
    internal var userInfo: UserInfo? = null
    /**
     * Read from arguments in onCreate and used as the toolbar title until userInfo supplies one.
     */
    private var username: String? = null
    val userId: String? get() = arguments?.getString("id")
    val userSId: Int get() = requireArguments().getInt("sId")
    fun getUsername(): String? = arguments?.getString("username")
    /**
     * Uses the same inputs as the companion getUniqueTag, so a tag computed before the fragment
     * exists matches the instance's own tag.
     */
    override fun getUniqueTag() = getUniqueTag(name, userId, userSId, getUsername())
    private var image: String? = null
    private var title: String? = null
    /**
     * Created per view in onBindingCreated and released in onDestroyView, so it is null whenever
     * no view exists.
     */
    internal var toolbarAnimator: FadingToolbarAnimator? = null
    internal var isToolbarCoveringStatusBar = false
    /**
     * One overlay per fragment view, pinned to the top of the toolbar's parent; onDestroyView
     * clears it so the next view gets a fresh one.
     */
    private var statusBarOverlay: View? = null
    /**
     * Set only when the selection stub inflates; while it is null, the selection toolbar code in
     * updateTopLayout and onBindingCreated is skipped.
     */
    private var selectionBinding: UserPostsSelectionToolbarLayoutBinding? = null
    /**
     * Built only for the SpecialUsers.Support id; for any other id it stays null, so
     * isOnSelectionMode and isSelected return false.
     */
    private var selectionTracker: SelectionTracker<PostDigest>? = null

    /**
     * The toolbar always gets the status bar height as its top margin, whatever extend is; extend
     * only controls the overlay. When true, the overlay takes statusBarColor with alpha forced to
     * full and is raised above its siblings. For example, 0x80336699 becomes 0xFF336699. When
     * false, the overlay is made transparent and removed from layout.
     */
    internal fun adjustToolbarTopInset(extend: Boolean) {
        binding?.toolbar?.let { toolbar ->
            val layoutParams = toolbar.layoutParams as RelativeLayout.LayoutParams
            layoutParams.setMargins(0, BaseActivity.sStatusBarHeight, 0, 0)
            toolbar.layoutParams = layoutParams
        }

        statusBarOverlay?.let { overlay ->
            if (extend) {
                val userColor = statusBarColor
                val color = Color.argb(0xFF, Color.red(userColor), Color.green(userColor), Color.blue(userColor))
                overlay.alpha = 1f
                overlay.setBackgroundColor(color)
                overlay.visibility = View.VISIBLE
                overlay.bringToFront()
            } else {
                overlay.setBackgroundColor(Color.TRANSPARENT)
                overlay.visibility = View.GONE
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Injection runs before super.onCreate so presenter is ready before the lifecycle methods
        // below call it.
        AndroidSupportInjection.inject(this)
        super.onCreate(savedInstanceState)
        username = getUsername()
        image = arguments?.getString("image")
        title = arguments?.getString("title")
        // This placeholder profile, built from the title and image arguments, lets the adapter
        // draw a header before the real UserInfo arrives.
        adapter = UserAdapter(this, UserInfo().also {
            it.fullName = title
            it.picture = image
        })
    }

    override fun onFirstViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onFirstViewCreated(view, savedInstanceState)
        // Profile loading starts here, while onViewCreated only asks the presenter to restore view
        // state each time a view is created.
        presenter.getUserInfo()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        presenter.restoreViewState()
    }

    override fun onDisplaySizeChanged() {
        super.onDisplaySizeChanged()
        adapter.notifyDataSetChanged()
    }

    override fun onDestroyView() {
        emblemOverlayController.onDestroyView()
        // The adapter outlives the view, so it is detached here; otherwise the adapter's observer
        // list would keep the old RecyclerView reachable.
        binding?.recyclerView?.adapter = null
        toolbarAnimator?.onDestroyView()
        toolbarAnimator = null
        // Cleared so that onBindingCreated adds a new overlay to the next view instead of keeping
        // one attached to the destroyed hierarchy.
        statusBarOverlay = null
        super.onDestroyView()
        // Cleared after super; the next view sets it again only if its stub inflates.
        selectionBinding = null
    }

    override fun onDestroy() {
        super.onDestroy()
        // The presenter is released with the fragment, not with the view, so loaded state survives
        // view recreation.
        presenter.destroy()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Saves the selected PostDigest keys through the Parcelable storage strategy;
        // onBindingCreated restores them once the tracker is rebuilt.
        selectionTracker?.onSaveInstanceState(outState)
    }

    override fun onBindingCreated(binding: FragmentUserBinding, savedInstanceState: Bundle?) {
        super.onBindingCreated(binding, savedInstanceState)

        // The overlay is created once per view and cleared in onDestroyView. The statusBarOverlay
        // assignment inside also is repeated by the outer assignment.
        if (statusBarOverlay == null) {
            // The overlay is exactly as tall as the status bar and aligned to the parent's top, so
            // it covers only that strip; adjustToolbarTopInset later colors or hides it.
            statusBarOverlay = View(binding.getContext()).also { overlay ->
                overlay.setBackgroundColor(Color.TRANSPARENT)
                overlay.alpha = 1f
                statusBarOverlay = overlay
                (binding.toolbar.parent as ViewGroup).also { parent ->
                    parent.addView(
                        overlay,
                        RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, BaseActivity.sStatusBarHeight).apply {
                            addRule(RelativeLayout.ALIGN_PARENT_TOP)
                        }
                    )
                }
            }
        }

        binding.donateButton.setOnClickListener { onCoinDonationClicked() }
        binding.optionsButton.setOnClickListener { onOptionsClicked() }
        binding.toolbarTitle.text = username
        // If userInfo survived view recreation, its username replaces the argument username as the
        // title.
        userInfo?.let {
            binding.toolbarTitle.text = it.username
        }
        val layoutManager = GridLayoutManager(MainApplication.getAppContext(), 3)
        layoutManager.spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
            // View types 10 and 12 span all three columns and every other type takes one span, so
            // those rows stretch across while the rest sit three per row.
            override fun getSpanSize(position: Int) = when (adapter.getItemViewType(position)) {
                10, 12 -> 3
                else -> 1
            }
        }
        binding.recyclerView.layoutManager = layoutManager
        binding.recyclerView.adapter = adapter

        toolbarAnimator = object : FadingToolbarAnimator(
            this@UserFragment,
            true, false,
            binding.toolbar,
            binding.backButton,
            binding.toolbarTitle,
            binding.toolbarBottomDivider,
            false
        ) {
            // Called with the color the animator is applying, so the gift and more icons are
            // tinted to match the fading toolbar.
            override fun onAnimateViews(color: Int) {
                binding.donateButton.setImageDrawable(Config.tintDrawable(binding.getContext(), R.drawable.gift_icon_small, color))
                binding.optionsButton.icon = Config.tintDrawable(binding.getContext(), R.drawable.more, color)
            }
        }
        binding.recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                // Every scroll lets the animator re-evaluate the toolbar from the layout manager's
                // position. This listener passes false, while the single call below passes true.
                toolbarAnimator?.dispatchScrollEvent(layoutManager, false)
            }
        })
        binding.recyclerView.addOnScrollListener(PostsScrollListener(layoutManager, this))

        // A new view starts with the toolbar not covering the status bar, so the overlay stays
        // hidden until adjustToolbarTopInset(true) is called.
        isToolbarCoveringStatusBar = false
        adjustToolbarTopInset(false)
        toolbarAnimator?.dispatchScrollEvent(layoutManager, true)

        // Post selection exists only when getUserId_2 equals SpecialUsers.Support.id; otherwise
        // selectionTracker stays null and every selection path does nothing.
        if (MainApplication.getUserId_2() == SpecialUsers.Support.id) {
            selectionTracker = SelectionTracker.Builder(
                "user_posts_selection",
                binding.recyclerView,
                object : ItemKeyProvider<PostDigest>(ItemKeyProvider.SCOPE_MAPPED) {
                    // Keys are PostDigest objects. SCOPE_MAPPED declares that any key can be
                    // mapped to a position, not only on-screen items, so getPosition relies on
                    // adapter.getItemPosition finding the key.
                    override fun getKey(position: Int): PostDigest? = adapter.getPostUsingAdapterPosition(position)
                    override fun getPosition(key: PostDigest): Int = adapter.getItemPosition(key)
                },
                PostDetailsLookup(binding, this),
                StorageStrategy.createParcelableStorage(PostDigest::class.java)
            ).withSelectionPredicate(
                object : SelectionTracker.SelectionPredicate<PostDigest>() {
                    // Every key and position may change state, and several posts may be selected
                    // at once.
                    override fun canSetStateForKey(key: PostDigest, nextState: Boolean) = true
                    override fun canSetStateAtPosition(position: Int, nextState: Boolean) = true
                    override fun canSelectMultiple() = true
                }
            ).build().apply {
                addObserver(object : SelectionTracker.SelectionObserver<PostDigest>() {
                    override fun onSelectionChanged() {
                        super.onSelectionChanged()
                        Logger.log(UserFragment::class.java, "onSelectionChanged")
                    }

                    override fun onSelectionRefresh() {
                        super.onSelectionRefresh()
                        Logger.log(UserFragment::class.java, "onSelectionRefresh")
                    }

                    override fun onSelectionRestored() {
                        super.onSelectionRestored()
                        Logger.log(UserFragment::class.java, "onSelectionRestored")
                    }

                    override fun onItemStateChanged(key: PostDigest, selected: Boolean) {
                        Logger.log(
                            UserFragment::class.java,
                            "onItemStateChanged: ${if (selected) "selected" else "deselected"} $key"
                        )
                        // Each toggle refreshes the back icon, the report buttons and the toolbar
                        // count together.
                        updateTopLayout()
                    }
                })
            }
        }

        savedInstanceState?.also {
            // Restoring must come after the builder above, because the tracker only exists from
            // that point; with no tracker this does nothing.
            selectionTracker?.onRestoreInstanceState(it)
        }

        // The report buttons are wired only if the stub has already inflated by now. Each button
        // opens the same confirmation dialog with a different assessment.
        selectionBinding?.also {
            it.filtering.setOnClickListener { onUserViolationReportDialogClicked(PostValidationAssessments.FILTERING) }
            it.shortTerm.setOnClickListener { onUserViolationReportDialogClicked(PostValidationAssessments.SHORT_BAN) }
            it.longTerm.setOnClickListener { onUserViolationReportDialogClicked(PostValidationAssessments.LONG_BAN) }
        }
        binding.refreshLayout.setOnRefreshListener {
            presenter.retry()
            // The swipe spinner is stopped right away; loading feedback then comes from the
            // presenter's progress callbacks.
            binding.refreshLayout.isRefreshing = false
        }
        // bindViews fills in data only when userInfo already exists, which covers a view rebuilt
        // after the profile was loaded.
        bindViews(binding)
        updateTopLayout()
    }

    override fun onCreateBinding(inflater: LayoutInflater, parent: ViewGroup?): FragmentUserBinding = FragmentUserBinding.inflate(inflater, parent, false).also {
        // The inflate listener has to exist before the stub inflates, so it is attached as soon as
        // the binding is created.
        it.selectionStub.setOnInflateListener { _, inflated ->
            selectionBinding = UserPostsSelectionToolbarLayoutBinding.bind(inflated)
        }
    }

    private fun bindViews(binding: FragmentUserBinding) {
        userInfo?.also { adapter.updateUserInfo(it) }
        bindNonAdapterViews(binding)
        updateBatchLikeBountyStatusLayout()
    }

    private fun bindNonAdapterViews(binding: FragmentUserBinding) {
        // There are three states. In selection mode, the title shows the selected count (3
        // selected gives the posts_count plural for 3) and both buttons hide. With a profile, the
        // title is its username, donate shows, and options hides on one's own profile. With no
        // profile, both buttons hide.
        if (isOnSelectionMode()) {
            // The `!!` relies on isOnSelectionMode having just confirmed that the tracker is
            // non-null.
            selectionTracker!!.selection.size().let {
                binding.toolbarTitle.text = getQuantityString(R.plurals.posts_count, it, it)
            }
            binding.apply {
                arrayOf(donateButton, optionsButton).forEach(View::hide)
            }
        } else if (userInfo != null) {
            binding.toolbarTitle.text = userInfo!!.username
            binding.donateButton.show()
            binding.optionsButton.setVisible(!userInfo!!.isSelf)
        } else {
            binding.apply {
                arrayOf(donateButton, optionsButton).forEach(View::hide)
            }
        }
    }

    /**
     * Selection mode means the tracker exists and holds at least one key; an empty selection
     * counts as normal mode.
     */
    override fun isOnSelectionMode(): Boolean = selectionTracker != null && selectionTracker!!.hasSelection()

    override fun onPostClicked(post: PostDigest) {
        userInfo?.also {
            // The post opens only once the profile is loaded, because the host is given the
            // profile's id along with the post id.
            listener?.onUserPostClicked(it.id, post.id)
        }
    }

    override fun onPostSelected(post: PostDigest) {
        // While any post is selected, a plain tap does not open the post.
        if (isOnSelectionMode()) return

        onPostClicked(post)
    }

    override fun onPostMultiSelected(post: PostDigest) {
        // Toggles membership; the tracker's observer then calls updateTopLayout.
        selectionTracker?.also { t ->
            if (t.isSelected(post)) t.deselect(post)
            else t.select(post)
        }
    }

    override fun isSelected(post: PostDigest): Boolean = selectionTracker != null && selectionTracker!!.isSelected(post)

    private fun onCoinDonationClicked() {
        userInfo?.also { userInfo ->
            onCoinDonationClicked(0, userInfo.sId, userInfo.fullName, ClubProperties(), true)
        }
    }

    private fun onOptionsClicked() = openDialog(
        UserActionsDialog.newInstance("UserActionsDialog", userInfo)
    )

    /**
     * Picks one of three looks: bounty ran out, already won (with the amount), or still open. The
     * return after show skips the trailing hide, and a null status hides the view.
     */
    private fun updateBatchLikeBountyStatusLayout() {
        val statusMessageView = binding?.likeBountyStatusLayout?.likeBountyStatus
        userInfo?.batchLikeBountyStatus?.let { status ->
            statusMessageView?.apply {
                if (status.isBountyRanOut) {
                    setText(R.string.bounty_ran_out_but_thanks_anyway)
                    val color = Config.getColor(getContext(), R.color.colorOnBackground)
                    setTextColor(color)
                    setCompoundDrawablesRelativeWithIntrinsicBounds(
                        Config.tintDrawable(DrawableBuilder.ofResource(getContext(), R.drawable.sad_face), color),
                        null, null, null
                    )
                    setBackgroundResource(R.color.disabledBackground)
                } else if (status.haveWon) {
                    text = getQuantityString(
                        R.plurals.you_got_count_coins_thanks,
                        status.bounty,
                        Config.separateCurrencyByThreeDigits(status.bounty)
                    )
                    val color = Config.getColor(getContext(), R.color.black)
                    setTextColor(color)
                    setCompoundDrawablesRelativeWithIntrinsicBounds(
                        Config.tintDrawable(DrawableBuilder.ofResource(getContext(), R.drawable.success), color),
                        null, null, null
                    )
                    setBackgroundResource(R.color.yellowish)
                } else {
                    val haveLikedAlready = status.currentLikes > 0
                    // This counts the likes still needed. With requiredLikes 10 and currentLikes
                    // 3, the text asks for 7 using count_more; with currentLikes 0, it asks for 10
                    // using count.
                    val likes = status.requiredLikes - if (haveLikedAlready) status.currentLikes else 0
                    text = string(
                        R.string.win_count_by_liking_count_of_my_posts,
                        getQuantityString(
                            R.plurals.count_coins,
                            status.bounty,
                            Config.separateCurrencyByThreeDigits(status.bounty)
                        ),
                        getQuantityString(
                            if (haveLikedAlready) R.plurals.count_more else R.plurals.count,
                            likes,
                            Config.separateCurrencyByThreeDigits(likes)
                        )
                    )
                    setTextColor(Config.getColor(getContext(), R.color.colorOnLightSurface))
                    setCompoundDrawablesRelativeWithIntrinsicBounds(
                        DrawableBuilder.ofResource(getContext(), R.drawable.liked_tiny),
                        null, null, null
                    )
                    setBackgroundResource(R.color.colorLightSurface)
                }
            }.show()
            return
        }
        statusMessageView.hide()
    }

    /**
     * Removes deleted posts from the loaded list in place while keeping native ad items at their
     * former indices, then renumbers postIndex per media type and pushes the result to the
     * adapter.
     */
    override fun notifyPostsDeleted(postIds: HashSet<Long>) {
        val userInfo = this.userInfo
        var posts = userInfo?.posts
        // The guard passes isFalse null when the profile or its posts are missing, and
        // posts.isEmpty() otherwise, so whether the work runs depends on that extension's result.
        if ((if (userInfo == null || posts == null) null else posts.isEmpty()).isFalse()) {
            posts = this.userInfo!!.posts!!
            var size = posts.size
            var removedPostsCount = 0
            var postIndex = size - 1
            val adPosts = ArrayList<Map.Entry<PostDigest, Int>>()
            val mediaIndexShifters = SparseIntArray()
            // Ad positions are recorded before any removal so the ads can be put back afterwards.
            for (i in 0 until size) {
                val item = posts[i]
                if (item.`is`(MediaType.TAPSELL_NATIVE_AD)) adPosts.add(AbstractMap.SimpleEntry<PostDigest, Int>(item, i))
            }
            // Walks backwards so removeAt does not shift items not yet visited. Ads are removed as
            // well, but only removed non-ad posts are counted.
            while (postIndex > -1) {
                val item = posts[postIndex]
                if (postIds.contains(item.id) || item.`is`(MediaType.TAPSELL_NATIVE_AD)) {
                    posts.removeAt(postIndex--)
                    if (!item.`is`(MediaType.TAPSELL_NATIVE_AD)) removedPostsCount++
                    continue
                }
                --postIndex
            }
            // Ads return at their old indices in ascending order, and an ad whose old index is not
            // below the shrunken size is left out. Example: removing P1 from [P0, P1, Ad, P3, P4]
            // leaves [P0, P3, P4], and the ad returns at 2, giving [P0, P3, Ad, P4].
            for (adPost in adPosts) {
                val adPostIndex: Int = adPost.value
                if (adPostIndex < posts.size) posts.add(adPostIndex, adPost.key)
            }
            size = posts.size
            // Numbering runs separately per type through mediaIndexShifters, starting at -1 + 1 =
            // 0. In the example, P0, P3 and P4 get 0, 1 and 2, and the ad gets 0. Every non-ad
            // post is counted as PHOTO here.
            for (index in 0 until size) {
                val post: PostDigest = posts[index]
                val type: Int = (if (post.`is`(MediaType.TAPSELL_NATIVE_AD)) MediaType.TAPSELL_NATIVE_AD else MediaType.PHOTO).value()
                val postIndex: Int = mediaIndexShifters.get(type, -1) + 1
                post.postIndex = postIndex
                mediaIndexShifters.put(type, postIndex)
            }
            // postsCount drops by the number of requested ids, while the presenter's PHOTO shifter
            // moves by the number of posts actually removed from the list.
            this.userInfo!!.postsCount = this.userInfo!!.postsCount - postIds.size
            presenter.updatePostIndexShifter(-removedPostsCount, MediaType.PHOTO.value())
            adapter.updateUserInfo(this.userInfo!!)
        }
    }

    @CheckResult override fun onStoryViewed(story: Story, set: StorySet) = Runnable {
        adapter.onStoryViewed(story, set)
    }

    override fun loadStory(id: String) {
        presenter.loadStory(id)
        // The adapter stays in its loading state until loadStory with sets or
        // failedToLoadUserStory ends it.
        adapter.onStoryLoadingStarted()
    }

    override fun muteStories(mute: Boolean) {
        val userInfo = this.userInfo ?: return
        // The change is applied locally before the request. failedToMuteStories flips it back, so
        // the success callback has nothing left to do.
        userInfo.setMuteStories(mute)
        presenter.muteStories(mute)
        adapter.updateHeader()
    }

    override fun onMuteStoriesSuccess() {}

    override fun failedToMuteStories() {
        userInfo?.also {
            // Inverts the current value rather than restoring a saved one, undoing the single
            // local change made in muteStories.
            it.setMuteStories(!it.mutedStories())
        }
        adapter.updateHeader()
    }

    override fun loadMorePosts(userInfo: UserInfo?) {
        presenter.loadMorePosts(userInfo)
    }

    override fun attackToCastle(profile: UserInfo, castleDigest: CastleDigest) {
        listener?.showAttackDialog(profile, castleDigest, this)
    }

    /**
     * The sign of soldiers picks the action: -50 withdraws 50 at once, while 50 opens the
     * confirmation dialog. Either way, the absolute count, castle id and profile name are stored
     * for confirmAttack and showCastleMessage.
     */
    override fun onNewAttack(id: Int, soldiers: Int, toCasleSoldiers: Int) {
        this.soldiers = abs(soldiers)
        castleName = userInfo?.fullName ?: ""
        castleId = id
        if (soldiers < 0) {
            presenter.withdrawSoldiers(id, abs(soldiers))
        } else {
            openDialog(CastleConfirmAttackDialog.newInstance("CastleConfirmAttackDialog", this, toCasleSoldiers))
        }
    }

    /**
     * Shared by onNewAttack, confirmAttack and showCastleMessage; the values only mean something
     * after onNewAttack has run.
     */
    var castleId = 0
    var soldiers = 0
    var castleName = ""

    override fun confirmAttack() {
        // Sends the castle id and soldier count stored by the last onNewAttack.
        presenter.attack(castleId, soldiers)
    }

    override fun onVipTagClicked(currency: String?) {
        listener?.onVipProfileClicked(currency)
    }

    override fun showPostsProgressBar() {
        // Posting to the RecyclerView queues the adapter change on the UI thread, so these methods
        // can be called from any thread or during a layout pass; without a binding nothing is
        // queued.
        binding?.recyclerView?.post { adapter.showPostsLoadMore() }
    }

    override fun hidePostsProgressBar() {
        binding?.recyclerView?.post { adapter.showPostsNormalState() }
    }

    override fun showPostsFailedMessage() {
        binding?.recyclerView?.post { adapter.showPostsFailed() }
    }

    override fun hidePostsFailedMessage() {
        binding?.recyclerView?.post { adapter.showPostsNormalState() }
    }

    override fun showNetworkFailedHeaderMessage() {
        binding?.let { binding ->
            binding.recyclerView.post {
                // Besides the adapter's failed state, the error banner shows and pull-to-refresh
                // is enabled so the user can retry by swiping.
                adapter.showFailed()
                showProfileFailed(true)
                binding.refreshLayout.isEnabled = true
            }
        }
    }

    /**
     * Returns Unit either way, through the elvis when there is no binding. Showing turns the
     * loading banner into a red error card with a retry action. A tap hides the card before
     * retrying, so a second failure shows it again.
     */
    private fun showProfileFailed(show: Boolean): Unit? = binding?.failedNetwork?.let { header ->
        if (show) {
            header.apply {
                retryClickableView.isEnabled = true
                progress.hide()
                loadingIcon.show()
                ImageViewCompat.setImageTintList(loadingIcon, Color.WHITE.toStateList())
                loadingMessage.setText(R.string.error_in_internet_connection)
                loadingMessage.setTextColor(Color.WHITE)
                retryButton.show()
                loadingContainer.setCardBackgroundColor(Config.getColor(header.getContext(), R.color.red))
                loadingContainer.show()
            }
            header.retryClickableView.setOnClickListener {
                showProfileFailed(false)
                onRetryClicked()
            }
        } else header.loadingContainer.hide()
    } ?: Unit

    override fun hideFailedNetworkHeaderMessage() {
        binding?.recyclerView?.post {
            adapter.showNormalState()
            showProfileFailed(false)
        }
    }

    override fun showHeaderProgressBar() {
        binding?.recyclerView?.post {
            // Header progress replaces any visible error banner.
            adapter.showProgress()
            showProfileFailed(false)
        }
    }

    override fun hideProgressBar() {
        binding?.let { binding ->
            binding.recyclerView.post {
                adapter.showNormalState()
                binding.refreshLayout.isEnabled = true
                showProfileFailed(false)
            }
        }
    }

    override fun showLoadedMorePosts(userInfo: UserInfo, newPostsFirstPosition: Int) {
        adapter.insertPostsAtPosition(newPostsFirstPosition)
    }

    override fun showPostsEndorsedSuccessfully() {
        CustomToast.success(activity, R.string.endorsed_all_posts)
    }

    override fun showEndorsingPostsFailed() {
        CustomToast.error(activity, R.string.error_in_endorsing_posts)
    }

    override fun showEndedPosts() {
        adapter.showPostsEnded()
    }

    override fun showUserInfo(userInfo: UserInfo) {
        this.userInfo = userInfo

        // The selection is cleared because its keys may not belong to the newly delivered post
        // list.
        selectionTracker?.clearSelection()

        // Without a view, the data is still stored and gets bound later in onBindingCreated.
        this.binding?.also { bindViews(it) }

        userInfo.castleDigest?.also {
            // Shares this profile's castle soldier count through the CastleData singleton.
            CastleData.INSTANCE.availableSoldiers = it.soldiers
        }

        userInfo.emblem?.takeIf { it.isNotBlank() }?.let { emblemUrl ->
            val profileId = userInfo.sId
            val context = getContext()
            // The full-screen emblem plays only for a nonzero sId, with a context, when
            // EmblemPlaybackStore allows it. Marking it right after showing is what the store
            // consults on the next load.
            if (profileId != 0 && context != null && EmblemPlaybackStore.shouldShowFullscreenOverlay(context, profileId)) {
                emblemOverlayController.show(emblemUrl)
                EmblemPlaybackStore.markFullscreenOverlayShown(context, profileId)
            }
        }
    }

    override fun onRetryClicked() {
        presenter.retry()
    }

    override fun onFollowUserClicked(userInfo: UserInfo) {
        // A block in either direction sends an unblock. Following or requested asks for
        // confirmation first, and any other status follows at once. Every non-block path reaches
        // presenter.sendFollowRequest through onConfirmUnFollow.
        if (userInfo.followingStatus.`is`(FollowingStatus.BLOCKED, FollowingStatus.HAVE_BLOCKED)) {
            // The progress flag is set before the request; updateFollowingStatus or
            // onFollowCommandFailed clears it again.
            userInfo.isInFollowProgress = true
            presenter.sendBlockRequest(false)
            adapter.updateHeader()
        } else {
            if (userInfo.followingStatus.`is`(FollowingStatus.FOLLOWING))
                openDialog(UserUnFollowConfirmationDialog.newInstance("UserUnFollowConfirmationDialog", userInfo, userInfo.isPrivate, false))
            else if (userInfo.followingStatus.`is`(FollowingStatus.REQUESTED))
                openDialog(CancelRequestedFollowConfirmationDialog.newInstance("CancelRequestedFollowConfirmationDialog", userInfo, false))
            else
                onConfirmUnFollow(userInfo)
        }
    }

    override fun endorsePosts(userInfo: UserInfo) {
        presenter.endorsePosts(userInfo.id)
    }

    override fun onVoiceCallRequested(userInfo: UserInfo) {
        // Checks run in order: unknown compatibility, old OS, old web view or browser, and only
        // then the per-user request status. Each failing check ends the method with its own
        // message.
        val compatibilityStatus = SharedPreference.UserBasedDefault.getInstance().getCallCompatibilityStatus()
        if (compatibilityStatus == CallCompat.UNKNOWN) {
            CustomToast.error(activity, R.string.unknown_call_compat_status_error)
            return
        }
        if (compatibilityStatus == CallCompat.LEGACY_OS) {
            openDialog(LegacyOsForCallDialog.newInstance("LegacyOsForCallDialog"))
            return
        }
        if (compatibilityStatus == CallCompat.LEGACY_WEB_VIEW || compatibilityStatus == CallCompat.LEGACY_BROWSER) {
            openDialog(LegacySoftwareForCallDialog.newInstance("LegacySoftwareForCallDialog", compatibilityStatus))
            return
        }

        // if we are here means that the device is compat, so check for request status
        if (userInfo.callRequestStatus == CallRequestStatus.NO_NEED) {
            // An ongoing call only produces a warning; CallActivity is still started.
            if (CallBundle.hasInstance()) {
                CustomToast.warning(activity, R.string.you_already_have_an_ongoing_call)
            }

            CallActivity.startActivity(this, userInfo.sId, userInfo.fullName, userInfo.pictureVersion)
        } else if (userInfo.callRequestStatus == CallRequestStatus.REQUEST_PENDING || userInfo.callRequestStatus == CallRequestStatus.REQUEST_DENIED) {
            // hasRequestedCall is checked first, so its dialog wins over the pending and denied
            // dialogs for either status.
            if (userInfo.hasRequestedCall()) {
                openDialog(AcceptCallRequestDialog.newInstance("AcceptCallRequestDialog", userInfo.fullName))
            } else if (userInfo.callRequestStatus == CallRequestStatus.REQUEST_PENDING) {
                openDialog(PendingCallRequestDialog.newInstance("PendingCallRequestDialog", userInfo.fullName))
            } else if (userInfo.callRequestStatus == CallRequestStatus.REQUEST_DENIED) {
                openDialog(DeniedCallRequestDialog.newInstance("DeniedCallRequestDialog", userInfo.fullName))
            }
        } else if (userInfo.callRequestStatus == CallRequestStatus.REQUEST_COST) {
            // The price is carried by the REQUEST_COST status value itself.
            openDialog(PayToCallDialog.newInstance("PayToCallDialog", userInfo.id, userInfo.callRequestStatus.cost, false))
        }
    }

    override fun onCallRequestSent() {
        // The request is marked pending locally so the header changes without reloading the
        // profile.
        userInfo?.callRequestStatus = CallRequestStatus.REQUEST_PENDING
        adapter.updateHeader()
    }

    override fun onCallRequestAccepted(): Runnable {
        // Returned for the caller to run; the toast appears only while userVisibleHint is true.
        return Runnable {
            userInfo?.let {
                it.setHasRequestedCall(false)
                if (userVisibleHint) {
                    CustomToast.success(activity, R.string.call_request_accepted_successfully)
                }
            }
        }
    }

    override fun acceptCallRequest() {
        if (userInfo == null) return
        presenter.acceptCallRequest(userInfo!!.id)
    }

    /**
     * Selection mode swaps the back icon for a cancel icon and shows the three report buttons.
     * Normal mode reverses both, and then the title and buttons are rebound either way.
     */
    private fun updateTopLayout() {
        selectionBinding?.also {
            if (isOnSelectionMode()) {
                binding?.backButton?.setDrawableRes(R.drawable.cancel_on_primary)
                arrayOf(it.filtering, it.shortTerm, it.longTerm).forEach(View::show)
            } else {
                binding?.backButton?.setDrawableRes(R.drawable.back_on_primary)
                arrayOf(it.filtering, it.shortTerm, it.longTerm).forEach(View::hide)
            }
        }
        binding?.also { bindNonAdapterViews(it) }
    }

    /**
     * Copies the current selection into an ArrayList and passes it with the chosen assessment and
     * the profile's sId.
     */
    private fun onUserViolationReportDialogClicked(assessments: PostValidationAssessments) {
        val userInfo = userInfo ?: return
        openDialog(
            UserViolationConfirmationDialog.newInstance(
                "UserViolationConfirmationDialog",
                userInfo.sId,
                ArrayList(selectionTracker!!.selection.toList()),
                assessments
            )
        )
    }

    override fun showCastleMessage(mode: Int) {
        // Mode 0 reports an attack and any other mode reports a withdrawal. Both use the count and
        // castle name stored by onNewAttack, but the two strings take them in opposite order.
        val msg = if (mode == 0) getString(R.string.attack_success, castleName, soldiers.separateBy3Digits().toLocalized())
        else getString(R.string.withdraw_success, soldiers.separateBy3Digits().toLocalized(), castleName)
        val activity: Activity? = activity
        // runOnUiThread lets this be called from any thread; nothing happens once the fragment has
        // no activity.
        activity?.runOnUiThread {
            context?.let { CustomToast.success(it, msg) }
        }
    }

    override fun onCastleClick() {
        listener?.onCastleClicked()
    }

    override fun onTagClicked(title: String) {
        listener?.onTagClicked(title)
    }

    override fun blockUser(block: Boolean) {
        if (userInfo == null) return
        // Marks progress locally before the request, like the follow commands, so the header can
        // reflect it until the result arrives.
        userInfo!!.isInFollowProgress = true
        presenter.sendBlockRequest(block)
        adapter.updateHeader()
    }

    override fun onVerifiedUserBadgeClicked(title: String) {
        openDialog(VerifiedUserDescriptionDialog.newInstance("VerifiedUserDescriptionDialog", title))
    }

    override fun onDailyLeagueMedalClicked(userDailyLeagueDesignation: UserDailyLeagueDesignation) {
        listener?.onDailyLeagueMedalClicked(userDailyLeagueDesignation)
    }

    override fun onEmblemAnimationClicked(emblem: String) {
        // Blank emblems are ignored. A tap always plays the emblem and records it in
        // EmblemPlaybackStore, the same record showUserInfo consults before autoplaying.
        if (emblem.isBlank()) return

        emblemOverlayController.show(emblem)

        val profileId = userInfo?.sId ?: 0
        val context = getContext()
        if (profileId != 0 && context != null) {
            EmblemPlaybackStore.markFullscreenOverlayShown(context, profileId)
        }
    }

    override fun onGlobalRankClicked(rank: Int) {
        listener?.onGlobalRankClicked(rank)
    }

    override fun onInvasionsMedalClicked(castleDigest: CastleDigest, name: String) {
        listener?.onInvasionsMedalClicked(castleDigest, false, name)
    }

    override fun onWebsiteClicked(webSiteUrl: String) {
        listener?.onWebsiteClicked(webSiteUrl)
    }

    override fun onPrivateChatClicked(chatId: Int, username: String?, userId: Int, forceTypingConversation: Boolean) {
        listener?.onPrivateChatClicked(chatId, username, userId, forceTypingConversation)
    }

    override fun onUserClicked(userId: String?, username: String?, picture: String?, pictureVersion: String?) {
        listener?.onUserClicked(userId, username, picture, pictureVersion)
    }

    override fun onAchievementClicked(achievement: AchievementThumb) {
        listener?.onAchievementClicked(achievement)
    }

    override fun onUserViolationReportedSuccessfully() {
        // Clearing the selection after a successful report ends selection mode.
        selectionTracker?.clearSelection()
    }

    override fun onCoinDonationClicked(
        userSId: Int,
        subjectSId: Int,
        subjectFullName: String?,
        clubProperties: ClubProperties?,
        deductCoins: Boolean
    ) {
        listener?.onCoinDonationClicked(userSId, subjectSId, subjectFullName, clubProperties, deductCoins)
    }

    override fun onClubInfoClicked(clubId: Long, clubName: String?, clubPicture: String?, pictureVersion: String?) {
        listener?.onClubInfoClicked(clubId, clubName, clubPicture, pictureVersion)
    }

    override fun onShowUsersClicked(containerType: Int, containerId: Any) {
        listener?.onShowUsersClicked(containerType, containerId)
    }

    override fun onCoinExchangeClicked(benefactorSId: Int, receiverSId: Int, packageExtra: Parcelable?) {
        listener?.onCoinExchangeClicked(benefactorSId, receiverSId, packageExtra)
    }

    override fun onConfirmCancelRequest(user: UserInfo) {
        // Cancelling a follow request sends the same command as an unfollow.
        onConfirmUnFollow(user)
    }

    override fun onConfirmUnFollow(user: UserInfo) {
        // The user argument is what gets sent; the loaded userInfo only carries the progress flag,
        // and nothing happens before it loads.
        if (userInfo == null) return
        userInfo!!.isInFollowProgress = true
        presenter.sendFollowRequest(user)
        adapter.updateHeader()
    }

    override fun updateFollowingStatus(updatedInfo: UserInfo) {
        // Leaving HAVE_BLOCKED for a normal status triggers a full reload, because posts are
        // cleared while blocked (see below).
        if (userInfo!!.followingStatus == FollowingStatus.HAVE_BLOCKED
            && updatedInfo.followingStatus.isOneOf(
                FollowingStatus.NOT_FOLLOWING,
                FollowingStatus.NOT_FOLLOWING_BACK,
                FollowingStatus.REQUESTED,
                FollowingStatus.FOLLOWING
            )
        ) {
            presenter.retry()
        }
        userInfo!!.updateFollowingStatus(updatedInfo)
        userInfo!!.isInFollowProgress = false
        // removing posts in private accounts
        if (getSize(userInfo!!.posts) != 0) {
            // Posts are dropped when the account is private and no longer followed, or on any
            // block. For example, private with REQUESTED clears them, while public with
            // NOT_FOLLOWING keeps them.
            if (userInfo!!.isPrivate && updatedInfo.followingStatus != FollowingStatus.FOLLOWING
                || updatedInfo.followingStatus.isOneOf(
                    FollowingStatus.BLOCKED,
                    FollowingStatus.HAVE_BLOCKED
                )
            ) {
                userInfo!!.posts?.clear()
            }
        }
        adapter.updateFollowingStatus()
    }

    /**
     * A failed follow, unfollow or unblock leaves the status as it was; only the progress ends.
     */
    override fun onFollowCommandFailed() {
        userInfo?.isInFollowProgress = false
        adapter.updateHeader()
    }

    override fun updateInvader(updateCastleInvaderModel: UpdateCastleInvaderModel) {
        Log.i("updateInvader", "updateInvader called in User Fragment: ")
        val userInfo = this.userInfo
        // Applies only when the update's castleId equals this profile's sId; a missing
        // incomingAttack or fatalityEvery becomes false or 0.
        if (userInfo != null && updateCastleInvaderModel.castleId == userInfo.sId) {
            this.userInfo?.castleDigest?.invader = updateCastleInvaderModel.invader
            this.userInfo?.castleDigest?.incomingAttack = updateCastleInvaderModel.incomingAttack ?: false
            this.userInfo?.castleDigest?.fatalityEvery = updateCastleInvaderModel.fatalityEvery ?: 0
            // runOnUiThread lets invader updates arrive from any thread.
            requireActivity().runOnUiThread { adapter.updateHeader() }
        }
    }

    override fun updateStatusBarHeight() {
        binding?.toolbar?.run {
            val layoutParams = this.layoutParams as RelativeLayout.LayoutParams
            // Unlike adjustToolbarTopInset, the margin depends on visibility: statusBarVisibility
            // false gives the status bar height, and true gives 0.
            layoutParams.setMargins(0, if (statusBarVisibility.not()) BaseActivity.sStatusBarHeight else 0, 0, 0)
            this.layoutParams = layoutParams
        }
    }

    override fun shareUser(userInfo: UserInfo) {
        val context = activity ?: return
        val shareIntentBuilder = ShareCompat.IntentBuilder.from(context)
        // The shared text is a deep link built from the username, which must be non-null at this
        // point.
        shareIntentBuilder
            .setText(DeepLinker.Builder(DeepLinker.Username.User.of(userInfo.username!!)).build())
            .setType("text/plain")
            .setChooserTitle(R.string.share_using)
            .startChooser()
    }

    override fun reportUser() {
        // Opens the report dialog for this account with INAPPROPRIATE as the only reason and no
        // extras.
        userInfo?.let { userInfo ->
            listener?.showViolationReportDialog(
                UsernameTypes.USER,
                userInfo.id,
                null,
                ViolationReason.INAPPROPRIATE
            )
        }
    }

    override fun failedToLoadUserStory() {
        adapter.onStoryLoadingFinished()
    }

    override fun openUser(castlePlayer: CastlePlayer) {
        listener?.openUser(castlePlayer)
    }

    override fun loadStory(storySets: StorySets, showingId: String, isReply: Boolean) {
        listener?.showStorySet(storySets, showingId, isReply)
        adapter.onStoryLoadingFinished()
    }

    override fun notifyBatchPostLikeBountyStatusUpdated(userId: String, status: BatchLikeBountyStatus?) {
        // Updates for other users are ignored; the new status is merged with the stored one
        // through getProcessedStatus before the layout is redrawn.
        if (userId == userInfo?.id) {
            userInfo?.also { it.batchLikeBountyStatus = BatchLikeBountyStatus.getProcessedStatus(it.batchLikeBountyStatus, status) }
            updateBatchLikeBountyStatusLayout()
        }
    }

    /**
     * Implemented by the host. The fragment forwards navigation and dialog requests here without
     * acting on them, and since it calls through listener?, forwards are dropped while no listener
     * is attached.
     */
    interface Listener {
        fun onCastleClicked()
        fun onTagClicked(tag: String)
        fun showViolationReportDialog(usernameType: UsernameTypes, name: String, extras: ViolationExtras? = null, vararg reasons: ViolationReason)
        fun showViolationReportConfirmationDialog(usernameType: UsernameTypes, name: String, reason: ViolationReason, extras: ViolationExtras? = null)
        fun onVipProfileClicked(link: String?)
        fun onWebsiteClicked(webSiteUrl: String)
        fun onPrivateChatClicked(userId: Int, username: String?, privateChatId: Int, openKeyboard: Boolean)
        fun onAchievementClicked(achievement: AchievementThumb)
        fun onGlobalRankClicked(rank: Int)
        fun onDailyLeagueMedalClicked(designation: UserDailyLeagueDesignation)
        fun onInvasionsMedalClicked(castleDigest: CastleDigest, onVip: Boolean, username: String)
        fun onUserClicked(userId: String?, username: String?, picture: String?, pictureVersion: String?)
        fun onUserPostClicked(userId: String?, postId: Long)
        fun onCoinDonationClicked(userSId: Int, subjectSId: Int, subjectFullName: String?, clubProperties: ClubProperties?, deductCoins: Boolean)
        fun onCoinExchangeClicked(benefactorSId: Int, receiverSId: Int, packageExtra: Parcelable?)
        fun onClubInfoClicked(clubId: Long, clubName: String?, clubPicture: String?, pictureVersion: String?)
        fun onShowUsersClicked(containerType: Int, containerId: Any?)
        fun showAttackDialog(profile: UserInfo, castleDigest: CastleDigest, listener: CastleAttackBSDialog.AttackActionListener)
        fun openUser(user: CastlePlayer)
        fun showStorySet(storySets: StorySets, signingId: String?, isReply: Boolean)
    }
}

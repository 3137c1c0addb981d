/*
 * Shows one of four lists of users, picked by the integer listType argument, in a RecyclerView
 * with a toolbar title and progress bar. The list type and the listLastSeen value are read from
 * the arguments in onCreate to build the presenter and the adapter, and both objects outlive any
 * single view. The presenter drives the screen through the contract methods, each of which returns
 * a Runnable that the presenter runs itself. Paging starts in getMoreUsers, which needs the last
 * full list kept in users. Unfollowing passes through an optional confirmation dialog, then the
 * presenter, then back into the adapter.
 */
package com.drarotor.pasaj.user.inspector.list

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.CheckResult
import com.drarotor.pasaj.R
import com.drarotor.pasaj.component.ParcelableBuilder
import com.drarotor.pasaj.component.ParcelableParser
import com.drarotor.pasaj.component.fragment.BaseBindingFragment
import com.drarotor.pasaj.component.fragment.BaseFragment
import com.drarotor.pasaj.component.hide
import com.drarotor.pasaj.component.setTextRes
import com.drarotor.pasaj.component.show
import com.drarotor.pasaj.databinding.FragmentInspectorListBinding
import com.drarotor.pasaj.model.user.FollowingStatus
import com.drarotor.pasaj.model.user.inspector.InspectorUser
import com.drarotor.pasaj.model.user.inspector.InspectorUsers
import com.drarotor.pasaj.user.dialog.UserUnFollowConfirmationDialog

class InspectorListFragment :
    BaseBindingFragment<FragmentInspectorListBinding, InspectorListFragment.Listener>(),
    InspectorListContract.View,
    InspectorListAdapter.Listener,
    UserUnFollowConfirmationDialog.Listener<InspectorUser> {
    /**
     * Source-only marker for the listType ints, whose constants pick both the toolbar title here
     * and the request the presenter sends.
     */
    @Retention(AnnotationRetention.SOURCE)
    annotation class ListType {
        companion object {
            const val PROFILE_VIEWS = 0
            const val BLOCKERS = 1
            const val UNFOLLOWERS = 2
            const val CELEBRITIES = 3
        }
    }

    interface Listener {
        fun onProfilePromotionClicked()
        fun onUserClicked(userId: String?, firstName: String?, lastName: String?, image: String?)
        fun onInspectorListViewed(listType: Int)
    }

    override val bottomTabsVisible: Boolean = false

    @ListType
    private var listType = ListType.PROFILE_VIEWS
    /**
     * Stays null until the first showInspectorList runs, so paging is a no-op before then.
     */
    private var users: InspectorUsers? = null // used to control the load more mechanism

    private lateinit var presenter: InspectorListPresenter
    private lateinit var adapter: InspectorListAdapter

    /**
     * Built from the same name and listType pair as the companion getUniqueTag, so callers can
     * find this fragment before an instance exists.
     */
    override fun getUniqueTag() = getUniqueTag(name, requireArguments().getInt("listType"))

    override fun onCreateBinding(inflater: LayoutInflater, container: ViewGroup?): FragmentInspectorListBinding = FragmentInspectorListBinding.inflate(inflater, container, false)


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        val arg = requireArguments()
        ParcelableParser(arg).run {
            // Both arguments are read as Number and converted, since newInstance stores them
            // through inAs. The !! throws if a fragment was created without newInstance.
            listType = get<Number>("listType")!!.toInt()
            presenter = InspectorListPresenter(this@InspectorListFragment, listType, get<Number>("listLastSeen")!!.toLong())
            adapter = InspectorListAdapter(this@InspectorListFragment, listType)
        }
    }

    override fun onBindingCreated(binding: FragmentInspectorListBinding, savedInstanceState: Bundle?) {
        super.onBindingCreated(binding, savedInstanceState)

        // Any listType other than the three named ones falls back to the stalkers title. That
        // includes PROFILE_VIEWS (0).
        binding.toolbarTitle.setTextRes(
            when (listType) {
                ListType.BLOCKERS -> R.string.unfortunates
                ListType.UNFOLLOWERS -> R.string.unfollowers
                ListType.CELEBRITIES -> R.string.celebrities
                else -> R.string.stalkers
            }
        )
        // The adapter is created once in onCreate, so each new view reattaches the same instance
        // and keeps its rows.
        binding.users.adapter = adapter
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Runs on every view creation to replay the presenter's saved progress flags onto the
        // fresh binding.
        presenter.restoreViewState()
    }

    override fun onFirstViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onFirstViewCreated(view, savedInstanceState)
        // The first fetch is issued here, while restoreViewState runs on every onViewCreated.
        presenter.getInspectorUsers()
    }

    override fun onDestroyView() {
        // Detached before the view goes away because the adapter lives longer than the binding.
        binding?.users?.adapter = null
        super.onDestroyView()
    }

    override fun onDestroy() {
        super.onDestroy()
        // The presenter is released only when the fragment itself is destroyed, not on view
        // teardown.
        presenter.destroy()
    }

    // inspector list contract implementations

    override fun getMoreUsers() {
        // Silently ignored until a first page has arrived.
        presenter.getMoreUsers(users ?: return)
    }

    @CheckResult
    override fun showInspectorList(users: InspectorUsers): Runnable = Runnable {
        // The new page set receives the previous one through extract before it replaces this.users
        // and resets the adapter.
        users.extract(this.users)
        this.users = users
        adapter.resetAdapter(users)
        listener?.onInspectorListViewed(listType)
    }

    @CheckResult
    override fun showMoreInspectorList(newUsers: InspectorUsers): Runnable = Runnable {
        adapter.insertMoreUsers(newUsers)
    }

    @CheckResult
    override fun showProgress(): Runnable = Runnable {
        // binding is nullable because the Runnable may run after the view was destroyed.
        binding?.toolbarProgress?.progressBar?.show()
    }

    @CheckResult
    override fun hideProgress(): Runnable = Runnable {
        binding?.toolbarProgress?.progressBar?.hide()
    }

    @CheckResult
    override fun showLoadMoreProgress(): Runnable = Runnable {
        // Posted to the RecyclerView so the adapter change runs in a later UI pass.
        // hideLoadMoreProgress posts the same call, leaving the adapter to choose the footer
        // state.
        binding?.users?.post {
            adapter.updateUsersLoadMoreState()
        }
    }

    @CheckResult
    override fun hideLoadMoreProgress(): Runnable = Runnable {
        binding?.users?.post {
            adapter.updateUsersLoadMoreState()
        }
    }

    override fun onProfilePromotionClicked() {
        listener?.onProfilePromotionClicked()
    }

    override fun onUserClicked(userId: String?, name: String?, username: String?, picture: String?) {
        listener?.onUserClicked(userId, name, username, picture)
    }

    override fun onUnfollowUserClicked(user: InspectorUser) {
        // Only users with FOLLOWING status get the confirmation dialog. Everyone else goes
        // straight to onConfirmUnFollow.
        if (user.followingStatus == FollowingStatus.FOLLOWING) {
            val dialog = UserUnFollowConfirmationDialog.newInstance("UserUnFollowConfirmationDialog", user, user.isPrivate, false)
            openDialog(dialog)
        } else {
            onConfirmUnFollow(user)
        }
    }

    override fun onUnfollowUserSuccessful(user: InspectorUser) {
        // Clears the removing flag before the row is dropped from the adapter.
        user.isBeingRemoved = false
        adapter.removeUser(user)
    }

    override fun onUnfollowCommandFailed(user: InspectorUser) {
        user.isBeingRemoved = false
        // Refreshes the row so it no longer shows the in-progress state.
        adapter.updateUser(user)
    }

    override fun onConfirmUnFollow(user: InspectorUser) {
        // Marked before sending so the refreshed row shows the pending removal while the request
        // is in flight.
        user.isBeingRemoved = true
        presenter.sendUnfollowRequest(user)
        adapter.updateUser(user)
    }

    companion object {
        @JvmStatic
        fun newInstance(name: String, listType: Int, listLastSeen: Long): InspectorListFragment {
            val fragment = InspectorListFragment()
            // Arguments start from the bundle that BaseFragment.init builds from the name.
            // getUniqueTag and onCreate then read the listType and listLastSeen keys back from it.
            val builder = ParcelableBuilder.of(BaseFragment.init(name))
            builder.inAs(listType, "listType")
            builder.inAs(listLastSeen, "listLastSeen")
            fragment.arguments = builder.build()
            return fragment
        }

        @JvmStatic
        fun getUniqueTag(name: String, listType: Int): String = BaseFragment.createUniqueTag(name, listType)
    }

}

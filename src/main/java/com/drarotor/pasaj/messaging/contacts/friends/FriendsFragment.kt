/*
 * Runs the friends-list screen: it loads the first page lazily once the fragment is both visible
 * and available, appends later pages on request, and forwards clicks and permission requests to
 * the host's Listener. The presenter and adapter are created in onCreate. The presenter sends the
 * network requests and calls back into the view methods here, which only build Runnables and leave
 * running them to the presenter. The `friends` field holds what has been loaded so far: it stops
 * the first page from being fetched twice and supplies the paging cursor.
 */
package com.drarotor.pasaj.messaging.contacts.friends

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.annotation.CheckResult

import com.drarotor.pasaj.component.fragment.BaseBindingFragment
import com.drarotor.pasaj.component.fragment.BaseFragment
import com.drarotor.pasaj.component.hide
import com.drarotor.pasaj.component.show
import com.drarotor.pasaj.databinding.FragmentFriendsBinding
import com.drarotor.pasaj.model.im.contacts.friends.Friends
import com.drarotor.pasaj.model.im.contacts.friends.MoreFriends
import com.drarotor.pasaj.model.im.preferences.PrivacySetting

import java.util.HashMap

class FriendsFragment : BaseBindingFragment<FragmentFriendsBinding, FriendsFragment.Listener>(), FriendsContract.View, FriendsAdapter.Listener
{
    // Created in onCreate and destroyed in onDestroy, so nothing may touch it before onCreate.
    private lateinit var presenter: FriendsPresenter
    // Stays null until loadContacts runs, so it is what lets getFriends send a request at all;
    // after that it supplies the cursor that getMoreFriends pages from.
    private var friends: Friends? = null
    private lateinit var adapter: FriendsAdapter
    // Keyed by a friend's sId, with that friend's index in friends.list as the value; it is
    // rebuilt from scratch after every load.
    private val usersIndexMapper = HashMap<Int, Int>()

    interface Listener
    {
        fun onFriendClicked(index: Int, name: String?, id: Long)

        fun requestContactsPermission()
    }

    companion object
    {
        @JvmStatic
        fun newInstance(name: String): FriendsFragment = FriendsFragment().apply { arguments = BaseFragment.init(name) }
    }

    override fun onCreate(savedInstanceState: Bundle?)
    {
        super.onCreate(savedInstanceState)
        // Both are made once for each fragment instance, so they outlive view recreation;
        // onBindingCreated reattaches this same adapter to each new view.
        presenter = FriendsPresenter(this)
        adapter = FriendsAdapter(this)
    }

    override fun onDestroy()
    {
        super.onDestroy()
        presenter.destroy()
    }

    override fun setUserVisibleHint(isVisibleToUser: Boolean)
    {
        super.setUserVisibleHint(isVisibleToUser)
        // A change in visibility is one of the two triggers for the first load; getFriends decides
        // whether anything is actually sent.
        getFriends()
    }

    private fun getFriends()
    {
        // All three conditions must hold. Once loadContacts has stored a page, later onResume or
        // visibility calls send nothing, so the first page is fetched only while friends is still
        // null.
        if(userVisibleHint && isAvailable && friends == null) presenter.getFriends()
    }

    override fun onBindingCreated(binding: FragmentFriendsBinding, savedInstanceState: Bundle?)
    {
        super.onBindingCreated(binding, savedInstanceState)
        binding.users.run {
            adapter = this@FriendsFragment.adapter
            // only items of view type 2 get a divider
            dividerDecoration.setCustomSizeProvider { position, _, size -> if (this@FriendsFragment.adapter.getItemViewType(position) == 2) size else 0 }
        }
    }

    // With no listener attached, the click is dropped and Unit is returned.
    override fun onFriendClicked(index: Int, name: String?, id: Long) = listener?.onFriendClicked(index, name, id) ?: Unit

    override fun onViewCreated(view: View, savedInstanceState: Bundle?)
    {
        super.onViewCreated(view, savedInstanceState)
        // The presenter's progress flag outlives the view, so a recreated view gets the progress
        // bar state matching any request still in flight.
        presenter.restoreViewState()
    }

    override fun requestContactsPermission()
    {
        listener?.requestContactsPermission()
    }
    fun showContactsPermissionGranted() = adapter.onContactsPermissionGranted()
    fun showContactsPermissionDenied()
    {
    }

    override fun onResume()
    {
        super.onResume()
        // This is the second trigger; it covers the case where the visibility hint arrived while
        // the fragment was not yet available.
        getFriends()
    }

    override fun getMoreFriends()
    {
        // Does nothing until the first page is loaded, because the cursor comes from friends.
        friends?.let { presenter.getMoreFriends(it) }
    }

    override fun notifyUpdatePrivacySetting(setting: PrivacySetting)
    {
        presenter.updatePrivacySetting(setting)
    }

    override fun onCreateBinding(inflater: LayoutInflater, container: ViewGroup?) = FragmentFriendsBinding.inflate(inflater, container, false)

    @CheckResult
    override fun hideProgress(): Runnable = Runnable { binding?.toolbarProgress?.progressBar?.hide() }

    @CheckResult
    override fun showProgress(): Runnable = Runnable { binding?.toolbarProgress?.progressBar?.show() }

    @CheckResult
    override fun loadContacts(friends: Friends): Runnable = Runnable {
        // extract receives the previous set, which is null on the first load, before the new set
        // replaces it. this.friends must be assigned before updateIndexMappers, because the mapper
        // reads that field.
        friends.extract(this.friends)
        this.friends = friends
        updateIndexMappers()
        adapter.resetAdapter(friends)
    }

    @CheckResult
    override fun loadMoreContacts(newUsers: MoreFriends): Runnable = Runnable {
        // The adapter takes the new users first; the mapper is then rebuilt from this.friends.
        adapter.insertMoreUsers(newUsers)
        updateIndexMappers()
    }

    @CheckResult
    override fun setPrivacySetting(setting: PrivacySetting): Runnable = Runnable {
        adapter.updateSettingValue(setting)
    }

    @CheckResult
    override fun failedToSetPrivacySetting(setting: PrivacySetting): Runnable = Runnable { }

    // maps each friend's sId to its position in the list
    private fun updateIndexMappers()
    {
        usersIndexMapper.clear()
        // If an sId repeats, the later index wins: sIds [7, 9, 7] give {7: 2, 9: 1}.
        friends?.list?.forEachIndexed { i, friend -> usersIndexMapper[friend.sId] = i }
    }
}

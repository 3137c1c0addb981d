/*
 * Shows a friends list as RecyclerView rows: one header row, then letter rows and friend rows,
 * then one footer row. resetAdapter and insertMoreUsers rebuild or extend a flat list that mixes
 * Char letter items with ContactFriend items. Each change runs through dispatchListChanges, which
 * diffs snapshots taken before and after the change and dispatches the result. The Friends value
 * kept in dataProvider also feeds the header's privacy toggle and the footer's loading or empty
 * state. Binding a row near the end asks the Listener for the next batch, which comes back through
 * insertMoreUsers.
 */
package com.drarotor.pasaj.messaging.contacts.friends

import android.Manifest
import android.content.pm.PackageManager
import android.view.ViewGroup
import android.widget.CompoundButton
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.DiffUtil
import androidx.viewbinding.ViewBinding
import com.drarotor.pasaj.R
import com.drarotor.pasaj.component.colorAccent
import com.drarotor.pasaj.component.context
import com.drarotor.pasaj.component.hide
import com.drarotor.pasaj.component.inflater
import com.drarotor.pasaj.component.setTextColor
import com.drarotor.pasaj.component.setTextRes
import com.drarotor.pasaj.component.show
import com.drarotor.pasaj.component.size
import com.drarotor.pasaj.component.toColorInt
import com.drarotor.pasaj.component.list.BaseRecyclerAdapterListener
import com.drarotor.pasaj.component.list.holder.BaseBindingViewHolder
import com.drarotor.pasaj.component.list.holder.BaseViewHolder
import com.drarotor.pasaj.component.list.modeled.BaseModeledRecyclerAdapter
import com.drarotor.pasaj.databinding.ContactsHeaderItemBinding
import com.drarotor.pasaj.databinding.ContactsLetterItemBinding
import com.drarotor.pasaj.databinding.ContactsRegisteredContactItemBinding
import com.drarotor.pasaj.databinding.FooterMessageLoadingLayoutBinding
import com.drarotor.pasaj.model.im.contacts.friends.ContactFriend
import com.drarotor.pasaj.model.im.contacts.friends.Friends
import com.drarotor.pasaj.model.im.contacts.friends.MoreFriends
import com.drarotor.pasaj.model.im.preferences.PrivacySetting
import com.drarotor.pasaj.util.Config
import com.drarotor.pasaj.util.DrawableBuilder
import java.util.Locale

class FriendsAdapter(listener: Listener) :
    BaseModeledRecyclerAdapter<FriendsAdapter.Listener, BaseViewHolder<*>, Any>(listener) {
    companion object {
        const val TYPE_HEADER = 0
        const val TYPE_LETTER = 1
        const val TYPE_FRIEND = 2
        const val TYPE_PROGRESS = 3
    }

    /**
     * Holds the data rows only, without header and footer: Char letter items and ContactFriend
     * items in display order.
     */
    private var list: ArrayList<Any> = ArrayList()

    override fun getList() = list

    override val indexedItemsPositionShift: Int = 1

    override fun getItemCount(): Int {
        // The header and footer always count, and data rows count only once a Friends value is
        // set. For example, the count is 2 before resetAdapter, and 7 with 3 friends under 2
        // letters.
        var c = indexedItemsPositionShift + 1
        val dataProvider = dataProvider
        if (dataProvider != null) c += list.size
        return c
    }

    override fun getItemViewType(position: Int): Int {
        if (position == 0) return TYPE_HEADER
        // The last position is always the footer, so getItem is reached only for positions between
        // the header and the footer.
        if (position == itemCount - 1) return TYPE_PROGRESS
        return if (this.getItem(position)!! is Char) TYPE_LETTER else TYPE_FRIEND
    }


    /**
     * Letter of the last friend appended. It is kept across insertMoreUsers calls, so a batch that
     * starts with the same letter the previous batch ended with adds no second letter row.
     */
    private var lastUsernameIndicator: Char = 0.toChar()
    private var dataProvider: Friends? = null
    fun resetAdapter(friends: Friends) {
        dispatchListChanges {
            this.dataProvider = friends
            // Extra room for the letter indicator items
            list = ArrayList(friends.list.size + 27)
            // Reset so that letter tracking starts over for the new list.
            lastUsernameIndicator = 0.toChar()
            constructAdapterFriendlyList(friends.list)
        }
    }

    fun insertMoreUsers(newUsers: MoreFriends) {
        dispatchListChanges {
            // Without an earlier resetAdapter there is nothing to extend, and the batch is
            // dropped.
            val dataProvider = this.dataProvider
            if (dataProvider != null) {
                dataProvider.loadMoreUsers(newUsers)
                constructAdapterFriendlyList(newUsers.list)
            }
        }
    }

    // Diffs the items before and after the update and dispatches the changes to the adapter.
    private inline fun dispatchListChanges(update: () -> Unit) {
        // The old snapshot must be taken before update runs, because resetAdapter replaces list
        // and insertMoreUsers appends to it in place.
        val oldCount = itemCount
        val oldTypes = ArrayList<Int>(oldCount)
        val oldItems = ArrayList<Any>(oldCount)
        snapshotItems(oldCount, oldTypes, oldItems)
        update()
        val newCount = itemCount
        val newTypes = ArrayList<Int>(newCount)
        val newItems = ArrayList<Any>(newCount)
        snapshotItems(newCount, newTypes, newItems)
        // Passing false turns off move detection, so a changed order is reported as removals and
        // insertions.
        DiffUtil.calculateDiff(
            BaseModeledRecyclerAdapter.UniversalDiffUtil(
                oldCount, oldTypes, oldItems, newCount, newTypes, newItems
            ), false
        ).dispatchUpdatesTo(this)
    }

    private fun snapshotItems(count: Int, types: ArrayList<Int>, items: ArrayList<Any>) {
        for (i in 0 until count) {
            types.add(getItemViewType(i))
            // Positions whose mapped index falls outside list, such as the header and footer, get
            // NonDataItem, so both snapshots have exactly one entry per position.
            items.add(list.getOrNull(toIndex(i)) ?: BaseModeledRecyclerAdapter.NonDataItem)
        }
    }

    private fun constructAdapterFriendlyList(friends: ArrayList<ContactFriend>?) {
        if (friends == null) return
        // A letter item is added whenever a friend's indicator differs from the previous friend's.
        // With indicators a, a, b the list becomes [a, friend1, friend2, b, friend3]. Equal
        // letters share one row only when those friends are adjacent.
        for (friend in friends) {
            val indicator = Config.getIndicatorLetter(friend.username)
            if (lastUsernameIndicator != indicator) {
                lastUsernameIndicator = indicator
                this.list.add(indicator)
            }
            this.list.add(friend)
        }
    }

    override fun onBindViewHolder(holder: BaseViewHolder<*>, position: Int) {
        // This check runs on every bind, before the type dispatch, so any row in range can call
        // listener.getMoreFriends, including the header or footer.
        if (isWithinNextBatchLoadingRange(position)) listener.getMoreFriends()
        when (holder.itemViewType) {
            TYPE_HEADER -> (holder as HeaderViewHolder).bindView(
                dataProvider?.contactsVisibilitySetting,
                dataProvider?.phonebookRequired == true
            )

            TYPE_PROGRESS -> (holder as FooterLoadingViewHolder).bindView(dataProvider)
            else -> {
                val item = this.getItem(position)!!
                if (holder.itemViewType == TYPE_LETTER) (holder as LetterViewHolder).bindView(item as Char)
                else (holder as UserViewHolder).bindView(item as ContactFriend)
            }
        }
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): BaseBindingViewHolder<out ViewBinding, Listener> {
        return when (viewType) {
            TYPE_HEADER -> FriendsAdapter.HeaderViewHolder(parent, listener)
            TYPE_LETTER -> FriendsAdapter.LetterViewHolder(parent, listener)
            TYPE_PROGRESS -> FriendsAdapter.FooterLoadingViewHolder(parent, listener)
            else -> UserViewHolder(parent, listener)
        }
    }

    /**
     * Bind with an action only: handles "updateSetting" on the header by refreshing just the
     * toggle, and returns false for anything else.
     */
    override fun onBindViewHolder(
        holder: BaseViewHolder<*>,
        position: Int,
        action: String,
        vararg data: Any?
    ): Boolean {
        if (holder is HeaderViewHolder && "updateSetting" == action) {
            holder.updateSetting(dataProvider?.contactsVisibilitySetting)
            return true
        }
        return false
    }

    fun onContactsPermissionGranted() {
        // Both rows check READ_CONTACTS on bind. The header swaps the permission prompt for the
        // description, and the footer may now show its placeholder text.
        notifyItemPartiallyChanged(0)
        notifyItemPartiallyChanged(itemCount - 1)
    }

    class UserViewHolder(parent: ViewGroup, listener: Listener) :
        BaseBindingViewHolder<ContactsRegisteredContactItemBinding, Listener>(
            ContactsRegisteredContactItemBinding.inflate(parent.inflater, parent, false),
            listener
        ) {
        fun bindView(friend: ContactFriend) {
            super.bindView()
            binding.title.text = friend.name
            binding.detail.text = String.format(
                Locale.ENGLISH, "\u200E@%s", friend.username
            )
            val statusTextView = binding.lastSeen
            statusTextView.text = Config.getLastSeenString(statusTextView.context, friend.lastSeen, false)
            // Online friends get the accent color, everyone else the secondary color.
            statusTextView.setTextColor(
                if (friend.isOnline) statusTextView.context.colorAccent
                else R.color.secondaryColor.toColorInt(statusTextView.context)
            )
            imageRequestManager
                .load(friend.getPictureFull())
                .placeholder(DrawableBuilder.ofResource(binding.context, R.drawable.user_avatar_placeholder))
                .into(binding.avatar)
            itemView.setOnClickListener {
                listener.onFriendClicked(
                    friend.sId,
                    friend.name,
                    friend.lastSeen
                )
            }
        }
    }

    class HeaderViewHolder(parent: ViewGroup, listener: Listener) :
        BaseBindingViewHolder<ContactsHeaderItemBinding, Listener>(
            ContactsHeaderItemBinding.inflate(parent.inflater, parent, false),
            listener
        ) {
        init {
            // Tapping the wider clickable area flips the switch, which runs the checked-change
            // listener set in updateSetting just as a direct tap would.
            binding.toggleClickableView.setOnClickListener {
                val toggle = binding.toggle
                toggle.isChecked = !toggle.isChecked
            }
            binding.permissionButton.setOnClickListener { listener.requestContactsPermission() }
        }

        fun bindView(setting: PrivacySetting?, hasContactsPermissionFeature: Boolean) {
            super.bindView()
            updateSetting(setting)
            // The prompt shows only when the phonebook feature is on and READ_CONTACTS is not
            // granted; otherwise the description shows.
            if (hasContactsPermissionFeature && ContextCompat.checkSelfPermission(
                    binding.context,
                    Manifest.permission.READ_CONTACTS
                ) != PackageManager.PERMISSION_GRANTED
            ) {
                binding.description.hide()
                binding.permissionContainer.show()
            } else {
                binding.description.show()
                binding.permissionContainer.hide()
            }
        }

        fun updateSetting(setting: PrivacySetting?) {
            val group = binding.toggleContainer
            if (setting != null) {
                group?.let {
                    binding.toggle.let {
                        // The listener is removed first so that setting isChecked from the model
                        // does not fire notifyUpdatePrivacySetting. A value of 1 means checked.
                        it.setOnCheckedChangeListener(null)
                        it.isChecked = setting.hasValue(1.toByte())
                        it.setOnCheckedChangeListener { button: CompoundButton?, isChecked: Boolean ->
                            setting.setValue(if (isChecked) 1.toByte() else 0.toByte())
                            listener.notifyUpdatePrivacySetting(setting)
                        }
                    }
                }
                group.show()
            } else {
                group.hide()
            }
        }

        override fun recycleView() {
            super.recycleView()
            // Detaching the listener keeps a recycled row from writing into the setting it was
            // last bound to.
            binding.toggle.setOnCheckedChangeListener(null)
        }
    }

    class LetterViewHolder(parent: ViewGroup, listener: Listener) :
        BaseBindingViewHolder<ContactsLetterItemBinding, Listener>(
            ContactsLetterItemBinding.inflate(parent.inflater, parent, false), listener
        ) {
        fun bindView(letter: Char) {
            super.bindView()
            binding.letter.text = letter.toString()
        }
    }

    class FooterLoadingViewHolder(parent: ViewGroup, listener: Listener) :
        BaseBindingViewHolder<FooterMessageLoadingLayoutBinding, Listener>(
            FooterMessageLoadingLayoutBinding.inflate(parent.inflater, parent, false),
            listener
        ) {
        init {
            // The failure layout is hidden once at creation, and bindView never shows it.
            binding.failedFooterLayout.hide()
        }

        fun bindView(friends: Friends?) {
            super.bindView()
            val binding = binding
            // There are three states. No provider hides everything. An ended list hides the
            // spinner and may show a message. Otherwise the spinner shows only once some friends
            // are loaded.
            if (friends == null) {
                binding.bottomProgressBar.hide()
                binding.messageText.hide()
            } else if (friends.isEnded) {
                binding.bottomProgressBar.hide()
                // The placeholder text shows only for an empty list, unless the phonebook
                // is required and the contacts permission isn't granted.
                val textView = binding.messageText
                val list = friends.list
                var show = list == null || list.isEmpty()
                val hasContactsPermission = ContextCompat.checkSelfPermission(
                    binding.context,
                    Manifest.permission.READ_CONTACTS
                ) == PackageManager.PERMISSION_GRANTED
                // Example: the list has ended, is empty, the phonebook is required and permission
                // is denied, so nothing shows, since the header shows the permission prompt
                // instead. With permission granted, the loading_phonebook text shows.
                show =
                    show && (!friends.phonebookRequired || hasContactsPermission)
                if (show) textView?.setTextRes(if (friends.phonebookRequired) R.string.loading_phonebook else R.string.none_of_your_contacts_have_registered_in_patogh_yet)
                if (show) textView.show() else textView.hide()
            } else {
                val loadingView = binding.bottomProgressBar
                val list = friends.list
                if (list != null && !list.isEmpty()) loadingView.show()
                else loadingView.hide()
                binding.messageText.hide()
            }
        }
    }

    /**
     * Callbacks from the rows to the screen that hosts the list.
     */
    interface Listener : BaseRecyclerAdapterListener {
        fun onFriendClicked(friendSId: Int, name: String?, lastSeen: Long)
        fun notifyUpdatePrivacySetting(setting: PrivacySetting)
        fun requestContactsPermission()
        fun getMoreFriends()
    }

    /**
     * The setting is stored in the provider first, because the partial bind reads it from there.
     * The "updateSetting" action is what the partial onBindViewHolder matches.
     */
    fun updateSettingValue(setting: PrivacySetting) {
        dataProvider?.contactsVisibilitySetting = setting
        notifyItemPartiallyChanged(0, "updateSetting")
    }
}

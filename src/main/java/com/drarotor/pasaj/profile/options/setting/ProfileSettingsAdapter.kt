/*
 * Shows the settings entries of a profile option in a RecyclerView and turns a tap on a row into
 * the matching call on the Listener. The adapter builds its data provider from the parent option
 * once, in its init block. Every count, bind and click then reads rows from that provider's
 * options list. Rows are found by converting an adapter position with getIndex and bounds-checking
 * the result, so binding and clicking share one lookup. Each row uses one layout and one view
 * holder, which sets the icon, title and update badge and routes clicks by the option's id.
 */
package com.drarotor.pasaj.profile.options.setting

import android.view.LayoutInflater

import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import com.drarotor.pasaj.R
import com.drarotor.pasaj.component.list.BaseRecyclerAdapter
import com.drarotor.pasaj.component.list.BaseRecyclerAdapterListener
import com.drarotor.pasaj.component.list.holder.BaseViewHolder
import com.drarotor.pasaj.messaging.request.global.WebSocketGlobalPresenter
import com.drarotor.pasaj.model.profile.options.ProfileOption
import com.drarotor.pasaj.util.LocaleManager
import com.drarotor.pasaj.util.ThemeManager

class ProfileSettingsAdapter(listener: Listener, parent: ProfileOption) : BaseRecyclerAdapter<ProfileSettingsAdapter.Listener, BaseViewHolder<*>>(listener) {
    override fun getItemCount(): Int {
        // Read live from the provider on every call, so any change to its options list needs a
        // matching notify call on the adapter.
        return mDataProvider.options.size
    }

    /**
     * Every row has the same type, which is why onBindViewHolder can cast straight to
     * SettingsViewHolder.
     */
    override fun getItemViewType(position: Int): Int {
        return VIEW_TYPE_SETTINGS
    }

    /**
     * Looks the row up through the same position mapping the click handler uses, so bind and click
     * see the same option.
     */
    override fun onBindViewHolder(vh: BaseViewHolder<*>, position: Int) {
        (vh as SettingsViewHolder).bindView(getOptionUsingAdapterPosition(position))
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder<*> {
        // Inflated with attachToRoot false because the RecyclerView attaches item views itself;
        // the adapter's listener is handed to each holder.
        return SettingsViewHolder(
            LayoutInflater.from(parent.context).inflate(R.layout.profile_setting_item, parent, false),
            listener
        )
    }

    /**
     * Callbacks the host implements, one per settings entry; the view holder picks which one to
     * call from the tapped option's id.
     */
    interface Listener : BaseRecyclerAdapterListener {
        fun onProfilePersonalizationClicked()
        fun onEditProfileClicked()
        fun onChangePasswordClicked()
        fun onGoogleAccountClicked()
        fun onPrivacySettingsClicked()
        fun onSecuritySettingsClicked()
        fun onAboutClicked()
        fun onSupportClicked()
        fun onLoggedOutClicked()
        fun onChangeNumberClicked()
        fun onNotificationSettingsClicked()
        fun onRateAppClicked()
        fun notifyLanguageChange(locale: String?)
        fun onDownloadSettingsClicked()
        fun onBlockedUsersClicked()
        fun onViewActiveSessionsClicked()
        fun onUserInterfaceSettingsClicked()
        fun onUsageTermsClicked()
        fun onLanguageSettingsClicked()
        fun showVipDialog()
        fun onProfileTransactionsClicked()
    }

    /**
     * Inner so it can reach the adapter's option lookup; it holds the icon, title and update badge
     * views of one row.
     */
    inner class SettingsViewHolder(v: View, listener: Listener) : BaseViewHolder<Listener>(v, listener) {
        private val mIcon: ImageView
        private val mTitle: TextView
        private val mUpdateIcon: ImageView

        init {
            mIcon = v.findViewById<ImageView>(R.id.icon)
            mTitle = v.findViewById<TextView>(R.id.title)
            mUpdateIcon = v.findViewById<ImageView>(R.id.update_icon)
            // The position is read when the tap happens, not when the row was bound, so a row that
            // has moved still resolves to its current option; a tap on a position with no option
            // does nothing.
            itemView.setOnClickListener {
                val option = getOptionUsingAdapterPosition(getAdapterPosition()) ?: return@setOnClickListener
                // Ids are compared with string resource ids; an id with no branch here, such as a
                // new option without a listener method, falls to the else branch and is ignored.
                when (option.id) {
                    R.string.about -> listener.onAboutClicked()
                    R.string.active_sessions -> listener.onViewActiveSessionsClicked()
                    R.string.blocked_users -> listener.onBlockedUsersClicked()
                    R.string.change_mobile_number -> listener.onChangeNumberClicked()
                    R.string.change_password -> listener.onChangePasswordClicked()
                    R.string.edit_profile -> listener.onEditProfileClicked()
                    R.string.google_account -> listener.onGoogleAccountClicked()
                    R.string.language -> listener.onLanguageSettingsClicked()
                    R.string.logout -> listener.onLoggedOutClicked()
                    R.string.notifications -> listener.onNotificationSettingsClicked()
                    R.string.personalization -> listener.onProfilePersonalizationClicked()
                    R.string.privacy -> listener.onPrivacySettingsClicked()
                    R.string.rate_app -> listener.onRateAppClicked()
                    R.string.security -> listener.onSecuritySettingsClicked()
                    R.string.storage -> listener.onDownloadSettingsClicked()
                    R.string.support -> listener.onSupportClicked()
                    R.string.terms_of_use -> listener.onUsageTermsClicked()
                    R.string.transactions -> listener.onProfileTransactionsClicked()
                    R.string.user_interface -> listener.onUserInterfaceSettingsClicked()
                    R.string.vip_subscription -> listener.showVipDialog()
                    else -> {}
                }
            }
        }

        // Long-press shortcuts; not attached to any view.
        private fun onItemLongClicked(listener: Listener): Boolean {
            val option = getOptionUsingAdapterPosition(getAdapterPosition()) ?: return false
            when (option.id) {
                R.string.user_interface -> {
                    ThemeManager.setNewTheme(context, if (ThemeManager.getTheme() == 1) 2 else 1)
                    return true
                }
                R.string.language -> {
                    val locale = if (LocaleManager.isEnglish(context)) "fa" else "en"
                    LocaleManager.setNewLocale(context, locale)
                    listener.notifyLanguageChange(locale)
                    return true
                }
                R.string.storage -> {
                    WebSocketGlobalPresenter.getInstance().cacheInvalidationRequested()
                    return true
                }
                else -> return false
            }
        }

        fun bindView(option: ProfileOption?) {
            super<BaseViewHolder>.bindView()
            option!!
            // An icon id of 0 means no icon, so the transparent colour is set instead and a
            // recycled row does not keep the previous row's icon.
            option.iconResId.takeIf { it != 0 }?.let(mIcon::setImageResource) ?: mIcon.setImageResource(R.color.transparent)
            mTitle.setText(option.titleResId)
            // GONE rather than INVISIBLE, so rows without an update take no space for the badge.
            mUpdateIcon.visibility = if (option.isUpdateAvailable) View.VISIBLE else View.GONE
        }

    }

    /**
     * Returns null instead of throwing when getIndex gives an index outside the list, for example
     * when a stale position arrives after the list has shrunk.
     */
    private fun getOptionUsingAdapterPosition(adapterPosition: Int): ProfileOption? {
        val index = getIndex(adapterPosition)
        return if (index in mDataProvider.options.indices) mDataProvider.options[index] else null
    }

    private val mDataProvider: ProfileOption

    companion object {
        private const val VIEW_TYPE_SETTINGS = 0
    }

    /**
     * Runs after the property declarations above, building the provider once from the parent
     * option before any adapter callback can read it.
     */
    init {
        mDataProvider = ProfileOption.createInstance(parent)
    }
}

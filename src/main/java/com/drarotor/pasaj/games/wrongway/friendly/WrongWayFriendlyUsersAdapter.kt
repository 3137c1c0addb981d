/*
 * Turns a friendly-users model into a flat list of rows and draws each user with an avatar, a
 * selection mark and, in team mode, ally and opponent pills. submitUsers fills rows and sets
 * teamMode, then redraws every row. During each bind, UserVH asks the Listener for the user's
 * current role and whether more users can be picked. Taps are reported back through onRoleToggled.
 * The adapter keeps no selection state of its own, so a row shows a changed role only after it is
 * bound again.
 */
package com.drarotor.pasaj.games.wrongway.friendly

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.drarotor.pasaj.R
import com.drarotor.pasaj.databinding.WrongwayFriendlyUserItemBinding
import com.drarotor.pasaj.model.games.wrongway.WrongWayFriendlyUsers
import com.drarotor.pasaj.model.games.wrongway.WrongWayInviteRole
import com.drarotor.pasaj.model.games.wrongway.WrongWayInviteUser
import com.drarotor.pasaj.util.DrawableBuilder
import com.drarotor.pasaj.util.ProfileAvatarDecoration

/** Renders the user list (following + recents, or search results) of the invite flow. */
class WrongWayFriendlyUsersAdapter(private val listener: Listener) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Holds the invite selection state that bind reads, and receives every role change a tap
     * produces.
     */
    interface Listener {
        fun getInviteRole(user: WrongWayInviteUser): WrongWayInviteRole
        fun canSelectMore(): Boolean
        fun onRoleToggled(user: WrongWayInviteUser, role: WrongWayInviteRole)
    }

    /**
     * getItemViewType maps Header to 0 and User to 1, and both onCreateViewHolder and
     * onBindViewHolder depend on that mapping.
     */
    sealed class Row {
        data class Header(val titleRes: Int) : Row()
        data class User(val user: WrongWayInviteUser) : Row()
    }

    private val rows = ArrayList<Row>()
    /**
     * Set only by submitUsers and passed to every bind; it decides whether the role pills show and
     * how a row tap behaves.
     */
    private var teamMode = false

    override fun getItemCount(): Int = rows.size

    override fun getItemViewType(i: Int): Int = when (rows[i]) {
        is Row.Header -> 0
        is Row.User -> 1
    }

    override fun onCreateViewHolder(parent: ViewGroup, i: Int): RecyclerView.ViewHolder {
        // Header views are built in code rather than inflated; the margins scale by density, so at
        // density 2.0 the top margin is 24 px and the bottom margin is 12 px.
        if (i == 0) {
            val header = TextView(parent.context)
            val dp = header.resources.displayMetrics.density
            header.layoutParams = ViewGroup.MarginLayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT,
            ).apply { topMargin = (12 * dp).toInt(); bottomMargin = (6 * dp).toInt() }
            header.textSize = 14f
            header.setTypeface(header.typeface, android.graphics.Typeface.BOLD)
            header.setTextColor(ContextCompat.getColor(header.context, R.color.wrongway_text_primary))
            return object : RecyclerView.ViewHolder(header) {}
        }
        val binding = WrongwayFriendlyUserItemBinding.inflate(
            LayoutInflater.from(parent.context), parent, false,
        )
        return UserVH(binding, listener)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, i: Int) {
        // The casts hold only because view type 0 always gets a bare TextView holder and type 1
        // always gets a UserVH.
        when (val row = rows[i]) {
            is Row.Header -> (holder.itemView as TextView).setText(row.titleRes)
            is Row.User -> (holder as UserVH).bind(row.user, teamMode)
        }
    }

    fun submitUsers(users: WrongWayFriendlyUsers, query: String?, teamMode: Boolean) {
        this.teamMode = teamMode
        rows.clear()
        // A non-blank query shows searchedUsers alone; otherwise the list is following users
        // followed by recent users, and a null list counts as empty.
        val flat = if (!query.isNullOrBlank()) {
            users.searchedUsers.orEmpty()
        } else {
            val recent = users.recentUsers.orEmpty()
            users.followingUsers.orEmpty() + recent
        }
        // distinctBy keeps the first occurrence, so a user who is both followed and recent appears
        // once, in the following section.
        flat.distinctBy { it.sId }.forEach { rows.add(Row.User(it)) }
        notifyDataSetChanged()
    }

    class UserVH(
        private val binding: WrongwayFriendlyUserItemBinding,
        private val adapterListener: Listener,
    ) : RecyclerView.ViewHolder(binding.root) {

        fun bind(user: WrongWayInviteUser, teamMode: Boolean) {
            // If name is blank the username is shown in its place; if both are blank the name view
            // is hidden.
            val name = user.name.ifBlank { user.username }
            binding.name.text = name
            // The left-to-right mark keeps the username reading left to right inside right-to-left
            // layouts.
            binding.username.text = if (user.username.isBlank()) "" else "\u200E${user.username}"
            binding.name.visibility = if (name.isNotBlank()) View.VISIBLE else View.GONE
            binding.username.visibility = if (user.username.isNotBlank()) View.VISIBLE else View.GONE

            // Colours, alpha and background are set on every bind because recycled views may carry
            // state from another row.
            val ctx = binding.root.context
            val textPrimary = ContextCompat.getColor(ctx, R.color.wrongway_text_primary)
            val textSecondary = ContextCompat.getColor(ctx, R.color.wrongway_text_secondary)
            binding.name.setTextColor(textPrimary)
            binding.username.setTextColor(textSecondary)
            binding.username.alpha = 0.85f

            binding.root.setBackgroundResource(R.drawable.wrongway_menu_card_face)
            binding.roleAlly.setTextColor(textPrimary)
            binding.roleOpponent.setTextColor(textPrimary)

            Glide.with(binding.avatar)
                .load(user.pictureFull)
                .placeholder(DrawableBuilder.ofResource(binding.root.context, R.drawable.user_avatar_placeholder))
                .circleCrop()
                .into(binding.avatar)
            ProfileAvatarDecoration.bind(binding.imageDecoration, user.decoration)

            val role = adapterListener.getInviteRole(user)
            // An already selected user stays actionable even when canSelectMore is false, so it
            // can still be deselected. For example, at the limit a user with role ALLY still gets
            // canSelect true.
            val canSelect = adapterListener.canSelectMore() || role != WrongWayInviteRole.NONE
            val selected = role != WrongWayInviteRole.NONE

            // INVISIBLE rather than GONE keeps the indicator's space, so rows do not shift when
            // selection changes.
            binding.selectedIndicator.visibility = if (selected) View.VISIBLE else View.INVISIBLE
            binding.roleSlot.visibility = if (selected && teamMode) View.VISIBLE else View.GONE
            binding.roleOpponent.visibility = if (teamMode) View.VISIBLE else View.GONE
            binding.roleAlly.visibility = if (teamMode) View.VISIBLE else View.GONE

            val allySelected = role == WrongWayInviteRole.ALLY
            val opponentSelected = role == WrongWayInviteRole.OPPONENT
            binding.roleAlly.setBackgroundResource(if (allySelected) R.drawable.wrongway_role_active_pill else 0)
            binding.roleOpponent.setBackgroundResource(if (opponentSelected) R.drawable.wrongway_role_active_pill else 0)
            binding.roleAlly.setTypeface(null, if (allySelected) android.graphics.Typeface.BOLD else android.graphics.Typeface.NORMAL)
            binding.roleOpponent.setTypeface(null, if (opponentSelected) android.graphics.Typeface.BOLD else android.graphics.Typeface.NORMAL)
            // A pill is dimmed to 0.4 when nothing more can be picked, unless it is the user's
            // current role.
            binding.roleAlly.alpha = if (canSelect || allySelected) 1f else 0.4f
            binding.roleOpponent.alpha = if (canSelect || opponentSelected) 1f else 0.4f
            binding.roleAlly.setOnClickListener { if (canSelect || role == WrongWayInviteRole.ALLY) adapterListener.onRoleToggled(user, WrongWayInviteRole.ALLY) }
            binding.roleOpponent.setOnClickListener { if (canSelect || role == WrongWayInviteRole.OPPONENT) adapterListener.onRoleToggled(user, WrongWayInviteRole.OPPONENT) }

            // The role and canSelect used here are captured at bind time. Outside team mode a tap
            // switches between NONE and OPPONENT, and adding a user needs canSelect while removing
            // is always allowed. In team mode a tap makes an unselected user ALLY if allowed, or
            // clears a selected one.
            binding.root.setOnClickListener {
                if (!teamMode) {
                    val next = if (role == WrongWayInviteRole.NONE) WrongWayInviteRole.OPPONENT else WrongWayInviteRole.NONE
                    if (next == WrongWayInviteRole.NONE || canSelect) adapterListener.onRoleToggled(user, next)
                } else if (role == WrongWayInviteRole.NONE) {
                    if (canSelect) adapterListener.onRoleToggled(user, WrongWayInviteRole.ALLY)
                } else {
                    adapterListener.onRoleToggled(user, WrongWayInviteRole.NONE)
                }
            }
        }
    }
}

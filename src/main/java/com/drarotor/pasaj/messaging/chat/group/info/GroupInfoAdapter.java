/*
 * Drives the list on a group's info screen. Position 0 holds a header, position 1 a members title,
 * the loaded members start at position 2, and a loading/empty footer comes last; before the group
 * is loaded, only the header and one progress row exist. Every row reads the GroupInfo held in
 * mDataProvider, so callers must change its member list first and then call the matching notify
 * method here. Holders pass clicks, searches and scroll requests to the Listener.
 */
package com.drarotor.pasaj.messaging.chat.group.info;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.drarotor.pasaj.R;
import com.drarotor.pasaj.component.ExtensionKt;
import com.drarotor.pasaj.component.list.BaseRecyclerAdapter;
import com.drarotor.pasaj.component.list.BaseRecyclerAdapterListener;
import com.drarotor.pasaj.component.list.holder.BaseBindingViewHolder;
import com.drarotor.pasaj.component.list.holder.BaseViewHolder;
import com.drarotor.pasaj.databinding.ClubInfoMemberItemBinding;
import com.drarotor.pasaj.databinding.ClubInfoTitleItemBinding;
import com.drarotor.pasaj.databinding.GroupInfoHeaderItemBinding;
import com.drarotor.pasaj.model.im.group.GroupPermissions;
import com.drarotor.pasaj.model.im.group.info.GroupInfo;
import com.drarotor.pasaj.model.im.group.members.GroupMember;
import com.drarotor.pasaj.model.user.UserFlags;
import com.drarotor.pasaj.util.Config;
import com.drarotor.pasaj.util.DrawableBuilder;
import com.drarotor.pasaj.util.SimpleTextWatcher;

import java.util.ArrayList;
import java.util.Locale;

public class GroupInfoAdapter extends BaseRecyclerAdapter<GroupInfoAdapter.Listener, BaseViewHolder<?>> {
    private static final int TYPE_HEADER = 0;
    private static final int TYPE_MEMBERS_TITLE = 1;
    private static final int TYPE_MEMBER = 2;
    private static final int TYPE_PROGRESS = 3;

    /**
     * Shared by every holder and replaced only through resetAdapter; when loadMoreMembers runs,
     * its member list must already contain the new page.
     */
    private GroupInfo mDataProvider;
    /**
     * True once no further member pages are expected; the footer uses it to hide its spinner and,
     * when there are no members, to show the empty message.
     */
    private boolean mIsEnded;

    public GroupInfoAdapter(Listener listener, GroupInfo dataProvider) {
        super(listener);
        mDataProvider = dataProvider;
    }

    /**
     * Only notifies: the caller must already have inserted the members into the GroupInfo list at
     * these adapter positions.
     */
    public void addMembersAtPositions(int position, int membersSize) {
        notifyItemRangeInserted(position, membersSize);
    }

    public void clearMembersAndNotify() {
        mIsEnded = false;
        // The size is read before clearing because the removal notice needs the old count; the
        // footer is then refreshed so it shows the spinner again now that mIsEnded is false.
        int size = mDataProvider.hasMembers() ? mDataProvider.getMembers().size() : 0;
        if (size != 0) {
            mDataProvider.getMembers().clear();
            notifyItemRangeRemoved(getPosition(0), size);
        }
        notifyItemPartiallyChanged(getItemCount() - 1);
    }

    public void loadMoreMembers(ArrayList<GroupMember> members, boolean ended) {
        mIsEnded = ended;
        int memberStartPosition = getPosition(0);

        // The new page must already be appended, so it fills the tail of the list. Example: the
        // first member sits at position 2 and the list is 15 long after a page of 5 arrives, so 5
        // rows are inserted starting at 2 + 15 - 5 = 12.
        notifyItemRangeInserted(memberStartPosition + mDataProvider.getMembers().size() - members.size(), members.size());
        // The footer is refreshed because ended may have changed whether it spins.
        notifyItemPartiallyChanged(getItemCount() - 1);
    }

    public void removeMembersAtPositions(int position, int membersSize) {
        notifyItemRangeRemoved(position, membersSize);
    }

    public void resetAdapter(GroupInfo dataProvider) {
        mDataProvider = dataProvider;
        // With no next page, the footer stops spinning at once.
        mIsEnded = !mDataProvider.hasNextMembers();
        notifyDataSetChanged();
    }

    public void updateHeader() {
        notifyItemPartiallyChanged(0);
    }

    public void updateMember(int index) {
        notifyItemPartiallyChanged(getPosition(index));
    }

    private void updateUsersTitle() {
        // When loaded, position 1 is the members title row.
        notifyItemPartiallyChanged(1);
    }

    @Override
    public void onBindViewHolder(@NonNull BaseViewHolder<?> viewHolder, int position) {
        // Member rows map their adapter position back to a list index through getIndex.
        if (viewHolder.getItemViewType() == TYPE_HEADER)
            ((HeaderViewHolder) viewHolder).bindView(mDataProvider);
        else if (viewHolder.getItemViewType() == TYPE_MEMBERS_TITLE)
            ((TitleViewHolder) viewHolder).bindView(mDataProvider);
        else if (viewHolder.getItemViewType() == TYPE_PROGRESS)
            ((FooterLoadingViewHolder) viewHolder).bindView();
        else
            ((MemberViewHolder) viewHolder).bindView(mDataProvider, mDataProvider.getMember(getIndex(position)));
    }

    @NonNull
    @Override
    public BaseViewHolder<?> onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if (viewType == TYPE_HEADER)
            return new HeaderViewHolder(GroupInfoHeaderItemBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false), listener);
        else if (viewType == TYPE_MEMBERS_TITLE)
            return new TitleViewHolder(ClubInfoTitleItemBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false), listener);
        else if (viewType == TYPE_PROGRESS)
            return new FooterLoadingViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.footer_message_loading_layout, parent, false), listener);
        else
            return new MemberViewHolder(ClubInfoMemberItemBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false), listener);
    }

    @Override
    public int getItemCount() {
        // When loaded: 2 fixed rows, plus the members, plus 1 footer, so 5 members give 8 rows.
        // When not loaded: the header plus one progress row.
        if (mDataProvider.isLoaded())
            return getIndexedItemsPositionShift() + (mDataProvider.hasMembers() ? mDataProvider.getMembers().size() : 0) + 1;
        else
            return 2;
    }

    @Override
    public int getIndexedItemsPositionShift() {
        // The header and title come before the first member, so member index 0 sits at position 2.
        return 2;
    }

    @Override
    public int getItemViewType(int index) {
        if (index == 0)
            return TYPE_HEADER;
        else if (index == 1) {
            // Before loading, row 1 is also the last row, so it shows the progress spinner in
            // place of the title.
            if (mDataProvider.isLoaded())
                return TYPE_MEMBERS_TITLE;
            else
                return TYPE_PROGRESS;
        }

        // This is checked after rows 0 and 1, so with zero members the footer lands at position 2.
        if (index == getItemCount() - 1)
            return TYPE_PROGRESS;

        return TYPE_MEMBER;
    }

    /**
     * Inner rather than static because it reads mDataProvider and calls updateUsersTitle.
     */
    public class TitleViewHolder extends BaseBindingViewHolder<ClubInfoTitleItemBinding, Listener> {
        private SimpleTextWatcher mSearchWatcher;
        public TitleViewHolder(ClubInfoTitleItemBinding binding, Listener listener) {
            super(binding, listener);
            binding.reputation.setVisibility(View.GONE);
            binding.hint.setText(R.string.group_member_actions_hint);

            // Restores any earlier search text and places the cursor at its end.
            if (mDataProvider != null) {
                binding.search.setText(mDataProvider.getSearchText());
                binding.search.setSelection(binding.search.getText().length());
            }
        }

        void scrollToUsersTitle() {
            listener.scrollToPosition(1);
        }

        private void updateClearButtonVisibility(GroupInfo dataProvider) {
            binding.clear.setVisibility(dataProvider.isLoaded() && !TextUtils.isEmpty(dataProvider.getSearchText()) ? View.VISIBLE : View.GONE);
        }

        public void bindView(GroupInfo groupInfo) {
            super.bindView();

            final boolean loaded = groupInfo.isLoaded();
            if (loaded) {
                binding.title.setText(getQuantityString(R.plurals.member_count, groupInfo.getMembersCount(), groupInfo.getMembersCount()));
                binding.title.setVisibility(View.VISIBLE);

                binding.subtitle.setText(string(R.string.online_count, groupInfo.getOnlineCount()));
                // The online line appears only when more than one member is online.
                binding.subtitle.setVisibility(groupInfo.getOnlineCount() > 1 ? View.VISIBLE : View.GONE);

                binding.search.setVisibility(View.VISIBLE);
                // The action hint shows when the permissions include either KICK_MEMBERS or
                // MANAGE_ADMINS.
                binding.hint.setVisibility(groupInfo.getPermissions().hasAnyOf(GroupPermissions.KICK_MEMBERS, GroupPermissions.MANAGE_ADMINS) ? View.VISIBLE : View.GONE);
            } else {
                binding.title.setVisibility(View.GONE);
                binding.subtitle.setVisibility(View.GONE);
                binding.search.setVisibility(View.GONE);
                binding.hint.setVisibility(View.GONE);
            }

            binding.search.setOnFocusChangeListener((v, hasFocus) -> {
                if (hasFocus) {
                    binding.search.openInputMethod();
                    // The 200 ms delay lets the keyboard open before the title row is scrolled
                    // into view.
                    v.postDelayed(this::scrollToUsersTitle, 200);
                }
            });

            // bindView runs on every rebind, so the previous watcher is removed first; otherwise
            // each bind would add another watcher and fire duplicate searches.
            if (mSearchWatcher != null)
                binding.search.removeTextChangedListener(mSearchWatcher);
            mSearchWatcher = new SimpleTextWatcher() {
                @Override
                public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
                    String term = charSequence.toString();
                    // The raw, untrimmed text is stored so the constructor can restore it later.
                    groupInfo.setSearchText(term);
                    updateClearButtonVisibility(groupInfo);

                    term = term.trim();
                    // Input of only whitespace, such as two spaces, trims to empty and is not
                    // searched; a truly empty field still searches with an empty term.
                    if (term.isEmpty() && charSequence.length() != term.length())
                        return;

                    listener.searchMembers(term);
                }
            };
            binding.search.addTextChangedListener(mSearchWatcher);

            updateClearButtonVisibility(groupInfo);
            // Resets the stored search text, hides the clear button, refreshes the title row and
            // requests the unfiltered member list.
            binding.clear.setOnClickListener(v -> {
                binding.search.getText().clear();
                groupInfo.setSearchText(null);
                updateClearButtonVisibility(groupInfo);
                updateUsersTitle();
                listener.searchMembers("");
            });
        }
    }

    public static class HeaderViewHolder extends BaseBindingViewHolder<GroupInfoHeaderItemBinding, Listener> {
        public HeaderViewHolder(GroupInfoHeaderItemBinding binding, Listener listener) {
            super(binding, listener);
            binding.invitationLink.setOnClickListener(v -> listener.onManageGroupInfoClicked());
            binding.edit.setOnClickListener(v -> listener.onEditGroupPropertiesClicked());
        }

        public void bindView(GroupInfo groupInfo) {
            super.bindView();
            getImageRequestManager()
                    .load(groupInfo.getPictureFull())
                    .placeholder(DrawableBuilder.ofResource(getContext(), R.drawable.group_avatar_placeholder))
                    .into(binding.avatar);

            binding.name.setText(groupInfo.getName());
            // && binds tighter than ||, so the link shows with a token plus ADD_MEMBERS, or with
            // MANAGE_INVITATION_LINK alone.
            binding.invitationLink.setVisibility(
                    groupInfo.hasInvitationToken() && groupInfo.getPermissions().has(GroupPermissions.ADD_MEMBERS)
                            || groupInfo.getPermissions().has(GroupPermissions.MANAGE_INVITATION_LINK)
                            ? View.VISIBLE
                            : View.GONE
            );
            binding.edit.setVisibility(groupInfo.getPermissions().has(GroupPermissions.EDIT_INFO) ? View.VISIBLE : View.GONE);
        }

        @Override
        public void recycleView() {
            super.recycleView();
            // Clearing the avatar request stops a recycled row from keeping this picture or
            // receiving a late load.
            getImageRequestManager().clear(binding.avatar);
        }
    }

    public static class MemberViewHolder extends BaseBindingViewHolder<ClubInfoMemberItemBinding, Listener> {
        public MemberViewHolder(ClubInfoMemberItemBinding binding, Listener listener) {
            super(binding, listener);
            binding.reputation.setVisibility(View.GONE);
        }

        /**
         * Each bind replaces the click listener with one bound to the current member. A click
         * opens options only for a member who is neither self nor creator, and only when the
         * viewer has MANAGE_ADMINS, or has KICK_MEMBERS and the member is not an admin. For
         * example, a viewer with only KICK_MEMBERS gets options for a regular member but the
         * profile for an admin.
         */
        public void bindView(GroupInfo groupInfo, GroupMember member) {
            super.bindView();
            getImageRequestManager()
                    .load(member.getPictureFull())
                    .placeholder(DrawableBuilder.ofResource(getContext(), R.drawable.user_avatar_placeholder))
                    .into(binding.avatar);
            final int secondaryColor = Config.getColor(getContext(), R.color.secondaryColor),
                    theme = Config.getColor(getContext(), R.color.colorSurface),
                    accentColor = Config.getAccentColor(getContext());

            binding.title.setText(member.getName());
            binding.title.setCompoundDrawablesRelativeWithIntrinsicBounds(member.getUserFlags().has(UserFlags.VERIFIED) ? R.drawable.verified_badge : 0, 0, 0, 0);
            // The leading U+200E left-to-right mark keeps the @ before the username in
            // right-to-left layouts.
            binding.username.setText(String.format(Locale.ENGLISH, "\u200E@%s", member.getUsername()));
            binding.username.setTextColor(secondaryColor);
            binding.lastSeen.setText(Config.getLastSeenString(getContext(), member.getLastSeen(), false));
            binding.lastSeen.setTextColor(member.isOnline() ? accentColor : secondaryColor);
            binding.role.setText(member.getTitleBasedOnRole(getContext()));

            // role 2 is the creator, role 1 an admin
            if (member.is((byte) 2)) {
                binding.role.setBackgroundResource(R.drawable.gold_role_rounded_background);
                binding.role.setTextColor(Config.getColor(getContext(), R.color.black));
                // Every branch sets the start drawable, including 0, so a recycled row never keeps
                // the creator icon.
                ExtensionKt.setDrawableStartRes(binding.role, R.drawable.creator_indicator);
            } else if (member.is((byte) 1)) {
                // Admins get a badge tinted with the accent color and a contrasting text color;
                // other members get a badge tinted with the surface color.
                binding.role.setBackground(Config.tintDrawable(getContext(), R.drawable.gold_role_rounded_background, accentColor));
                binding.role.setTextColor(Config.getContrastColor(accentColor));
                ExtensionKt.setDrawableStartRes(binding.role, 0);
            } else {
                binding.role.setBackground(Config.tintDrawable(getContext(), R.drawable.gold_role_rounded_background, theme));
                binding.role.setTextColor(Config.getColor(getContext(), R.color.colorOnBackground));
                ExtensionKt.setDrawableStartRes(binding.role, 0);
            }

            // attach listeners
            itemView.setOnClickListener(v -> {
                // member options are shown only when the current user may manage this member
                if (member.is((byte) 2) || member.isSelf() ||
                        !groupInfo.getPermissions().has(GroupPermissions.MANAGE_ADMINS) &&
                                (member.is((byte) 1) || !groupInfo.getPermissions().has(GroupPermissions.KICK_MEMBERS)))
                    listener.onUserClicked(member.getId(), null, member.getPicture(), member.getName());
                else
                    listener.onMemberOptionsClicked(member);
            });
        }

        @Override
        public void recycleView() {
            super.recycleView();
            // Clears the avatar request so the recycled row does not show this member's picture.
            getImageRequestManager().clear(binding.avatar);
        }
    }

    /**
     * Inner so it can read mDataProvider and mIsEnded; the failure layout is hidden once, in the
     * constructor.
     */
    public class FooterLoadingViewHolder extends BaseViewHolder<Listener> {
        private final LinearLayout mFailedFooterLayout;
        private final ProgressBar mProgressBar;
        private final TextView mMessageText;

        public FooterLoadingViewHolder(View itemView, Listener listener) {
            super(itemView, listener);
            mFailedFooterLayout = itemView.findViewById(R.id.failed_footer_layout);
            mProgressBar = itemView.findViewById(R.id.bottom_progress_bar);
            mMessageText = itemView.findViewById(R.id.message_text);

            mFailedFooterLayout.setVisibility(View.GONE);
        }

        @Override
        public void bindView() {
            super.bindView();
            // The spinner hides only once the group is loaded and no more pages remain.
            mProgressBar.setVisibility(mDataProvider.isLoaded() && mIsEnded ? View.GONE : View.VISIBLE);
            mMessageText.setText(R.string.no_members_found);
            // The empty message shows only when the group is loaded, loading has ended and there
            // are no members.
            mMessageText.setVisibility(!mDataProvider.isLoaded() || mDataProvider.hasMembers() || !mIsEnded ? View.GONE : View.VISIBLE);
            mMessageText.setTextColor(Config.getColor(getContext(), R.color.secondaryColor));
        }
    }

    /**
     * Callbacks the holders raise; scrollToPosition receives 1 from the title row's focus handler.
     */
    public interface Listener extends BaseRecyclerAdapterListener {
        void onMemberOptionsClicked(GroupMember member);
        boolean hideSoftInputMethod();
        void onUserClicked(String id, String username, String imagePath, String name);
        void searchMembers(String term);
        void scrollToPosition(int position);
        void onEditGroupPropertiesClicked();
        void onManageGroupInfoClicked();
    }
}

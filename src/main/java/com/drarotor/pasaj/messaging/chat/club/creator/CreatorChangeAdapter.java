/*
 * RecyclerView adapter for choosing a new creator among club members. It shows one row per member
 * plus a final footer row that shows loading progress or an empty message. The member list is not
 * owned here: resetAdapter stores the caller's list reference, and the caller changes that list
 * before calling the add, remove or loadMore notifiers. Selection and theme colors come from the
 * Listener. A row click notifies the listener and then rebinds that row.
 */
package com.drarotor.pasaj.messaging.chat.club.creator;

import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.graphics.ColorUtils;

import com.bumptech.glide.RequestBuilder;
import com.google.android.exoplayer2.n1_2;
import com.drarotor.pasaj.R;
import com.drarotor.pasaj.component.list.BaseRecyclerAdapter;
import com.drarotor.pasaj.component.list.BaseRecyclerAdapterListener;
import com.drarotor.pasaj.component.list.holder.BaseViewHolder;
import com.drarotor.pasaj.model.im.club.ClubProperties;
import com.drarotor.pasaj.model.im.club.members.ClubMember;
import com.drarotor.pasaj.util.Config;
import com.drarotor.pasaj.util.DrawableBuilder;
import com.drarotor.pasaj.view.image.CircleImageView;

import java.util.ArrayList;
import java.util.List;

public class CreatorChangeAdapter extends BaseRecyclerAdapter<CreatorChangeAdapter.Listener, BaseViewHolder<?>>
{
    /**
     * View types. getItemViewType gives the footer the last position and every other position a
     * member row.
     */
    public static final int TYPE_USER = 0;
    public static final int TYPE_LOADING = 1;

    /**
     * An inner class, so a click can call the adapter's updateMember.
     */
    public class MemberViewHolder extends BaseViewHolder<Listener>
    {
        private CircleImageView mImageView;
        private TextView mTitleText;
        private TextView mRoleText;
        private TextView mDetailText;
        private ImageView mChceckIcon;
        private View mSeparator;

        public MemberViewHolder(View itemView, Listener listener)
        {
            super(itemView, listener);

            mImageView = itemView.findViewById(R.id.image_view);
            mTitleText = itemView.findViewById(R.id.title_text);
            mRoleText = itemView.findViewById(R.id.role_text);
            mDetailText = itemView.findViewById(R.id.detail_text);
            mChceckIcon = itemView.findViewById(R.id.check_icon);
            mSeparator = itemView.findViewById(R.id.separator);
        }

        public void bindView(ClubMember member)
        {
            super.bindView();
            // Selection is decided by equals against the listener's member, so it relies on
            // ClubMember's equality.
            boolean isSelected = member.equals(listener.getSelectedMember());
            ClubProperties properties = listener.getThemeProvider();
            ((RequestBuilder) getImageRequestManager().load(member.getPictureFull())
                    .placeholder(DrawableBuilder.ofResource(getContext(), R.drawable.user_avatar_placeholder)))
                    .into(mImageView);

            mTitleText.setText(member.getName());
            mTitleText.setTextColor(Config.getSurfaceContrastColor(properties.getThemeColor(ClubProperties.COLOR_TYPE_BACKGROUND, getContext())));
            // A non-empty custom title is shown; a null or empty one falls back to a label derived
            // from the role.
            mRoleText.setText((member.getTitle()!= null && !member.getTitle().isEmpty()) ? member.getTitle() : member.getTitleBasedOnRole(getContext()));
            // Role value 2 gets the gold background with black text. Value 1 gets the background
            // tinted in the accent color. Any other value gets it tinted in the disabled
            // background color.
            if (member.is((byte) 2))
            {
                mRoleText.setBackgroundResource(R.drawable.gold_role_background);
                mRoleText.setTextColor(Config.getColor(getContext(),R.color.black));
            }

            else if (member.is((byte) 1))
            {
                mRoleText.setBackground(Config.tintDrawable(getContext(),R.drawable.gold_role_background,properties.getThemeColor(ClubProperties.COLOR_TYPE_ACCENT,getContext())));
                mRoleText.setTextColor(Config.getContrastColor(properties.getThemeColor(ClubProperties.COLOR_TYPE_ACCENT,getContext())));
            }
            else
            {
                mRoleText.setBackground(Config.tintDrawable(getContext(),R.drawable.gold_role_background,properties.getThemeHomogeneousDisabledColor(ClubProperties.COLOR_TYPE_BACKGROUND,getContext())));
                mRoleText.setTextColor(Config.getContrastColor(properties.getThemeColor(ClubProperties.COLOR_TYPE_BACKGROUND,getContext())));

            }
            mDetailText.setText(Config.getLastSeenString(getContext(), member.getLastSeen(), true));
            // Online members get the accent color. Others get the background's contrast color
            // passed through getARGBColor with 0.75.
            mDetailText.setTextColor(member.isOnline() ? properties.getThemeColor(ClubProperties.COLOR_TYPE_ACCENT, getContext())
                    : Config.getARGBColor(Config.getSurfaceContrastColor(properties.getThemeColor(ClubProperties.COLOR_TYPE_BACKGROUND, getContext())), 0.75f));

            mChceckIcon.setImageDrawable(Config.tintDrawable(getContext(),R.drawable.circle_checkbox_checked,properties.getThemeColor(ClubProperties.COLOR_TYPE_ACCENT,getContext())));
            mChceckIcon.setVisibility(isSelected ? View.VISIBLE : View.GONE);

            // Blends 10% of the way from the background color toward its contrast color, giving a
            // faint divider.
            mSeparator.setBackgroundColor(ColorUtils.blendARGB(properties.getThemeColor(ClubProperties.COLOR_TYPE_BACKGROUND, getContext()), Config.getSurfaceContrastColor(properties.getThemeColor(ClubProperties.COLOR_TYPE_BACKGROUND, getContext())), 0.1f));

            // A selected row gets the accent color passed through getARGBColor with 0.5; other
            // rows are transparent.
            itemView.setBackgroundColor(isSelected ? Config.getARGBColor(properties.getThemeColor(ClubProperties.COLOR_TYPE_ACCENT, getContext()), 0.5f) : Color.TRANSPARENT);
            // A new listener is set on each bind so it captures this row's member. After the
            // listener handles the click, only this row is rebound, which refreshes its check icon
            // and background.
            itemView.setOnClickListener(view -> {
                listener.onMemberClicked(member);
                updateMember(getAdapterPosition());
            });

        }

        @Override
        public void recycleView()
        {
            super.recycleView();
            // Clearing the image target stops a load begun for an earlier member from landing in
            // this reused row.
            getImageRequestManager().clear(mImageView);
        }
    }

    /**
     * An inner class because it reads the adapter's list and flags directly.
     */
    public class LoadingViewHolder extends BaseViewHolder<Listener>
    {
        private ProgressBar mProgressBar;
        private TextView mMessageText;

        public LoadingViewHolder(View itemView, Listener listener)
        {
            super(itemView, listener);

            mProgressBar = itemView.findViewById(R.id.bottom_progress_bar);
            mMessageText = itemView.findViewById(R.id.message_text);
        }

        @Override
        public void bindView()
        {
            super.bindView();

            // There are three outcomes. A non-null empty list hides the progress bar and shows the
            // empty message only when mIsListEmpty is set. A non-empty or null list hides the
            // message and shows progress until mIsEnded.
            if (mDataProvider != null && mDataProvider.isEmpty())
            {
                mProgressBar.setVisibility(View.GONE);

                if (mIsListEmpty)
                {
                    mMessageText.setText(R.string.no_members_found);
                    mMessageText.setTextColor(ColorUtils.blendARGB(Config.getSurfaceContrastColor(listener.getThemeProvider().getThemeColor(ClubProperties.COLOR_TYPE_BACKGROUND, getContext())), listener.getThemeProvider().getThemeColor(ClubProperties.COLOR_TYPE_BACKGROUND, getContext()), 0.7f));
                    mMessageText.setVisibility(View.VISIBLE);
                }
                else
                    mMessageText.setVisibility(View.GONE);
            }
            else
            {
                mMessageText.setVisibility(View.GONE);
                mProgressBar.setVisibility(mIsEnded ? View.GONE : View.VISIBLE);
            }

            // full-height footer while the list is empty, wrapped otherwise
            if (mDataProvider != null && !mDataProvider.isEmpty())
                n1_2.setFrameLayoutParams(-1, -2, itemView);
            else
                n1_2.setFrameLayoutParams(-1, -1, itemView);
        }
    }

    public interface Listener extends BaseRecyclerAdapterListener
    {
        ClubProperties getThemeProvider();

        ClubMember getSelectedMember();

        void onMemberClicked(ClubMember member);
    }

    /**
     * Shared with the caller, not copied; the caller's changes reach the screen only after one of
     * the notify methods.
     */
    private List<ClubMember> mDataProvider;
    private boolean mIsEnded;
    /**
     * Set by a non-reset load that returned an empty list, or by setListEmpty.
     */
    private boolean mIsListEmpty = false;

    public CreatorChangeAdapter(Listener listener)
    {
        super(listener);
    }

    /**
     * The caller must already have inserted these members into the shared list.
     */
    public void addMembersAtPositions(int positionStarted, int itemCount)
    {
        notifyItemRangeInserted(positionStarted, itemCount);
    }

    @Override
    public int getItemCount()
    {
        // Example: 12 members give 13 items, and a null list still gives 1, the footer alone.
        return (mDataProvider != null ? mDataProvider.size() : 0) + 1;
    }

    @Override
    public int getItemViewType(int position)
    {
        // With 13 items, position 12 is the footer and positions 0 to 11 are members.
        return position == (getItemCount() - 1) ? TYPE_LOADING : TYPE_USER;
    }

    /**
     * Expects moreMembers already appended to the shared list. Example: a list now 25 long with 5
     * new members inserts at 20 for 5. It then rebinds the footer at 25 so it reflects mIsEnded.
     */
    public void loadMoreMembers(ArrayList<ClubMember> moreMembers, boolean isEnded)
    {
        mIsEnded = isEnded;
        notifyItemRangeInserted(mDataProvider.size() - moreMembers.size(), moreMembers.size());
        notifyItemPartiallyChanged(getItemCount() - 1);
    }

    public void removeMembersAtPositions(int positionStarted, int itemCount)
    {
        notifyItemRangeRemoved(positionStarted, itemCount);
    }

    public void resetAdapter(List<ClubMember> moreMembers, boolean isEnded, boolean isReset)
    {
        this.mDataProvider = moreMembers;
        this.mIsEnded = isEnded;

        // A non-reset call marks the list empty only for a non-null empty list. A reset clears
        // both flags, overriding the isEnded argument.
        if (!isReset)
        {
            mIsListEmpty = moreMembers != null && moreMembers.isEmpty();
        }
        else
        {
            mIsEnded = false;
            mIsListEmpty = false;
        }
        notifyDataSetChanged();
    }

    /**
     * Only sets the flag; the footer shows it after updateAdapter or another notifier runs.
     */
    public void setListEmpty(boolean isListEmpty)
    {
        mIsListEmpty = isListEmpty;
    }

    public void updateAdapter()
    {
        notifyDataSetChanged();
    }

    public void updateMember(int position)
    {
        notifyItemPartiallyChanged(position);
    }

    @Override
    public void onBindViewHolder(@NonNull BaseViewHolder<?> holder, int position)
    {
        // Member positions index the list directly because the footer comes after every member.
        int viewType = holder.getItemViewType();
        if (viewType == TYPE_LOADING)
            ((LoadingViewHolder) holder).bindView();
        else
            ((MemberViewHolder) holder).bindView(mDataProvider.get(position));
    }

    @NonNull
    @Override
    public BaseViewHolder<?> onCreateViewHolder(@NonNull ViewGroup parent, int viewType)
    {
        if (viewType == TYPE_LOADING)
            return new LoadingViewHolder(n1_2.inflate(parent, R.layout.footer_message_loading_layout, parent, false), listener);
        else
            return new MemberViewHolder(n1_2.inflate(parent, R.layout.change_creator_member_item, parent, false), listener);
    }

}

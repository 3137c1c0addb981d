/*
 * Shows a club's blocked users in a RecyclerView, with one footer row that is always last, even
 * when there is no data. The owner keeps the list and passes its reference in through
 * resetAdapter. It then reports later changes through the notify-style methods, and the adapter
 * reads that same list when binding. Binding a row near the end asks the listener for another
 * page. The footer shows a spinner, an empty-list message or nothing, depending on the ended and
 * empty flags.
 */
package com.drarotor.pasaj.messaging.chat.club.blocked;

import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.graphics.ColorUtils;

import com.google.android.exoplayer2.n1_2;
import com.drarotor.pasaj.R;
import com.drarotor.pasaj.component.list.BaseRecyclerAdapter;
import com.drarotor.pasaj.component.list.BaseRecyclerAdapterListener;
import com.drarotor.pasaj.component.list.holder.BaseViewHolder;
import com.drarotor.pasaj.model.im.club.ClubProperties;
import com.drarotor.pasaj.model.user.blocked.BlockedUser;
import com.drarotor.pasaj.util.Config;
import com.drarotor.pasaj.util.DrawableBuilder;
import com.drarotor.pasaj.view.image.CircleImageView;

import java.util.ArrayList;
import java.util.List;

public class BlockedClubUsersAdapter extends BaseRecyclerAdapter<BlockedClubUsersAdapter.Listener, BaseViewHolder<?>>
{
    private List<BlockedUser> mDataProvider;
    /**
     * mIsEnded hides the footer spinner and stops page requests; mIsListEmpty decides whether an
     * empty list shows the no-users message or a blank footer.
     */
    private boolean mIsEnded, mIsListEmpty;

    public BlockedClubUsersAdapter(@NonNull Listener listener)
    {
        super(listener);
        mIsListEmpty = false;
    }

    /**
     * For a search, both flags are cleared, so an empty result shows no message and a null list
     * keeps the spinner visible; otherwise the message flag is set only for a non-null empty list.
     */
    public void resetAdapter(List<BlockedUser> dataProvider, boolean isEnd, boolean isSearched)
    {
        mDataProvider = dataProvider;
        mIsEnded = isEnd;
        if (!isSearched)
            mIsListEmpty = dataProvider != null && dataProvider.isEmpty();
        else
        {
            mIsEnded = false;
            mIsListEmpty = false;
        }
        notifyDataSetChanged();
    }

    /**
     * Sends notifications only, so the users must already be appended to the list: with 30 items
     * after adding 10, rows 20 to 29 are inserted, then the footer at position 30 is refreshed for
     * the new ended flag.
     */
    public void loadMoreUsers(ArrayList<BlockedUser> users, boolean isEnded)
    {
        mIsEnded = isEnded;
        notifyItemRangeInserted(mDataProvider.size() - users.size(), users.size());
        notifyItemPartiallyChanged(getItemCount() - 1);
    }

    public void updateUser(int position)
    {
        notifyItemPartiallyChanged(position);
    }

    public void removeUsersAtPositions(int pos, int count)
    {
        notifyItemRangeRemoved(pos, count);
    }

    public void addUsersAtPositions(int pos, int count)
    {
        notifyItemRangeInserted(pos, count);
    }

    public void updateAdapter()
    {
        notifyDataSetChanged();
    }

    /**
     * Sends no notification; the footer shows the change only once it is rebound, for example
     * after updateAdapter.
     */
    public void setListEmpty(boolean listEmpty)
    {
        mIsListEmpty = listEmpty;
    }

    @Override
    public int getItemCount() {
        // One extra row for the footer, so a null list still yields one row.
        return (mDataProvider != null ? mDataProvider.size() : 0) + 1;
    }

    @Override
    public int getItemViewType(int position) {
        return position == getItemCount() - 1 ? TYPE_LOADING : TYPE_USER;
    }

    @Override
    public void onBindViewHolder(@NonNull BaseViewHolder<?> holder, int position)
    {
        // Request the next page a few items before the end of the list
        if (!mIsEnded && position == getItemCount() - 6)
            listener.getMoreUsers();

        if (holder.getItemViewType() == TYPE_LOADING)
            ((LoadingViewHolder)holder).bindView();
        else
            ((UserViewHolder)holder).bindView(mDataProvider.get(position));
    }

    @NonNull
    @Override
    public BaseViewHolder<?> onCreateViewHolder(@NonNull ViewGroup parent, int viewType)
    {
        return viewType == TYPE_LOADING ? new LoadingViewHolder(n1_2.inflate(parent, R.layout.footer_message_loading_layout, parent, false), listener) : new UserViewHolder(n1_2.inflate(parent, R.layout.blocked_user_item, parent, false), listener);
    }

    public static final int TYPE_USER = 0,
                            TYPE_LOADING = 1;

    public class LoadingViewHolder extends BaseViewHolder<Listener>
    {
        private ProgressBar mProgressBar;
        private TextView mMessageText;

        public LoadingViewHolder(View view, Listener listener)
        {
            super(view, listener);

            mProgressBar = view.findViewById(R.id.bottom_progress_bar);
            mMessageText = view.findViewById(R.id.message_text);
        }

        @Override
        public void bindView() {
            super.bindView();
            // A null list skips this branch and shows the spinner unless ended; only a non-null
            // empty list hides it.
            if (mDataProvider != null && mDataProvider.isEmpty())
            {
                mProgressBar.setVisibility(View.GONE);
                if (mIsListEmpty)
                {
                    mMessageText.setText(R.string.no_users_found);
                    // A ratio of 0.7 moves the contrast colour 70% toward the background, giving a
                    // faded message.
                    mMessageText.setTextColor(androidx.core.graphics.ColorUtils.blendARGB(Config.getSurfaceContrastColor(listener.getThemeProvider().getThemeColor(ClubProperties.COLOR_TYPE_BACKGROUND, getContext())), listener.getThemeProvider().getThemeColor(ClubProperties.COLOR_TYPE_BACKGROUND, getContext()), 0.7f));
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
            // Unlike the branch above, a null list is grouped with an empty one when setting the
            // footer's layout.
            if (mDataProvider == null || mDataProvider.isEmpty())
                n1_2.setFrameLayoutParams(-1, -1, itemView);
            else
                n1_2.setFrameLayoutParams(-1, -2, itemView);
        }
    }

    public class UserViewHolder extends BaseViewHolder<Listener>
    {
        private CircleImageView mAvatarImage;
        private TextView mTitleText;
        private TextView mUsernameText;
        private FrameLayout mUnblockContainer;
        private TextView mUnblockButton;
        private View mSeparator;

        public UserViewHolder(View view, Listener listener)
        {
            super(view, listener);

            mAvatarImage = view.findViewById(R.id.avatar);
            mTitleText = view.findViewById(R.id.title);
            mUsernameText = view.findViewById(R.id.username);
            mUnblockContainer = view.findViewById(R.id.unblock_container);
            mUnblockButton = view.findViewById(R.id.unblock_button);
            mSeparator = view.findViewById(R.id.separator);
        }

        private void unblock(BlockedUser user, View view)
        {
            // Ignores taps while a request for this user is pending, backing up the disabled
            // button set in bindView.
            if (!user.isSendingRequest())
                listener.onUnblockUserClicked(user);
        }

        private void openUser(BlockedUser user, View view)
        {
            if (listener != null)
                listener.onUserClicked(user.getId(), user.getUsername(), user.getPicture(), user.getName());
        }

        public void bindView(BlockedUser item) {
            super.bindView();
            getImageRequestManager().load(item.getPictureFull())
                    .placeholder(DrawableBuilder.ofResource(getContext(), R.drawable.user_avatar_placeholder))
                    .into(mAvatarImage);

            mTitleText.setText(item.getName());
            mTitleText.setTextColor(Config.getSurfaceContrastColor(listener.getThemeProvider().getThemeColor(ClubProperties.COLOR_TYPE_BACKGROUND, getContext())));
            mUsernameText.setText(item.getUsername());

            mUnblockButton.setCompoundDrawablesRelativeWithIntrinsicBounds(Config.getInvertDrawable(getContext(), R.drawable.unblock,
                    listener.getThemeProvider().getThemeColor(ClubProperties.COLOR_TYPE_ACCENT, getContext())), null, null, null);

            float alpha;
            // A pending unblock request dims the avatar, username and unblock container to half
            // opacity and disables the button until the row is rebound.
            if (item.isSendingRequest())
            {
                alpha = .5f;
                mUnblockButton.setEnabled(false);
            }
            else
            {
                alpha = 1f;
                mUnblockButton.setEnabled(true);
            }
            mAvatarImage.setAlpha(alpha);
            mUsernameText.setAlpha(alpha);
            mUnblockContainer.setAlpha(alpha);
            mUnblockContainer.setBackground(DrawableBuilder.gradient().cornersDp(18).strokeDp(1, Config.getInvertColor(listener.getThemeProvider().getThemeColor(ClubProperties.COLOR_TYPE_ACCENT, getContext()))).color(listener.getThemeProvider().getThemeColor(ClubProperties.COLOR_TYPE_PRIMARY, getContext())).build());
            mUnblockButton.setAlpha(alpha);
            mUnblockButton.setTextColor(Config.getInvertColor(listener.getThemeProvider().getThemeColor(ClubProperties.COLOR_TYPE_ACCENT, getContext())));
            // Click listeners are set again on every bind so a recycled row acts on its current
            // item.
            mUnblockButton.setOnClickListener(view -> unblock(item, view));

            // A ratio of 0.1 moves the background 10% toward its contrast colour, so the separator
            // sits just off the background.
            mSeparator.setBackgroundColor(androidx.core.graphics.ColorUtils.blendARGB(listener.getThemeProvider().getThemeColor(ClubProperties.COLOR_TYPE_BACKGROUND, getContext()), Config.getSurfaceContrastColor(listener.getThemeProvider().getThemeColor(ClubProperties.COLOR_TYPE_BACKGROUND, getContext())), 0.1f));
            itemView.setOnClickListener(view -> openUser(item, view));
        }

        @Override
        public void recycleView()
        {
            super.recycleView();
            // Clears the avatar load so a recycled row does not keep the previous user's image.
            getImageRequestManager().clear(mAvatarImage);
        }
    }

    /**
     * getThemeProvider supplies the club colours that are read again on every bind.
     */
    public interface Listener extends BaseRecyclerAdapterListener {
        void onUnblockUserClicked(BlockedUser user);
        void onUserClicked(String id, String username, String picture, String name);
        void getMoreUsers();
        ClubProperties getThemeProvider();
    }
}

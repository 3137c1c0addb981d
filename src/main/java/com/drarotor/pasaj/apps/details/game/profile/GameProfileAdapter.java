/*
 * Drives a RecyclerView for a game's profile: a header with cover, icon, title and description,
 * one row holding the first three players, one row for each further player, and a highlighted row
 * for the current player. getItemCount and getItemViewType work out the rows from the GameProfile
 * and mCurrentPlayerIndex. Both values must therefore change only through resetAdapter or
 * setCurrentPlayerIndex, which refresh the whole list. The loading and current-player holders are
 * inner classes because they read that adapter state while binding. Taps on any player go out
 * through Listener.onUserClicked.
 */
package com.drarotor.pasaj.apps.details.game.profile;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.google.android.exoplayer2.n1_2;
import com.drarotor.pasaj.R;
import com.drarotor.pasaj.component.list.BaseRecyclerAdapter;
import com.drarotor.pasaj.component.list.BaseRecyclerAdapterListener;
import com.drarotor.pasaj.component.list.holder.BaseViewHolder;
import com.drarotor.pasaj.model.apps.game.GameProfile;
import com.drarotor.pasaj.model.apps.game.PlayerScore;
import com.drarotor.pasaj.util.Config;
import com.drarotor.pasaj.util.DrawableBuilder;
import com.drarotor.pasaj.view.image.CircleImageView;

import java.text.NumberFormat;
import java.util.Locale;

import jp.wasabeef.glide.transformations.RoundedCornersTransformation;

public class GameProfileAdapter extends BaseRecyclerAdapter<GameProfileAdapter.Listener, BaseViewHolder<?>> {

    /**
     * Row kinds returned by getItemViewType and switched on in onCreateViewHolder and
     * onBindViewHolder; the values only need to be distinct from one another.
     */
    private static final byte VIEW_TYPE_LOADING = 0;
    private static final byte VIEW_TYPE_HEADER = 1;
    private static final byte VIEW_TYPE_TOP_3_PLAYERS = 2;
    private static final byte VIEW_TYPE_NTH_TOP_PLAYER = 3;
    private static final byte VIEW_TYPE_CURRENT_PLAYER = 5;

    /**
     * Null until a profile is supplied, and while it is null the list shows only the loading row.
     */
    private GameProfile mDataProvider;
    /**
     * Zero-based position of the current player in the top list, or negative when they are not
     * listed. Its default of 0 counts as listed until resetAdapter or setCurrentPlayerIndex sets a
     * real value.
     */
    private int mCurrentPlayerIndex;

    public GameProfileAdapter(Listener listener, GameProfile dataProvider) {
        super(listener);
        mDataProvider = dataProvider;
    }

    /**
     * Worked example: five top players and an unlisted current player (index -1) gives max(3, 5) =
     * 5 rows: header, top-3 row, players four and five, then the current player. With the player
     * listed, the count drops to 4. The floor of 3 still leaves room for the header, the top-3 row
     * and an appended current-player row when fewer than three players are listed.
     */
    @Override
    public int getItemCount() {
        // in case it's not loaded yet
        if (mDataProvider == null)
            return 1;

        // in case the top players are not loaded yet
        if (mDataProvider.getTopPlayers() == null)
            return 2;
        else if (!mDataProvider.hasTopPlayers())
            return 1;
        else {
            // header and the top 3 row, the remaining players, and the current player when not listed
            int size = Math.max(3, mDataProvider.getTopPlayers().size());
            // The count holds one reserved slot for an appended current-player row. A listed
            // player already has a row and a missing one needs none, so the slot is removed in
            // both cases.
            if (mCurrentPlayerIndex >= 0 || !mDataProvider.hasCurrentPlayer())
                --size;

            return size;
        }
    }

    /**
     * Rows from position 2 show the player at index position + 1. A listed current player at index
     * 4 therefore lands on row 3 and takes the current-player layout instead of the plain one. A
     * player inside the top three stays in the top-3 row and gets no extra row, while an unlisted
     * one takes the last row.
     */
    @Override
    public int getItemViewType(int position) {
        // A count of 1 means the single loading row, which covers both a missing profile and the
        // case where hasTopPlayers reports false.
        if (mDataProvider == null || getItemCount() == 1)
            return VIEW_TYPE_LOADING;
        else if (position == 0)
            return VIEW_TYPE_HEADER;
        else if (!mDataProvider.hasTopPlayers())
            return VIEW_TYPE_LOADING;
        else if (position == 1)
            return VIEW_TYPE_TOP_3_PLAYERS;
        else if (mCurrentPlayerIndex >= 3 && position == mCurrentPlayerIndex - 1)
            return VIEW_TYPE_CURRENT_PLAYER;
        else if (mDataProvider.hasCurrentPlayer() && mCurrentPlayerIndex < 0 && position == getItemCount() - 1)
            return VIEW_TYPE_CURRENT_PLAYER;
        else
            return VIEW_TYPE_NTH_TOP_PLAYER;
    }

    /**
     * Replaces the profile and the index together and redraws everything, since both change the
     * row count and the view types.
     */
    public void resetAdapter(GameProfile dataProvider, int currentPlayerIndex) {
        mDataProvider = dataProvider;
        mCurrentPlayerIndex = currentPlayerIndex;
        notifyDataSetChanged();
    }

    /**
     * Skips the full refresh when the index has not changed.
     */
    public void setCurrentPlayerIndex(int currentPlayerIndex) {
        if (mCurrentPlayerIndex != currentPlayerIndex) {
            mCurrentPlayerIndex = currentPlayerIndex;
            notifyDataSetChanged();
        }
    }

    /**
     * Each cast relies on the view type, so every holder class must match the one created for that
     * type in onCreateViewHolder. The current-player row binds getCurrentPlayer rather than the
     * list entry. The plain branch reads getTopPlayer(position + 1), so row 2 shows the player at
     * index 3, the fourth.
     */
    @Override
    public void onBindViewHolder(@NonNull BaseViewHolder<?> holder, int position) {
        if (holder.getItemViewType() == VIEW_TYPE_LOADING)
            ((LoadingViewHolder) holder).bindView();
        else if (holder.getItemViewType() == VIEW_TYPE_HEADER)
            ((HeaderViewHolder) holder).bindView(mDataProvider);
        else if (holder.getItemViewType() == VIEW_TYPE_TOP_3_PLAYERS)
            ((Top3PlayersViewHolder) holder).bindView(mDataProvider);
        else if (holder.getItemViewType() == VIEW_TYPE_CURRENT_PLAYER)
            ((CurrentPlayerViewHolder) holder).bindView(mDataProvider.getCurrentPlayer());
        else
            // rows after the top 3 row map to the players from the fourth on
            ((TopPlayerViewHolder) holder).bindView(mDataProvider.getTopPlayer(position + 1));
    }

    /**
     * Inflates the layout for each row kind through n1_2.inflate without attaching it to the
     * parent, and hands every holder the adapter's listener so it can dispatch clicks.
     */
    @NonNull
    @Override
    public BaseViewHolder<?> onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if (viewType == VIEW_TYPE_LOADING)
            return new LoadingViewHolder(n1_2.inflate(parent, R.layout.footer_message_loading_layout, parent, false), listener);
        else if (viewType == VIEW_TYPE_HEADER)
            return new HeaderViewHolder(n1_2.inflate(parent, R.layout.game_profile_header_item, parent, false), listener);
        else if (viewType == VIEW_TYPE_TOP_3_PLAYERS)
            return new Top3PlayersViewHolder(n1_2.inflate(parent, R.layout.game_profile_top_3_players_item, parent, false), listener);
        else if (viewType == VIEW_TYPE_CURRENT_PLAYER)
            return new CurrentPlayerViewHolder(n1_2.inflate(parent, R.layout.game_profile_current_player_item, parent, false), listener);
        else
            return new TopPlayerViewHolder(n1_2.inflate(parent, R.layout.game_profile_nth_top_player_item, parent, false), listener);
    }

    /**
     * Receives taps on any player row; the key argument carries the player's id.
     */
    public interface Listener extends BaseRecyclerAdapterListener {
        void onUserClicked(String key, String username, String image, String name);
    }

    /**
     * Non-static so it can read mDataProvider and getItemCount while binding.
     */
    public class LoadingViewHolder extends BaseViewHolder<Listener> {

        private ProgressBar mProgressBar;
        private TextView mMessageText;

        public LoadingViewHolder(View itemView, Listener listener) {
            super(itemView, listener);

            mProgressBar = itemView.findViewById(R.id.bottom_progress_bar);
            mMessageText = itemView.findViewById(R.id.message_text);
        }

        /**
         * Shows the spinner while the profile or its player list is still null, and the message
         * once the list has loaded but is empty. As the only row it fills the list; under the
         * header it gets a fixed 96dp height instead.
         */
        @Override
        public void bindView() {
            super.bindView();

            mProgressBar.setVisibility(mDataProvider == null || mDataProvider.getTopPlayers() == null ? View.VISIBLE : View.GONE);
            mMessageText.setVisibility(mDataProvider != null && mDataProvider.getTopPlayers() != null && mDataProvider.getTopPlayers().isEmpty() ? View.VISIBLE : View.GONE);
            mMessageText.setText(R.string.be_the_first_to_play);

            if (getItemCount() == 1)
                n1_2.setFrameLayoutParams(-1, -1, itemView);
            else
                itemView.setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, Config.convertDpToPx(getContext(), 96.0f)));
        }
    }

    /**
     * Registers itself as the icon load listener so the placeholder can be hidden once the icon is
     * ready.
     */
    public static class HeaderViewHolder extends BaseViewHolder<Listener> implements RequestListener<Drawable> {

        private ImageView mIcon, mIconPlaceholder, mCover;
        private TextView mTitleText, mDescriptionText;

        public HeaderViewHolder(View itemView, Listener listener) {
            super(itemView, listener);

            mCover = itemView.findViewById(R.id.cover);
            mIcon = itemView.findViewById(R.id.icon);
            mIconPlaceholder = itemView.findViewById(R.id.icon_placeholder);
            mTitleText = itemView.findViewById(R.id.title);
            mDescriptionText = itemView.findViewById(R.id.description);
        }

        public void bindView(GameProfile dataProvider) {
            super.bindView();

            getImageRequestManager().load(dataProvider.getCoverFull()).into(mCover);
            // The placeholder is made visible again on every bind, because a recycled holder may
            // have hidden it during the previous icon load.
            mIconPlaceholder.setVisibility(View.VISIBLE);
            getImageRequestManager().load(dataProvider.getIconFull())
                    .transform(new RoundedCornersTransformation(Config.convertDpToPx(getContext(), 3.0f), 0))
                    .listener(this)
                    .into(mIcon);
            mTitleText.setText(dataProvider.getTitle());
            // A null or empty description hides the text view rather than leaving a blank gap.
            if (dataProvider.getDescription() != null && !dataProvider.getDescription().isEmpty()) {
                mDescriptionText.setText(dataProvider.getDescription());
                mDescriptionText.setVisibility(View.VISIBLE);
            } else {
                mDescriptionText.setVisibility(View.GONE);
            }
        }

        /**
         * Cancels the pending cover and icon loads so they cannot land in a view that has been
         * recycled.
         */
        @Override
        public void recycleView() {
            super.recycleView();
            getImageRequestManager().clear(mCover);
            getImageRequestManager().clear(mIcon);
        }

        /**
         * Returning false lets Glide handle the failure as usual, and the icon placeholder stays
         * visible.
         */
        @Override
        public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
            return false;
        }

        /**
         * Hides the placeholder and returns false so that Glide still sets the drawable into
         * mIcon.
         */
        @Override
        public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
            mIconPlaceholder.setVisibility(View.GONE);
            return false;
        }
    }

    /**
     * Podium row whose three slots are filled in order from the first three top players.
     */
    public static class Top3PlayersViewHolder extends BaseViewHolder<Listener> {

        private RelativeLayout m1stPlayerBg;
        private FrameLayout[] mContainers;
        private CircleImageView[] mAvatarImages;
        private TextView[] mNameTexts, mUsernameTexts, mScoreTexts;

        public Top3PlayersViewHolder(View itemView, Listener listener) {
            super(itemView, listener);

            m1stPlayerBg = itemView.findViewById(R.id.player_1_bg);

            // Every array here is indexed by slot, so index 0 of each holds the first player's
            // views.
            mContainers = new FrameLayout[]{
                    itemView.findViewById(R.id.player_1_container),
                    itemView.findViewById(R.id.player_2_container),
                    itemView.findViewById(R.id.player_3_container)
            };

            mNameTexts = new TextView[]{
                    itemView.findViewById(R.id.name_1_text),
                    itemView.findViewById(R.id.name_2_text),
                    itemView.findViewById(R.id.name_3_text)
            };

            mUsernameTexts = new TextView[]{
                    itemView.findViewById(R.id.username_1_text),
                    itemView.findViewById(R.id.username_2_text),
                    itemView.findViewById(R.id.username_3_text)
            };

            mAvatarImages = new CircleImageView[]{
                    itemView.findViewById(R.id.player_1_avatar),
                    itemView.findViewById(R.id.player_2_avatar),
                    itemView.findViewById(R.id.player_3_avatar)
            };

            mScoreTexts = new TextView[]{
                    itemView.findViewById(R.id.score_1_text),
                    itemView.findViewById(R.id.score_2_text),
                    itemView.findViewById(R.id.score_3_text)
            };
        }

        public void bindView(GameProfile dataProvider) {
            super.bindView();

            for (int i = 0; i < 3; i++) {

                View containerView = mContainers[i];
                TextView nameText = mNameTexts[i];
                TextView usernameText = mUsernameTexts[i];
                TextView scoreText = mScoreTexts[i];
                CircleImageView avatarImageView = mAvatarImages[i];

                // Slots past the list size are hidden; for example, with two players the third
                // container is gone.
                if (i >= dataProvider.getTopPlayers().size())
                    containerView.setVisibility(View.GONE);
                else {
                    PlayerScore player = dataProvider.getTopPlayer(i);
                    containerView.setVisibility(View.VISIBLE);

                    nameText.setText(player.getName());
                    // The left-to-right mark keeps the @ in front of the username when the
                    // surrounding layout is right-to-left.
                    usernameText.setText("\u200e@" + player.getUsername());
                    scoreText.setText(Config.getMinimizedTextForNumber(Locale.ENGLISH, player.getScore()));
                    getImageRequestManager().load(player.getPictureFull())
                            .placeholder(DrawableBuilder.ofResource(getContext(), R.drawable.user_avatar_placeholder))
                            .into(avatarImageView);

                    // A single listener serves both the container and, for the first slot, the
                    // background area, so both report the same player.
                    View.OnClickListener clickListener = v -> dispatchPlayerClick(player, v);
                    containerView.setOnClickListener(clickListener);

                    if (i == 0)
                        m1stPlayerBg.setOnClickListener(clickListener);
                }
            }
        }

        private void dispatchPlayerClick(PlayerScore player, View v) {
            listener.onUserClicked(player.getId(), player.getUsername(), player.getPictureFull(), player.getName());
        }

        /**
         * Cancels the avatar loads for all three slots before the holder is reused.
         */
        @Override
        public void recycleView() {
            super.recycleView();

            for (int i = 0; i < 3; i++)
                getImageRequestManager().clear(mAvatarImages[i]);
        }
    }

    /**
     * Row for one player after the top three, and also the base class of the current-player row.
     */
    public static class TopPlayerViewHolder extends BaseViewHolder<Listener> {

        private TextView mRankText, mNameText, mUsernameText, mScoreText;
        private CircleImageView mAvatarImage;

        public TopPlayerViewHolder(View itemView, Listener listener) {
            super(itemView, listener);

            mRankText = itemView.findViewById(R.id.rank_text);
            mAvatarImage = itemView.findViewById(R.id.avatar_image);
            mNameText = itemView.findViewById(R.id.name_text);
            mUsernameText = itemView.findViewById(R.id.username_text);
            mScoreText = itemView.findViewById(R.id.score_text);
        }

        public void bindView(PlayerScore player) {
            super.bindView();

            // The rank uses the device locale's digits and grouping, while the score is always
            // formatted with the English locale.
            mRankText.setText(NumberFormat.getInstance(Locale.getDefault()).format(player.getRank()));
            mNameText.setText(player.getName());
            mUsernameText.setText("\u200e@" + player.getUsername());
            mScoreText.setText(Config.getMinimizedTextForNumber(Locale.ENGLISH, player.getScore()));
            getImageRequestManager().load(player.getPictureFull())
                    .placeholder(DrawableBuilder.ofResource(getContext(), R.drawable.user_avatar_placeholder))
                    .into(mAvatarImage);

            // The click listener is reassigned on each bind so that a recycled row reports its new
            // player.
            itemView.setOnClickListener(v -> dispatchPlayerClick(player, v));
        }

        @Override
        public void recycleView() {
            getImageRequestManager().clear(mAvatarImage);
        }

        private void dispatchPlayerClick(PlayerScore player, View v) {
            listener.onUserClicked(player.getId(), player.getUsername(), player.getPictureFull(), player.getName());
        }
    }

    /**
     * Non-static so it can read mCurrentPlayerIndex when choosing its spacing.
     */
    public class CurrentPlayerViewHolder extends TopPlayerViewHolder {

        private LinearLayout mPaddingContainer, mUserContainer;
        private View mBottomSeparator;

        public CurrentPlayerViewHolder(View itemView, Listener listener) {
            super(itemView, listener);

            mPaddingContainer = itemView.findViewById(R.id.padding_container);
            mUserContainer = itemView.findViewById(R.id.user_container);
            mBottomSeparator = itemView.findViewById(R.id.bottom_separator);

            // The accent tint is set once at construction, since it does not depend on the bound
            // player.
            mUserContainer.setBackgroundColor(Config.getARGBColor(Config.getAccentColor(getContext()), 0.25f));
        }

        @Override
        public void bindView(PlayerScore player) {
            super.bindView(player);

            // getItemViewType creates this row with an index below 3 only when the index is
            // negative, meaning the row is appended after the list, and it then shows the padding
            // container. An inline row at index 3 or more shows the bottom separator instead.
            mPaddingContainer.setVisibility(mCurrentPlayerIndex < 3 ? View.VISIBLE : View.GONE);
            mBottomSeparator.setVisibility(mCurrentPlayerIndex >= 3 ? View.VISIBLE : View.GONE);
        }
    }
}

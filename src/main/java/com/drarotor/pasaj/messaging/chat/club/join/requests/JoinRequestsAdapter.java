package com.drarotor.pasaj.messaging.chat.club.join.requests;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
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
import com.drarotor.pasaj.model.im.club.join.requests.JoinRequest;
import com.drarotor.pasaj.model.user.UserFlags;
import com.drarotor.pasaj.util.Config;
import com.drarotor.pasaj.util.DrawableBuilder;
import com.drarotor.pasaj.view.image.CircleImageView;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * Always shows one extra trailing row after the requests, which is the loading or "no requests"
 * footer.
 */
public class JoinRequestsAdapter extends BaseRecyclerAdapter<JoinRequestsAdapter.Listener, BaseViewHolder<?>>
{
    private static final int TYPE_JOIN_REQUEST = 0;
    private static final int TYPE_PROGRESS = 1;

    private List<JoinRequest> mDataProvider;
    private boolean mShowNoMessageText = false;
    private boolean mIsEnded;

    public JoinRequestsAdapter(Listener listener)
    {
        super(listener);
    }

    public void resetAdapter(List<JoinRequest> dataProvider, boolean isEnded)
    {
        mDataProvider = dataProvider;
        mIsEnded = isEnded;
        notifyDataSetChanged();
    }

    /**
     * Expects the list passed to resetAdapter to already hold the new members at its end, so the
     * inserted range is computed back from the current size. For example, with 25 items after
     * appending 5, rows 20 to 24 are reported as inserted. The footer is then refreshed so its
     * progress bar follows the new ended state.
     */
    public void loadMoreMembers(ArrayList<JoinRequest> members, boolean isEnded)
    {
        mIsEnded = isEnded;
        notifyItemRangeInserted(mDataProvider.size() - members.size(), members.size());
        notifyItemPartiallyChanged(getItemCount() - 1);
    }

    public void addMembersAtPositions(int positionStart, int count)
    {
        notifyItemRangeInserted(positionStart, count);
    }

    public void updateAdapter()
    {
        notifyDataSetChanged();
    }

    public void removeMembersAtPositions(int positionStart, int count)
    {
        notifyItemRangeRemoved(positionStart, count);
    }

    public void updateRequest(int position)
    {
        notifyItemPartiallyChanged(position);
    }

    public void setShowNoMessageText(boolean showNoMessageText) //Whether the "no requests" text should show or not
    {
        mShowNoMessageText = showNoMessageText;
    }

    @Override
    public int getItemCount()
    {
        // The + 1 is the footer row, so this is 1 even when no data has been set.
        return (mDataProvider != null ? mDataProvider.size() : 0) + 1;
    }

    @Override
    public int getItemViewType(int position)
    {
        // Only the last position is the footer; every earlier position indexes into mDataProvider.
        return position == getItemCount() - 1 ? TYPE_PROGRESS : TYPE_JOIN_REQUEST;
    }

    @Override
    public void onBindViewHolder(@NonNull BaseViewHolder<?> holder, int position)
    {
        if (holder.getItemViewType() == TYPE_PROGRESS)
            ((LoadingViewHolder) holder).bindView();
        else
        {
            // Safe to index directly because non-footer positions exist only when mDataProvider is
            // non-null.
            JoinRequest request = mDataProvider.get(position);
            ((JoinRequestViewHolder) holder).bindView(request);
        }
    }

    @NonNull
    @Override
    public BaseViewHolder<?> onCreateViewHolder(@NonNull ViewGroup parent, int type)
    {
        if (type == TYPE_PROGRESS)
            return new JoinRequestsAdapter.LoadingViewHolder(n1_2.inflate(parent, R.layout.footer_message_loading_layout, parent, false), listener);

        return new JoinRequestsAdapter.JoinRequestViewHolder(n1_2.inflate(parent, R.layout.join_requests_request_item, parent, false), listener);
    }

    public interface Listener extends BaseRecyclerAdapterListener
    {
        ClubProperties getThemeProvider();
        void onUserClicked(int sId, String pictureUrl, String thumbnailUrl, String name);
        void onRequestAccepted(JoinRequest request);
        void onRequestDeclined(JoinRequest request);
    }

    public class LoadingViewHolder extends BaseViewHolder<Listener>
    {
        private ProgressBar mProgressBar;
        private TextView mMessageText;

        public LoadingViewHolder(View itemView, Listener listener) {
            super(itemView, listener);
            mProgressBar = itemView.findViewById(R.id.bottom_progress_bar);
            mMessageText = itemView.findViewById(R.id.message_text);
        }

        @Override
        public void bindView()
        {
            super.bindView();
            // A null list means the first load is still pending, so the progress bar shows until
            // the list is ended, and the empty message is hidden.
            if (mDataProvider == null || !mDataProvider.isEmpty()) //When fetching more data from server, or the adapter is not empty
            {
                mMessageText.setVisibility(View.GONE);
                mProgressBar.setVisibility(mIsEnded ? View.GONE : View.VISIBLE);
            }
            else //When the loaded list is empty
            {
                mProgressBar.setVisibility(View.GONE);

                // The empty message is shown only once the caller has enabled it, so an empty list
                // alone shows a blank footer.
                if (mShowNoMessageText)
                {
                    mMessageText.setText(R.string.no_requests_found);
                    // The text colour is 70% of the way from the theme colour's contrast colour to
                    // the theme colour itself, which gives a muted tone.
                    mMessageText.setTextColor(ColorUtils.blendARGB(
                            Config.getSurfaceContrastColor(listener.getThemeProvider().getThemeColor(ClubProperties.COLOR_TYPE_BACKGROUND, getContext()))
                            , listener.getThemeProvider().getThemeColor(ClubProperties.COLOR_TYPE_BACKGROUND, getContext()), 0.7f));
                    mMessageText.setVisibility(View.VISIBLE);
                }
                else
                    mMessageText.setVisibility(View.GONE);
            }
            // With no rows above it the footer fills the whole list so its content can take the
            // full area; otherwise it only wraps its content.
            if (mDataProvider != null && !mDataProvider.isEmpty())
                n1_2.setFrameLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, itemView);
            else
                n1_2.setFrameLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, itemView);
        }
    }

    public class JoinRequestViewHolder extends BaseViewHolder<Listener>
    {
        private CircleImageView mImageView;
        private TextView mTitleText;
        private LinearLayout mReputationContainer;
        private TextView mReputationText;
        private ImageView mReputationIcon;
        private LinearLayout mAcceptContainer;
        private TextView mAcceptButton;
        private ImageButton mDeclineButton;
        private View mSeparator;

        public JoinRequestViewHolder(View itemView, Listener listener)
        {
            super(itemView, listener);
            mImageView = itemView.findViewById(R.id.image_view);
            mTitleText = itemView.findViewById(R.id.title_text);
            mReputationContainer = itemView.findViewById(R.id.reputation_container);
            mReputationText = itemView.findViewById(R.id.reputation_text);
            mReputationIcon = itemView.findViewById(R.id.reputation_icon);
            mAcceptContainer = itemView.findViewById(R.id.accept_container);
            mAcceptButton = itemView.findViewById(R.id.accept_button);
            mDeclineButton = itemView.findViewById(R.id.decline_button);
            mSeparator = itemView.findViewById(R.id.separator);
        }

        public void bindView(final JoinRequest request)
        {
            super.bindView();
            getImageRequestManager()
                    .load(request.getPictureFull())
                    .placeholder(DrawableBuilder.ofResource(getContext(), R.drawable.user_avatar_placeholder))
                    .into(mImageView);

            mTitleText.setText(request.getName());
            mTitleText.setTextColor(Config.getSurfaceContrastColor(listener.getThemeProvider().getThemeColor(ClubProperties.COLOR_TYPE_BACKGROUND, getContext())));
            // For verified icon
            mTitleText.setCompoundDrawablesRelativeWithIntrinsicBounds(request.getUserFlags().has(UserFlags.VERIFIED) ? R.drawable.verified_badge : 0,
                    0, 0, 0);

            mReputationText.setText(Config.getMinimizedTextForNumber(Locale.ENGLISH, request.getReputation()));
            mReputationText.setTextColor(Config.getContrastColor(listener.getThemeProvider().getThemeColor(ClubProperties.COLOR_TYPE_ACCENT, getContext())));
            mReputationIcon.setColorFilter(Config.getContrastColor(listener.getThemeProvider().getThemeColor(ClubProperties.COLOR_TYPE_ACCENT, getContext())));
            mReputationContainer.setBackground(DrawableBuilder.gradient().cornersDp(1.5f)
                    .color(listener.getThemeProvider().getThemeColor(ClubProperties.COLOR_TYPE_ACCENT, getContext())).build());

            mAcceptContainer.setBackground(DrawableBuilder.layer()
                    .add(DrawableBuilder.gradient().cornersDp(18).color(listener.getThemeProvider().getThemeColor(ClubProperties.COLOR_TYPE_PRIMARY, getContext()))
                            .strokeDp(1.5f, listener.getThemeProvider().getThemeColor(ClubProperties.COLOR_TYPE_ACCENT, getContext())))
                    .insetsDp(6).build()
                    .build());

            Drawable tintedAcceptIcon = Config.tintDrawable(getContext(), R.drawable.accept_request, listener.getThemeProvider().getThemeSmartContrastColor(ClubProperties.COLOR_TYPE_PRIMARY, getContext()));
            mAcceptButton.setCompoundDrawablesRelativeWithIntrinsicBounds(tintedAcceptIcon,
                    null, null, null);
            mAcceptButton.setTextColor(listener.getThemeProvider().getThemeSmartContrastColor(ClubProperties.COLOR_TYPE_PRIMARY, getContext()));
            // While a request is being sent, both buttons are disabled and the row is drawn at
            // half opacity, all driven by isSendingRequest.
            mAcceptButton.setEnabled(!request.isSendingRequest());
            mAcceptButton.setOnClickListener(v -> acceptRequest(request, v));


            Drawable tintedDeclineIcon = Config.tintDrawable(getContext(), R.drawable.decline_request,
                    ColorUtils.blendARGB(Config.getContrastColor(listener.getThemeProvider().getThemeColor(ClubProperties.COLOR_TYPE_PRIMARY, getContext())),
                            listener.getThemeProvider().getThemeColor(ClubProperties.COLOR_TYPE_PRIMARY, getContext()), 0.5f));
            mDeclineButton.setImageDrawable(DrawableBuilder.layer()
                    .add(DrawableBuilder.gradient().oval()
                            .color(listener.getThemeProvider().getThemeColor(ClubProperties.COLOR_TYPE_PRIMARY, getContext())))
                    .build()
                    .add(tintedDeclineIcon).build()
                    .build());
            mDeclineButton.setEnabled(!request.isSendingRequest());
            mDeclineButton.setOnClickListener(v -> declineRequest(request, v));

            mSeparator.setBackgroundColor(ColorUtils.blendARGB(listener.getThemeProvider().getThemeColor(ClubProperties.COLOR_TYPE_BACKGROUND, getContext()),
                    Config.getSurfaceContrastColor(listener.getThemeProvider().getThemeColor(ClubProperties.COLOR_TYPE_BACKGROUND, getContext())), 0.1f));

            itemView.setOnClickListener(v -> openUserProfile(request, v));
            itemView.setAlpha(!request.isSendingRequest() ? 1 : 0.5f);
        }

        /**
         * The guard stops double submission. The flag is set before notifying the listener, and
         * the row is rebound so it appears disabled right away. -1 means the holder is no longer
         * bound to a position.
         */
        private void acceptRequest(JoinRequest request, View view)
        {
            if (request.isSendingRequest()) return;
            request.setSendingRequest(true);
            listener.onRequestAccepted(request);
            if (getAdapterPosition() != -1)
                updateRequest(getAdapterPosition());
        }

        /**
         * Unlike accept, decline does not set the sending flag here; it only asks the listener,
         * which is where the confirmation step can happen.
         */
        private void declineRequest(JoinRequest request, View view)
        {
            if (request.isSendingRequest()) return;
            listener.onRequestDeclined(request);
        }

        private void openUserProfile(JoinRequest request, View view)
        {
            // Only the id and name are passed; the picture URLs are left null.
            listener.onUserClicked(request.getSId(), null, null, request.getName());
        }

        @Override
        public void recycleView()
        {
            super.recycleView();
            // Clears the pending image load on recycle so a late result cannot land in a reused
            // row.
            getImageRequestManager().clear(mImageView);
        }
    }
}

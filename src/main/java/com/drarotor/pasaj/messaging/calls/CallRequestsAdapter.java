package com.drarotor.pasaj.messaging.calls;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.exoplayer2.n1_2;
import com.drarotor.pasaj.R;
import com.drarotor.pasaj.component.glide.PatoghGlideModule;
import com.drarotor.pasaj.component.list.BaseRecyclerAdapter;
import com.drarotor.pasaj.component.list.BaseRecyclerAdapterListener;
import com.drarotor.pasaj.component.list.holder.BaseViewHolder;
import com.drarotor.pasaj.data.calls.entities.CallRequest;
import com.drarotor.pasaj.util.Config;
import com.drarotor.pasaj.util.DrawableBuilder;
import com.drarotor.pasaj.view.image.CircleImageView;

import java.util.ArrayList;

/**
 * Call request list ending in one loading row; the row count is always the request count plus one.
 */
public class CallRequestsAdapter extends BaseRecyclerAdapter<CallRequestsAdapter.Listener, BaseViewHolder<?>>
{
    public static final int FOLLOW_REQUEST_VIEW_TYPE = 0;
    public static final int LOADING_VIEW_TYPE = 1;

    private ArrayList<CallRequest> mDataProvider = new ArrayList<>();
    private boolean mIsEnded = false;

    public class ItemViewHolder extends BaseViewHolder<CallRequestsAdapter.Listener>
    {
        public static void acceptRequest(ItemViewHolder holder, CallRequest callRequest, View view) { holder.acceptRequest(callRequest, view); }
        public static void clickUser(ItemViewHolder holder, CallRequest callRequest, View view) { holder.clickUser(callRequest, view); }
        public static void declineRequest(ItemViewHolder holder, CallRequest callRequest, View view) { holder.declineRequest(callRequest, view); }

        private LinearLayout mAcceptButton;
        private ImageButton mHideButton;
        private TextView mName;
        private TextView mUsername;
        private TextView mAcceptText;
        private CircleImageView mAvatar;
        private ImageView mCover;

        public ItemViewHolder(View itemView, CallRequestsAdapter.Listener listener)
        {
            super(itemView, listener);
            mAvatar = itemView.findViewById(R.id.avatar);
            mCover = itemView.findViewById(R.id.cover);
            mHideButton = itemView.findViewById(R.id.hide_button);
            mName = itemView.findViewById(R.id.name);
            mUsername = itemView.findViewById(R.id.username);
            mAcceptButton = itemView.findViewById(R.id.accept_button);
            mAcceptText = itemView.findViewById(R.id.accept_text);
        }

        /**
         * Ignored while a send is in progress so repeated taps send only one accept.
         */
        private void acceptRequest(CallRequest callRequest, View v)
        {
            if (!callRequest.isSendingRequest())
            {
                callRequest.setSendingRequest(true);
                // The holder may already be detached; notifying with NO_POSITION would point at no
                // row.
                if (getAdapterPosition() != RecyclerView.NO_POSITION)
                    notifyItemChanged(getAdapterPosition());
                // The listener is told after the row is redrawn in its sending state.
                listener.onRequestAccepted(callRequest);
            }
        }

        private void declineRequest(CallRequest callRequest, View v)
        {
            // Blocked while either an accept or a decline is pending, so the two never overlap.
            if (!callRequest.isBeingDeleted() && !callRequest.isSendingRequest())
            {
                callRequest.setBeingDeleted(true);
                if (getAdapterPosition() != RecyclerView.NO_POSITION)
                    notifyItemChanged(getAdapterPosition());
                listener.onRequestDeclined(callRequest);
            }
        }

        private void clickUser(CallRequest callRequest, View v)
        {
            listener.onUserClicked(callRequest.getId(), callRequest.getUsername(), callRequest.getPicture(), callRequest.getName());
        }

        /**
         * Rebuilds every listener and state on each bind because holders are reused for other
         * requests.
         */
        public void bindView(final CallRequest followRequest)
        {
            super.bindView();

            mAcceptButton.setOnClickListener(new CallRequestClickListener(this, followRequest, 0));
            getImageRequestManager().load(followRequest.getPictureFull()).placeholder(DrawableBuilder.ofResource(getContext(), R.drawable.user_avatar_placeholder)).into(mAvatar);
            getImageRequestManager().load(followRequest.getCoverFull()).transition(PatoghGlideModule.getTransition(getContext(), R.dimen.user_cover_alpha)).into(mCover);

            mAcceptText.setTextColor(Config.getColor(getContext(), followRequest.isSendingRequest()? R.color.secondaryColor : R.color.colorOnBackground));
            mAcceptButton.setBackgroundResource(followRequest.isSendingRequest()? R.drawable.follow_suggestions_pill_disabled_button_border : R.drawable.follow_suggestions_pill_button_bg);
            mAcceptButton.setEnabled(!followRequest.isSendingRequest());
            mAcceptText.setEnabled(!followRequest.isSendingRequest());

            mName.setText(followRequest.getName());
            // The leading left-to-right mark keeps the at sign in front of the username in
            // right-to-left layouts.
            mUsername.setText("\u200E@" + followRequest.getUsername());
            if (!followRequest.isBeingDeleted() && !followRequest.isSendingRequest())
            {
                mHideButton.setOnClickListener(new CallRequestClickListener(this, followRequest, 1));
                mHideButton.setEnabled(true);
            }
            else
            {
                mHideButton.setOnClickListener(null);
                mHideButton.setEnabled(false);
            }

            // A request being deleted stays visible but faded until it is removed.
            itemView.setAlpha(followRequest.isBeingDeleted()? 0.25f : 1);
            itemView.setOnClickListener(new CallRequestClickListener(this, followRequest, 2));
        }

        /**
         * Clears pending image loads so a reused holder does not show the previous request's
         * pictures.
         */
        @Override
        public void recycleView()
        {
            super.recycleView();
            getImageRequestManager().clear(mCover);
            getImageRequestManager().clear(mAvatar);
        }
    }

    public class LoadingViewHolder extends BaseViewHolder<CallRequestsAdapter.Listener>
    {
        private ProgressBar mProgressBar;
        private View mProgressLayout;

        public LoadingViewHolder(View itemView, CallRequestsAdapter.Listener listener)
        {
            super(itemView, listener);
            mProgressBar = itemView.findViewById(R.id.progress_bar);
            mProgressLayout = itemView.findViewById(R.id.progress_layout);
        }

        @Override
        public void bindView()
        {
            // The loading row stays in the list once loading has ended, but its progress views are
            // hidden.
            if (isEnded())
            {
                mProgressLayout.setVisibility(View.GONE);
                mProgressBar.setVisibility(View.GONE);
            }
            else
            {
                mProgressLayout.setVisibility(View.VISIBLE);
                mProgressBar.setVisibility(View.VISIBLE);
            }
        }
    }

    public interface Listener extends BaseRecyclerAdapterListener
    {
        void loadMoreCallRequests();

        void onRequestAccepted(CallRequest callRequest);

        void onRequestDeclined(CallRequest callRequest);

        void onUserClicked(String userId, String username, String picture, String name);
    }

    public CallRequestsAdapter(CallRequestsAdapter.Listener listener)
    {
        super(listener);
    }

    @Override
    public int getItemCount()
    {
        // The extra slot is the trailing loading row.
        return mDataProvider.size() + 1;
    }

    @Override
    public int getItemViewType(int position)
    {
        // Only the last position is the loading row, so an empty list shows just that row.
        if (position == getItemCount() - 1)
            return LOADING_VIEW_TYPE;
        return FOLLOW_REQUEST_VIEW_TYPE;
    }

    /**
     * Expects the shared list to have grown already; the inserted count is everything from
     * startPosition to the end.
     */
    public void insertDataAtPosition(int startPosition, boolean isEnded)
    {
        mIsEnded = isEnded;
        notifyItemRangeInserted(startPosition, mDataProvider.size() - startPosition);
        // Refreshes the loading row so it reflects the new ended state.
        notifyItemChanged(getItemCount() - 1);
    }

    /**
     * Redraws the whole list instead of the one row; the position argument is not used.
     */
    public void removeDataAtPosition(int position)
    {
        try
        {
            notifyDataSetChanged();
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
    }

    /**
     * Keeps the caller's list itself rather than copying it, so later changes the caller makes to
     * that list show up in the adapter.
     */
    public void resetAdapter(ArrayList<CallRequest> mDataProvider, boolean isEnded)
    {
        this.mDataProvider = mDataProvider;
        mIsEnded = isEnded;
        notifyDataSetChanged();
    }

    public void updateDataAtPosition(int position)
    {
        notifyItemChanged(position);
    }

    @Override
    public void onBindViewHolder(@NonNull BaseViewHolder<?> holder, int position)
    {
        // Request the next page when binding near the end of the list
        if (position >= getItemCount() - 6 && !isEnded())
            listener.loadMoreCallRequests();

        if (holder.getItemViewType() == LOADING_VIEW_TYPE)
            ((LoadingViewHolder) holder).bindView();
        else
            ((ItemViewHolder) holder).bindView(mDataProvider.get(position));
    }

    @NonNull
    @Override
    public BaseViewHolder<?> onCreateViewHolder(@NonNull ViewGroup viewGroup, int itemViewType)
    {
        // Any other view type gets the loading holder.
        if (itemViewType == FOLLOW_REQUEST_VIEW_TYPE)
            return new ItemViewHolder(n1_2.inflate(viewGroup, R.layout.call_request_item, viewGroup, false), listener);
        return new LoadingViewHolder(n1_2.inflate(viewGroup, R.layout.explore_horizontal_progress_layout, viewGroup, false), listener);
    }

    private boolean isEnded()
    {
        return mIsEnded;
    }
}

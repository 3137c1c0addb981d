/*
 * Lists active sessions below one fixed header row that shows a network failure notice with a
 * retry action. Rows after the header come from mDataProvider, where each item is either a section
 * title or a session, and getItemViewType picks the holder from that item. The mIsFailed flag is
 * shared state: showNetworkFailed and showNormalState set it and rebind the header, and the header
 * holder reads it on bind. Session rows pass revoke clicks to the listener with the client id, and
 * the notify methods take list indexes that getPosition turns into adapter positions.
 */
package com.drarotor.pasaj.profile.options.setting.sessions;

import android.view.LayoutInflater;

import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.StringRes;

import com.drarotor.pasaj.R;
import com.drarotor.pasaj.component.list.BaseRecyclerAdapter;
import com.drarotor.pasaj.component.list.BaseRecyclerAdapterListener;
import com.drarotor.pasaj.component.list.holder.BaseViewHolder;
import com.drarotor.pasaj.model.profile.sessions.ActiveSession;
import com.drarotor.pasaj.util.Config;

import java.util.ArrayList;
import java.util.Locale;

public class ActiveSessionsAdapter extends BaseRecyclerAdapter<ActiveSessionsAdapter.Listener, BaseViewHolder<?>>
{
    /**
     * Replaced by reference in resetAdapter. It starts empty, so at first only the header row
     * exists.
     */
    private ArrayList<ActiveSession> mDataProvider = new ArrayList<>();
    /**
     * View type ids. Any value other than header or title builds a session row.
     */
    private static final byte VIEW_TYPE_HEADER_PROGRESS_FAILED = 1;
    private static final byte VIEW_TYPE_TITLE = 2;
    private static final byte VIEW_TYPE_SESSION = 3;
    private boolean mIsFailed;

    public ActiveSessionsAdapter(Listener listener)
    {
        super(listener);
    }

    @Override
    public int getItemCount()
    {
        // One extra row is counted for the header, so three list items give four rows.
        return mDataProvider.size() + getIndexedItemsPositionShift();
    }

    @Override
    public int getIndexedItemsPositionShift()
    {
        return 1;
    }

    @Override
    @NonNull
    public BaseViewHolder<?> onCreateViewHolder(@NonNull ViewGroup parent, int viewType)
    {
        if (viewType == VIEW_TYPE_HEADER_PROGRESS_FAILED)
            return new HeaderProgressFailedViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.header_progress_failed_layout, parent, false), listener);

        if (viewType == VIEW_TYPE_TITLE)
            return new TitleViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.active_sessions_title_item, parent, false), listener);

        return new SessionViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.active_session_item, parent, false), listener);
    }

    @Override
    public void onBindViewHolder(@NonNull BaseViewHolder<?> holder, int position)
    {
        if (holder.getItemViewType() == VIEW_TYPE_HEADER_PROGRESS_FAILED)
            ((HeaderProgressFailedViewHolder)holder).bindView();
        else if (holder.getItemViewType() == VIEW_TYPE_TITLE)
            ((TitleViewHolder)holder).bindView(mDataProvider.get(getIndex(position)).getTitleResId());
        else // it's VIEW_TYPE_SESSION
            ((SessionViewHolder)holder).bindView(mDataProvider.get(getIndex(position)), position == getItemCount() - 1);
    }

    @Override
    public int getItemViewType(int position)
    {
        // Position 0 is always the header and never reads mDataProvider, so an empty list still
        // yields a valid header row.
        if (position == 0)
            return VIEW_TYPE_HEADER_PROGRESS_FAILED;
        else if (mDataProvider.get(getIndex(position)).isTitle())
            return VIEW_TYPE_TITLE;

        return VIEW_TYPE_SESSION;
    }

    public void notifySessionTerminated(int index)
    {
        // Takes a list index and converts it with getPosition before notifying.
        notifyItemRemoved(getPosition(index));
    }

    public void notifySessionTerminationStatusChanged(int index)
    {
        notifyItemPartiallyChanged(getPosition(index));
    }

    public void resetAdapter(ArrayList<ActiveSession> dataProvider)
    {
        mDataProvider = dataProvider;
        notifyDataSetChanged();
    }

    public void showNetworkFailed()
    {
        mIsFailed = true;
        // An exception from notifying is swallowed. The flag is already set, so the header still
        // shows the right state the next time it binds.
        try {
            notifyItemChanged(0);
        }catch (Exception e){}
    }

    public void showNormalState()
    {
        mIsFailed = false;
        try {
            notifyItemChanged(0);
        }catch (Exception e){}
    }

    public class HeaderProgressFailedViewHolder extends BaseViewHolder<Listener>
    {
        private final LinearLayout mFailedNetworkHeaderLayout;

        public HeaderProgressFailedViewHolder(View container, Listener listener)
        {
            super(container, listener);
            mFailedNetworkHeaderLayout = container.findViewById(R.id.failed_network_header_layout);
        }

        @Override
        public void bindView()
        {
            super.bindView();
            if (mIsFailed)
                mFailedNetworkHeaderLayout.setVisibility(View.VISIBLE);
            else
                mFailedNetworkHeaderLayout.setVisibility(View.GONE);
            // The click listener is set again on each bind, even while the notice is hidden.
            mFailedNetworkHeaderLayout.setOnClickListener(v -> handleRetryClick(v));
        }

        /**
         * Retry hides the notice at once by clearing the flag and rebinding row 0, before any
         * reply arrives.
         */
        private void handleRetryClick(View view)
        {
            listener.onRetryClicked();
            mIsFailed = false;
            ActiveSessionsAdapter.this.notifyItemChanged(0);
        }
    }

    public static class SessionViewHolder extends BaseViewHolder<Listener>
    {
        private final LinearLayout mSessionContainer;
        private final ImageView mIcon;
        private final TextView mTitleText;
        private final TextView mDeviceText;
        private final TextView mLastSeenText;
        private final FrameLayout mRevokeContainer;
        private final FrameLayout mRevokeButton;
        private final View mSeparator;

        public SessionViewHolder(View container, Listener listener)
        {
            super(container, listener);
            mSessionContainer = container.findViewById(R.id.session_container);
            mIcon = container.findViewById(R.id.icon);
            mTitleText = container.findViewById(R.id.title_text);
            mDeviceText = container.findViewById(R.id.device_text);
            mLastSeenText = container.findViewById(R.id.last_seen_text);
            mRevokeContainer = container.findViewById(R.id.revoke_container);
            mRevokeButton = container.findViewById(R.id.revoke_layout);
            mSeparator = container.findViewById(R.id.separator);
        }

        public void bindView(ActiveSession session, boolean isLastItem)
        {
            super.bindView();

            mIcon.setImageResource(session.isWebClient() ? R.drawable.desktop_browser : R.drawable.mobile_device);
            Locale.getDefault();
            // The title joins the R.string.patogh text and a space with either the web label or
            // the client version passed through Config.localizeString.
            mTitleText.setText(string(R.string.patogh) + " " + (session.isWebClient() ? string(R.string.web) : Config.localizeString(session.getClientVersion())));
            mDeviceText.setText(session.getDeviceId());
            // The current session is always shown as online in the accent color, even if isOnline
            // is false. Other sessions show a last-seen time in the secondary color, or no text at
            // all.
            if (session.isCurrentSession() || session.isOnline())
            {
                mLastSeenText.setTextColor(Config.getAccentColor(getContext()));
                mLastSeenText.setText(R.string.online);
                mLastSeenText.setVisibility(View.VISIBLE);
            } else if (session.hasLastSeen())
            {
                mLastSeenText.setTextColor(Config.getColor(getContext(), R.color.secondaryColor));
                mLastSeenText.setText(Config.getFormattedTime(getContext(), session.getOnlineData()));
                mLastSeenText.setVisibility(View.VISIBLE);
            } else
                mLastSeenText.setVisibility(View.GONE);
            // The current session gets no revoke control.
            mRevokeContainer.setVisibility(session.isCurrentSession() ? View.GONE : View.VISIBLE);

            mRevokeButton.setOnClickListener(view -> listener.terminateSession(session.getClientId()));
            // While a termination is pending, the button is disabled and the row is drawn at 35%
            // opacity, so it cannot be clicked again.
            mRevokeButton.setEnabled(!session.isBeingTerminated());
            // No separator appears under the current session or under the final row.
            mSeparator.setVisibility((session.isCurrentSession() || isLastItem) ? View.GONE : View.VISIBLE);
            mSessionContainer.setAlpha(session.isBeingTerminated() ? 0.35F : 1F);
        }
    }

    public static class TitleViewHolder extends BaseViewHolder<Listener>
    {
        private TextView mTitleText;

        public TitleViewHolder(View container, Listener listener)
        {
            super(container, listener);
            mTitleText = container.findViewById(R.id.title_text);
        }

        public void bindView(@StringRes int titleResId)
        {
            super.bindView();
            mTitleText.setText(titleResId);
        }
    }

    /**
     * Callbacks for retrying after a network failure and for ending a session by its client id.
     */
    public interface Listener extends BaseRecyclerAdapterListener
    {
        void onRetryClicked();
        void terminateSession(String clientId);
    }
}

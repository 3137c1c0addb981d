/*
 * Feeds a RecyclerView with one requests row at position 0, which holds its own horizontal list of
 * call requests, then one row per call, then a footer that shows a loading spinner or an
 * empty-list message. The call and request lists are kept by reference as handed to the reset
 * methods. The insert methods therefore expect the caller to have already added the new items,
 * while addNewCalls and deleteCalls change the calls list themselves and then notify. Row count
 * and row type come only from the two list sizes, and when both are empty only the footer exists.
 * Click and paging events go out through Listener, and the requests row forwards its inner
 * adapter's events there as well.
 */
package com.drarotor.pasaj.messaging.calls;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.RequestManager;
import com.google.android.exoplayer2.n1_2;
import com.drarotor.pasaj.R;
import com.drarotor.pasaj.component.list.BaseRecyclerAdapter;
import com.drarotor.pasaj.component.list.BaseRecyclerAdapterListener;
import com.drarotor.pasaj.component.list.holder.BaseViewHolder;
import com.drarotor.pasaj.data.calls.entities.CallRequest;
import com.drarotor.pasaj.model.call.Call;
import com.drarotor.pasaj.model.call.CallStatus;
import com.drarotor.pasaj.model.call.CallType;
import com.drarotor.pasaj.util.Config;
import com.drarotor.pasaj.util.DrawableBuilder;
import com.drarotor.pasaj.util.ItemOffsetDecoration;
import com.drarotor.pasaj.view.image.CircleImageView;

import org.jetbrains.annotations.NotNull;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

/**
 * Adapter for the calls list: a call requests row on top, the calls, and a loading footer
 */
public class CallsAdapter extends BaseRecyclerAdapter<CallsAdapter.Listener, BaseViewHolder<?>>
{
    /**
     * Replaced when the requests row's view holder is created, so the adapter built in the
     * constructor only receives request updates until then.
     */
    private CallRequestsAdapter mCallRequestsAdapter;
    private ArrayList<Call> mCallsDataProvider = new ArrayList<>();
    private ArrayList<CallRequest> mCallRequestsDataProvider = new ArrayList<>();

    /**
     * Index of the first fully visible request, written by the inner list's scroll listener and
     * read when a new requests row is built, so the horizontal scroll survives the row being
     * recreated; new requests reset it to 0.
     */
    private int mCallRequestsScrollPosition;
    /**
     * While set, every call row is drawn at 0.35 alpha; resetCallsAdapter clears it.
     */
    private boolean mClearingAllCalls;
    /**
     * Hides the footer spinner and stops onBindViewHolder from asking for more calls.
     */
    private boolean mIsCallsEnded = false;
    /**
     * Set only by resetCallsAdapter, so the first-call message shows when the list was empty at
     * load time but not after the last call is deleted.
     */
    private boolean mIsListEmpty = false;
    /**
     * Passed on to the inner adapter whenever it is reset, and when a new requests row loads
     * existing requests.
     */
    private boolean mIsCallRequestsEnded = false;

    public CallsAdapter(Listener listener)
    {
        super(listener);

        // Until a requests row exists, this adapter takes the request updates, sharing the outer
        // adapter's image loader.
        mCallRequestsAdapter = new CallRequestsAdapter(new CallRequestsAdapter.Listener()
        {
            @NotNull
            @Override
            public RequestManager getImageRequestManager()
            {
                return CallsAdapter.this.getImageRequestManager();
            }

            @Override
            public void onUserClicked(String userSId, String pictureFull, String picture, String userName)
            {

            }

            @Override
            public void onRequestAccepted(CallRequest callRequest)
            {

            }

            @Override
            public void onRequestDeclined(CallRequest callRequest)
            {

            }

            @Override
            public void loadMoreCallRequests()
            {

            }
        });
    }

    //Types
    private static final byte CALL_REQUESTS = 0;
    /**
     * Row view types: at most one requests row and one footer, with the calls between them.
     */
    private static final byte CALL = 1;
    private static final byte END_PROGRESS_BAR = 2;


    /**
     * Adds more {@link Call} object(s) to this adapter
     *
     * @param calls new {@link Call} object(s)
     */
    public void addNewCalls(List<Call> calls)
    {
        if (mCallsDataProvider == null)
            return;

        // New calls are prepended, so they show at the top just under the requests row. When the
        // list was empty, the requests row and footer change too (with no requests, 1 row becomes
        // 3 calls + 2 for three new calls), so everything is redrawn instead of a range insert.
        boolean before = mCallsDataProvider.isEmpty();
        mCallsDataProvider.addAll(0, calls);
        if(before)
            notifyDataSetChanged();
        else
            notifyItemRangeInserted(getPosition(0), calls.size());
    }

    /**
     * Deletes {@link Call} object(s) from this adapter
     *
     * @param callIds the set of calls' id to be deleted
     */
    public void deleteCalls(HashSet<String> callIds)
    {
        // Walks backwards so removing index i never shifts the indices still to visit: matches at
        // 1 and 4 remove 4 first, and 1 is still valid.
        for (int i = mCallsDataProvider.size() - 1; i >= 0; --i)
        {
            if (callIds.contains(mCallsDataProvider.get(i).getId()))
            {
                mCallsDataProvider.remove(i);
                // Notified per removal, with the position taken after the earlier, higher
                // removals, so each notification matches the current list. With no requests, the
                // last call takes the requests row with it, leaving only the footer.
                if (getItemCount() == 1)
                    notifyItemRangeRemoved(0, 2);
                else
                    notifyItemRemoved(getPosition(i));
            }
        }
        // With no calls left the footer is rebound to its empty state.
        if (mCallsDataProvider.isEmpty())
            notifyItemChanged(getItemCount() - 1);
    }

    public void failedToDeleteCall(Call call)
    {
        // indexOf relies on Call equality; a call no longer listed is ignored.
        int index = mCallsDataProvider.indexOf(call);
        if (index >= 0)
        {
            // Clears the flag on the listed object and rebinds its row, restoring full alpha.
            mCallsDataProvider.get(index).setBeingDeleted(false);
            notifyItemChanged(getPosition(index));
        }
    }

    /**
     * Counts the requests row ahead of the calls; getItemCount adds the same shift.
     */
    @Override
    public int getIndexedItemsPositionShift()
    {
        //Just to add call requests
        return 1;
    }

    /**
     * position is the index in the shared requests list where the caller has already inserted the
     * new items.
     */
    public void insertCallRequestsDataAtPosition(int position, boolean isEnded)
    {
        mIsCallRequestsEnded = isEnded;
        // Requests coming into an empty list reset the requests row, which was not given the
        // empty list when it was made, and redraw everything, as in addNewCalls: the collapsed
        // row 0 shows, and with no calls it is counted.
        if (position == 0)
        {
            mCallRequestsAdapter.resetAdapter(mCallRequestsDataProvider, isEnded);
            notifyDataSetChanged();
        }
        else
            mCallRequestsAdapter.insertDataAtPosition(position, isEnded);
    }

    public void insertCallsDataAtPosition(int position, boolean isEnded)
    {
        // The caller has already appended the new calls from index position, so the inserted count
        // is the size difference: 10 calls before and 5 appended gives position 10 and 5 rows from
        // the row for index 10. The footer is rebound afterwards so its spinner follows isEnded.
        mIsCallsEnded = isEnded;
        notifyItemRangeInserted(getPosition(position), mCallsDataProvider.size() - position);
        notifyItemChanged(getItemCount() - 1);
    }

    public void notifyDeletingCall(Call call)
    {
        // The flag is set even when the call is not listed, but only a listed call's row is
        // rebound and dimmed.
        call.setBeingDeleted(true);
        int index = mCallsDataProvider.indexOf(call);
        if (index >= 0)
            notifyItemChanged(getPosition(index));
    }

    public void removeCallRequestAtPosition(int position)
    {
        mCallRequestsAdapter.removeDataAtPosition(position);
        // When the last request goes, row 0 is rebound so its container hides; with no calls
        // either, row 0 goes and the footer alone is left.
        if (getItemCount() == 1)
            notifyItemRemoved(0);
        else if (mCallRequestsDataProvider.isEmpty())
            notifyItemChanged(0);
    }

    public void resetCallRequestsAdapter(ArrayList<CallRequest> callRequests, boolean isEnded)
    {
        // Keeps the given list itself, so later changes the caller makes to it are what the insert
        // and remove methods announce.
        mCallRequestsDataProvider = callRequests;
        mCallRequestsScrollPosition = 0;
        mIsCallRequestsEnded = isEnded;
        mCallRequestsAdapter.resetAdapter(callRequests, isEnded);
        // Row 0 is rebound so the requests row shows or hides to match the new data; with no calls
        // that row comes or goes with the requests, so everything is redrawn, as in
        // insertCallRequestsDataAtPosition.
        if (mCallsDataProvider.isEmpty())
            notifyDataSetChanged();
        else
            notifyItemChanged(0);
    }

    public void resetCallsAdapter(ArrayList<Call> calls, boolean isEnded)
    {
        // Held by reference like the requests list; a reset also ends any clear-all dimming.
        mCallsDataProvider = calls;
        mIsListEmpty = mCallsDataProvider.isEmpty();
        mClearingAllCalls = false;
        mIsCallsEnded = isEnded;
        notifyDataSetChanged();
    }

    public void setClearingAllCalls(boolean enable)
    {
        // Every visible call row is rebound to dim or undim at once.
        mClearingAllCalls = enable;
        notifyDataSetChanged();
    }

    public void updateCallRequestsDataAtPosition(int position)
    {
        // Only the inner list changes; row 0 itself is not rebound.
        mCallRequestsAdapter.updateDataAtPosition(position);
    }

    public void updateTimes(int startPosition, int endPosition)
    {
        // The range is inclusive and in adapter positions: 3 to 7 gives 5 rows. Rows in it that
        // are not calls are left alone by the tagged bind, which returns false for them.
        int count = endPosition - startPosition + 1;
        notifyItemRangePartiallyChanged(startPosition, count, "updateTime");
    }

    @Override
    public int getItemCount()
    {
        int callsSize = mCallsDataProvider.size();
        int callRequestsSize = mCallRequestsDataProvider.size();
        // With both lists empty only the footer remains. Otherwise the requests row is always
        // counted, even with no requests: 3 calls and no requests give 5 rows, and 0 calls with 2
        // requests give 2 rows, the requests row and the footer.
        if (callRequestsSize + callsSize == 0)
            return 1;

        int extraSize = getIndexedItemsPositionShift();
        return callsSize + extraSize + 1;
    }

    @Override
    public int getItemViewType(int index)
    {
        // The footer test comes first, so with a count of 1 position 0 is the footer, not the
        // requests row.
        if (index == getItemCount() - 1)
            return END_PROGRESS_BAR;
        if (index == 0)
            return CALL_REQUESTS;
        return CALL;
    }

    @Override
    @NonNull
    public BaseViewHolder<?> onCreateViewHolder(@NonNull ViewGroup parent, int viewType)
    {
        // Inflates the item layout for the parent without attaching it
        if (viewType == CALL_REQUESTS)
        {
            View callRequestView = n1_2.inflate(parent, R.layout.calls_call_requests_item, parent, false);
            return new CallRequestsViewHolder(callRequestView, listener);
        }
        if (viewType == END_PROGRESS_BAR)
        {
            View loadingView = n1_2.inflate(parent, R.layout.footer_message_loading_layout, parent, false);
            return new LoadingViewHolder(loadingView, listener);
        }

        View callView = n1_2.inflate(parent, R.layout.calls_call_item, parent, false);
        return new CallViewHolder(callView, listener);
    }

    /**
     * Binding any of the last six rows asks for more calls while they are not ended: with 20 rows,
     * positions 14 to 19 do. It fires on every such bind, so requestMoreCall can be called several
     * times before data arrives.
     */
    @Override
    public void onBindViewHolder(@NonNull BaseViewHolder<?> viewHolder, int index)
    {
        // get new lot of data
        if (!mIsCallsEnded && index >= getItemCount() - 6)
            listener.requestMoreCall();

        // Dispatch goes by holder class; any other holder is taken as a call row, whose adapter
        // position getIndex maps back to a list index.
        if (viewHolder instanceof CallRequestsViewHolder)
            ((CallRequestsViewHolder) viewHolder).bindView();
        else if (viewHolder instanceof LoadingViewHolder)
            ((LoadingViewHolder) viewHolder).bindView();
        else
            ((CallViewHolder) viewHolder).bindView(mCallsDataProvider.get(getIndex(index)), mClearingAllCalls);
    }

    @Override
    public boolean onBindViewHolder(@NonNull BaseViewHolder<?> viewHolder, int index, @NonNull String tag, Object... extras)
    {
        // Partial bind for the tag sent by updateTimes: only a call row's time text is rewritten,
        // and true marks the bind as handled.
        if (viewHolder instanceof CallViewHolder && tag.equals("updateTime"))
        {
            ((CallViewHolder) viewHolder).updateTime(mCallsDataProvider.get(getIndex(index)));
            return true;
        }
        return false;
    }

    /**
     * Inner so it can read and replace the adapter's requests fields; it is also the inner
     * adapter's listener and passes each event on to the outer Listener.
     */
    public class CallRequestsViewHolder extends BaseViewHolder<Listener> implements CallRequestsAdapter.Listener
    {
        private LinearLayout mMainContainer;
        private RecyclerView mRecyclerView;

        public CallRequestsViewHolder(View itemView, Listener listener)
        {
            super(itemView, listener);
            mMainContainer = itemView.findViewById(R.id.main_container);
            mRecyclerView = itemView.findViewById(R.id.recycler_view);

            mRecyclerView.setItemAnimator(null);
            // The new adapter is loaded here only when requests already exist, so a list that
            // starts empty is filled later by insertCallRequestsDataAtPosition at position 0.
            mCallRequestsAdapter = new CallRequestsAdapter(this);
            if (mCallRequestsDataProvider != null && mCallRequestsDataProvider.size() != 0)
                mCallRequestsAdapter.resetAdapter(mCallRequestsDataProvider, mIsCallRequestsEnded);

            LinearLayoutManager llm = new LinearLayoutManager(getContext(), RecyclerView.HORIZONTAL, false) {
                @Override
                public boolean supportsPredictiveItemAnimations()
                {
                    return false;
                }
            };
            mRecyclerView.setLayoutManager(llm);

            mRecyclerView.addItemDecoration(new ItemOffsetDecoration(getContext(), R.dimen.mini_grid_item_offset));
            mRecyclerView.setAdapter(mCallRequestsAdapter);
            mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener()
            {
                @Override
                public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy)
                {
                    super.onScrolled(recyclerView, dx, dy);
                    // Stored in the outer adapter so the next holder built for this row scrolls
                    // back to it.
                    mCallRequestsScrollPosition = llm.findFirstCompletelyVisibleItemPosition();
                }
            });
            mRecyclerView.scrollToPosition(mCallRequestsScrollPosition);
        }

        @Override
        public void loadMoreCallRequests()
        {
            listener.loadMoreCallRequests();
        }

        @Override
        public void onUserClicked(String userSId, String pictureFull, String picture, String userName)
        {
            listener.onUserClicked(userSId, pictureFull, picture, userName);
        }

        @Override
        public void onRequestAccepted(CallRequest callRequest)
        {
            listener.onRequestAccepted(callRequest);
        }

        @Override
        public void onRequestDeclined(CallRequest callRequest)
        {
            listener.onRequestDeclined(callRequest);
        }

        @Override
        public void bindView()
        {
            // Row 0 stays in the list while calls exist, so it is hidden rather than removed when
            // there are no requests.
            mMainContainer.setVisibility(mCallRequestsDataProvider.size() == 0 ? View.GONE : View.VISIBLE);
        }
    }

    /**
     * Static, so it works only from the Call passed in and its listener.
     */
    public static class CallViewHolder extends BaseViewHolder<Listener>
    {
        private TextView mTitleText;
        private TextView mTimeText;
        private CircleImageView mMainImage;
        private ImageButton mChatButton;
        private ImageButton mVoiceCallButton;
        private ImageView mStatusImage;

        public CallViewHolder(View itemView, Listener listener) {
            super(itemView, listener);
            mMainImage = itemView.findViewById(R.id.image_view);
            mTitleText = itemView.findViewById(R.id.title_text);
            mStatusImage = itemView.findViewById(R.id.status_icon);
            mTimeText = itemView.findViewById(R.id.time_text);
            mVoiceCallButton = itemView.findViewById(R.id.voice_call_button);
            mChatButton = itemView.findViewById(R.id.chat_button);
        }

        private void onPrivateChatClicked(Call call, View v)
        {
            listener.onPrivateChatClicked(call);
        }

        private void onVoiceCallClicked(Call call, View v)
        {
            listener.onVoiceCallRequested(call);
        }

        private boolean onCallLongClicked(Call call, View v)
        {
            return listener.onCallLongClicked(call);
        }

        private void onUserClicked(Call call, View v)
        {
            listener.onUserClicked(call.getUserSId(), null, null, call.getUserName());
        }

        public void bindView(Call call, boolean clearingAllCalls) {
            super.bindView();

            // Loads the full-size picture over a placeholder; recycleView clears this request.
            getImageRequestManager()
                    .load(call.getUserPictureFull())
                    .placeholder(DrawableBuilder.ofResource(getContext(), R.drawable.user_avatar_placeholder))
                    .into(mMainImage);
            mTitleText.setText(call.getUserName());
            // Successful and rejected calls take an icon by direction and media type, missed calls
            // by media type only, and any other status shows transparent.
            boolean isVideo = call.getType().is(CallType.VIDEO);
            if (call.getStatus().is(CallStatus.SUCCESSFUL))
            {
                if (call.isSelfInitiated())
                    mStatusImage.setImageResource(isVideo ? R.drawable.video_call_outgoing_accepted : R.drawable.voice_call_outgoing_accepted);
                else
                    mStatusImage.setImageResource(isVideo ? R.drawable.video_call_incoming_accepted : R.drawable.voice_call_incoming_accepted);
            }
            else if (call.getStatus().is(CallStatus.REJECTED))
            {
                if (call.isSelfInitiated())
                    mStatusImage.setImageResource(isVideo ? R.drawable.video_call_outgoing_rejected : R.drawable.voice_call_outgoing_rejected);
                else
                    mStatusImage.setImageResource(isVideo ? R.drawable.video_call_incoming_rejected : R.drawable.voice_call_incoming_rejected);
            }
            else if (call.getStatus().is(CallStatus.MISSED))
            {
                mStatusImage.setImageResource(isVideo ? R.drawable.video_call_missed : R.drawable.voice_call_missed);
            }
            else
            {
                mStatusImage.setImageResource(R.color.transparent);
            }

            updateTime(call);
            // Listeners are set on every bind because holders are reused for other calls; each
            // lambda captures the call bound now.
            mVoiceCallButton.setOnClickListener(v -> onVoiceCallClicked(call, v));
            mChatButton.setOnClickListener(v -> onPrivateChatClicked(call, v));

            // Dimmed while all calls are being cleared or while this call is being deleted.
            itemView.setAlpha(clearingAllCalls || call.isBeingDeleted() ? 0.35f : 1.0f);
            itemView.setOnClickListener(v -> onUserClicked(call, v));
            itemView.setOnLongClickListener(v -> onCallLongClicked(call, v));
        }

        public void updateTime(Call call)
        {
            // getDate is compared with the current time in seconds, so it is taken as seconds: now
            // 5000 and date 4880 gives 120 seconds elapsed.
            mTimeText.setText(Config.getFormattedElapsedTime(getContext(), (System.currentTimeMillis() / 1000) - call.getDate()));
        }

        @Override
        public void recycleView()
        {
            super.recycleView();
            // Cancels any pending image load so a reused view does not receive a picture for an
            // earlier call.
            getImageRequestManager().clear(mMainImage);
        }
    }

    /**
     * Inner so it can read the adapter's lists and flags.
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
            // With either list missing, nothing shows. With no calls, even if requests exist, the
            // first-call message shows only if the list was empty at reset. Otherwise the spinner
            // shows until the calls end.
            if (mCallsDataProvider == null || mCallRequestsDataProvider == null)
            {
                mProgressBar.setVisibility(View.GONE);
                mMessageText.setVisibility(View.GONE);
            }
            else if (mCallsDataProvider.isEmpty())
            {
                mProgressBar.setVisibility(View.GONE);
                mMessageText.setText(R.string.make_your_first_call);
                mMessageText.setVisibility(mIsListEmpty ? View.VISIBLE : View.GONE);

                // Fill the list with the empty message
                n1_2.setFrameLayoutParams(-1, -1, itemView);
            }
            else
            {
                mProgressBar.setVisibility(mIsCallsEnded ? View.GONE : View.VISIBLE);
                mMessageText.setVisibility(View.GONE);

                // Full width, wrapped height
                n1_2.setFrameLayoutParams(-1, -2, itemView);
            }
        }
    }

    /**
     * This adapter only calls the onUserClicked overload that takes a String id, from call rows
     * and from the requests row.
     */
    public interface Listener extends BaseRecyclerAdapterListener
    {
        boolean onCallLongClicked(Call call);
        void onPrivateChatClicked(Call call);
        /**
         * Called from onBindViewHolder near the end of the list while calls are not ended.
         */
        void requestMoreCall();
        void onUserClicked(String userSId, String pictureFull, String picture, String userName);
        void onVoiceCallRequested(Call call);
        void onUserClicked(int userId, String userSId, String pictureFull, String userName);
        void onRequestAccepted(CallRequest callRequest);
        void onRequestDeclined(CallRequest callRequest);
        void loadMoreCallRequests();
    }
}

/*
 * Drives the universal share dialog's list, which has two layouts switched by
 * setFullConversationsMode. In normal mode, row 0 holds a horizontal strip of conversations, or a
 * loading row until resetAdapter supplies a list, and the following rows are share intents. In
 * full mode, every row is one conversation and a loading footer ends the list. Callers feed
 * conversations through resetAdapter and updateAdapter, and the Listener answers selection state
 * and theme colours. The holders are inner classes, so they read mDataProvider, mIsEnded and
 * mConversationsScrollPosition directly.
 */
package com.drarotor.pasaj.messaging.chat.dialog.share.universal;

import android.graphics.drawable.StateListDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.graphics.ColorUtils;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.exoplayer2.n1_2;
import com.drarotor.pasaj.R;
import com.drarotor.pasaj.component.list.BaseRecyclerAdapter;
import com.drarotor.pasaj.component.list.BaseRecyclerAdapterListener;
import com.drarotor.pasaj.component.list.holder.BaseViewHolder;
import com.drarotor.pasaj.messaging.chat.dialog.share.conversations.ShareAdapter;
import com.drarotor.pasaj.model.im.Conversation;
import com.drarotor.pasaj.model.im.ShareIntent;
import com.drarotor.pasaj.model.im.club.ClubProperties;
import com.drarotor.pasaj.util.Config;
import com.drarotor.pasaj.util.DrawableBuilder;
import com.drarotor.pasaj.view.image.CircleImageView;

import java.util.List;

public class UniversalShareAdapter extends BaseRecyclerAdapter<UniversalShareAdapter.Listener, BaseViewHolder<?>>
{
    /**
     * View type codes returned by getItemViewType and switched on in onCreateViewHolder.
     * TYPE_CANDIDATES is the horizontal strip row and TYPE_CANDIDATE is a single conversation row
     * in full mode.
     */
    public static final byte TYPE_CANDIDATES =0X0;
    public static final byte TYPE_SHARE_INTENT =0X1;
    public static final byte TYPE_CANDIDATE =0X2;
    public static final byte TYPE_LOADING =0X3;

    /**
     * Share intents shown after row 0 in normal mode. Only the constructor sets this list, and
     * getItemCount calls size() on it without a null check.
     */
    private List<ShareIntent> mShareIntentsDataProvider;
    /**
     * Conversations from resetAdapter. It stays null until the first reset: normal mode then shows
     * a loading row at position 0, and full mode shows only the footer.
     */
    private List<Conversation> mDataProvider;
    private boolean mIsFullConversationsMode;
    /**
     * Set when no more conversations can be loaded. It hides the footer spinner and, together with
     * an empty list, shows the empty message.
     */
    private boolean mIsEnded;
    /**
     * First visible position of the horizontal strip. It is kept on the adapter so a rebound or
     * new strip holder can scroll back to it.
     */
    private int mConversationsScrollPosition;

    public UniversalShareAdapter(Listener listener, List<ShareIntent> shareIntentsDataProvider) {
        super(listener);
        mShareIntentsDataProvider = shareIntentsDataProvider;
    }

    @Override
    public int getItemCount() {
        // Both modes add one row. Full mode adds the footer, so 10 conversations give 11 rows.
        // Normal mode adds row 0 for the strip, so 4 share intents give 5 rows.
        if (mIsFullConversationsMode) {
            @SuppressWarnings("ConstantConditions")
            int size = mDataProvider != null ? mDataProvider.size() : 0;
            return size + 1;
        } else {
            return mShareIntentsDataProvider.size() + 1;
        }
    }

    @Override
    public int getItemViewType(int position) {
        if (mIsFullConversationsMode) {
            // The last row in full mode is the footer. For example, with 10 conversations,
            // position 10 is TYPE_LOADING and positions 0 to 9 are conversations.
            if (position == getItemCount() - 1)
                return TYPE_LOADING;
            return TYPE_CANDIDATE;
        } else {
            if (position == 0) {
                // Row 0 stays a loading row while no list has arrived. The notifyDataSetChanged in
                // resetAdapter lets it switch to the strip.
                return mDataProvider == null ? TYPE_LOADING : TYPE_CANDIDATES;
            } else {
                return TYPE_SHARE_INTENT;
            }
        }
    }

    /**
     * Stores the caller's list by reference and redraws every row. Later updateAdapter calls rely
     * on this same list having been appended to.
     */
    public void resetAdapter(List<Conversation> conversations, boolean isEnded) {
        mDataProvider = conversations;
        mIsEnded = isEnded;
        notifyDataSetChanged();
    }

    /**
     * A mode switch changes both the row count and what each position means, so the whole list is
     * redrawn instead of notifying single rows.
     */
    public void setFullConversationsMode(boolean fullConversationsMode) {
        mIsFullConversationsMode = fullConversationsMode;
        notifyDataSetChanged();
    }

    /**
     * Expects newItems to be already appended to the list given in resetAdapter. For example, if
     * that list now holds 25 after adding 5, the insert starts at 20 for 5 items in full mode,
     * where conversations start at 0. Normal mode shows them all in its leading row, which is
     * rebound instead.
     */
    public void updateAdapter(List<Conversation> newItems, boolean isEnded) {
        mIsEnded = isEnded;
        if (mIsFullConversationsMode)
            notifyItemRangeInserted(mDataProvider.size() - newItems.size(), newItems.size());
        else
            notifyItemPartiallyChanged(0);
    }

    public void updateAdapter() {
        notifyDataSetChanged();
    }

    /**
     * Called by a conversation row after a click, so that row rebinds and its checkbox reads the
     * new selection state.
     */
    public void updatePosition(int position) {
        notifyItemPartiallyChanged(position);
    }

    @Override
    @NonNull
    public BaseViewHolder<?> onCreateViewHolder(@NonNull ViewGroup parent, int type) {
        // Any type other than the three listed, which in practice is TYPE_CANDIDATE, gets a single
        // conversation row.
        switch (type) {
            case TYPE_LOADING: return new LoadingViewHolder(n1_2.inflate(parent, R.layout.footer_message_loading_layout, parent, false), listener);
            case TYPE_CANDIDATES: return new ConversationsViewHolder(n1_2.inflate(parent, R.layout.share_conversations_item, parent, false), listener);
            case TYPE_SHARE_INTENT: return new ShareIntentViewHolder(n1_2.inflate(parent, R.layout.share_intent_item, parent, false), listener);
            default: return new ConversationViewHolder(n1_2.inflate(parent, R.layout.share_conversation_item, parent, false), listener);
        }
    }

    @Override
    public void onBindViewHolder(@NonNull BaseViewHolder<?> holder, int position) {
        // Branches on the holder's stored view type, not on the position. Share intents are offset
        // by one because row 0 is the strip, so position 3 binds mShareIntentsDataProvider.get(2).
        // Full-mode rows map position straight to the list index.
        if (holder.getItemViewType() == TYPE_LOADING)
            ((LoadingViewHolder) holder).bindView();
        else if (holder.getItemViewType() == TYPE_CANDIDATES)
            ((ConversationsViewHolder) holder).bindView(mDataProvider);
        else if (holder.getItemViewType() == TYPE_SHARE_INTENT)
            ((ShareIntentViewHolder) holder).bindView(mShareIntentsDataProvider.get(position - 1));
        else
            ((ConversationViewHolder) holder).bindView(mDataProvider.get(position));
    }

    /**
     * isConversationSelected is the one source of selection state and is read at every bind and
     * click. getThemeProvider is dereferenced on every bind, and getMoreConversations is relayed
     * from the strip's nested adapter.
     */
    public interface Listener extends BaseRecyclerAdapterListener {
        void onConversationSelected(Conversation conversation);
        void onConversationUnselected(Conversation conversation);
        void onShareIntentSelected(ShareIntent shareIntent);
        boolean isConversationSelected(long id);
        ClubProperties getThemeProvider();
        void getMoreConversations();
    }

    /**
     * A selectable conversation row with avatar, checkbox and name, built for TYPE_CANDIDATE rows
     * in full mode.
     */
    public class ConversationViewHolder extends BaseViewHolder<Listener>
    {
        protected CircleImageView mConversationImage;
        protected CheckBox mCheck;
        protected TextView mTitleText;

        public ConversationViewHolder(View view, Listener clickListener) {
            super(view, clickListener);

            mConversationImage = view.findViewById(R.id.image_view);
            mCheck = view.findViewById(R.id.check);
            mTitleText = view.findViewById(R.id.title_text);
        }

        /**
         * Static entry used by ItemClickListener, forwarding to the holder's private toggle.
         */
        public static void onConversationClick(ConversationViewHolder holder, Conversation conversation, View view) {
            holder.selectConversation(conversation, view);
        }

        /**
         * Asks the listener, which owns the selected set, whether the conversation is selected and
         * flips it. It then rebinds this row so the checkbox matches.
         */
        private void selectConversation(Conversation conversation, View v) {
            if (!listener.isConversationSelected(conversation.getId())) {
                listener.onConversationSelected(conversation);
            } else {
                listener.onConversationUnselected(conversation);
            }
            UniversalShareAdapter.this.updatePosition(getAdapterPosition());
        }

        @SuppressWarnings("unchecked")
        public void bindView(Conversation conversation)
        {
            // The base bind runs before the null check, so it also happens for a null item.
            super.bindView();

            if (conversation == null)
                return;

            // Club is tested before group; any other conversation gets the user placeholder.
            int resId = conversation.is(Conversation.TYPE_CLUB) ? R.drawable.club_avatar_placeholder : (conversation.is(Conversation.TYPE_GROUP) ? R.drawable.group_avatar_placeholder : R.drawable.user_avatar_placeholder);
            getImageRequestManager().load(conversation.getPictureFull())
                    .placeholder(DrawableBuilder.ofResource(getContext(), resId))
                    .into(mConversationImage);

            StateListDrawable theBackground;
            // The check state is reread from the listener on every bind, so a recycled holder does
            // not keep the previous row's check.
            boolean checked = listener.isConversationSelected(conversation.getId());
            mCheck.setChecked(checked);

            // A new state list is built per bind, so the checked state picks up the current accent
            // colour; the unchecked drawable is passed 0 as its tint.
            theBackground = new StateListDrawable();

            theBackground.addState(new int[] {android.R.attr.state_checked}, Config.tintDrawable(getContext(), R.drawable.circle_checkbox_checked, listener.getThemeProvider().getThemeColor(ClubProperties.COLOR_TYPE_ACCENT, getContext())));
            theBackground.addState(new int[] {-android.R.attr.state_checked}, Config.tintDrawable(getContext(), R.drawable.circle_checkbox_unchecked, 0));
            mCheck.setBackground(theBackground);

            mTitleText.setText(conversation.getName());
            mTitleText.setTextColor(listener.getThemeProvider().getThemeSmartContrastColor(ClubProperties.COLOR_TYPE_BACKGROUND, getContext(), R.color.colorDialog));

            // A fresh listener per bind captures this row's conversation, so a recycled holder
            // acts on the item it now shows.
            itemView.setOnClickListener(new ItemClickListener(this, conversation, 0));
        }

        @Override
        public void recycleView() {
            super.recycleView();

            // Drops the avatar request for the image view when the holder is recycled.
            getImageRequestManager().clear(mConversationImage);
        }
    }

    /**
     * A share intent row in normal mode. A click only reports the intent to the listener; there is
     * no selection state or rebind.
     */
    public class ShareIntentViewHolder extends BaseViewHolder<Listener>
    {
        protected ImageView mIntentImage;
        protected TextView mTitleText;

        public ShareIntentViewHolder(View view, Listener clickListener) {
            super(view, clickListener);

            mIntentImage = view.findViewById(R.id.image_view);
            mTitleText = view.findViewById(R.id.title_text);
        }

        public static void onShareIntentClick(ShareIntentViewHolder holder, ShareIntent shareIntent, View view) {
            holder.selectShareIntent(shareIntent, view);
        }

        private void selectShareIntent(ShareIntent shareIntent, View v) {
            listener.onShareIntentSelected(shareIntent);
        }

        @SuppressWarnings("unchecked")
        public void bindView(ShareIntent shareIntent)
        {
            super.bindView();

            if (shareIntent == null)
                return;

            getImageRequestManager().load(shareIntent.getIcon(getContext())).into(mIntentImage);

            mTitleText.setText(shareIntent.getLabel(getContext()));
            mTitleText.setTextColor(listener.getThemeProvider().getThemeSmartContrastColor(ClubProperties.COLOR_TYPE_BACKGROUND, getContext(), R.color.colorDialog));

            // Click type 1 makes ItemClickListener call onShareIntentClick.
            itemView.setOnClickListener(new ItemClickListener(this, shareIntent, 1));
        }

        @Override
        public void recycleView() {
            super.recycleView();

            getImageRequestManager().clear(mIntentImage);
        }
    }

    /**
     * Normal-mode row 0: a horizontal nested ShareAdapter list of conversations. This holder acts
     * as that adapter's listener and relays each callback to the outer Listener.
     */
    public class ConversationsViewHolder extends BaseViewHolder<Listener> implements ShareAdapter.Listener
    {
        private RelativeLayout mContainer;
        private RecyclerView mRecyclerView;
        private ShareAdapter mAdapter;
        private RecyclerView.OnScrollListener mScrollListener;

        public ConversationsViewHolder(View view, Listener clickListener) {
            super(view, clickListener);

            mContainer = view.findViewById(R.id.container);
            mRecyclerView = view.findViewById(R.id.recycler_view);
        }

        public void bindView(List<Conversation> conversations) {
            super.bindView();

            // A null or empty list hides the whole strip container instead of showing an empty
            // row.
            if (conversations == null || conversations.isEmpty()) {
                mContainer.setVisibility(View.GONE);
                return;
            }

            mContainer.setVisibility(View.VISIBLE);

            // Every bind builds a new nested adapter and layout manager from the current list, so
            // appended conversations appear after the partial rebind of row 0.
            mAdapter = new ShareAdapter(this);
            mAdapter.setFullConversationsMode(false);
            mAdapter.resetAdapter(conversations, true);
            LinearLayoutManager llm = new LinearLayoutManager(getContext(), RecyclerView.HORIZONTAL, false);
            mRecyclerView.setLayoutManager(llm);
            mRecyclerView.setAdapter(mAdapter);
            // Removing the previous scroll listener first keeps repeated binds from stacking
            // listeners on the same RecyclerView.
            if (mScrollListener != null)
                mRecyclerView.removeOnScrollListener(mScrollListener);
            mScrollListener = new RecyclerView.OnScrollListener() {
                @Override
                public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                    super.onScrolled(recyclerView, dx, dy);

                    // Saves the position on the outer adapter, so it survives this holder and the
                    // per-bind adapters.
                    mConversationsScrollPosition = llm.findFirstVisibleItemPosition();
                }
            };
            mRecyclerView.addOnScrollListener(mScrollListener);

            // Restores the saved position after the new adapter is attached; it is 0 until the
            // strip has been scrolled.
            mRecyclerView.scrollToPosition(mConversationsScrollPosition);
        }

        @Override
        public boolean isConversationSelected(long conversationId) {
            return listener.isConversationSelected(conversationId);
        }

        @Override
        public void onConversationSelected(Conversation conversation) {
            listener.onConversationSelected(conversation);
        }

        @Override
        public void onConversationUnselected(Conversation conversation) {
            listener.onConversationUnselected(conversation);
        }

        @Override
        public ClubProperties getThemeProvider() {
            return listener.getThemeProvider();
        }

        @Override
        public void getMoreConversations() {
            listener.getMoreConversations();
        }
    }

    /**
     * Used as the full-mode footer and as normal-mode row 0 before any conversations arrive.
     */
    public class LoadingViewHolder extends BaseViewHolder<Listener> {
        private ProgressBar mProgressBar;
        private TextView mMessageText;

        public LoadingViewHolder(View view, Listener clickListener) {
            super(view, clickListener);

            mProgressBar = view.findViewById(R.id.bottom_progress_bar);
            mMessageText = view.findViewById(R.id.message_text);
        }

        @Override
        public void bindView() {
            super.bindView();

            mProgressBar.setVisibility(mIsEnded ? View.GONE : View.VISIBLE);

            mMessageText.setText(R.string.nothing);
            // The message colour is the background contrast colour blended 25% toward the
            // background colour.
            mMessageText.setTextColor(ColorUtils.blendARGB(listener.getThemeProvider().getThemeSmartContrastColor(ClubProperties.COLOR_TYPE_BACKGROUND, getContext(), R.color.colorDialog),
                    listener.getThemeProvider().getThemeColor(ClubProperties.COLOR_TYPE_BACKGROUND, getContext()), 0.25f));

            // The empty message shows only when loading has ended and the list is known to be
            // empty; a null list means nothing has loaded yet.
            mMessageText.setVisibility(mIsEnded && mDataProvider != null && mDataProvider.isEmpty() ? View.VISIBLE : View.GONE);

            // A count of 1 means this row is the only one, either full mode with no conversations
            // or normal mode with no share intents. It then gets 60% of the screen height minus
            // the pixel value for 124 dp, so a 2000 px screen gives 1200 minus that value.
            // Otherwise it wraps its content.
            int count = UniversalShareAdapter.this.getItemCount();
            if (count == 1)
                itemView.setLayoutParams(new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, (int) (Config.getScreenHeight(getContext()) * 0.6f) - Config.convertDpToPx(getContext(), 124f)));
            else
                n1_2.setFrameLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, itemView);
        }
    }
}

/*
 * Shows a paged list of conversations to pick as share targets, each row with an avatar, a name
 * and a check box, plus a trailing loading row in full-conversations mode. The adapter holds the
 * caller's list by reference and learns of changes through resetAdapter, updateAdapter or
 * updatePosition. Selection lives in the Listener: rows ask it whether an id is selected, report
 * taps back to it and then refresh themselves. Binding any of the last six items while the list is
 * not ended asks the Listener for more conversations.
 */
package com.drarotor.pasaj.messaging.chat.dialog.share.conversations;

import static android.view.View.GONE;
import static android.view.View.VISIBLE;
import static android.view.ViewGroup.LayoutParams.MATCH_PARENT;
import static android.view.ViewGroup.LayoutParams.WRAP_CONTENT;

import android.graphics.drawable.StateListDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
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
import com.drarotor.pasaj.model.im.Conversation;
import com.drarotor.pasaj.model.im.club.ClubProperties;
import com.drarotor.pasaj.util.Config;
import com.drarotor.pasaj.util.DrawableBuilder;
import com.drarotor.pasaj.view.image.CircleImageView;

import java.util.List;

public class ShareAdapter extends BaseRecyclerAdapter<ShareAdapter.Listener, BaseViewHolder<?>> {
    private static final byte TYPE_CANDIDATE= 0;
    private static final byte TYPE_LOADING = 1;

    /**
     * Assigned by reference in resetAdapter; the caller appends each new page to this same list
     * before calling updateAdapter.
     */
    private List<Conversation> mDataProvider;
    /**
     * True once no pages remain; it stops paging requests and hides the footer's progress bar.
     */
    private boolean mIsEnded;
    /**
     * False switches to narrow rows without a loading footer.
     */
    private boolean mIsFullConversationsMode = true;

    public ShareAdapter(Listener listener) {
        super(listener);
    }

    @Override
    public int getItemCount() {
        // The footer takes one slot in full mode, so 10 conversations give 11 items; with a null
        // list the footer is still counted.
        return (mIsFullConversationsMode? 1 : 0) + (mDataProvider != null? mDataProvider.size() : 0);
    }

    @Override
    public int getItemViewType(int position) {
        // Only the last position in full mode is the footer; in compact mode every position is a
        // conversation.
        return mIsFullConversationsMode && position == getItemCount()-1 ? TYPE_LOADING : TYPE_CANDIDATE;
    }

    public void resetAdapter(List<Conversation> dataProvider, boolean isEnded) {
        mDataProvider = dataProvider;
        mIsEnded = isEnded;

        notifyDataSetChanged();
    }

    /**
     * The dataProvider argument is only the new page, which is already appended to the held list;
     * with 20 held and 5 new, the range starts at 15.
     */
    public void updateAdapter(List<Conversation> dataProvider, boolean isEnded) {
        // Before any resetAdapter there is no list to insert into, so the call is ignored.
        if(mDataProvider == null)
            return;
        mIsEnded = isEnded;
        notifyItemRangeInserted(mDataProvider.size() - dataProvider.size(), dataProvider.size());
        // Refreshes the last item, which is the footer in full mode, so its progress bar and empty
        // text follow the new ended flag.
        notifyItemPartiallyChanged(getItemCount()-1);
    }

    public void setFullConversationsMode(boolean fullConversationsMode) {
        mIsFullConversationsMode = fullConversationsMode;
        notifyDataSetChanged();
    }

    public void updateAdapter() {
        notifyDataSetChanged();
    }

    public void updatePosition(int position) {
        notifyItemPartiallyChanged(position);
    }

    @NonNull
    @Override
    public BaseViewHolder<?> onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if (viewType == TYPE_LOADING) {
            return new LoadingViewHolder(n1_2.inflate(parent, R.layout.footer_message_loading_layout, parent, false), listener);
        } else {
            return new ConversationViewHolder(n1_2.inflate(parent, R.layout.share_conversation_item, parent, false), listener);
        }
    }

    @Override
    public void onBindViewHolder(@NonNull BaseViewHolder<?> holder, int position) {
        // With 30 items, binding any of positions 24 to 29 calls getMoreConversations, and it can
        // fire again on each such bind until the list is ended.
        if(!mIsEnded && position >= getItemCount()-6)
            listener.getMoreConversations();
        // The footer is always last, so for conversation rows the position indexes the list
        // directly.
        if(holder.getItemViewType() == TYPE_LOADING) {
            ((LoadingViewHolder) holder).bindView();
        } else {
            ((ConversationViewHolder) holder).bindView((mDataProvider.get(position)));
        }
    }

    public class LoadingViewHolder extends BaseViewHolder<Listener> {

        private ProgressBar mProgressBar;
        private TextView mMessageText;

        public LoadingViewHolder(View itemView, Listener listener) {
            super(itemView, listener);
            mProgressBar = itemView.findViewById(R.id.bottom_progress_bar);
            mMessageText = itemView.findViewById(R.id.message_text);
        }

        @Override
        public void bindView() {
            super.bindView();
            mProgressBar.setVisibility(mIsEnded? GONE : VISIBLE);
            mMessageText.setText(R.string.nothing);
            final float brightness = 0.25f;
            // blendARGB at 0.25 gives 75% of the contrast color and 25% of the background color, a
            // dimmed text shade.
            mMessageText.setTextColor(ColorUtils.blendARGB(
                    listener.getThemeProvider().getThemeSmartContrastColor(ClubProperties.COLOR_TYPE_BACKGROUND, getContext(), R.color.colorDialog),
                    listener.getThemeProvider().getThemeColor(ClubProperties.COLOR_TYPE_BACKGROUND, getContext()),
                    brightness
            ));
            // The "nothing" text shows only for an ended, empty list; a null list keeps it hidden.
            mMessageText.setVisibility((mIsEnded)
                    && mDataProvider != null &&  mDataProvider.isEmpty() ? VISIBLE : GONE);
            // As the only item, the footer's height is 60% of screen height minus 124dp. For
            // example, a 2000px screen at density 3 gives 1200 - 372 = 828px; otherwise it wraps
            // its content.
            if(getItemCount() == 1)
                itemView.setLayoutParams(new FrameLayout.LayoutParams(MATCH_PARENT, (int) (Config.getScreenHeight(getContext()) * 0.6f) - Config.convertDpToPx(getContext(), 124.f)));
            else
                n1_2.setFrameLayoutParams(MATCH_PARENT,WRAP_CONTENT, itemView);
        }
    }

    public class ConversationViewHolder extends BaseViewHolder<Listener> {

        protected CircleImageView mConversationImage;
        protected CheckBox mCheck;
        protected TextView mTitleText;

        public ConversationViewHolder(View itemView, Listener listener) {
            super(itemView, listener);

            mConversationImage = itemView.findViewById(R.id.image_view);
            mCheck = itemView.findViewById(R.id.check);
            mTitleText = itemView.findViewById(R.id.title_text);
        }

        public void bindView(Conversation conversation) {
            super.bindView();

            // A null conversation leaves the previous binding's image, check state and click
            // listener in place.
            if (conversation == null) return;

            // The placeholder is chosen in order: a club avatar, then a group avatar, else a user
            // avatar.
            getImageRequestManager().load(conversation.getPictureFull())
                    .placeholder(DrawableBuilder.ofResource(getContext(), conversation.is(Conversation.TYPE_CLUB) ? R.drawable.club_avatar_placeholder : conversation.is(Conversation.TYPE_GROUP) ? R.drawable.group_avatar_placeholder : R.drawable.user_avatar_placeholder))
                    .into(mConversationImage);

            boolean isCheckedValue = listener.isConversationSelected(conversation.getId());
            mCheck.setChecked(isCheckedValue);
            // Built fresh on each bind so the checked state shows the accent-tinted circle and the
            // unchecked state shows its own circle.
            StateListDrawable drawable = new StateListDrawable();
            drawable.addState(new int[]{android.R.attr.state_checked},
                    Config.tintDrawable(getContext(), R.drawable.circle_checkbox_checked, listener.getThemeProvider().getThemeColor(ClubProperties.COLOR_TYPE_ACCENT, getContext())));
            drawable.addState(new int[] {-android.R.attr.state_checked},
                    Config.tintDrawable(getContext(), R.drawable.circle_checkbox_unchecked, 0));
            mCheck.setBackground(drawable);

            mTitleText.setText(conversation.getName());
            mTitleText.setTextColor(listener.getThemeProvider().getThemeSmartContrastColor(ClubProperties.COLOR_TYPE_BACKGROUND, getContext(), R.color.colorDialog));

            itemView.setOnClickListener(view -> {
                // Selection is read at click time, not from the bound value, so repeated taps
                // toggle; the row is then redrawn to match the Listener's state.
                if(!listener.isConversationSelected(conversation.getId())) {
                    listener.onConversationSelected(conversation);
                } else {
                    listener.onConversationUnselected(conversation);
                }
                updatePosition(getAdapterPosition());
            });

            // Compact rows are screen width divided by 3.6, so a 1080px screen gives 300px rows.
            itemView.setLayoutParams(new FrameLayout.LayoutParams(mIsFullConversationsMode? MATCH_PARENT : (int) (Config.getScreenWidth()/3.6f), WRAP_CONTENT));
        }

        @Override
        public void recycleView() {
            super.recycleView();
            // Clears the image request so a recycled row does not show the previous conversation's
            // avatar.
            getImageRequestManager().clear(mConversationImage);
        }
    }

    /**
     * Supplies selection state, paging and theme colors; the adapter keeps no selection of its
     * own.
     */
    public interface Listener extends BaseRecyclerAdapterListener {
        boolean isConversationSelected(long id);
        void onConversationSelected(Conversation conversation);
        void onConversationUnselected(Conversation conversation);
        void getMoreConversations();
        ClubProperties getThemeProvider();
    }
}

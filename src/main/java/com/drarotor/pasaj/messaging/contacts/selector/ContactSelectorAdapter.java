/*
 * Backs a contact picker list with one extra footer row at the end, which shows a loading spinner
 * or a "no users found" message. Callers replace the list with loadContacts, then grow that same
 * list and call loadMoreContacts; the other notify helpers only forward position ranges. Each row
 * asks the listener whether its contact is selected, which sets its colours and the admin toggle.
 */
package com.drarotor.pasaj.messaging.contacts.selector;

import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.exoplayer2.n1_2;
import com.drarotor.pasaj.R;
import com.drarotor.pasaj.component.list.BaseRecyclerAdapter;
import com.drarotor.pasaj.component.list.BaseRecyclerAdapterListener;
import com.drarotor.pasaj.component.list.holder.BaseViewHolder;
import com.drarotor.pasaj.model.im.Conversation;
import com.drarotor.pasaj.model.im.Friend;
import com.drarotor.pasaj.model.im.group.GroupPermissions;
import com.drarotor.pasaj.util.Config;
import com.drarotor.pasaj.util.DrawableBuilder;
import com.drarotor.pasaj.view.image.CircleImageView;

import java.util.ArrayList;
import java.util.Locale;

public class ContactSelectorAdapter extends BaseRecyclerAdapter<ContactSelectorAdapter.Listener, BaseViewHolder<?>> {
    private static final int TYPE_CONTACT = 0;
    private static final int TYPE_PROGRESS = 1;

    /**
     * mIsListEmpty makes the footer show "no users found"; mIsEnded hides the spinner once no more
     * pages remain.
     */
    private boolean mIsListEmpty = false;
    private boolean mIsEnded;
    private Conversation mManagingConversation;
    private ArrayList<Friend> mDataProvider;

    public ContactSelectorAdapter(Listener listener, Conversation mManagingConversation) {
        super(listener);
        this.mManagingConversation = mManagingConversation;
    }

    /**
     * Upper-cases the first character and keeps it if it is a letter in any script, otherwise
     * returns "#"; "bob" gives "B" and "42x" gives "#". Expects a non-empty username.
     */
    private String getUsernameIndicator(String username) {
        String indicator = username.toUpperCase().substring(0, 1);
        if (indicator.matches("[\\p{L}" + "A-Z]"))
            return indicator;

        return "#";
    }

    public void addContactsAtPositions(int position, int count){
        notifyItemRangeInserted(position, count);
    }

    @Override
    public int getItemCount() {
        // With a null or empty list this is still 1, so the footer row always exists and is always
        // the last position.
        return (mDataProvider != null ? mDataProvider.size() : 0) + 1; // +1 for (bottom loading | no found users)
    }

    @Override
    public int getItemViewType(int position) {
        if (position == getItemCount() - 1) return TYPE_PROGRESS;
        return TYPE_CONTACT;
    }

    public void loadContacts(ArrayList<Friend> list, boolean isEnded, boolean isReset) {
        // Keeps the given list itself, so rows read whatever the caller later adds to it.
        mDataProvider = list;
        mIsEnded = isEnded;
        // A reset clears both flags, so the footer neither shows the empty message nor treats the
        // list as finished; otherwise emptiness is flagged only for a non-null empty list.
        if (!isReset) mIsListEmpty = (mDataProvider != null && mDataProvider.isEmpty());
        else {
            mIsEnded = false;
            mIsListEmpty = false;
        }
        notifyDataSetChanged();
    }

    public void loadMoreContacts(ArrayList<Friend> addedItems, boolean isEnded) {
        mIsEnded = isEnded;
        // Expects the new items to be at the end of the held list already: with 30 items of which
        // 10 are new, rows 20 to 29 are announced as inserted.
        notifyItemRangeInserted(mDataProvider.size() - addedItems.size(), addedItems.size());
        // Rebinds the footer so its spinner follows the new ended flag.
        notifyItemPartiallyChanged(getItemCount() - 1);
    }

    public void removeContactsAtPositions(int position, int count) {
        notifyItemRangeRemoved(position, count);
    }

    public void updateContact(int position) {
        notifyItemPartiallyChanged(position);
    }

    public interface Listener extends BaseRecyclerAdapterListener {
        void onContactClicked(Friend friend);

        boolean isContactSelected(String friendId);
    }

    @Override
    public void onBindViewHolder(@NonNull BaseViewHolder<?> holder, int position) {
        if (holder.getItemViewType() == TYPE_PROGRESS) {
            ((FooterLoadingViewHolder) holder).bindView();
        } else {
            // The flag is true at position 0 or when this username's indicator differs from the
            // previous row's; for "Adam", "Amy", "Ben" it is true, false, true, so each letter
            // shows once.
            Friend friend = mDataProvider.get(position);
            ((ContactViewHolder) holder).bindView(friend,
                    position <= 0 ||
                            !getUsernameIndicator(friend.getUsername()).equals(getUsernameIndicator(mDataProvider.get(position - 1).getUsername())));
        }
    }

    @NonNull
    @Override
    public BaseViewHolder<?> onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return viewType == TYPE_PROGRESS
                ? new FooterLoadingViewHolder(n1_2.inflate(parent, R.layout.footer_message_loading_layout, parent, false), this.listener)
                : new ContactViewHolder(n1_2.inflate(parent, R.layout.contact_selector_contact_item, parent, false), this.listener);
    }

    public class ContactViewHolder extends BaseViewHolder<ContactSelectorAdapter.Listener> {
        private TextView mNameIndicatorText;
        private CircleImageView mImageView;
        private TextView mTitleText;
        private TextView mDetailText;
        private ImageView mAdminSelectorImage;

        public ContactViewHolder(View view, ContactSelectorAdapter.Listener listener) {
            super(view, listener);
            mNameIndicatorText = view.findViewById(R.id.name_indicator_text);
            mImageView = view.findViewById(R.id.image_view);
            mTitleText = view.findViewById(R.id.title_text);
            mDetailText = view.findViewById(R.id.detail_text);
            mAdminSelectorImage = view.findViewById(R.id.admin_selector);
        }

        private void toggleAdminOf(Friend friend, View view) {
            // Flips the admin flag on the Friend object held in the list, then refreshes the row
            // only while the holder still has a position, since NO_POSITION is not a valid row
            // index.
            friend.setAdmin(!friend.isAdmin());
            if (getAdapterPosition() != RecyclerView.NO_POSITION)
                ContactSelectorAdapter.this.updateContact(getAdapterPosition());
        }

        private void clickContact(Friend friend, View view) {
            this.listener.onContactClicked(friend);
        }

        public void bindView(final Friend friend, boolean isLast) {
            super.bindView();

            // Selection comes from the listener on every bind and decides the colours, the
            // background and whether the admin toggle appears.
            boolean isContactSelected = listener.isContactSelected(friend.getId());

            // Setup indicator
            mNameIndicatorText.setText(getUsernameIndicator(friend.getUsername()));
            mNameIndicatorText.setVisibility(isLast ? View.VISIBLE : View.INVISIBLE);
            mNameIndicatorText.setTextColor(Config.getColor(getContext(), isContactSelected ? R.color.white_75_percent : R.color.secondaryColor));

            // Setup title
            mTitleText.setText(friend.getName());
            mTitleText.setTextColor(Config.getColor(getContext(), isContactSelected ? R.color.white : R.color.colorOnBackground));

            // Setup detail
            mDetailText.setText("\u200E" + String.format(Locale.ENGLISH, "@%s", friend.getUsername()));

            // Setup image
            getImageRequestManager()
                    .load(friend.getPictureFull())
                    .placeholder(DrawableBuilder.ofResource(getContext(), R.drawable.user_avatar_placeholder))
                    .into(mImageView);

            // Set admin indicator and listener
            mAdminSelectorImage.setImageResource(friend.isAdmin() ? R.drawable.admin_on : R.drawable.admin_off);
            // Shown only for a selected contact, and then only if there is no managing
            // conversation or it has type 1 and grants MANAGE_ADMINS; && binds tighter than ||, so
            // the permission check applies only to a type-1 conversation.
            mAdminSelectorImage.setVisibility(isContactSelected && (mManagingConversation == null || mManagingConversation.getType() == 1 && mManagingConversation.getPermissions().has(GroupPermissions.MANAGE_ADMINS)) ? View.VISIBLE : View.GONE);
            // Listeners are set again on every bind so a recycled holder acts on its current
            // friend.
            mAdminSelectorImage.setOnClickListener(v -> toggleAdminOf(friend, v));

            // Setup the container view
            itemView.setBackgroundColor(isContactSelected ? Config.getAccentColor(getContext()) : Color.TRANSPARENT);
            itemView.setOnClickListener(v -> clickContact(friend, v));
        }

        @Override
        public void recycleView() {
            super.recycleView();
            // Clears this view's image request so a reused holder does not keep the previous
            // contact's picture.
            getImageRequestManager().clear(mImageView);
        }
    }

    public class FooterLoadingViewHolder extends BaseViewHolder<Listener> {
        private ProgressBar mProgressBar;
        private TextView mMessageText;

        public FooterLoadingViewHolder(View view, Listener listener) {
            super(view, listener);

            mProgressBar = view.findViewById(R.id.bottom_progress_bar);
            mMessageText = view.findViewById(R.id.message_text);
        }

        @Override
        public void bindView() {
            super.bindView();

            // An empty list never shows the spinner, and it shows the message only when the last
            // non-reset load flagged it; a null list falls to the else branch and shows the
            // spinner until ended.
            if (mDataProvider != null && mDataProvider.isEmpty()) {
                mProgressBar.setVisibility(View.GONE);
                if (mIsListEmpty) {
                    mMessageText.setText(R.string.no_users_found);
                    mMessageText.setVisibility(View.VISIBLE);
                } else mMessageText.setVisibility(View.GONE);
            } else {
                mMessageText.setVisibility(View.GONE);
                mProgressBar.setVisibility(mIsEnded ? View.GONE : View.VISIBLE);
            }

            // Change itemView height (wrap content when there are items, otherwise match parent)
            if (mDataProvider != null && !mDataProvider.isEmpty())
                n1_2.setFrameLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, this.itemView);
            else n1_2.setFrameLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, this.itemView);

        }
    }
}

/*
 * Feeds a RecyclerView with the contacts who are not registered, framed by a fixed description row
 * at the top and a footer row at the bottom. loadContacts flattens the contact list into
 * mDataProvider, inserting a Character header whenever the indicator letter changes, and
 * getItemViewType tells headers from contacts by the runtime type of each entry. Each row type has
 * its own holder; row clicks and the permission button go back through Listener. Before any list
 * is loaded only the description and footer rows exist.
 */
package com.drarotor.pasaj.messaging.contacts.uninvited;

import android.Manifest;
import android.content.pm.PackageManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.bumptech.glide.RequestBuilder;
import com.google.android.exoplayer2.n1_2;
import com.google.android.material.button.MaterialButton;
import com.drarotor.pasaj.R;
import com.drarotor.pasaj.component.list.BaseRecyclerAdapter;
import com.drarotor.pasaj.component.list.BaseRecyclerAdapterListener;
import com.drarotor.pasaj.component.list.holder.BaseViewHolder;
import com.drarotor.pasaj.model.im.Uninvited;
import com.drarotor.pasaj.util.Config;
import com.drarotor.pasaj.util.DrawableBuilder;
import com.drarotor.pasaj.view.image.CircleImageView;

import java.util.ArrayList;
import java.util.List;

public class UninvitedAdapter extends BaseRecyclerAdapter<UninvitedAdapter.Listener, BaseViewHolder<?>> {
    /**
     * Row types; bytes that widen to the int view types RecyclerView passes around.
     */
    static final byte TYPE_DESCRIPTION = 0, TYPE_LETTER = 1, TYPE_UNINVITED = 2, TYPE_PROGRESS = 3;

    /**
     * Letter of the last header added while flattening; reset to 0 before each load.
     */
    private char mLastUsernameIndicator;

    public UninvitedAdapter(Listener listener) {
        super(listener);
    }

    /**
     * Flat list of Character headers and Uninvited contacts in display order; null until
     * loadContacts runs.
     */
    private ArrayList<Object> mDataProvider;

    @Override
    public int getIndexedItemsPositionShift() {
        return 1;
    }

    /**
     * Adds one row for the description and one for the footer around the list entries, e.g. 3
     * contacts under two letters make 5 entries and 7 rows; with no list it is 2.
     */
    @Override
    public int getItemCount() {
        if (mDataProvider == null) return getIndexedItemsPositionShift() + 1;
        return mDataProvider.size() + getIndexedItemsPositionShift() + 1;
    }

    @Override
    public void onBindViewHolder(@NonNull BaseViewHolder<?> holder, int position) {
        // Description and footer are checked first because neither reads mDataProvider, which may
        // still be null.
        if (holder.getItemViewType() == TYPE_DESCRIPTION) {
            ((DescriptionViewHolder) holder).bindView();
            return;
        }
        if (holder.getItemViewType() == TYPE_PROGRESS) {
            FooterLoadingViewHolder footerHolder = (FooterLoadingViewHolder) holder;
            // The footer is handed the list itself so it can tell "not loaded" (null) from "loaded
            // but empty".
            footerHolder.bindView(mDataProvider);
            return;
        }
        // Reached only for middle rows, which exist only once mDataProvider is set, so the list is
        // non-null here.
        Object object = mDataProvider.get(getIndex(position));
        if (holder.getItemViewType() == TYPE_LETTER) {
            LetterViewHolder letterHolder = (LetterViewHolder) holder;
            // Unboxes the stored Character header.
            letterHolder.bindView((char) object);
        } else {
            UserViewHolder userHolder = (UserViewHolder) holder;
            userHolder.bindView((Uninvited) object);
        }
    }

    @Override
    @NonNull
    public BaseViewHolder<?> onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if (viewType == TYPE_DESCRIPTION) {
            return new DescriptionViewHolder(n1_2.inflate(parent, R.layout.contacts_description_item, parent, false), listener);
        } else if (viewType == TYPE_PROGRESS) {
            return new FooterLoadingViewHolder(n1_2.inflate(parent, R.layout.footer_message_loading_layout, parent, false), listener);
        } else if (viewType == TYPE_LETTER) {
            return new LetterViewHolder(n1_2.inflate(parent, R.layout.contacts_letter_item, parent, false), listener);
        } else {
            return new UserViewHolder(n1_2.inflate(parent, R.layout.contacts_uninvited_contact_item, parent, false), listener);
        }
    }

    @Override
    public int getItemViewType(int position) {
        // With no list the count is 2, so positions 0 and 1 resolve before mDataProvider is
        // touched.
        if (position == 0) {
            return TYPE_DESCRIPTION;
        } else if (position == getItemCount() - 1) {
            return TYPE_PROGRESS;
        } else if (mDataProvider.get(getIndex(position)) instanceof Character) {
            return TYPE_LETTER;
        } else {
            return TYPE_UNINVITED;
        }
    }

    public void loadContacts(ArrayList<Uninvited> contactList) {
        // Replaces the whole list; the extra initial capacity is only a sizing hint and the list
        // grows past it if needed. A null contactList throws here.
        mDataProvider = new ArrayList<>(contactList.size() + 27);
        // Reset so the first contact always gets a header, unless its indicator is itself char 0.
        mLastUsernameIndicator = 0;
        collectUsersList(contactList);
        notifyDataSetChanged();
    }

    /**
     * A header is added only when the indicator differs from the previous contact's, so input must
     * already be grouped by letter; e.g. indicators A, A, B yield [A, c1, c2, B, c3], while A, B,
     * A would repeat header A.
     */
    private void collectUsersList(ArrayList<Uninvited> users) {
        for (Uninvited user : users) {
            char indicator = Config.getIndicatorLetter(user.getName());
            if (mLastUsernameIndicator != indicator) {
                mLastUsernameIndicator = indicator;
                mDataProvider.add(mLastUsernameIndicator);
            }
            mDataProvider.add(user);
        }
    }

    /**
     * Asks the base adapter to refresh row 0, the description row, whose bindView re-reads the
     * permission and hides the prompt once it is granted.
     */
    public void onContactsPermissionGranted() {
        notifyItemPartiallyChanged(0);
    }

    /**
     * Callbacks the row holders fire; the fragment implements them.
     */
    public interface Listener extends BaseRecyclerAdapterListener {
        void requestContactsPermission();

        void onUninvitedContactClicked(@NonNull String number, @Nullable String name);
    }

    public static class DescriptionViewHolder extends BaseViewHolder<Listener> {
        private View mPermissionContainer;

        public DescriptionViewHolder(View view, final Listener listener) {
            super(view, listener);
            mPermissionContainer = view.findViewById(R.id.permission_container);
            // The button only asks the listener; the permission check itself happens in bindView.
            view.<MaterialButton>findViewById(R.id.permission_button).setOnClickListener(v -> listener.requestContactsPermission());
        }

        @Override
        public void bindView() {
            super.bindView();
            // The prompt is shown while READ_CONTACTS is not granted and removed from layout once
            // it is.
            if (ContextCompat.checkSelfPermission(getContext(), Manifest.permission.READ_CONTACTS) != PackageManager.PERMISSION_GRANTED)
                mPermissionContainer.setVisibility(View.VISIBLE);
            else
                mPermissionContainer.setVisibility(View.GONE);
        }
    }

    public static class FooterLoadingViewHolder extends BaseViewHolder<Listener> {
        private TextView mMessageText;

        public FooterLoadingViewHolder(View view, Listener listener) {
            super(view, listener);
            LinearLayout failedFooterLayout = view.findViewById(R.id.failed_footer_layout);
            ProgressBar progressBar = view.findViewById(R.id.bottom_progress_bar);
            mMessageText = view.findViewById(R.id.message_text);
            // The failure layout and progress bar are hidden once and never shown by this holder;
            // only the message text changes.
            failedFooterLayout.setVisibility(View.GONE);
            progressBar.setVisibility(View.GONE);
        }

        public void bindView(List<Object> mDataProvider) {
            super.bindView();
            // The message appears only for a loaded but empty list; before loading (null) and with
            // entries it stays hidden.
            if (mDataProvider != null && mDataProvider.isEmpty()) {
                mMessageText.setText(R.string.all_of_your_contacts_have_registered_in_patogh);
                mMessageText.setVisibility(View.VISIBLE);
            } else mMessageText.setVisibility(View.GONE);
        }
    }

    public static class LetterViewHolder extends BaseViewHolder<Listener> {
        private TextView mLetterIndicator;

        public LetterViewHolder(View view, Listener listener) {
            super(view, listener);
            mLetterIndicator = view.findViewById(R.id.letter);
        }

        public void bindView(char indicatorLetter) {
            super.bindView();
            mLetterIndicator.setText(String.valueOf(indicatorLetter));
        }
    }

    public static class UserViewHolder extends BaseViewHolder<Listener> {
        private CircleImageView mAvatarImage;
        private TextView mTitleText;
        private TextView mDetailText;

        public UserViewHolder(View view, Listener listener) {
            super(view, listener);
            mAvatarImage = view.findViewById(R.id.avatar);
            mTitleText = view.findViewById(R.id.title);
            mDetailText = view.findViewById(R.id.detail);
        }

        public void bindView(Uninvited user) {
            super.bindView();
            mTitleText.setText(user.getName());
            mDetailText.setText(user.getNumber());
            ((RequestBuilder) getImageRequestManager().load(user.getPictureFull()).placeholder(DrawableBuilder.ofResource(getContext(), R.drawable.user_avatar_placeholder))).into(mAvatarImage);
            // Set on every bind so a recycled holder reports the contact it currently shows.
            itemView.setOnClickListener(v -> listener.onUninvitedContactClicked(user.getNumber(), user.getName()));
        }
    }
}

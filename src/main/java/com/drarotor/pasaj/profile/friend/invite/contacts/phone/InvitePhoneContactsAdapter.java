/*
 * Backs the phone contact invite list. Row 0 is a header that shows a retry bar when the whole
 * load failed. Row 1 is the invite header, with a preview of the invite message, the reward text,
 * a select-all box and a prompt when contact permission is missing. Every later row is one contact
 * with a checkbox. resetAdapter and the show methods each change adapter fields and then notify so
 * bound rows redraw, and the holders read those fields back through the static accessors. Clicks
 * and selection changes go out to the Listener supplied by the host.
 */
package com.drarotor.pasaj.profile.friend.invite.contacts.phone;

import android.view.LayoutInflater;

import android.Manifest;
import android.content.pm.PackageManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.core.graphics.ColorUtils;
import androidx.core.text.HtmlCompat;

import com.drarotor.pasaj.R;
import com.drarotor.pasaj.component.app.MainApplication;
import com.drarotor.pasaj.component.list.BaseRecyclerAdapter;
import com.drarotor.pasaj.component.list.BaseRecyclerAdapterListener;
import com.drarotor.pasaj.component.list.holder.BaseViewHolder;
import com.drarotor.pasaj.model.profile.invite.contacts.phone.PhoneContact;
import com.drarotor.pasaj.util.Config;
import com.drarotor.pasaj.util.DrawableBuilder;
import com.drarotor.pasaj.util.drawable.ChatBubbleDrawable;
import com.drarotor.pasaj.util.prefs.SharedPreference;
import com.drarotor.pasaj.view.image.CircleImageView;
import com.drarotor.pasaj.view.text.spannable.ClippingLinkableTextView;
import com.drarotor.pasaj.view.text.spannable.LinkClickListener;

import java.util.ArrayList;

public class InvitePhoneContactsAdapter extends BaseRecyclerAdapter<InvitePhoneContactsAdapter.Listener, BaseViewHolder<?>> {

    /**
     * View types match fixed positions: 0 and 1 are the two header rows, and 2 is any contact row.
     */
    private static final byte VIEW_TYPE_HEADER_PROGRESS_FAILED = 0;
    private static final byte VIEW_TYPE_INVITE_HEADER = 1;
    private static final byte VIEW_TYPE_CONTACT = 2;
    /**
     * Contact rows start at adapter position 2, so contact i sits at position i + 2.
     */
    private ArrayList<PhoneContact> mDataProvider = new ArrayList<>();
    private String mInviteText;
    /**
     * Stays -1 until resetAdapter supplies a value. A negative award still shows the reward
     * message without a number, while 0 switches to the no-coins message.
     */
    private int mCoinAward = -1;
    private boolean mIsOverallLoadFailed = false;
    /**
     * Read once when the adapter is created; showPermissionDenied and showPermissionGranted update
     * it afterwards.
     */
    private boolean mIsAllowedPermission = ContextCompat.checkSelfPermission(MainApplication.getAppContext(), Manifest.permission.READ_CONTACTS) == PackageManager.PERMISSION_GRANTED;

    public interface Listener extends BaseRecyclerAdapterListener {

        void onRetryClicked();

        /**
         * Compared with the contact count to decide whether the select-all box is shown checked.
         */
        int getSelectedContactsCount();

        void onSelectAllClicked();

        void getPermission();

        /**
         * position is the adapter position captured at bind time, two more than the contact's
         * index in the list.
         */
        void onContactSelected(int position, PhoneContact contact);

        void onContactUnSelected(int position, PhoneContact contact);

        void onUserClicked(String profileId, String username, String firstName, String lastName);

        void onTagClicked(@NonNull String tag);

        void onClubInfoClicked(long clubId, String clubName, String firstName, String lastName);
    }


    public InvitePhoneContactsAdapter(Listener listener) {
        super(listener);

    }

    /**
     * Keeps the caller's list object itself, then rebinds every row so the headers and contacts
     * reflect the new list, text and award.
     */
    public void resetAdapter(ArrayList<PhoneContact> list, String inviteText, int coinAward) {
        mDataProvider = list;
        mInviteText = inviteText;
        mCoinAward = coinAward;
        notifyDataSetChanged();
    }

    /**
     * Only row 0 holds the progress or failed state.
     */
    private void updateProgressHeader() {
        notifyItemPartiallyChanged(0);
    }

    /**
     * Row 1 is the invite header; any exception from the notify is swallowed, leaving the header
     * as it was.
     */
    public void updateHeader() {

        try {
            notifyItemPartiallyChanged(1);
        } catch (Exception ignored) {
        }
    }

    /**
     * The flag is set before the notify because the header reads it while binding.
     */
    public void showOverallLoadFailed() {
        mIsOverallLoadFailed = true;
        updateProgressHeader();
    }

    public void showOverallLoadNormalState() {
        mIsOverallLoadFailed = false;
        updateProgressHeader();
    }

    public void updateAdapter(ArrayList<PhoneContact> list) {
        notifyDataSetChanged();
    }

    /**
     * Permission changes the invite header's prompt, so the whole list is rebound.
     */
    public void showPermissionDenied() {
        mIsAllowedPermission = false;
        notifyDataSetChanged();
    }

    public void showPermissionGranted() {
        mIsAllowedPermission = true;
        notifyDataSetChanged();
    }

    @Override
    public int getItemViewType(int position) {

        // With 3 contacts, positions 0 and 1 are headers and positions 2 to 4 map to contacts 0 to
        // 2.
        if (position == 0) return VIEW_TYPE_HEADER_PROGRESS_FAILED;
        else if (position == 1) return VIEW_TYPE_INVITE_HEADER;
        else return VIEW_TYPE_CONTACT;

    }

    @Override
    public int getItemCount() {
        // The two header rows are always counted, so an empty contact list still yields 2 rows.
        return mDataProvider.size() + 2;
    }

    /**
     * Static accessors through which the inner holders read and change adapter state.
     */
    public static int getCoinAward(InvitePhoneContactsAdapter adapter) {
        return adapter.mCoinAward;
    }

    public static String getInviteText(InvitePhoneContactsAdapter adapter) {
        return adapter.mInviteText;
    }

    public static ArrayList getDataProvider(InvitePhoneContactsAdapter adapter) {
        return adapter.mDataProvider;
    }

    public static boolean isOverallLoadFailed(InvitePhoneContactsAdapter _this) {
        return _this.mIsOverallLoadFailed;
    }

    public static void clearOverallLoadFailed(InvitePhoneContactsAdapter _this) {
        _this.mIsOverallLoadFailed = false;
    }

    public static boolean isAllowedPermission(InvitePhoneContactsAdapter _this) {
        return _this.mIsAllowedPermission;
    }

    public static void refreshProgressHeader(InvitePhoneContactsAdapter _this) {
        _this.updateProgressHeader();
    }

    @Override
    public void onBindViewHolder(@NonNull BaseViewHolder<?> holder, int position) {

        // Branches on the holder's view type, which matches its position; contact rows subtract
        // the two header rows to index the list.
        if (holder.getItemViewType() == VIEW_TYPE_HEADER_PROGRESS_FAILED) {
            ((HeaderProgressFailedViewHolder) holder).bindView();
        } else if (holder.getItemViewType() == VIEW_TYPE_INVITE_HEADER) {
            ((InviteHeaderViewHolder) holder).bindView();
        } else {
            ((ContactViewHolder) holder).bindView(position, mDataProvider.get(position - 2));

        }
    }

    @NonNull
    @Override
    public BaseViewHolder<?> onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        // Each view type inflates its own layout and gets the adapter's listener; any type other
        // than the two headers becomes a contact row.
        if (viewType == VIEW_TYPE_HEADER_PROGRESS_FAILED) {
            return new HeaderProgressFailedViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.header_progress_failed_layout, parent, false), listener);

        } else if (viewType == VIEW_TYPE_INVITE_HEADER) {
            return new InviteHeaderViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.invite_phone_contacts_header_item, parent, false), listener);
        }
        return new ContactViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.invite_contact_item, parent, false), listener);
    }

    /**
     * Shows the failed-network bar only while the overall load failure flag is set; tapping the
     * bar starts a retry.
     */
    public class HeaderProgressFailedViewHolder extends BaseViewHolder<Listener> {

        private LinearLayout mFailedNetworkHeaderLayout;

        public HeaderProgressFailedViewHolder(View itemView, Listener listener) {
            super(itemView, listener);

            mFailedNetworkHeaderLayout = (LinearLayout) itemView.findViewById(R.id.failed_network_header_layout);

        }

        @Override
        public void bindView() {
            super.bindView();

            if (isOverallLoadFailed(InvitePhoneContactsAdapter.this)) {
                mFailedNetworkHeaderLayout.setVisibility(View.VISIBLE);
            } else {
                mFailedNetworkHeaderLayout.setVisibility(View.GONE);
            }
            // On each bind, an InviteAdapterClickListener built with this holder and selector 0 is
            // set as the bar's click listener.
            mFailedNetworkHeaderLayout.setOnClickListener(new InviteAdapterClickListener(this, 0));
        }

        /**
         * Static entry point that reaches the instance handler below.
         */
        public static void onRetryClick(HeaderProgressFailedViewHolder holder, View view) {
            holder.handleRetryClick(view);
        }

        /**
         * The host is asked to retry first, then the failed flag is cleared and row 0 redrawn so
         * the bar hides at once.
         */
        private void handleRetryClick(View view) {
            listener.onRetryClicked();
            clearOverallLoadFailed(InvitePhoneContactsAdapter.this);
            refreshProgressHeader(InvitePhoneContactsAdapter.this);
        }

    }

    /**
     * Header row showing a chat-style preview of the invite message beside the user's avatar, the
     * reward text, select-all and the missing-permission prompt. It also receives link clicks from
     * the message.
     */
    public class InviteHeaderViewHolder extends BaseViewHolder<Listener> implements LinkClickListener {

        private RelativeLayout mMessagesContainer;

        private View mInboundMessage;
        private ClippingLinkableTextView mOutboundMessage;
        private ImageView mOutboundAvatar;

        private TextView mMessageText;

        private LinearLayout mAllCheckBoxContainer;
        private CheckBox mAllCheckBox;

        private LinearLayout mDisallowedContainer;
        private Button mGetPermissionButton;


        public InviteHeaderViewHolder(View itemView, Listener listener) {
            super(itemView, listener);

            mMessagesContainer = (RelativeLayout) itemView.findViewById(R.id.messages_container);

            mInboundMessage = itemView.findViewById(R.id.inbound_message);
            mOutboundMessage = itemView.findViewById(R.id.outbound_message);
            mOutboundAvatar = itemView.findViewById(R.id.avatar);

            mMessageText = itemView.findViewById(R.id.content);

            mAllCheckBoxContainer = itemView.findViewById(R.id.check_box_container);
            mAllCheckBox = itemView.findViewById(R.id.check_box);

            mGetPermissionButton = itemView.findViewById(R.id.get_permission_button);
            mDisallowedContainer = itemView.findViewById(R.id.disallowed_container);

            // The permission button only needs the listener, so its click listener, an
            // InviteAdapterClickListener with selector 1, is set once here rather than on every
            // bind.
            mGetPermissionButton.setOnClickListener(new InviteAdapterClickListener(listener, 1));

            // Bubble backgrounds are built once per holder: the inbound one is tinted with the
            // surface color, and the outbound one with the accent color blended 75% toward the
            // background color.
            ChatBubbleDrawable inboundBackground = new ChatBubbleDrawable(getContext(), true, true);
            ChatBubbleDrawable outboundBackground = new ChatBubbleDrawable(getContext(), false, true);
            inboundBackground.setTint(Config.getColor(getContext(), R.color.colorSurface));
            outboundBackground.setTint(ColorUtils.blendARGB(Config.getAccentColor(getContext()), Config.getColor(getContext(), R.color.colorBackground), .75f));

            mInboundMessage.setBackground(inboundBackground);
            mOutboundMessage.setBackground(outboundBackground);


        }

        @Override
        public void bindView() {
            // With no invite text yet, the message preview is hidden.
            mMessagesContainer.setVisibility(getInviteText(InvitePhoneContactsAdapter.this) == null ? View.GONE : View.VISIBLE);

            mOutboundMessage.setFlags(4);

            mOutboundMessage.setLinkClickListener(this);
            // Registering this holder before gathering links routes taps on tags and mentions to
            // onLinkClicked.
            mOutboundMessage.gatherLinksForText(Config.localizeString(getInviteText(InvitePhoneContactsAdapter.this)));

            getImageRequestManager()
                    .load(SharedPreference.Default.getInstance().getUserPictureFull())
                    .placeholder(DrawableBuilder.ofResource(getContext(), R.drawable.user_avatar_placeholder))
                    .into(mOutboundAvatar);


            // An award of 0 uses the no-coins string. A positive award such as 1500 is formatted
            // by separateCurrencyByThreeDigits, followed by a space, and also chooses the plural
            // form. A negative award, such as the initial -1, gives an empty number and quantity
            // 2.
            if (getCoinAward(InvitePhoneContactsAdapter.this) != 0) {
                String separatedCoinAward = "";
                if (getCoinAward(InvitePhoneContactsAdapter.this) > 0)
                    separatedCoinAward = Config.separateCurrencyByThreeDigits(getCoinAward(InvitePhoneContactsAdapter.this)) + " ";

                // The formatted amount fills both placeholders of the plural string, and the
                // result is parsed as HTML in legacy mode.
                mMessageText.setText(HtmlCompat.fromHtml(getQuantityString(R.plurals.invite_friends_header_message, getCoinAward(InvitePhoneContactsAdapter.this) > 0 ? getCoinAward(InvitePhoneContactsAdapter.this) : 2, separatedCoinAward, separatedCoinAward), HtmlCompat.FROM_HTML_MODE_LEGACY));
            } else
                mMessageText.setText(R.string.invite_friends_header_no_coins_message);

            // Select-all is hidden when there are no contacts. Otherwise it is checked only when
            // every contact is selected, for example 4 of 4 but not 3 of 4.
            mAllCheckBoxContainer.setVisibility(getDataProvider(InvitePhoneContactsAdapter.this).isEmpty() ? View.GONE : View.VISIBLE);
            mAllCheckBox.setChecked(listener.getSelectedContactsCount() == getDataProvider(InvitePhoneContactsAdapter.this).size());

            // Set on every bind: an InviteAdapterClickListener with this holder and selector 2.
            mAllCheckBox.setOnClickListener(new InviteAdapterClickListener(this, 2));
            // The missing-permission prompt shows only while the permission flag is false.
            mDisallowedContainer.setVisibility(isAllowedPermission(InvitePhoneContactsAdapter.this) ? View.GONE : View.VISIBLE);

        }

        @Override
        public void recycleView() {
            super.recycleView();

            // Clearing the Glide request keeps a late avatar load from landing in a reused view.
            getImageRequestManager().clear(mOutboundAvatar);
        }

        @Override
        public void onLinkClicked(View view, String tag) {
            // The leading character decides the action. A mention starting with an underscore,
            // such as @_name, opens club info by name with id 0. Any other mention opens a user by
            // username, and other prefixes are ignored.
            String name = tag.substring(1); // remove @, #
            if (tag.charAt(0) == '#') {
                listener.onTagClicked(name);
            } else if (tag.charAt(0) == '@') {
                if (name.charAt(0) == '_') {
                    listener.onClubInfoClicked(0, name, null, null);
                } else {
                    listener.onUserClicked(null, name, null, null);
                }
            }
        }

        public static void onSelectAllClick(InviteHeaderViewHolder holder, View view) {
            holder.handleSelectAllClick(view);
        }

        public static void onGetPermissionClick(Listener listener, View view) {
            handleGetPermissionClick(listener, view);
        }

        private void handleSelectAllClick(View view) {
            listener.onSelectAllClicked();
        }

        private static void handleGetPermissionClick(Listener listener, View view) {
            listener.getPermission();
        }
    }

    /**
     * One contact row. Selection is stored on the PhoneContact itself and reported to the
     * listener, and a touch flag separates user changes from checkbox updates made while binding.
     */
    public class ContactViewHolder extends BaseViewHolder<Listener> {

        private CheckBox mSelectCheckBox;
        private CircleImageView mImageView;
        private TextView mTitleText;
        private TextView mDetailText;
        private boolean mIsTouched;

        public ContactViewHolder(View itemView, Listener listener) {
            super(itemView, listener);
            mSelectCheckBox = (CheckBox) itemView.findViewById(R.id.check_box);
            mImageView = (CircleImageView) itemView.findViewById(R.id.image_view);
            mTitleText = (TextView) itemView.findViewById(R.id.title_text);
            mDetailText = (TextView) itemView.findViewById(R.id.detail_text);
        }

        public void bindView(int position, PhoneContact contact) {
            super.bindView();

            mTitleText.setText(contact.getName());
            // Only the number at index 0 is shown.
            mDetailText.setText(contact.getNumber(0));

            getImageRequestManager()
                    .load(contact.getPicture())
                    .placeholder(DrawableBuilder.ofResource(getContext(), R.drawable.user_avatar_placeholder))
                    .into(mImageView);

            // Reset before setChecked so that the change listener still attached from an earlier
            // bind ignores this programmatic update.
            mIsTouched = false;
            mSelectCheckBox.setChecked(contact.isSelected());


            // Returning false lets the checkbox handle the touch normally; the flag only marks the
            // next check change as made by the user.
            mSelectCheckBox.setOnTouchListener((view, motionEvent) -> {
                mIsTouched = true;
                return false;
            });

            mSelectCheckBox.setOnCheckedChangeListener((compoundButton, isChecked) -> {

                // The contact's stored state, not isChecked, decides the toggle, so each user
                // change flips it once and reports the matching event with the bound position.
                if (mIsTouched) {
                    mIsTouched = false;

                    if (contact.isSelected()) {
                        contact.setSelected(false);
                        listener.onContactUnSelected(position, contact);
                    } else {
                        contact.setSelected(true);
                        listener.onContactSelected(position, contact);
                    }

                }
            });

            // A tap anywhere on the row counts as a user change and sets the box opposite to the
            // stored state, which fires the change listener above whenever the box actually flips.
            itemView.setOnClickListener(view -> {
                mIsTouched = true;
                mSelectCheckBox.setChecked(!contact.isSelected());
            });


        }

        @Override
        public void recycleView() {
            super.recycleView();
            // Cancels this row's image load before the view is reused.
            getImageRequestManager().clear(mImageView);
        }

    }

}

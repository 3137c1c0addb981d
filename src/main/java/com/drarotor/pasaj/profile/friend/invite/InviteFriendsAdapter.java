/*
 * Drives one RecyclerView list for the invite-friends screen: a retry header, an invite header
 * with milestones and award text, the invite link, share options, a referred-users title, referred
 * users and a loading footer. Share options are read from resources once, in the constructor. The
 * referral data arrives later through resetAdapter, which adds the link, title and user rows.
 * getItemViewType, getIndex and getPosition all use the same layout arithmetic, so any change to
 * section order must touch all three. The show* methods flip load flags that the view holders read
 * at bind time, then re-notify only the affected row.
 */
package com.drarotor.pasaj.profile.friend.invite;

import android.view.LayoutInflater;

import android.content.Context;
import android.content.res.TypedArray;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.text.HtmlCompat;

import com.drarotor.pasaj.R;
import com.drarotor.pasaj.R;
import com.drarotor.pasaj.component.list.BaseRecyclerAdapter;
import com.drarotor.pasaj.component.list.BaseRecyclerAdapterListener;
import com.drarotor.pasaj.component.list.holder.BaseViewHolder;
import com.drarotor.pasaj.model.profile.invite.InvitationMilestone;
import com.drarotor.pasaj.model.profile.invite.InviteOption;
import com.drarotor.pasaj.model.profile.invite.ReferredUser;
import com.drarotor.pasaj.model.profile.invite.ReferredUsers;
import com.drarotor.pasaj.util.Config;
import com.drarotor.pasaj.util.DrawableBuilder;
import com.drarotor.pasaj.util.prefs.SharedPreference;
import com.drarotor.pasaj.view.MilestonesBar;
import com.drarotor.pasaj.view.image.CircleImageView;

import java.util.ArrayList;
import java.util.Locale;

public class InviteFriendsAdapter extends BaseRecyclerAdapter<InviteFriendsAdapter.Listener, BaseViewHolder<?>>
{
	/**
	 * Row kinds returned by getItemViewType, in list order: failed header, invite header, then
	 * once data is set the link, the options, the title and the users, and finally the footer.
	 */
	static final int VIEW_TYPE_HEADER_PROGRESS_FAILED = 0;
	static final byte VIEW_TYPE_INVITE_HEADER = 1;
	static final byte VIEW_TYPE_OPTION = 2;
	static final byte VIEW_TYPE_LINK = 3;
	static final byte VIEW_TYPE_TITLE = 4;
	static final byte VIEW_TYPE_REFERRED_USERS = 5;
	static final int VIEW_TYPE_FOOTER_LOADING = 6;

	public interface Listener extends BaseRecyclerAdapterListener
	{
		void loadMoreReferredUser();

		void onCopyInviteLinkClicked(String url);

		void onShareInviteLinkClicked(String url);

		void onUserClicked(String userId, String username, String picture, String name);

		void onViewPatoghOffersClicked();

		void onInviteOptionClicked(InviteOption inviteOption);

		void onRetryClicked();
	}

	/**
	 * Null until resetAdapter sets it; while null, the link, title and user rows are absent and
	 * getItemCount is smaller by 2 plus the user count.
	 */
	private ReferredUsers mDataProvider;

	/**
	 * The overall-failed flag drives row 0 only; the overall-ended flag is set by resetAdapter and
	 * gates both the title's visibility and the footer's spinner and empty message.
	 */
	private boolean mIsOverallLoadFailed = false;
	private boolean mIsOverallLoadEnded = false;
	/**
	 * The referred-users flags only affect the footer, where ended is checked before failed.
	 */
	private boolean mIsReferredUsersFailed = false;
	private boolean mIsReferredUsersEnded = false;

	/**
	 * Filled only in the constructor and never changed afterwards, so the size of the option
	 * section is fixed for the adapter's lifetime.
	 */
	private final ArrayList<InviteOption> mOptionsDataProvider = new ArrayList<>();

	public InviteFriendsAdapter(InviteFriendsAdapter.Listener listener, Context context)
	{
		super(listener);

		// Each value in invite_option_ids is used directly as an index into the title, icon and
		// package arrays, not the loop position, so every id must be a valid index in all three.
		int[] optionIds = context.getResources().getIntArray(R.array.invite_option_ids);
		String[] optionTitles = context.getResources().getStringArray(R.array.invite_option_titles);
		TypedArray optionIcons = context.getResources().obtainTypedArray(R.array.invite_option_icons);
		TypedArray optionPackages = context.getResources().obtainTypedArray(R.array.invite_option_packages);
		for (int id : optionIds)
		{
			// A null package marks an option that needs no app and is always kept; a non-null
			// package is kept only when Config.isAppAvailable reports it.
			String pack = optionPackages.getString(id);
			if (pack != null && !Config.isAppAvailable(pack))
				continue;

			InviteOption invite = new InviteOption();
			invite.setId(id);
			invite.setTitle(optionTitles[id]);
			invite.setIcon(optionIcons.getResourceId(id, R.color.transparent));
			invite.setPackage(pack);
			mOptionsDataProvider.add(invite);
		}

		// TypedArray instances must be recycled after use; the plain arrays from getIntArray and
		// getStringArray need no release.
		optionIcons.recycle();
		optionPackages.recycle();
	}

	// Maps an adapter position to an index inside the options or the referred users list
	@Override
	public int getIndex(int position)
	{
		// Rows 0 and 1 are the two headers and map to themselves.
		if (position < 2)
			return position;

		// Removes the headers and, when data is set, the link row; e.g. with data and 4 options,
		// position 3 gives option index 0.
		int index = position - 2 - (mDataProvider != null ? 1 : 0);
		int optionsCount = mOptionsDataProvider.size();

		// Indexes up to the option count stay as they are, and the title row yields exactly
		// optionsCount; larger ones skip the options and the title, so with 4 options position 8
		// gives 5 - 4 - 1 = 0, the first user.
		return index <= optionsCount ? index : (index - optionsCount - 1);
	}

	// Maps an index back to an adapter position, either in the options or the referred users section
	private int getPosition(int index, boolean forDataProvider)
	{
		// For the options lookup, indexes below two map to themselves, mirroring getIndex.
		if (forDataProvider && index < 2)
			return index;

		// Inverse of getIndex: with data and 4 options, user index 0 becomes 0 + 3 + 4 + 1 = 8,
		// while option index 0 becomes 3.
		int position = index + 2 + (mDataProvider != null ? 1 : 0);
		return forDataProvider ? position : (position + mOptionsDataProvider.size() + 1);
	}

	@Override
	public int getItemCount()
	{
		// Three rows always exist (two headers and the footer) plus the options; data adds the
		// link row, the title row and one row per user, so the footer is always the last position.
		return 3 + mOptionsDataProvider.size() + (mDataProvider != null ? (2 + mDataProvider.getUsers().size()) : 0);
	}

	@Override
	public int getItemViewType(int position)
	{
		if (position == 0)
			return VIEW_TYPE_HEADER_PROGRESS_FAILED;
		else if (position == 1)
			return VIEW_TYPE_INVITE_HEADER;

		int i = 2;
		if (mDataProvider != null)
		{
			// The post-increment compares against 2 and then advances i to 3, so the checks below
			// measure positions from the first option row.
			if (position == i++)
				return VIEW_TYPE_LINK;
			else if (position - i == mOptionsDataProvider.size())
				return VIEW_TYPE_TITLE;
		}

		// Without data, options start at position 2 and the footer follows right after them; any
		// row between the title and the footer is a referred user.
		if (position - i < mOptionsDataProvider.size())
			return VIEW_TYPE_OPTION;
		else if (position == getItemCount() - 1)
			return VIEW_TYPE_FOOTER_LOADING;
		else
			return VIEW_TYPE_REFERRED_USERS;
	}

	@Override
	public void onBindViewHolder(@NonNull BaseViewHolder<?> holder, int position)
	{
		// The holder's view type picks the cast, and getIndex turns the position into an entry of
		// the options or users list.
		if (holder.getItemViewType() == VIEW_TYPE_HEADER_PROGRESS_FAILED)
			((HeaderProgressFailedViewHolder) holder).bindView();
		else if (holder.getItemViewType() == VIEW_TYPE_INVITE_HEADER)
			((InviteHeaderViewHolder) holder).bindView(mDataProvider);
		else if (holder.getItemViewType() == VIEW_TYPE_OPTION)
			((InviteOptionViewHolder) holder).bindView(mOptionsDataProvider.get(getIndex(position)));
		else if (holder.getItemViewType() == VIEW_TYPE_LINK)
			((InviteLinkViewHolder) holder).bindView(mDataProvider.getInvitationLink());
		else if (holder.getItemViewType() == VIEW_TYPE_FOOTER_LOADING)
			((FooterLoadingViewHolder) holder).bindView();
		else if (holder.getItemViewType() == VIEW_TYPE_TITLE)
			((TitleViewHolder) holder).bindView(mDataProvider.getReferredCount());
		else
			((ReferredUserViewHolder) holder).bindView(mDataProvider.getUsers().get(getIndex(position)));
	}

	@NonNull
	@Override
	public BaseViewHolder<?> onCreateViewHolder(@NonNull ViewGroup parent, int viewType)
	{
		if (viewType == VIEW_TYPE_HEADER_PROGRESS_FAILED)
			return new HeaderProgressFailedViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.header_progress_failed_layout, parent, false), listener);
		else if (viewType == VIEW_TYPE_INVITE_HEADER)
			return new InviteHeaderViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.invite_header_item, parent, false), listener);
		else if (viewType == VIEW_TYPE_LINK)
			return new InviteLinkViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.invite_link_item, parent, false), listener);
		else if (viewType == VIEW_TYPE_OPTION)
			return new InviteOptionViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.invite_option_item, parent, false), listener);
		else if (viewType == VIEW_TYPE_TITLE)
			return new TitleViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.invite_title_item, parent, false), listener);
		else if (viewType == VIEW_TYPE_FOOTER_LOADING)
			return new FooterLoadingViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.footer_message_loading_layout, parent, false), listener);
		else
			return new ReferredUserViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.invite_referred_user_item, parent, false), listener);
	}

	/**
	 * Shows the failure banner only while mIsOverallLoadFailed is set, and reattaches the retry
	 * click on every bind.
	 */
	public class HeaderProgressFailedViewHolder extends BaseViewHolder<Listener>
	{
		private LinearLayout mFailedNetworkHeaderLayout;

		public HeaderProgressFailedViewHolder(View itemView, Listener listener)
		{
			super(itemView, listener);

			mFailedNetworkHeaderLayout = itemView.findViewById(R.id.failed_network_header_layout);
		}

		@Override
		public void bindView()
		{
			super.bindView();

			if(mIsOverallLoadFailed)
				mFailedNetworkHeaderLayout.setVisibility(View.VISIBLE);
			else
				mFailedNetworkHeaderLayout.setVisibility(View.GONE);

			mFailedNetworkHeaderLayout.setOnClickListener(v -> handleRetryClick(v));
		}

		private void handleRetryClick(View v)
		{
			// The retry goes to the listener first, then the banner is hidden locally by clearing
			// the flag and rebinding row 0; showOverallLoadFailed can set it again afterwards.
			listener.onRetryClicked();

			mIsOverallLoadFailed = false;
			notifyItemChanged(0);
		}
	}

	public class InviteHeaderViewHolder extends BaseViewHolder<Listener>
	{
		private MilestonesBar mMilestonesBar;
		private TextView mMessage;
		private TextView mUsername;
		private ImageView mAvatar;

		public InviteHeaderViewHolder(View itemView, Listener listener)
		{
			super(itemView, listener);

			View findFriendsClickableView = itemView.findViewById(R.id.find_friends_clickable_view);
			View referralClickableView = itemView.findViewById(R.id.referral_clickable_view);
			mMilestonesBar = itemView.findViewById(R.id.milestones);
			mMessage = itemView.findViewById(R.id.content);
			mUsername = itemView.findViewById(R.id.username);
			mAvatar = itemView.findViewById(R.id.avatar);

			findFriendsClickableView.setOnClickListener(v -> handleFindFriendsClick(listener));
			referralClickableView.setOnClickListener(v -> handleReferralClick(listener, v));
		}

		private void handleReferralClick(Listener listener, View v)
		{
			// The probe option carries only id 6; the click does nothing unless indexOf finds an
			// equal entry among the filtered options, which can be absent if the constructor
			// skipped it for a missing app.
			InviteOption friendsOption = new InviteOption();
			friendsOption.setId(6);

			int index = mOptionsDataProvider.indexOf(friendsOption);
			if (index >= 0)
				listener.onInviteOptionClicked(mOptionsDataProvider.get(index));
		}

		private void handleFindFriendsClick(Listener listener)
		{
			listener.onViewPatoghOffersClicked();
		}

		public void bindView(@Nullable ReferredUsers referredUsers)
		{
			super.bindView();

			if(referredUsers != null && referredUsers.hasMilestones())
			{
				ArrayList<String> titles = new ArrayList<>();
				ArrayList<InvitationMilestone> milestones = referredUsers.getMilestones();
				// Ends as the index of the last milestone whose count is at most the referred
				// count, or -1 if none qualifies; e.g. counts 1, 5, 10 with 6 referrals give 1.
				int reached = -1;
				for (int i = 0; i < milestones.size(); i++)
				{
					InvitationMilestone milestone = milestones.get(i);
					titles.add("+" + milestone.getAward());
					if (milestone.getCount() <= referredUsers.getReferredCount())
						reached = i;
				}

				mMilestonesBar.setProgressTitles(titles);
				mMilestonesBar.setProgress(reached);
				mMilestonesBar.setVisibility(View.VISIBLE);
			}
			else
			{
				mMilestonesBar.setVisibility(View.GONE);
			}

			// Missing data is encoded as -1 for both awards, which selects the plain description
			// with quantity 2 and no amount prefix below.
			int coinAward = referredUsers != null ? referredUsers.getCoinAward() : -1;
			int firstPurchaseAward = referredUsers != null ? referredUsers.getFirstPurchaseAward() : -1;

			// A zero coin award switches to the fixed no-coin text; otherwise e.g. coinAward 1500
			// gives quantity 1500 with a digit-grouped prefix, and any firstPurchaseAward other
			// than -1 picks the with-purchase plural.
			if (coinAward != 0)
				mMessage.setText(HtmlCompat.fromHtml(getQuantityString(
						firstPurchaseAward != -1 ? R.plurals.invite_friends_description_with_purchase_coins : R.plurals.invite_friends_description,
						coinAward > 0 ? coinAward : 2,
						coinAward > 0 ? Config.separateCurrencyByThreeDigits(coinAward) + " " : "",
						getQuantityString(R.plurals.count_coins, firstPurchaseAward, Config.separateCurrencyByThreeDigits(firstPurchaseAward))
				), 0));
			else
				mMessage.setText(R.string.invite_friends_no_coin_description);

			// Name and avatar come from the default SharedPreference store, not from
			// referredUsers.
			mUsername.setText(SharedPreference.Default.getInstance().getUsername(""));

			getImageRequestManager().load(SharedPreference.Default.getInstance().getUserPictureFull()).placeholder(DrawableBuilder.ofResource(getContext(), R.drawable.user_avatar_placeholder)).into(mAvatar);
		}

		@Override
		public void recycleView()
		{
			super.recycleView();

			// Clears the avatar request when the holder is recycled, so a reused row does not keep
			// the previous image.
			getImageRequestManager().clear(mAvatar);
		}
	}

	public class InviteLinkViewHolder extends BaseViewHolder<Listener>
	{
		private TextView mLink;

		public InviteLinkViewHolder(View itemView, Listener listener)
		{
			super(itemView, listener);

			mLink = itemView.findViewById(R.id.link);
			ImageView icon = itemView.findViewById(R.id.icon);

			mLink.setOnClickListener(v -> handleCopyLinkClick(listener, v));
			icon.setOnClickListener(v -> handleShareLinkClick(listener, v));
		}

		private void handleCopyLinkClick(Listener listener, View v)
		{
			// Both clicks read the link from mDataProvider at click time rather than the shortened
			// text on screen.
			listener.onCopyInviteLinkClicked(mDataProvider.getInvitationLink());
		}

		private void handleShareLinkClick(Listener listener, View v)
		{
			listener.onShareInviteLinkClicked(mDataProvider.getInvitationLink());
		}

		public void bindView(String data)
		{
			super.bindView();

			String link = data;
			// Drops the scheme and its :// separator for display only, leaving host and path.
			int i = link.indexOf("://") + 3;
			link = link.substring(i);
			mLink.setText(link);
		}
	}

	public class InviteOptionViewHolder extends BaseViewHolder<Listener>
	{
		private TextView mTitle;
		private ImageView mIcon;

		public InviteOptionViewHolder(View itemView, Listener listener)
		{
			super(itemView, listener);

			mTitle = itemView.findViewById(R.id.title);
			mIcon = itemView.findViewById(R.id.icon);
		}

		private void handleOptionClick(InviteOption option, View v)
		{
			listener.onInviteOptionClicked(option);
		}

		public void bindView(InviteOption option)
		{
			super.bindView();

			mTitle.setText(option.getTitle());
			// Set on each bind because the lambda captures the bound option; only the title view
			// reacts to taps.
			mTitle.setOnClickListener(v -> handleOptionClick(option, v));
			mIcon.setImageResource(option.getIcon());
		}
	}

	public class TitleViewHolder extends BaseViewHolder<Listener>
	{
		private TextView mTitleText;

		public TitleViewHolder(View itemView, Listener listener)
		{
			super(itemView, listener);

			mTitleText = itemView.findViewById(R.id.title_text);
		}

		public void bindView(int referredCount)
		{
			super.bindView();

			// With zero referrals the plain title is used, and the count is passed either way; the
			// row stays hidden until resetAdapter marks the overall load ended.
			mTitleText.setText(string(referredCount > 0 ? R.string.referred_users_count : R.string.referred_users, referredCount));
			mTitleText.setVisibility(mIsOverallLoadEnded ? View.VISIBLE : View.GONE);
		}
	}

	public class ReferredUserViewHolder extends BaseViewHolder<Listener>
	{
		private CircleImageView mAvatar;
		private TextView mTitle;
		private TextView mDetail;
		private TextView mRegisteredText;
		private TextView mCoinsText;
		public ReferredUserViewHolder(View itemView, Listener listener)
		{
			super(itemView, listener);

			View clickableView = itemView.findViewById(R.id.clickable_view);
			mAvatar = itemView.findViewById(R.id.avatar);
			mTitle = itemView.findViewById(R.id.title);
			mDetail = itemView.findViewById(R.id.detail);
			mRegisteredText = itemView.findViewById(R.id.registered);
			mCoinsText = itemView.findViewById(R.id.coins);

			clickableView.setOnClickListener(v -> handleUserClick(listener, v));
		}

		private void handleUserClick(Listener listener, View v)
		{
			// Resolves the user from the holder's current adapter position at click time; a null
			// result, for a position outside the user list, ignores the tap.
			ReferredUser referredUser = getUserUsingAdapterPosition(getAdapterPosition());
			if (referredUser == null)
				return;

			listener.onUserClicked(referredUser.getId(), referredUser.getUsername(), referredUser.getPicture(), referredUser.getName());
		}

		public void bindView(ReferredUser referredUser)
		{
			super.bindView();

			mTitle.setText(referredUser.getName());
			// The left-to-right mark keeps "@username" in order inside right-to-left text.
			mDetail.setText(String.format(Locale.ENGLISH, "\u200e@%s", referredUser.getUsername()));

			// A user with at least one rewarded coin shows the coin count; with zero, the
			// registered label is shown instead.
			boolean isRegistered = referredUser.getRewardedCoins() >= 1;
			mRegisteredText.setVisibility(isRegistered ? View.GONE : View.VISIBLE);
			mCoinsText.setText(getQuantityString(R.plurals.count_coins, referredUser.getRewardedCoins(), Config.separateCurrencyByThreeDigits(referredUser.getRewardedCoins())));
			mCoinsText.setVisibility(isRegistered ? View.VISIBLE : View.GONE);

			getImageRequestManager().load(referredUser.getPictureFull()).placeholder(DrawableBuilder.ofResource(getContext(), R.drawable.user_avatar_placeholder)).into(mAvatar);
		}

		@Override
		public void recycleView()
		{
			super.recycleView();

			getImageRequestManager().clear(mAvatar);
		}
	}

	public class FooterLoadingViewHolder extends BaseViewHolder<Listener>
	{
		private LinearLayout mFailedFooterLayout;
		private ProgressBar mProgressBar;
		private TextView mMessageText;

		public FooterLoadingViewHolder(View itemView, Listener listener)
		{
			super(itemView, listener);
			mFailedFooterLayout = itemView.findViewById(R.id.failed_footer_layout);
			mProgressBar = itemView.findViewById(R.id.bottom_progress_bar);
			mMessageText = itemView.findViewById(R.id.message_text);
		}

		@Override
		public void bindView()
		{
			super.bindView();

			// Ended outranks failed, which outranks the loading state.
			if(mIsReferredUsersEnded)
			{
				mFailedFooterLayout.setVisibility(View.GONE);
				mProgressBar.setVisibility(View.GONE);
				// The empty message appears only after the overall load has ended with data whose
				// user list is empty.
				if(mIsOverallLoadEnded && mDataProvider != null && mDataProvider.getUsers().isEmpty())
				{
					mMessageText.setText(R.string.no_users_found);
					mMessageText.setVisibility(View.VISIBLE);
				}
				else
					mMessageText.setVisibility(View.GONE);
			}
			else if(mIsReferredUsersFailed)
			{
				mFailedFooterLayout.setVisibility(View.VISIBLE);
				mProgressBar.setVisibility(View.GONE);
				mMessageText.setVisibility(View.GONE);
			}
			else
			{
				mFailedFooterLayout.setVisibility(View.GONE);
				// The spinner also waits for the overall load, so it stays hidden while the whole
				// screen is still loading.
				mProgressBar.setVisibility(mIsOverallLoadEnded ? View.VISIBLE : View.GONE);
				mMessageText.setVisibility(View.GONE);
			}

			mFailedFooterLayout.setOnClickListener(v -> handleFooterRetryClick(v));
		}

		private void handleFooterRetryClick(View v)
		{
			// Clearing the flag and redrawing the footer before asking for more brings the spinner
			// back while the request runs.
			mIsReferredUsersFailed = false;

			updateFooter();

			listener.loadMoreReferredUser();
		}
	}

	public void resetAdapter(ReferredUsers data)
	{
		// Setting data adds or removes the link, title and user rows, so the whole list is
		// refreshed; nothing here clears mIsOverallLoadEnded again.
		mDataProvider = data;
		mIsOverallLoadEnded = true;

		notifyDataSetChanged();
	}

	public void updateAdapter(int itemCount, ArrayList<ReferredUser> users)
	{
		// Only notifies: the users must already be in mDataProvider's list, because counting and
		// binding read from there. itemCount is the user index where the new block starts; e.g. 10
		// users and 4 options insert at 10 + 3 + 4 + 1 = 18.
		notifyItemRangeInserted(getPosition(itemCount, false), users.size());
	}

	public void updateHeader()
	{
		// Any exception from the notification is swallowed.
		try
		{
			notifyItemPartiallyChanged(0);
		}
		catch (Exception ignored)
		{ }
	}

	public int getOptionsCount()
	{
		return mOptionsDataProvider.size();
	}

	public boolean isReferredUsersEnded()
	{
		return mIsReferredUsersEnded;
	}

	public boolean isReferredUsersFailed()
	{
		return mIsReferredUsersFailed;
	}

	public void showReferredUsersLoadMore()
	{
		// Each footer state method sets its flags first and then redraws the last row; a
		// notification error is swallowed, and the flags still apply at the next bind.
		mIsReferredUsersFailed = false;

		try
		{
			updateFooter();
		}
		catch (Exception ignored) { }
	}

	public void showReferredUsersEnded()
	{
		// Also clears failed, although ended would win in the footer anyway because it is checked
		// first.
		mIsReferredUsersFailed = false;
		mIsReferredUsersEnded = true;

		try
		{
			updateFooter();
		}
		catch (Exception ignored) { }
	}

	public void showReferredUsersFailed()
	{
		mIsReferredUsersFailed = true;

		try
		{
			updateFooter();
		}
		catch (Exception ignored) { }
	}

	public void showReferredUsersNormalState()
	{
		mIsReferredUsersFailed = false;

		try
		{
			updateFooter();
		}
		catch (Exception ignored) { }
	}

	public void showOverallLoadFailed()
	{
		mIsOverallLoadFailed = true;
		// Unlike the footer methods, this notification is not wrapped, so an exception reaches the
		// caller.
		notifyItemPartiallyChanged(0);
	}

	public void showOverallLoadNormalState()
	{
		mIsOverallLoadFailed = false;
		notifyItemPartiallyChanged(0);
	}

	@Nullable
	private ReferredUser getUserUsingAdapterPosition(int position)
	{
		int index = getIndex(position);
		// The bounds check covers positions that getIndex maps outside the user list.
		return (index >= 0 && index < mDataProvider.getUsers().size()) ? mDataProvider.getUsers().get(index) : null;
	}

	private void updateFooter()
	{
		// The footer is the last row both with and without data.
		notifyItemPartiallyChanged(getItemCount() - 1);
	}
}

/*
 * Shows a bottom sheet for sharing a game, a game profile or a piece of text, either to
 * conversations inside the app or to another installed app. onCreate reads the shared object from
 * the arguments. It loads the ACTION_SEND targets on an executor and hands them to the adapter on
 * the main thread, while the presenter pages conversations into the same adapter. Selecting
 * conversations expands the sheet and fills a map keyed by id, which the confirm bar hands to the
 * presenter. Choosing an external app goes to the host listener. The nested ShareTask prepares
 * such a payload in the background and launches the target activity. Two flags, search mode and
 * full conversations mode, decide which toolbar and bottom views show, and back presses unwind
 * them in that order.
 */
package com.drarotor.pasaj.messaging.chat.dialog.share.universal;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Parcelable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CheckResult;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.FileProvider;
import androidx.core.graphics.ColorUtils;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DecodeFormat;
import com.bumptech.glide.load.model.GlideUrl;
import com.bumptech.glide.load.model.LazyHeaders;
import com.bumptech.glide.request.FutureTarget;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.Target;
import com.bumptech.glide.signature.ObjectKey;
import com.drarotor.pasaj.R;
import com.drarotor.pasaj.api.Endpoints;
import com.drarotor.pasaj.component.app.MainApplication;
import com.drarotor.pasaj.component.fragment.dialog.BaseDialog;
import com.drarotor.pasaj.component.fragment.dialog.sheet.BaseBSDialog;
import com.drarotor.pasaj.logger.Logger;
import com.drarotor.pasaj.model.apps.game.Game;
import com.drarotor.pasaj.model.apps.game.GameProfile;
import com.drarotor.pasaj.model.content.story.Story;
import com.drarotor.pasaj.model.im.Conversation;
import com.drarotor.pasaj.model.im.Message;
import com.drarotor.pasaj.model.im.ShareIntent;
import com.drarotor.pasaj.model.im.club.ClubProperties;
import com.drarotor.pasaj.util.Config;
import com.drarotor.pasaj.util.DrawableBuilder;
import com.drarotor.pasaj.util.FragmentExecutorHelper;
import com.drarotor.pasaj.util.SimpleTextWatcher;
import com.drarotor.pasaj.util.prefs.SharedPreference;
import com.drarotor.pasaj.view.CustomToast;
import com.drarotor.pasaj.view.recycler.SingleTouchRecyclerView;
import com.drarotor.pasaj.view.text.edit.ThemedEditText;

import java.io.File;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

public class UniversalShareBSDialog extends BaseBSDialog<UniversalShareBSDialog.Listener> implements UniversalShareContract.View, UniversalShareAdapter.Listener
{
	/**
	 * Turns the shared object into something another app can receive: downloaded image files for
	 * games and game profiles, and the string itself for text. It then starts the chosen activity.
	 * Listener and target are held weakly, so the task does not keep the host or the ShareIntent
	 * alive; if either is gone, the results are dropped.
	 */
	public static class ShareTask extends AsyncTask<Object, Void, Object>
	{
		WeakReference<Listener> mListenerWeakReference;
		WeakReference<ShareIntent> mShareIntentWeakReference;

		/**
		 * Set in doInBackground and read again in onResourceReady, so onResourceReady needs
		 * doInBackground to have run first to know what kind of object is being shared.
		 */
		Object mSharingObject;
		public ShareTask(Listener listener, ShareIntent shareIntent)
		{
			this.mListenerWeakReference = new WeakReference<>(listener);
			this.mShareIntentWeakReference = new WeakReference<>(shareIntent);
		}

		/**
		 * Runs off the main thread; futureTarget.get() blocks here until Glide finishes the
		 * download. A GameProfile gets an authorised score-shot URL built from its id and the
		 * current player's score. A Game uses its full cover URL. Any other non-String object
		 * yields null, so onPostExecute launches nothing.
		 */
		@Override
		public Object doInBackground(Object... params)
		{
			mSharingObject = params[0];
			final boolean isGameProfile = mSharingObject instanceof GameProfile;

			if( isGameProfile || mSharingObject instanceof Game )
			{
				GlideUrl glideUrl;
				if(isGameProfile)
				{
					GameProfile gameProfile = (GameProfile) mSharingObject;
					SharedPreference.Default.getInstance();
					// The game profile endpoint is requested with the user's locale, a client
					// version header and the stored access token, which is the reason for the
					// custom headers.
					LazyHeaders.Builder headers = new LazyHeaders.Builder();
					headers.addHeader("Accept-Language", SharedPreference.UserBasedDefault.getInstance().getLocaleWithCountry());
					headers.addHeader("X-Client-Version", String.valueOf(607));
					headers.addHeader("Authorization", SharedPreference.SecureDefault.getInstance().getAccessTokenWithAuthorizationHeaderPrefix());
					glideUrl = new GlideUrl(String.format(Locale.ENGLISH, Endpoints.MESSAGING.GAME_SCORE_SHOT, gameProfile.getId(), gameProfile.getCurrentPlayer().getScore()), headers.build());
				}
				else
					glideUrl = new GlideUrl(((Game) mSharingObject).getCoverFull());

				File imageFile = null;
				try
				{
					FutureTarget<File> futureTarget = Glide.with(MainApplication.getAppContext())
							.downloadOnly()
							.load(glideUrl)
							.apply(
								new RequestOptions()
									.signature(new ObjectKey(System.currentTimeMillis()))
									.format(DecodeFormat.PREFER_ARGB_8888))
							.submit(Target.SIZE_ORIGINAL, Target.SIZE_ORIGINAL);
					imageFile = futureTarget.get();
				}
				catch (Exception e)
				{
					// A failed or interrupted download is only logged; the task then returns null
					// and no share activity is started.
					Logger.log(UniversalShareBSDialog.class, "Downloading " + glideUrl + " failed", e);
				}
				return imageFile;
			}
			else if(mSharingObject instanceof String)
				return mSharingObject;
			else
				return null;
		}

		@Override
		public void onCancelled()
		{
			if(mListenerWeakReference != null && mListenerWeakReference.get() != null)
				mListenerWeakReference.get().hideActivityProgress();
		}

		/**
		 * Progress is hidden and onMultiShareTaskFinished fires whenever the listener still
		 * exists, even when the result is null. A File result is exposed through FileProvider with
		 * the app's provider authority, because other apps get a content Uri rather than a raw
		 * path.
		 */
		@Override
		public void onPostExecute(Object result)
		{
			if(mListenerWeakReference != null && mListenerWeakReference.get() != null)
			{
				mListenerWeakReference.get().hideActivityProgress();
				mListenerWeakReference.get().onMultiShareTaskFinished();
				if (result != null && mShareIntentWeakReference != null && mShareIntentWeakReference.get() != null)
				{
					if( result instanceof File)
					{
						Uri uri = FileProvider.getUriForFile(MainApplication.getAppContext(), "com.drarotor.pasaj.provider", ((File) result));
						onResourceReady(uri, mShareIntentWeakReference.get());
					}
					else if( result instanceof String )
						onResourceReady(result, mShareIntentWeakReference.get());
				}
			}
		}

		/**
		 * Runs on the main thread before doInBackground and resets the host's progress indicator
		 * to 0 before the download begins.
		 */
		@Override
		public void onPreExecute()
		{
			mListenerWeakReference.get().showActivityProgress();
			mListenerWeakReference.get().setActivityProgress(0);
		}

		/**
		 * A game or a game profile attaches an image stream, and a game also adds its global URL.
		 * A String is sent as plain text.
		 */
		public void onResourceReady(@NonNull Object result, ShareIntent shareIntent)
		{
			Intent intent = new Intent(android.content.Intent.ACTION_SEND);
			String urlText = null;
			if(result instanceof Uri && (mSharingObject instanceof Game || mSharingObject instanceof GameProfile))
			{
				Uri uri = (Uri) result;
				intent.putExtra(Intent.EXTRA_STREAM, uri);
				String type = Config.getMimeType(uri);
				intent.setType(type);
				if(mSharingObject instanceof Game)
					urlText = ((Game) mSharingObject).getGlobalUrl();
			}
			else if( mSharingObject instanceof String )
				urlText = (String) mSharingObject;

			if(urlText != null)
				intent.putExtra(android.content.Intent.EXTRA_TEXT, urlText);
			intent.addCategory(Intent.CATEGORY_LAUNCHER);
			// FLAG_ACTIVITY_NEW_TASK is needed because the activity is started from the
			// application context rather than from an Activity.
			intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			intent.setComponent(new ComponentName(shareIntent.activityInfo.applicationInfo.packageName, shareIntent.activityInfo.name));
			MainApplication.getAppContext().startActivity(intent);
		}

		/**
		 * Implemented by the host that runs ShareTask, so the task can drive the host's progress
		 * indicator and report completion.
		 */
		public interface Listener
		{
			void showActivityProgress();

			void hideActivityProgress();

			void setActivityProgress(float percentage);

			void onMultiShareTaskFinished();
		}
	}

	private FrameLayout mToolbarContainer;
	private LinearLayout mTitleContainer;
	private TextView mToolbarTitle;
	private FrameLayout mButtonContainer;
	private View mAllButton;
	private ImageButton mSearchButton;
	private FrameLayout mSearchContainer;
	private ImageButton mSearchBackButton;
	private ThemedEditText mSearchEdit;
	private ImageButton mSearchClearButton;
	private SingleTouchRecyclerView mRecyclerView;
	private View mBottomSpacer;
	private FrameLayout mConfirmContainer;
	private LinearLayout mConfirmLayout;
	private TextView mConfirmText;
	private UniversalShareAdapter mAdapter;

	/**
	 * Filled once, on the main thread, by invokeLoadShareIntents; the adapter is built around this
	 * same list instance, so the list must be changed in place rather than replaced.
	 */
	private List<ShareIntent> mShareIntents = new ArrayList<>();
	private Object mSharingObject;
	private List<Conversation> mConversations;
	/**
	 * Keyed by conversation id, so selecting the same conversation twice keeps one entry; its size
	 * drives the confirm label and the 100-recipient limit.
	 */
	private HashMap<Long, Conversation> mSelectedConversations = new HashMap<>();
	/**
	 * True once the presenter reports no further pages; it stops the scroll listener from asking
	 * for more.
	 */
	private boolean mIsEnded;

	/**
	 * Holds the last trimmed query, so onTextChanged can ignore edits that do not change it, such
	 * as adding a trailing space.
	 */
	private String mSearchTerm = "";

	/**
	 * Both start true because createView ends by calling toggleFullConversationsMode. That call
	 * flips full mode to false, and since search mode is true it also closes the search. The sheet
	 * therefore opens compact with the title showing.
	 */
	protected boolean mIsSearchMode = true, mIsFullConversationsMode = true;

	void invokeToggleFullConversationsMode(View view)
	{
		toggleFullConversationsMode();
	}

	void invokeSearchButtonClick(View view)
	{
		toggleShareSearchMode();
	}

	void invokeSearchBackClick(View view)
	{
		if(mIsSearchMode)
			toggleShareSearchMode();
	}

	/**
	 * Clearing an already empty query is skipped. Otherwise setText("") fires the text watcher,
	 * which resets and reloads the conversations.
	 */
	void invokeClearSearchText(View view)
	{
		if(mSearchTerm.isEmpty())
			return;

		mSearchEdit.setText("");
	}

	/**
	 * With at least one conversation selected, this shares and dismisses. With none, the bar reads
	 * cancel (see updateShareBottomLayout), and tapping it collapses the sheet back to compact
	 * mode, which also clears selections.
	 */
	void invokeConfirmClick(View view)
	{
		if(mSharingObject != null && mConversations != null && mSelectedConversations != null && !mSelectedConversations.isEmpty())
		{
			mPresenter.shareObjectWithSelectedConversations(mSharingObject, mSelectedConversations.values());
			dismissDialog();
		}
		else
			toggleFullConversationsMode();
	}

	void invokeNotifyAdapterChanged()
	{
		mAdapter.notifyDataSetChanged();
	}

	void invokeLoadShareIntents()
	{
		Intent share = new Intent(android.content.Intent.ACTION_SEND);
		share.setType(mSharingObject instanceof Game ? "image/*" : "text/plain");

		PackageManager packageManager = MainApplication.getAppContext().getPackageManager();
		List<ResolveInfo> resInfo = packageManager.queryIntentActivities(share, 0);

		final List<ShareIntent> shareIntents = new ArrayList<>();
		shareIntents.add(0, new ShareIntent((byte) 1));
		for(ResolveInfo info : resInfo)
		{
			// Resolve results without activity, application or package info cannot be turned into
			// a launchable component, so they are skipped.
			if(info.activityInfo == null || info.activityInfo.applicationInfo == null || info.activityInfo.packageName == null)
				continue;
			if(info.activityInfo.packageName.equals(MainApplication.getAppContext().getPackageName()))
			{
				// The app's own Message and Conversation activities are left out of the list;
				// other activities of the app are inserted at the front before sorting.
				if(Message.class.getName().equals(info.activityInfo.name) || Conversation.class.getName().equals(info.activityInfo.name))
					continue;
				if(Story.class.getName().equals(info.activityInfo.name))
				{
					shareIntents.add(0, new ShareIntent(info));
					continue;
				}
				shareIntents.add(0, new ShareIntent(info));
			}
			else
				shareIntents.add(new ShareIntent(info));
		}
		// The final order is ShareIntent's natural ordering, so the front insertions above only
		// matter as far as that ordering keeps them.
		Collections.sort(shareIntents);
		// This runs on an executor thread, so the adapter's list is filled and notified on the
		// main thread.
		new Handler(Looper.getMainLooper()).post(() -> {
			mShareIntents.addAll(shareIntents);
			invokeNotifyAdapterChanged();
		});
	}

	/**
	 * Replaces the adapter's data with a fresh first page; the old list is cleared first unless it
	 * equals the new one.
	 */
	void invokeShowConversations(ArrayList<Conversation> conversations, boolean isEnded)
	{
		if(mConversations != null && !conversations.equals(mConversations))
			mConversations.clear();
		mConversations = conversations;
		mIsEnded = isEnded;
		mAdapter.resetAdapter(conversations, isEnded);
		updateBottomLayoutPositionWithDelay();
	}

	/**
	 * Appends a later page; a page that arrives before any first page (mConversations null) is
	 * dropped.
	 */
	void invokeShowMoreConversations(ArrayList<Conversation> conversations, boolean isEnded)
	{
		if (mConversations == null)
			return;

		mConversations.addAll(conversations);
		mIsEnded = isEnded;
		mAdapter.updateAdapter(conversations, isEnded);
		updateBottomLayoutPositionWithDelay();
	}

	/**
	 * A String is stored with putString and anything else is cast to Parcelable, so callers must
	 * pass a String or a Parcelable. onCreate reads the key back in the matching order.
	 */
	public static UniversalShareBSDialog newInstance(String source, Object sharingObject)
	{
		final UniversalShareBSDialog dialog = new UniversalShareBSDialog();
		final Bundle args = BaseDialog.init(source);
		if(sharingObject instanceof String)
			args.putString("sharingObject", (String) sharingObject);
		else
			args.putParcelable("sharingObject", (Parcelable) sharingObject);
		dialog.setArguments(args);
		return dialog;
	}

	/**
	 * Caps the selection map: onConversationSelected refuses a new entry once 100 are held.
	 */
	public static final int MAX_SELECTABLE_CONVERSATIONS = 100;

	private UniversalSharePresenter mPresenter;

	/**
	 * Collapsing to compact mode also closes an open search and clears every selection, so the
	 * confirm count always restarts at zero after a collapse. Expanding keeps the current
	 * selections.
	 */
	private void toggleFullConversationsMode()
	{
		mIsFullConversationsMode = !mIsFullConversationsMode;
		// When the flag becomes true, the sheet switches to the expanded mode, where the confirm
		// bar is visible.
		if(mIsFullConversationsMode)
		{
			mAllButton.setVisibility(View.GONE);
			mSearchButton.setVisibility(View.GONE);
			mBottomSpacer.setVisibility(View.VISIBLE);
			mConfirmContainer.setVisibility(View.VISIBLE);
		}
		else
		{
			if(mIsSearchMode)
				toggleShareSearchMode();
			mAllButton.setVisibility(View.VISIBLE);
			mSearchButton.setVisibility(View.GONE);
			mBottomSpacer.setVisibility(View.GONE);
			mConfirmContainer.setVisibility(View.GONE);
			mSelectedConversations.clear();
		}
		mAdapter.setFullConversationsMode(mIsFullConversationsMode);
	}

	/**
	 * Closing performs a click on the clear button, which empties the query through
	 * invokeClearSearchText before the title returns and the keyboard is hidden.
	 */
	private void toggleShareSearchMode()
	{
		mIsSearchMode = !mIsSearchMode;
		// True means the search box is open.
		if(mIsSearchMode)
		{
			mTitleContainer.setVisibility(View.GONE);
			mSearchContainer.setVisibility(View.VISIBLE);
			mSearchEdit.openInputMethod();
		}
		else
		{
			mSearchClearButton.performClick();
			mTitleContainer.setVisibility(View.VISIBLE);
			mSearchContainer.setVisibility(View.GONE);
			hideSoftInputMethod();
		}
	}

	/**
	 * Example: with 3 selected, the label is the plural form for 3, drawn in the accent colour
	 * with contrasting text. With 0, it becomes a dimmed cancel on a disabled-looking background.
	 */
	private void updateShareBottomLayout()
	{
		ClubProperties theme = getThemeProvider();

		if(mSelectedConversations != null && !mSelectedConversations.isEmpty())
		{
			mConfirmText.setText(getQuantityString(R.plurals.send_to_contacts_count, mSelectedConversations.size(), mSelectedConversations.size()));
			mConfirmText.setTextColor(Config.getContrastColor(theme.getThemeColor(ClubProperties.COLOR_TYPE_ACCENT, getContext())));
			mConfirmContainer.setBackgroundColor(theme.getThemeColor(ClubProperties.COLOR_TYPE_ACCENT, getContext()));
		}
		else
		{
			mConfirmText.setText(R.string.cancel);
			mConfirmText.setTextColor(Config.getARGBColor(Config.getContrastColor(theme.getThemeColor(ClubProperties.COLOR_TYPE_BACKGROUND, getContext(), R.color.colorDialog)), 0.75f));
			mConfirmContainer.setBackgroundColor(theme.getThemeHomogeneousDisabledColor(ClubProperties.COLOR_TYPE_BACKGROUND, getContext(), R.color.colorDialog));
		}
	}

	/**
	 * Colours every view the adapter does not own from a default ClubProperties, falling back to
	 * R.color.colorDialog for the background. It finishes by styling the confirm bar.
	 */
	private void updateThemeOnNonAdapterViews()
	{
		ClubProperties theme = getThemeProvider();
		mSheetContainer.setBackgroundColor(theme.getThemeColor(ClubProperties.COLOR_TYPE_BACKGROUND, getContext(), R.color.colorDialog));
		mToolbarTitle.setTextColor(theme.getThemeSmartContrastColor(ClubProperties.COLOR_TYPE_BACKGROUND, getContext(), R.color.colorDialog));
		mSearchButton.setImageDrawable(Config.tintDrawable(getContext(), theme.getThemeAsset("search"), theme.getThemeSmartContrastColor(ClubProperties.COLOR_TYPE_BACKGROUND, getContext(), R.color.colorDialog)));
		mSearchBackButton.setImageDrawable(Config.tintDrawable(getContext(), theme.getThemeAsset("back"), theme.getThemeSmartContrastColor(ClubProperties.COLOR_TYPE_BACKGROUND, getContext(), R.color.colorDialog)));
		mSearchClearButton.setImageDrawable(Config.tintDrawable(getContext(), theme.getThemeAsset("close"), theme.getThemeSmartContrastColor(ClubProperties.COLOR_TYPE_BACKGROUND, getContext(), R.color.colorDialog)));
		mSearchEdit.setOnFocusChangeListener(null);
		// When focused, the search field uses the background colour with a 1px accent stroke. When
		// unfocused, it uses the primary colour with a stroke blended 10% toward that colour's
		// contrast colour.
		mSearchEdit.setBackground(
			DrawableBuilder.stateList()
				.add(
					DrawableBuilder.gradient()
						.color(Config.getHomogeneousColor(theme.getThemeColor(ClubProperties.COLOR_TYPE_BACKGROUND, getContext(), R.color.colorDialog)))
						.strokePx(1, theme.getThemeColor(ClubProperties.COLOR_TYPE_ACCENT, getContext()))
						.cornersDp(2.0f))
				.addState(android.R.attr.state_focused, true).build()
				.add(
					DrawableBuilder.gradient()
						.color(theme.getThemeColor(ClubProperties.COLOR_TYPE_PRIMARY, getContext()))
						.cornersDp(2.0f)
						.strokePx(1, ColorUtils.blendARGB(theme.getThemeColor(ClubProperties.COLOR_TYPE_PRIMARY, getContext()), Config.getContrastColor(theme.getThemeColor(ClubProperties.COLOR_TYPE_PRIMARY, getContext())), 0.1f)))
				.addState(android.R.attr.state_focused, false).build()
				.build()
		);
		mSearchEdit.setTextColor(theme.getThemeSmartContrastColor(ClubProperties.COLOR_TYPE_BACKGROUND, getContext(), R.color.colorDialog));
		mSearchEdit.setHintTextColor(Config.getARGBColor(Config.getContrastColor(theme.getThemeColor(ClubProperties.COLOR_TYPE_PRIMARY, getContext())), 0.75f));
		updateShareBottomLayout();
	}

	@Nullable
	@Override
	public View createView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState)
	{
		// Every field below is looked up in the view built by the base class, so these must run
		// before any listener or toggle touches them.
		View sheetContainer = super.createView(inflater, container, savedInstanceState);
		mToolbarContainer = sheetContainer.findViewById(R.id.toolbar_container);
		mTitleContainer = sheetContainer.findViewById(R.id.title_container);
		mToolbarTitle = sheetContainer.findViewById(R.id.toolbar_title);
		mButtonContainer = sheetContainer.findViewById(R.id.button_container);
		mAllButton = sheetContainer.findViewById(R.id.all_button);
		mSearchButton = sheetContainer.findViewById(R.id.search_image);
		mSearchContainer = sheetContainer.findViewById(R.id.search_container);
		mSearchBackButton = sheetContainer.findViewById(R.id.back_button);
		mSearchEdit = sheetContainer.findViewById(R.id.search_edit);
		mSearchClearButton = sheetContainer.findViewById(R.id.clear_image);
		mRecyclerView = sheetContainer.findViewById(R.id.share_recycler);
		mBottomSpacer = sheetContainer.findViewById(R.id.bottom_space_occupier);
		mConfirmContainer = sheetContainer.findViewById(R.id.confirm_container);
		mConfirmLayout = sheetContainer.findViewById(R.id.confirm_layout);
		mConfirmText = sheetContainer.findViewById(R.id.confirm_text);

		mAllButton.setOnClickListener(this::invokeToggleFullConversationsMode);
		mSearchButton.setOnClickListener(this::invokeSearchButtonClick);
		mSearchBackButton.setOnClickListener(this::invokeSearchBackClick);
		mSearchClearButton.setOnClickListener(this::invokeClearSearchText);
		mSearchEdit.addTextChangedListener(new SimpleTextWatcher()
		{
			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count)
			{
				// Changing the query drops the loaded pages by installing a new empty list and
				// asks the presenter for the first page again.
				String term = mSearchEdit.getText().toString().trim();
				if(term.equals(mSearchTerm))
					return;

				mSearchTerm = term;
				mConversations = new ArrayList<>();
				mAdapter.resetAdapter(mConversations, false);
				updateBottomLayoutPositionWithDelay();
				mPresenter.getConversations(false);
			}
		});

		// Four columns: items whose view type is 0 or 3 span the whole row, and every other item
		// takes one cell, so four such items fit per row.
		final GridLayoutManager layoutManager = new GridLayoutManager(MainApplication.getAppContext(), 4);
		layoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
			@Override
			public int getSpanSize(int position)
			{
				if(mAdapter == null)
					return 4;

				final int type = mAdapter.getItemViewType(position);
				if( type == 0 || type == 3 )
					return 4;
				return 1;
			}
		});
		mRecyclerView.setLayoutManager(layoutManager);
		mRecyclerView.setAdapter(mAdapter);
		mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener()
		{
			@Override
			public void onScrolled(RecyclerView recyclerView, int dx, int dy)
			{
				super.onScrolled(recyclerView, dx, dy);
				if (mConversations != null && mIsFullConversationsMode && dy > 0 && !mIsEnded)
				{
					// Loads the next page when the user scrolls down in full mode and the last
					// visible item is within 18 of the end. Example: with 60 items and the last
					// visible at position 42, 60 <= 60 triggers a load.
					if(layoutManager.getItemCount() <= layoutManager.findLastVisibleItemPosition() + 18)
						getMoreConversations();
				}
			}
		});

		mConfirmLayout.setOnClickListener(this::invokeConfirmClick);

		updateThemeOnNonAdapterViews();

		// Must come after theming and listener setup; it puts the sheet into its starting compact,
		// non-search state (see the flag comment).
		toggleFullConversationsMode();

		return sheetContainer;
	}

	@Override
	public int getBottomLayoutId()
	{
		return R.layout.share_dialog_confirm_layout;
	}

	@Override
	public int getMainLayoutId()
	{
		return R.layout.universal_share_bottom_sheet;
	}

	/**
	 * Uses the id of the last message in the last loaded conversation as the paging point, or 0 if
	 * that conversation has no last message. Nothing is requested while the list is empty.
	 */
	@Override
	public void getMoreConversations()
	{
		if (mConversations == null || mConversations.isEmpty())
			return;
		final Conversation downConversation = mConversations.get(mConversations.size() - 1);
		final long messageId = downConversation.hasLastMessage() ? downConversation.getLastMessage().getId() : 0;
		mPresenter.getMoreConversations(messageId, false);
	}

	@Override
	public ClubProperties getThemeProvider()
	{
		// Returns a new default ClubProperties on each call, so every themed lookup here uses the
		// same default theme.
		return new ClubProperties();
	}

	@Override
	public boolean isConversationSelected(long conversationId)
	{
		return mSelectedConversations.containsKey(conversationId);
	}

	/**
	 * Back first closes the search, then collapses full mode, and only then lets the base class
	 * handle it, so it takes up to three presses to leave the sheet.
	 */
	@Override
	public boolean onBackPressed()
	{
		if(mIsSearchMode)
		{
			toggleShareSearchMode();
			return true;
		}
		else if(mIsFullConversationsMode)
		{
			toggleFullConversationsMode();
			return true;
		}
		else
			return super.onBackPressed();
	}

	/**
	 * The limit is checked before anything else, so at 100 selections even an already selected
	 * conversation is refused. Selecting from compact mode expands the sheet first, which keeps
	 * the current selections.
	 */
	@Override
	public void onConversationSelected(Conversation conversation)
	{
		if(mSelectedConversations.size() >= MAX_SELECTABLE_CONVERSATIONS)
		{
			CustomToast.warning(getActivity(), R.string.you_can_select_100_recipients_tops);
			return;
		}
		if(!mIsFullConversationsMode)
			toggleFullConversationsMode();

		mSelectedConversations.put(conversation.getId(), conversation);
		updateShareBottomLayout();
	}

	@Override
	public void onConversationUnselected(Conversation conversation)
	{
		mSelectedConversations.remove(conversation.getId());
		updateShareBottomLayout();
	}

	/**
	 * The share-intent loader is submitted before the adapter exists. Its main-thread post cannot
	 * run until onCreate returns, because both run on the main thread, so mAdapter is set by the
	 * time it is notified.
	 */
	@Override
	public void onCreate(@Nullable Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		// getParcelable yields null when the key holds a String, which is when the string lookup
		// below supplies the object.
		mSharingObject = getArguments().getParcelable("sharingObject");
		if(mSharingObject == null)
			mSharingObject = getArguments().getString("sharingObject", null);

		FragmentExecutorHelper.submit(this::invokeLoadShareIntents);
		mAdapter = new UniversalShareAdapter(this, mShareIntents);
		mPresenter = new UniversalSharePresenter(this);
	}

	@Override
	public void onDestroy()
	{
		super.onDestroy();
		mPresenter.destroy();
	}

	/**
	 * Sets the list's minimum height to the screen height less 40dp. Only the first resume starts
	 * loading; later resumes find mConversations already set and keep the loaded pages.
	 */
	@Override
	public void onResume()
	{
		super.onResume();
		mRecyclerView.setMinimumHeight(Config.getScreenHeight(getContext()) - Config.convertDpToPx(getContext(), 40.0f));
		if(mConversations == null)
		{
			mConversations = new ArrayList<>();
			mPresenter.getConversations(false);
		}
	}

	/**
	 * The copy entry only copies something for a Game, using its global URL; for other objects
	 * nothing is copied. Every other entry is handed to the host listener. The dialog is dismissed
	 * in every case where shareIntent is non-null.
	 */
	@Override
	public void onShareIntentSelected(ShareIntent shareIntent)
	{
		if(shareIntent == null)
			return;

		if(shareIntent.getType() == 1)
		{
			ClipboardManager clipboard = (ClipboardManager) MainApplication.getAppContext().getSystemService(Context.CLIPBOARD_SERVICE);
			if(clipboard != null)
			{
				String urlText = null;
				if (mSharingObject instanceof Game)
					urlText = ((Game) mSharingObject).getGlobalUrl();

				if( urlText != null )
				{
					ClipData clip = ClipData.newPlainText(urlText, urlText);
					clipboard.setPrimaryClip(clip);
					CustomToast.success(getActivity(), R.string.copied_to_clipboard);
				}
			}
		}
		else
			mListener.initiateShareTaskForSelectedIntent(mSharingObject, shareIntent);

		dismissDialog();
	}

	@Override
	@CheckResult
	public Runnable onSuccessfulShare(Conversation conversation)
	{
		return () -> {
			if(conversation != null)
				mListener.onConversationClicked(conversation);
		};
	}

	@Override
	@CheckResult
	public Runnable showConversations(ArrayList<Conversation> conversations, boolean isEnded)
	{
		return () -> invokeShowConversations(conversations, isEnded);
	}

	@Override
	@CheckResult
	public Runnable showMoreConversations(ArrayList<Conversation> conversations,boolean isEnded)
	{
		return () -> invokeShowMoreConversations(conversations, isEnded);
	}

	/**
	 * Implemented by the host of the sheet: it receives external-app shares and the conversation
	 * to open after a successful in-app share.
	 */
	public interface Listener
	{
	    void initiateShareTaskForSelectedIntent(Object sharingObject, @NonNull ShareIntent shareIntent);
		void onConversationClicked(@NonNull Conversation conversation);
	}
}

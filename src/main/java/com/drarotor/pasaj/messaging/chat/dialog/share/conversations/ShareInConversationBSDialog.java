/*
 * A bottom-sheet dialog that lets the user pick up to 100 conversations and share the bundled
 * object (messages, clip items or media) into them. onCreate reads the ShareBundle from the
 * arguments, builds the adapter and presenter, and asks for the first page of conversations;
 * createView then wires the toolbar, search field, option rows, grid and confirm bar. The
 * presenter gets results back as Runnables that this class builds but does not run; running one
 * applies a list, opens a compose dialog or closes the sheet. mConversations is shared by the
 * search watcher, scroll paging and the list-apply methods, while mSelectedConversations drives
 * the confirm bar and the final share.
 */
package com.drarotor.pasaj.messaging.chat.dialog.share.conversations;

import kotlin.collections.CollectionsKt;

import android.content.ClipData;
import android.content.res.ColorStateList;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CheckResult;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.graphics.ColorUtils;
import androidx.core.widget.CompoundButtonCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.drarotor.pasaj.R;
import com.drarotor.pasaj.component.app.MainApplication;
import com.drarotor.pasaj.component.fragment.dialog.BaseDialog;
import com.drarotor.pasaj.component.fragment.dialog.sheet.BaseBSDialog;
import com.drarotor.pasaj.messaging.chat.dialog.share.attachment.ComposeAttachmentBSDialog;
import com.drarotor.pasaj.model.im.Conversation;
import com.drarotor.pasaj.model.im.Message;
import com.drarotor.pasaj.model.im.ShareBundle;
import com.drarotor.pasaj.model.im.attachment.Media;
import com.drarotor.pasaj.model.im.club.ClubProperties;
import com.drarotor.pasaj.util.Config;
import com.drarotor.pasaj.util.DrawableBuilder;
import com.drarotor.pasaj.util.SimpleTextWatcher;
import com.drarotor.pasaj.view.CustomToast;
import com.drarotor.pasaj.view.recycler.SingleTouchRecyclerView;
import com.drarotor.pasaj.view.text.edit.ThemedEditText;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

/**
 * Serves as the presenter's view and as the adapter's listener, so the adapter asks it for
 * selection state and reports each toggle back here.
 */
public class ShareInConversationBSDialog extends BaseBSDialog<ShareInConversationBSDialog.Listener> implements ShareInConversationContract.View, ShareAdapter.Listener
{
	private FrameLayout mToolbarContainer;
	private LinearLayout mTitleContainer;
	private TextView mToolbarTitle;
	private ImageButton mSearchButton;
	private FrameLayout mSearchContainer;
	private ImageButton mSearchBackButton;
	private ThemedEditText mSearchEdit;
	private ImageButton mSearchClearButton;

	private LinearLayout mOptionsContainer;
	private LinearLayout mRemoveQuoteContainer;
	private CheckBox mRemoveQuoteCheck;
	private TextView mRemoveQuoteText;
	private LinearLayout mRemoveCaptionContainer;
	private CheckBox mRemoveCaptionCheck;
	private TextView mRemoveCaptionText;
	private SingleTouchRecyclerView mRecyclerView;
	private FrameLayout mConfirmContainer;
	private LinearLayout mConfirmLayout;
	private TextView mConfirmText;

	private ShareAdapter mAdapter;

	/**
	 * Where the share started; FROM_MESSAGING shows the remove-quote row, and FROM_SHARE_INTENT
	 * with one target opens that conversation after sharing.
	 */
	public static final byte FROM_MESSAGING = 0;
	public static final byte FROM_SHARE_INTENT = 1;

	private ShareBundle mShareBundle;
	private ShareInConversationPresenter mPresenter;
	/**
	 * Checked in onConversationSelected before adding; once 100 entries are held, each further
	 * pick only shows a warning.
	 */
	public static final int MAX_SELECTABLE_CONVERSATIONS = 100;
	/**
	 * Replaced wholesale by the search watcher and applyConversationList, and grown in place by
	 * appendConversationList.
	 */
	private List<Conversation> mConversations; // set when need to load, and
	// is null when is not
	// initialized
	private boolean mIsEnded;
	/**
	 * Keyed by conversation id, so picking the same conversation twice stores it once; on confirm
	 * its values are the share targets.
	 */
	private HashMap<Long, Conversation> mSelectedConversations = new HashMap<>();
	/**
	 * Holds the trimmed term, so text changes that only add or drop surrounding spaces cause no
	 * reload.
	 */
	private String mSearchTerm = "";
	protected boolean mIsShareSearchMode = false;

	/**
	 * onObjectsShareConfirmed fires just before the presenter starts sharing;
	 * onConversationClicked fires after a successful share from a share intent.
	 */
	public interface Listener
	{
		void onObjectsShareConfirmed();
		void onConversationClicked(Conversation conversation);
	}

	/**
	 * Packs the object, theme and origin into a ShareBundle under "shareBundle", the key onCreate
	 * reads back; the tag goes through BaseDialog.init.
	 */
	public static ShareInConversationBSDialog newInstance(String tag, byte from, Object object, ClubProperties themeProvider)
	{
		ShareInConversationBSDialog dialog = new ShareInConversationBSDialog();
		Bundle args = BaseDialog.init(tag);
		args.putParcelable("shareBundle", new ShareBundle(object, themeProvider, from));
		dialog.setArguments(args);
		return dialog;
	}

	/**
	 * Nothing opens until the caller runs the returned Runnable, which lets the presenter decide
	 * when the compose dialog appears.
	 */
	@Override
	@CheckResult
	public Runnable composeVideo(Collection<Conversation> conversations, Media video, String tag) {
		return () -> showComposeVideo(conversations, video, tag);
	}

	@Override
	@CheckResult
	public Runnable composeMusic(Collection<Conversation> conversations, ArrayList<Media> files, String tag) {
		return () -> showComposeMusic(conversations, files, tag);
	}

	/**
	 * The single video is wrapped in a one-element list and the conversations are copied into a
	 * new ArrayList, because the compose dialog takes lists for both.
	 */
	private void showComposeVideo(Collection<Conversation> conversations, Media file, String tag) {
		openDialog(ComposeAttachmentBSDialog.newInstance("ComposeAttachmentBSDialog", new ArrayList<>(conversations), new ArrayList<>(Collections.singleton(file)), tag, getThemeProvider()));
	}
	private void showComposeMusic(Collection<Conversation> conversations, ArrayList<Media> files, String tag) {
		openDialog(ComposeAttachmentBSDialog.newInstance("ComposeAttachmentBSDialog", new ArrayList<>(conversations), files, tag, getThemeProvider()));
	}

	/**
	 * Depends on onCreate having already set mShareBundle, mAdapter and mPresenter, since all
	 * three are dereferenced while the views are wired.
	 */
	@Nullable
	@Override
	public View createView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState)
	{
		View v = super.createView(inflater, container, savedInstanceState);

		this.mToolbarContainer = v.findViewById(R.id.toolbar_container);
		this.mTitleContainer = v.findViewById(R.id.title_container);
		this.mToolbarTitle = v.findViewById(R.id.toolbar_title);
		this.mSearchButton = v.findViewById(R.id.search_image);

		this.mSearchContainer = v.findViewById(R.id.search_container);
		this.mSearchBackButton = v.findViewById(R.id.back_button);
		this.mSearchEdit = v.findViewById(R.id.search_edit);
		this.mSearchClearButton = v.findViewById(R.id.clear_image);

		this.mOptionsContainer = v.findViewById(R.id.options_container);
		this.mRemoveQuoteContainer = v.findViewById(R.id.remove_quote_container);
		this.mRemoveQuoteCheck = v.findViewById(R.id.remove_quote_check);
		this.mRemoveQuoteText = v.findViewById(R.id.remove_quote_text);
		this.mRemoveCaptionContainer = v.findViewById(R.id.remove_caption_container);
		this.mRemoveCaptionCheck = v.findViewById(R.id.remove_caption_check);
		this.mRemoveCaptionText = v.findViewById(R.id.remove_caption_text);
		this.mRecyclerView = v.findViewById(R.id.share_recycler);
		this.mConfirmContainer = v.findViewById(R.id.confirm_container);
		this.mConfirmLayout = v.findViewById(R.id.confirm_layout);
		this.mConfirmText = v.findViewById(R.id.confirm_text);

		this.mSearchButton.setOnClickListener(this::toggleSearchModeAction);
		this.mSearchBackButton.setOnClickListener(this::backFromSearchAction);
		this.mSearchClearButton.setOnClickListener(this::clearSearchAction);

		this.mSearchEdit.addTextChangedListener(new SimpleTextWatcher() {
			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
				// A local with the field's name holds the new trimmed text; for example, going
				// from "ab" to "ab " trims to the same term and skips the reload.
				String mSearchTerm = mSearchEdit.getText().toString().trim();
				if (!mSearchTerm.equals(ShareInConversationBSDialog.this.mSearchTerm)) {
					ShareInConversationBSDialog.this.mSearchTerm = mSearchTerm;
					// A new empty list replaces the current one, so results for the old term are
					// dropped and the adapter starts blank until the list is loaded again.
					mConversations = new ArrayList<>();
					mAdapter.resetAdapter(mConversations, false);
					updateBottomLayoutPositionWithDelay();
					// Asks the presenter for a fresh first page, which arrives through
					// showConversations.
					mPresenter.getConversations(false);
				}
			}
		});

		// The remove-quote option is offered only when sharing from inside messaging.
		this.mRemoveQuoteContainer.setVisibility(mShareBundle.getFrom() == FROM_MESSAGING ? View.VISIBLE : View.GONE);
		this.mRemoveQuoteContainer.setOnClickListener(this::removeQuoteAction);
		boolean hasRemovableCaption = false;
		// With nothing to share the sheet dismisses itself, though the rest of the view is still
		// set up below.
		if (mShareBundle.getSharingObjects() == null) {
			dismissDialog();
		} else if (mShareBundle.getSharingObjects() instanceof Collection){
			for (Object object : (Collection<?>) mShareBundle.getSharingObjects()) {
				if (object instanceof Message) {
					if (((Message) object).getType().canRemoveCaption()) {
						hasRemovableCaption =  true;
						break;
					}
				} else if (object instanceof ClipData.Item) {
					if (((ClipData.Item) object).getUri() != null) {
						hasRemovableCaption =  true;
						break;
					}
				}
			}
		}
		this.mRemoveCaptionContainer.setVisibility(hasRemovableCaption ? View.VISIBLE : View.GONE);
		this.mRemoveCaptionContainer.setOnClickListener(this::removeCaptionAction);

		// Set layout manager to position the items
		GridLayoutManager layoutManager = new GridLayoutManager(MainApplication.getAppContext(), 4);
		// Grid of four columns; with 9 items, positions 0–7 fill two rows and position 8 spans a
		// full row.
		layoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
			@Override
			public int getSpanSize(int position) {
				// The last item takes the whole row
				return position == layoutManager.getItemCount() - 1 ? 4 : 1;
			}
		});
		mRecyclerView.setLayoutManager(layoutManager);
		mRecyclerView.setAdapter(mAdapter);
		mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
			@Override
			public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
				super.onScrolled(recyclerView, dx, dy);
				// Loads the next page when scrolling down, paging is not ended, and the end is
				// within 18 items of the last visible one; with 40 items and position 22 visible,
				// 40 <= 40 triggers a request.
				if (mConversations != null && dy > 0 && !mIsEnded && layoutManager.getItemCount() <= layoutManager.findLastVisibleItemPosition() + 18)
					getMoreConversations();
			}
		});

		this.mConfirmLayout.setOnClickListener(this::confirmShareAction);

		updateThemeOnNonAdapterViews();
		// Applies the initial non-search state, which also clicks the clear button and hides the
		// keyboard.
		updateSearchMode();

		return v;
	}

	private void toggleSearchModeAction(View view) {
		toggleShareSearchMode();
	}

	private void backFromSearchAction(View view) {
		// Acts only in search mode, so the back arrow never switches search on.
		if (mIsShareSearchMode)	toggleShareSearchMode();
	}

	private void clearSearchAction(View view) {
		// Setting empty text fires the text watcher, which resets the list and reloads when the
		// term actually changed.
		if (!mSearchTerm.isEmpty())
			mSearchEdit.setText("");
	}

	private void removeQuoteAction(View view) {
		// Taps anywhere on the row are forwarded to the checkbox so the whole row toggles it.
		mRemoveQuoteCheck.performClick();
	}

	private void removeCaptionAction(View view) {
		mRemoveCaptionCheck.performClick();
	}

	private void confirmShareAction(View view) {
		// Shares only when there is an object, a loaded list and at least one target; otherwise
		// the button acts as cancel, matching the label updateShareBottomLayout shows when nothing
		// is selected.
		if(mShareBundle != null && mShareBundle.getSharingObjects() != null && mConversations != null && !mSelectedConversations.isEmpty()) {
			if (mListener != null)
				mListener.onObjectsShareConfirmed();
			mPresenter.shareObjectsWithSelectedConversations(mShareBundle.getFrom(), mShareBundle.getSharingObjects(), mSelectedConversations.values(), mRemoveQuoteCheck.isChecked(), mRemoveCaptionCheck.isChecked());
		} else {
			dismissDialog();
		}
	}
	
	@Override
	public int getMainLayoutId()
	{
		return R.layout.share_in_conversation_bottom_sheet;
	}

	@Override
	public int getBottomLayoutId() {
		return R.layout.share_dialog_confirm_layout;
	}

	@Override
	public void onCreate(@Nullable Bundle savedInstanceState)
	{
		// Must run before createView, which reads the bundle and attaches the adapter created
		// here.
		super.onCreate(savedInstanceState);

		mShareBundle = getArguments().getParcelable("shareBundle");

		mAdapter = new ShareAdapter(this);
		mPresenter = new ShareInConversationPresenter(this);

		// create a new list for keeping the conversations, and ask for them
		mConversations = new ArrayList<>();
		// The first page is requested before any view exists; the presenter delivers it as a
		// Runnable that fills the adapter.
		mPresenter.getConversations(false);
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		// Ends the presenter's work together with the dialog.
		mPresenter.destroy();
	}

	@Override
	public void onResume() {
		super.onResume();
		// Keeps the list at least screen height minus 124dp; on a 2000px screen at density 3,
		// 124dp is 372px, giving 1628px.
		this.mRecyclerView.setMinimumHeight(Config.getScreenHeight(getContext()) - Config.convertDpToPx(getContext(), 124));
	}

	/**
	 * Leaving search clicks the clear button, which empties the field and, through the watcher,
	 * reloads the unfiltered list when a term was set.
	 */
	private void updateSearchMode() {
		if(mIsShareSearchMode) // about to be open
		{
			this.mTitleContainer.setVisibility(View.GONE);
			this.mSearchContainer.setVisibility(View.VISIBLE);
			this.mSearchEdit.openInputMethod();
		} else {
			this.mSearchClearButton.performClick();
			this.mTitleContainer.setVisibility(View.VISIBLE);
			this.mSearchContainer.setVisibility(View.GONE);
			this.hideSoftInputMethod();
		}
	}

	/**
	 * Flips the flag first, because updateSearchMode reads it to choose which views to show.
	 */
	public void toggleShareSearchMode() {
		mIsShareSearchMode = !mIsShareSearchMode;

		updateSearchMode();
	}

	@Override
	public void getMoreConversations()
	{
		// The paging cursor is the last loaded conversation's last-message id, or 0 when it has
		// none; an empty or null list requests nothing.
		if (mConversations != null && !mConversations.isEmpty())
		{
			Conversation lastConversation = (Conversation) CollectionsKt.last(mConversations);
			long lastMessageId = lastConversation.hasLastMessage() ? lastConversation.getLastMessage().getId() : 0;
			this.mPresenter.getMoreConversations(lastMessageId, false);
		}
	}

	/**
	 * Deferred so the presenter chooses when to run it; the Runnable replaces the whole list.
	 */
	@Override
	@CheckResult
	public Runnable showConversations(ArrayList<Conversation> conversations, boolean ended)
	{
		return () -> applyConversationList(conversations, ended);
	}
	@Override
	@CheckResult
	public Runnable showMoreConversations(ArrayList<Conversation> conversations, boolean ended)
	{
		return () -> appendConversationList(conversations, ended);
	}
	/**
	 * When a different list replaces the current one, the old list is emptied first, then the new
	 * one becomes the shared list and the adapter is reset with it and the ended flag.
	 */
	private void applyConversationList(ArrayList<Conversation> conversations, boolean ended) {
		// Empty the previous list when a different one replaces it
		if (mConversations != null && !conversations.equals(mConversations))
			mConversations.clear();
		mConversations = conversations;
		mIsEnded = ended;
		this.mAdapter.resetAdapter(mConversations, mIsEnded);
		this.updateBottomLayoutPositionWithDelay();
	}

	/**
	 * Grows the shared list but passes only the new page to the adapter; if the list is null the
	 * page is dropped.
	 */
	private void appendConversationList(ArrayList<Conversation> conversations, boolean ended) {
		if(mConversations != null) {
			mConversations.addAll(conversations);
			mIsEnded = ended;
			this.mAdapter.updateAdapter(conversations, mIsEnded);
			this.updateBottomLayoutPositionWithDelay();
		}
	}

	@Override
	@CheckResult
	public Runnable onSuccessfulShare(Collection<Conversation> sharedConversations)
	{
		// From a share intent with exactly one target, the listener opens that conversation; in
		// every case the sheet then dismisses.
		return () -> {
			if (mShareBundle.getFrom() == FROM_SHARE_INTENT && sharedConversations.size() == 1)
			{
				Conversation conversation = sharedConversations.iterator().next();
				if (conversation != null)
				{
					mListener.onConversationClicked(conversation);
				}
			}
			dismissDialog();
		};
	}

	@Override
	public boolean onBackPressed() {
		// In search mode, back leaves search instead of closing the sheet.
		if (mIsShareSearchMode) {
			toggleShareSearchMode();
			return true;
		}

		return super.onBackPressed();
	}

	/**
	 * With any selection the bar shows the pluralised recipient count on the accent color; with
	 * none it shows "cancel" in dimmed contrast text on a disabled background.
	 */
	public void updateShareBottomLayout() {
		ClubProperties themeProvider = getThemeProvider();
		if (mSelectedConversations != null && !mSelectedConversations.isEmpty()) {
			mConfirmText.setText(getQuantityString(R.plurals.send_to_contacts_count, mSelectedConversations.size(), mSelectedConversations.size()));
			mConfirmText.setTextColor(Config.getContrastColor(themeProvider.getThemeColor(ClubProperties.COLOR_TYPE_ACCENT, getContext())));
			mConfirmContainer.setBackgroundColor(themeProvider.getThemeColor(ClubProperties.COLOR_TYPE_ACCENT, getContext()));
		} else {
			mConfirmText.setText(R.string.cancel);
			mConfirmText.setTextColor(Config.getARGBColor(Config.getContrastColor(themeProvider.getThemeColor(ClubProperties.COLOR_TYPE_BACKGROUND, getContext(), R.color.colorDialog)), 0.75f));
			mConfirmContainer.setBackgroundColor(themeProvider.getThemeHomogeneousDisabledColor(ClubProperties.COLOR_TYPE_BACKGROUND, getContext(), R.color.colorDialog));
		}
	}

	/**
	 * Colors all views outside the adapter from the theme and ends by refreshing the confirm bar
	 * so it matches the current selection.
	 */
	public void updateThemeOnNonAdapterViews() {
		ClubProperties themeProvider = getThemeProvider();
		mSheetContainer.setBackgroundColor(themeProvider.getThemeColor(ClubProperties.COLOR_TYPE_BACKGROUND, getContext(), R.color.colorDialog));

		mToolbarTitle.setTextColor(themeProvider.getThemeSmartContrastColor(ClubProperties.COLOR_TYPE_BACKGROUND, getContext(), R.color.colorDialog));

		mSearchButton.setImageDrawable(Config.tintDrawable(getContext(), themeProvider.getThemeAsset("search"), themeProvider.getThemeSmartContrastColor(ClubProperties.COLOR_TYPE_BACKGROUND, getContext(), R.color.colorDialog)));
		mSearchBackButton.setImageDrawable(Config.tintDrawable(getContext(), themeProvider.getThemeAsset("back"), themeProvider.getThemeSmartContrastColor(ClubProperties.COLOR_TYPE_BACKGROUND, getContext(), R.color.colorDialog)));
		mSearchClearButton.setImageDrawable(Config.tintDrawable(getContext(), themeProvider.getThemeAsset("close"), themeProvider.getThemeSmartContrastColor(ClubProperties.COLOR_TYPE_BACKGROUND, getContext(), R.color.colorDialog)));
		mSearchEdit.setOnFocusChangeListener(null);
		// Focused, the field gets a background-based fill with a 1px accent stroke; unfocused, a
		// primary fill whose stroke is blended 10% toward the primary's contrast color; both have
		// 2dp corners.
		mSearchEdit.setBackground(DrawableBuilder.stateList().add(DrawableBuilder.gradient().color(Config.getHomogeneousColor(themeProvider.getThemeColor(ClubProperties.COLOR_TYPE_BACKGROUND, getContext(), R.color.colorDialog))).strokePx(1, themeProvider.getThemeColor(ClubProperties.COLOR_TYPE_ACCENT, getContext())).cornersDp(2.0f)).addState(android.R.attr.state_focused, true).build().add(DrawableBuilder.gradient().color(themeProvider.getThemeColor(ClubProperties.COLOR_TYPE_PRIMARY, getContext())).cornersDp(2.0f).strokePx(1, ColorUtils.blendARGB(themeProvider.getThemeColor(ClubProperties.COLOR_TYPE_PRIMARY, getContext()), Config.getContrastColor(themeProvider.getThemeColor(ClubProperties.COLOR_TYPE_PRIMARY, getContext())), 0.1f))).addState(android.R.attr.state_focused, false).build().build());
		mSearchEdit.setTextColor(themeProvider.getThemeSmartContrastColor(ClubProperties.COLOR_TYPE_BACKGROUND, getContext(), R.color.colorDialog));
		mSearchEdit.setHintTextColor(Config.getARGBColor(Config.getContrastColor(themeProvider.getThemeColor(ClubProperties.COLOR_TYPE_PRIMARY, getContext())), 0.75f));

		// Unchecked boxes use the contrast color at 50% alpha and checked ones the accent; the
		// caption checkbox below uses the same tint.
		CompoundButtonCompat.setButtonTintList(mRemoveQuoteCheck, new ColorStateList(
				new int[][] {
						new int[] { -android.R.attr.state_checked },
						new int[] { android.R.attr.state_checked }
				},
				new int[] {
						Config.getARGBColor(themeProvider.getThemeSmartContrastColor(ClubProperties.COLOR_TYPE_BACKGROUND, getContext(), R.color.colorDialog), 0.5f),
						themeProvider.getThemeColor(ClubProperties.COLOR_TYPE_ACCENT, getContext())
				}
		));
		mRemoveQuoteText.setTextColor(themeProvider.getThemeSmartContrastColor(ClubProperties.COLOR_TYPE_BACKGROUND, getContext(), R.color.colorDialog));
		CompoundButtonCompat.setButtonTintList(mRemoveCaptionCheck, new ColorStateList(
				new int[][] {
						new int[] { -android.R.attr.state_checked },
						new int[] { android.R.attr.state_checked }
				},
				new int[] {
						Config.getARGBColor(themeProvider.getThemeSmartContrastColor(ClubProperties.COLOR_TYPE_BACKGROUND, getContext(), R.color.colorDialog), 0.5f),
						themeProvider.getThemeColor(ClubProperties.COLOR_TYPE_ACCENT, getContext())
				}
		));
		mRemoveCaptionText.setTextColor(themeProvider.getThemeSmartContrastColor(ClubProperties.COLOR_TYPE_BACKGROUND, getContext(), R.color.colorDialog));

		updateShareBottomLayout();
	}

	@Override
	public boolean isConversationSelected(long conversationId) {
		return mSelectedConversations.containsKey(conversationId);
	}

	@Override
	public void onConversationSelected(Conversation conversation) {
		// At the cap the conversation is not recorded and the bar is left unchanged.
		if(mSelectedConversations.size() >= MAX_SELECTABLE_CONVERSATIONS) {
			CustomToast.warning(getActivity(), R.string.you_can_select_100_recipients_tops);
		} else {
			mSelectedConversations.put(conversation.getId(), conversation);
			updateShareBottomLayout();
		}
	}

	@Override
	public void onConversationUnselected(Conversation conversation) {
		// Removal goes by id; an id that is not selected leaves the map as it is, and the bar is
		// refreshed either way.
		mSelectedConversations.remove(conversation.getId());
		updateShareBottomLayout();
	}

	@Override
	public ClubProperties getThemeProvider() {
		// Falls back to a new default ClubProperties when the bundle or its theme is missing.
		if (mShareBundle != null && mShareBundle.getThemeProvider() != null) {
			return mShareBundle.getThemeProvider();
		} else {
			return new ClubProperties();
		}
	}
}

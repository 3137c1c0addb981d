/*
 * Shows a club conversation's event history in a bottom-anchored list and pages events in through
 * ConversationEventsPresenter. The shared mEvents list starts with one load-more placeholder. When
 * the adapter asks for more, the fragment tags that placeholder with a request id, records its
 * position and asks the presenter for history. Replies come back as Runnables that splice the
 * events in where the placeholder stood, rebuild the position maps and reset the adapter. Club
 * info updates re-theme the screen and close it once viewing event history is no longer permitted,
 * and most message interactions are forwarded to the host Listener.
 */
package com.drarotor.pasaj.messaging.chat.events;

import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.os.Parcelable;
import android.util.LongSparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.CheckResult;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.core.graphics.ColorUtils;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.drarotor.pasaj.R;
import com.drarotor.pasaj.component.ExtensionKt;
import com.drarotor.pasaj.component.activity.BaseActivity;
import com.drarotor.pasaj.component.activity.wrapper.BaseThemeWrapper;
import com.drarotor.pasaj.component.app.MainApplication;
import com.drarotor.pasaj.component.fragment.BaseFragment;
import com.drarotor.pasaj.component.fragment.dialog.common.VerifiedUserDescriptionDialog;
import com.drarotor.pasaj.logger.Logger;
import com.drarotor.pasaj.messaging.request.WebSocketRequest;
import com.drarotor.pasaj.model.apps.game.Game;
import com.drarotor.pasaj.model.im.Conversation;
import com.drarotor.pasaj.model.im.Message;
import com.drarotor.pasaj.model.im.MessageLoadMoreObject;
import com.drarotor.pasaj.model.im.MessageType;
import com.drarotor.pasaj.model.im.ReplyMessage;
import com.drarotor.pasaj.model.im.club.ClubPermissions;
import com.drarotor.pasaj.model.im.club.ClubProperties;
import com.drarotor.pasaj.model.im.club.info.ClubInfo;
import com.drarotor.pasaj.util.AccentManager;
import com.drarotor.pasaj.util.Config;
import com.drarotor.pasaj.util.ContentType;

import java.util.ArrayList;
import java.util.Locale;

import kotlin.ranges.IntProgression;

public class ConversationEventsFragment extends BaseFragment<ConversationEventsFragment.Listener>
        implements ConversationEventsContract.View, ConversationEventsAdapter.Listener {
    /**
     * Backing list handed to the adapter, holding messages, date markers and load-more
     * placeholders; the reversed layout draws index 0 at the bottom.
     */
    private final ArrayList<Message> mEvents = new ArrayList<>();
    /**
     * Position maps filled by updateIndexMappers: message id to index, load-more request id to
     * placeholder index, and day value to date-marker index. Any insert or removal shifts later
     * positions, so they are rebuilt after each splice.
     */
    private final LongSparseArray<Integer> mIndexMapper = new LongSparseArray<>(),
            mLoadMoreIndexMapper = new LongSparseArray<>(),
            mDateIndexMapper = new LongSparseArray<>();
    /**
     * Created in onCreate and destroyed in onDestroy; it keeps only a weak reference to this
     * fragment.
     */
    private ConversationEventsPresenter mPresenter;
    private LinearLayoutManager mLayoutManager;
    private Conversation mConversation;
    private Toolbar mToolbar;
    private ImageButton mBackButton;
    private TextView mToolbarTitle;
    private View mToolbarBottomDivider;
    private RecyclerView mRecyclerView;
    private ConversationEventsAdapter mAdapter;

    public ConversationEventsFragment() {
    }

    /**
     * The conversation goes into the arguments so it survives fragment re-creation; onCreate and
     * getUniqueTag both read it back from there.
     */
    public static ConversationEventsFragment newInstance(String name, Conversation conversation) {
        ConversationEventsFragment fragment = new ConversationEventsFragment();
        final Bundle args = init(name);
        args.putParcelable("conversation", conversation);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Needs the argument set by newInstance; without it the getId call throws a
        // NullPointerException.
        mConversation = getArguments().getParcelable("conversation");
        mPresenter = new ConversationEventsPresenter(this, mConversation.getId());
        // Starts with one load-more placeholder, so getConversationLoaded stays false until the
        // first page replaces it.
        mEvents.add(new MessageLoadMoreObject());
        (mAdapter = new ConversationEventsAdapter(this, mEvents)).setNoMessageTextResId(R.string.nothing);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // On a dark club background, inflate with the dark app theme and its accent so the
        // built-in widgets stay readable.
        if (!Config.isLight(getThemeProvider().getThemeColor(ClubProperties.COLOR_TYPE_BACKGROUND, getContext()))) {
            BaseThemeWrapper wrapper = new BaseThemeWrapper(getActivity(), R.style.AppTheme_NoActionBar_Dark);
            inflater = inflater.cloneInContext(wrapper);
            AccentManager.setAccentColor(wrapper);
        }
        View view = inflater.inflate(R.layout.fragment_conversation_events, container, false);

        mToolbar = view.findViewById(R.id.toolbar);
        mBackButton = view.findViewById(R.id.back_button);
        mToolbarTitle = view.findViewById(R.id.toolbar_title);
        mToolbarBottomDivider = view.findViewById(R.id.toolbar_bottom_divider);
        mRecyclerView = view.findViewById(R.id.recycler_view);

        mToolbar.setNavigationIcon(null);

        // reverseLayout is true: adapter position 0 sits at the bottom and higher positions stack
        // upward.
        mLayoutManager = new LinearLayoutManager(MainApplication.getAppContext(), RecyclerView.VERTICAL, true) {
            @Override
            public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
                // Layout can race with list changes; swallow stale index errors
                try {
                    super.onLayoutChildren(recycler, state);
                } catch (IndexOutOfBoundsException e) {
                    e.printStackTrace();
                }
            }
        };
        mRecyclerView.setLayoutManager(mLayoutManager);
        mRecyclerView.setAdapter(mAdapter);
        // Runs after the views are found because it colors the toolbar and list background.
        showEventHistory();

        return view;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        mPresenter.destroy();
    }

    /**
     * Resets the adapter so it redraws from mEvents, then re-applies the club colors to the
     * toolbar and background; called after each list or club-info change.
     */
    private void showEventHistory() {
        if (mEvents != null) {
            mAdapter.reset();
        }

        updateNonAdapterViews();
    }

    /**
     * Rescans mEvents and records where each message, tagged placeholder and date marker now sits.
     * Every element must be a ReplyMessage, or the cast throws ClassCastException. put overwrites
     * an existing key, so a moved entry keeps one current position.
     */
    private void updateIndexMappers() {
        long startTime = System.nanoTime();
        if (mEvents == null || mEvents.isEmpty()) {
            mLoadMoreIndexMapper.clear();
            mDateIndexMapper.clear();
        } else {
            for (int i = 0; i < mEvents.size(); i++) {
                ReplyMessage message = (ReplyMessage) mEvents.get(i);
                if (message.isMessage()) {
                    mIndexMapper.put(message.getId(), i);
                } else if (message.isLoadMoreObject()) {
                    // Untagged placeholders have no pending request to match a reply against, so
                    // they are not indexed.
                    if (message.getLoadMoreObject().hasRequestId())
                        mLoadMoreIndexMapper.put(message.getLoadMoreObject().getRequestId(),
                                i);
                } else if (message.isDate()) {
                    mDateIndexMapper.put(message.getDateObject().getDate(), i);
                }
            }
        }
        // Elapsed nanoseconds divided by 1E6 give milliseconds: 2,500,000 ns logs as 2.500ms.
        Logger.log(ConversationEventsFragment.class, String.format(Locale.ENGLISH,
                "Updating indices took %.3fms", (System.nanoTime() - startTime) / 1E6f));
    }

    private void updateMainContainer() {
        if (mConversation != null && mRecyclerView != null) {
            mRecyclerView.setBackgroundColor(getThemeProvider().getThemeColor(ClubProperties.COLOR_TYPE_BACKGROUND, getContext()));
        }
    }

    private void updateNonAdapterViews() {
        updateMainContainer();
        updateToolbar();
    }

    /**
     * Colors each toolbar piece from the club's primary color: the back icon and title use its
     * contrast color, and the divider blends primary 10% of the way toward that contrast color so
     * it just shows against the bar.
     */
    private void updateToolbar() {
        ClubProperties themeProvider = getThemeProvider();
        mBackButton.setImageDrawable(Config.tintDrawable(getContext(), themeProvider.getThemeAsset("back"), Config.getContrastColor(themeProvider.getThemeColor(ClubProperties.COLOR_TYPE_PRIMARY, getContext()))));
        mToolbar.setBackgroundColor(themeProvider.getThemeColor(ClubProperties.COLOR_TYPE_PRIMARY, getContext()));
        mToolbarTitle.setTextColor(Config.getContrastColor(themeProvider.getThemeColor(ClubProperties.COLOR_TYPE_PRIMARY, getContext())));
        mToolbarBottomDivider.setBackgroundColor(ColorUtils.blendARGB(themeProvider.getThemeColor(ClubProperties.COLOR_TYPE_PRIMARY, getContext()), Config.getContrastColor(themeProvider.getThemeColor(ClubProperties.COLOR_TYPE_PRIMARY, getContext())), .1f));
        setStatusBarColorUsingPrimaryColor(themeProvider.getThemeColor(ClubProperties.COLOR_TYPE_PRIMARY, getContext()), false);
        setNavigationBarColorUsingPrimaryColor(themeProvider.getThemeColor(ClubProperties.COLOR_TYPE_PRIMARY, getContext()), false);
    }

    @Override
    public void updateStatusBarHeight() {
        // Skipped when called before onCreateView has found the toolbar.
        if (mToolbar != null) {
            // getStatusBarVisibility is always false here, so the toolbar is padded down by the
            // status-bar height and grows by the same amount over its 48dp base: if 48dp is 144px
            // and the status bar 72px, it becomes 216px tall with 72px top padding.
            mToolbar.setPaddingRelative(mToolbar.getPaddingStart(), getStatusBarVisibility() ? 0 : BaseActivity.sStatusBarHeight, mToolbar.getPaddingEnd(), mToolbar.getPaddingBottom());
            mToolbar.getLayoutParams().height = Config.convertDpToPx(getContext(), 48) + (getStatusBarVisibility() ? 0 : BaseActivity.sStatusBarHeight);
        }
    }

    @NonNull
    @Override
    public IntProgression getAdapterVisibilityRange() {
        // Closed range with step 1 from the first to the last visible adapter position, both
        // included.
        return IntProgression.Companion.fromClosedRange(ExtensionKt.getFirstVisiblePosition(mLayoutManager), ExtensionKt.getLastVisiblePosition(mLayoutManager), 1);
    }

    @Override
    public boolean getConversationLoaded() {
        // Loaded once the list is empty or its index-0 item is not a load-more placeholder; the
        // placeholder added in onCreate keeps this false until a page replaces it.
        return mEvents.isEmpty() || !mEvents.get(0).isLoadMoreObject();
    }

    @Nullable
    @Override
    public Conversation getConversation() {
        return mConversation;
    }

    @Override
    public boolean isConversationTrusted() {
        return mConversation.isTrusted();
    }

    @Override
    public boolean getBottomTabsVisibility() {
        return false;
    }

    @Override
    public boolean getStatusBarVisibility() {
        return false;
    }

    @NonNull
    @Override
    public ClubProperties getThemeProvider() {
        // Falls back to default properties when the club has none, building a new object on each
        // call.
        if (mConversation.getClubProperties() != null) return mConversation.getClubProperties();
        return new ClubProperties();
    }

    @NonNull
    public Context getContext2() {
        // requireContext throws IllegalStateException when the fragment is not attached.
        return requireContext();
    }

    @Override
    public void onClubInfoClicked(long id, @Nullable String name, @Nullable String title, @Nullable String image) {
        mListener.onClubInfoClicked(id, name, title, image);
    }

    @Override
    public void onGroupInfoClicked(@NonNull String joinLink) {
        mListener.onGroupInfoClicked(joinLink);
    }

    @Override
    public void onUserClicked(int userId, @Nullable String name, @Nullable String title, @Nullable String image) {
        mListener.onUserClicked(userId, name, title, image);
    }

    @Override
    public void onTagClicked(@NonNull String tag) {
        mListener.onTagClicked(tag);
    }

    @Override
    public void onWebsiteClicked(@NonNull String url) {
        mListener.onWebsiteClicked(url);
    }

    /**
     * Returning false leaves the click unhandled.
     */
    @Override
    public boolean onMessageClicked(@NonNull Message msg) {
        return false;
    }

    /**
     * Splits the other unexpired photos and videos around the clicked one, walking from the
     * highest index down: media met before the clicked message go to beforeMedias, the rest to
     * afterMedias. With [A photo, B clicked, C video] at 0 to 2, C lands in beforeMedias and A in
     * afterMedias. Only the first equal entry counts as the clicked one; later equal media are
     * sorted like any other.
     */
    @Override
    public void onMediaMessageClicked(@NonNull Message message) {
        if (mEvents == null) {
            return;
        }

        ArrayList<Message> beforeMedias = new ArrayList<>(mEvents.size());
        ArrayList<Message> afterMedias = new ArrayList<>(mEvents.size());

        boolean isFromSearch = false;
        for (int i = mEvents.size() - 1; i >= 0; i--) {
            Message m = mEvents.get(i);
            if (!isFromSearch && m.equals(message)) isFromSearch = true;
            else if (m.is(MessageType.PHOTO, MessageType.VIDEO) && !m.isExpired()) {
                if (isFromSearch) afterMedias.add(m);
                else beforeMedias.add(m);
            }
        }

        mListener.onMediaClicked(beforeMedias, message, afterMedias);
        hideSoftInputMethod();
    }

    /**
     * Ignored here, as are the other empty overrides below.
     */
    @Override
    public void navigateToMessage(int requestId, long messageId) {
    }

    @Override
    public void onCancelMediaUploadClicked(@NonNull Message message) {
    }

    @Override
    public void onCancelVideoComposeClicked(@NonNull Message message) {
    }

    @Override
    public void onGameProfileClicked(@NonNull Game game) {
        mListener.onGameProfileClicked(game);
    }

    @Override
    public void onStoryClicked(long clubId) {
    }

    @Override
    public void onUnsupportedMessageClicked() {
        // Asks the host to show the update prompt without forcing it.
        mListener.showUpdateDialog(string(R.string.unsupported_message), false);
    }

    @Override
    public void onVerifiedUserBadgeClicked(@NonNull String username) {
        openDialog(VerifiedUserDescriptionDialog.newInstance("VerifiedUserDescriptionDialog", username));
    }

    /**
     * Returning false leaves the long click unconsumed.
     */
    @Override
    public boolean onMessageLongClicked(@NonNull Message message, int index) {
        return false;
    }

    @Override
    public void onMessageSelectionChanged(@NonNull Message message, boolean selected) {
    }

    @Override
    public void onMaximumMessageSelectionReached() {
    }

    /**
     * Fetches at most once per placeholder: a non-zero request id means a request is already out
     * for it. The position is stored only when the adapter gave a valid one, and applyEventHistory
     * matches the reply through mLoadMoreIndexMapper, dropping it when no position is stored.
     */
    private void getMoreMessages(MessageLoadMoreObject load, int position, long requestId) {
        if (load.getRequestId() != 0) return;
        load.setRequestId(requestId);
        if (position >= 0)
            mLoadMoreIndexMapper.put(requestId, position);
        mPresenter.getEventHistory(requestId, load.getBeforeMessageId());
    }

    @Override
    public void getMoreMessages(@NonNull MessageLoadMoreObject load, int position) {
        // Each call draws a fresh request id; the guard in the overload keeps repeat calls for the
        // same placeholder from sending twice.
        getMoreMessages(load, position, WebSocketRequest.generateRequestId());
    }

    @CheckResult
    @Override
    public Runnable onConversationDeleted() {
        // Returned unrun so the presenter can run it on the UI thread.
        return () -> disposeFragment();
    }

    @CheckResult
    @Override
    public Runnable updateClubInfo(ClubInfo clubInfo) {
        return () -> invokeUpdateClubInfo(this, clubInfo);
    }

    @CheckResult
    @Override
    public Runnable loadEventHistory(long requestId, ArrayList<Message> eventHistory) {
        return () -> invokeLoadEventHistory(this, requestId, eventHistory);
    }

    @Override
    public String getUniqueTag() {
        // Reads the conversation from the arguments instead of mConversation, so the tag works
        // even before onCreate runs.
        final Conversation parcelable = getArguments().getParcelable("conversation");

        return getUniqueTag(getName(), parcelable);
    }

    public static String getUniqueTag(String tag, Conversation conversation) {
        // Joins the fragment name with the conversation id, so each conversation gets its own tag.
        return createUniqueTag(tag, conversation.getId());
    }

    // Entry points used by the shared runnables returned above
    public static void invokeUpdateClubInfo(ConversationEventsFragment fragment, ClubInfo clubInfo) {
        fragment.applyClubInfoUpdate(clubInfo);
    }

    public static void invokeLoadEventHistory(ConversationEventsFragment fragment, long requestId, ArrayList events) {
        fragment.applyEventHistory(requestId, events);
    }

    /**
     * Merges the new club values and redraws with any new theme, then closes the screen when the
     * updated permissions lack VIEW_EVENT_HISTORY; the redraw happens before the check.
     */
    private void applyClubInfoUpdate(ClubInfo clubInfo) {
        mConversation.updateValues(clubInfo);

        showEventHistory();

        if (!mConversation.getPermissions().has(ClubPermissions.VIEW_EVENT_HISTORY)) {
            disposeFragment();
        }
    }

    private void applyEventHistory(long requestId, ArrayList<Message> events) {
        // Placeholder position this reply answers; an unknown or already answered request id finds
        // nothing, and the reply is ignored.
        Integer loadIndex = mLoadMoreIndexMapper.get(requestId);
        if (loadIndex == null || loadIndex < 0)
            return;

        // The adapter drops the placeholder at loadIndex and the request id is forgotten, so a
        // duplicate reply is ignored; the events then go in at that same index.
        mAdapter.removeMessageAndNotify(loadIndex);
        mLoadMoreIndexMapper.remove(requestId);
        mEvents.addAll(loadIndex, events);

        // Positions after the insertion point have shifted, so the maps are rebuilt before the
        // adapter is reset.
        updateIndexMappers();
        showEventHistory();
    }

    /**
     * Callbacks the host provides; the fragment forwards club, group, user, tag, link, media, game
     * and unsupported-message clicks through it.
     */
    public interface Listener {
        void onTagClicked(@NonNull String tag);

        void onStickerPackClicked(int packId);

        void onAllStickerPacksClicked();

        boolean checkAndStartVideoEditFragment(Uri path, ContentType contentType);

        void onUserClicked(int userId, String name, String title, String image);

        void onGroupInfoClicked(String joinLink);

        void onClubInfoClicked(long clubId, String clubName, String title, String image);

        void onWebsiteClicked(String websiteUrl);

        void onMediaClicked(ArrayList<Message> beforeMedias, Message message, ArrayList<Message> afterMedias);

        void onGameProfileClicked(Game game);

        void showUpdateDialog(@NonNull String message, boolean force);

        void showVipDialog();

        void onCoinExchangeClicked(int exchangeCost, int currentBalance, Parcelable triviaRivalOption);

        void onConversationClicked(Conversation conversation);
    }
}

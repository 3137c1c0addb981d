/*
 * Shows a club's pending join requests in a paged list and lets the user accept, decline or open
 * each requester. Requests go out through JoinRequestsPresenter, whose callbacks call the contract
 * methods here. Those methods only build Runnables; running them on the UI thread reaches the
 * private handle methods that change mJoinRequests, the SId-to-position map and the adapter.
 * Paging follows a JSON cursor: the first page is fetched with an empty object, each reply carries
 * the next cursor, and scrolling near the end asks for it. The toolbar, system bars and list
 * background take their colors from the club's theme.
 */
package com.drarotor.pasaj.messaging.chat.club.join.requests;

import android.os.Bundle;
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
import com.drarotor.pasaj.component.activity.BaseActivity;
import com.drarotor.pasaj.component.activity.wrapper.BaseThemeWrapper;
import com.drarotor.pasaj.component.app.MainApplication;
import com.drarotor.pasaj.component.fragment.BaseFragment;
import com.drarotor.pasaj.model.im.Conversation;
import com.drarotor.pasaj.model.im.club.ClubProperties;
import com.drarotor.pasaj.model.im.club.info.ClubInfo;
import com.drarotor.pasaj.model.im.club.join.requests.JoinRequest;
import com.drarotor.pasaj.model.im.club.join.requests.UpdateJoinRequests;
import com.drarotor.pasaj.util.AccentManager;
import com.drarotor.pasaj.util.Config;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class JoinRequestsFragment extends BaseFragment<JoinRequestsFragment.Listener> implements JoinRequestsAdapter.Listener, DeclineJoinRequestConfirmDialog.Listener, JoinRequestsContract.View
{
    private Toolbar mToolbar;
    private ImageButton mBackButton;
    private TextView mToolbarTitle;
    private View mToolbarBottomDivider;
    private RecyclerView mRecyclerView;

    private LinearLayoutManager mLayoutManager;
    private JoinRequestsAdapter mAdapter;
    /**
     * Current list backing the adapter. It is null until the first page arrives and is changed in
     * place by later loads and pushed updates.
     */
    private ArrayList<JoinRequest> mJoinRequests;
    private Conversation mConversation;
    /**
     * Maps a request's SId to its position in mJoinRequests, so a failure reported only by SId can
     * find its row.
     */
    private Map<Integer, Integer> mMembersIndexMapper = new HashMap<>();
    private JoinRequestsPresenter mPresenter;
    /**
     * Cursor for the next page; null or an empty object means there are no more pages.
     */
    private JSONObject mNextRequests = new JSONObject();
    /**
     * The cursor last sent by the scroll listener. It is compared by identity, so the same cursor
     * object is not requested twice while its reply is pending.
     */
    private JSONObject mRequestedNextObject = new JSONObject();

    public JoinRequestsFragment()
    {
    }

    /**
     * Stores the conversation in the arguments, where the fragment and presenter read it back
     * later.
     */
    public static JoinRequestsFragment newInstance(String uniqueTag, Conversation conversation)
    {
        JoinRequestsFragment fragment = new JoinRequestsFragment();
        Bundle args = init(uniqueTag);
        args.putParcelable("conversation", conversation);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Reads the conversation from the arguments if the field is not set yet, and caches it for
     * later calls.
     */
    public long getConversationId()
    {
        if(mConversation != null)
            return mConversation.getId();
        else {
            mConversation = getArguments().getParcelable("conversation");
            return mConversation.getId();
        }
    }

    @Override
    public boolean getBottomTabsVisibility() {
        return false;
    }

    @Override
    public boolean getStatusBarVisibility() {
        return false;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mConversation = getArguments().getParcelable("conversation");
        mPresenter = new JoinRequestsPresenter(this, getConversationId());

        mAdapter = new JoinRequestsAdapter(this);
        mAdapter.setShowNoMessageText(true);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // A club whose background color is not light gets the dark theme. The inflater is cloned
        // onto a themed wrapper so the inflated views use it, and the accent color is applied to
        // that wrapper.
        if(mConversation.getClubProperties() != null && !Config.isLight(mConversation.getClubProperties().getThemeColor(ClubProperties.COLOR_TYPE_BACKGROUND, getContext()))) {
            BaseThemeWrapper wrapper = new BaseThemeWrapper(getActivity(), R.style.AppTheme_NoActionBar_Dark);
            inflater = inflater.cloneInContext(wrapper);

            AccentManager.setAccentColor(wrapper);
        }
        View view = inflater.inflate(R.layout.fragment_join_requests, container, false);

        mToolbar = view.findViewById(R.id.toolbar);
        mBackButton = view.findViewById(R.id.back_button);
        mToolbarTitle = view.findViewById(R.id.toolbar_title);
        mToolbarBottomDivider = view.findViewById(R.id.toolbar_bottom_divider);
        mRecyclerView = view.findViewById(R.id.recycler_view);

        mToolbar.setNavigationIcon(null);

        mLayoutManager = new LinearLayoutManager(MainApplication.getAppContext(), RecyclerView.VERTICAL, false);
        mRecyclerView.setLayoutManager(mLayoutManager);
        mRecyclerView.setAdapter(mAdapter);

        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Asks for the next page only when scrolling down, a cursor exists, and the last
                // visible position is within six of the end. For example, with 20 items and last
                // visible position 14, 20 <= 20 triggers a load; at position 13 it does not.
                // Saving the cursor in mRequestedNextObject first blocks repeats until a reply
                // brings a new cursor.
                if(mLayoutManager != null && dy > 0 && mNextRequests != null && mNextRequests.length() != 0 && mLayoutManager.getItemCount() <= mLayoutManager.findLastVisibleItemPosition() + 6 && mListener != null && mNextRequests != mRequestedNextObject) {
                    mRequestedNextObject = mNextRequests;
                    mPresenter.getClubJoinRequests(mNextRequests);
                }
            }
        });

        // Replays the data already held onto the new views, so a recreated view shows the list and
        // theme at once. While mJoinRequests is still null, only the toolbar and background are
        // colored.
        loadJoinRequests(mJoinRequests, mNextRequests).run();

        return view;
    }

    /**
     * Falls back to default properties if the club has none or reading the arguments throws.
     */
    @Override
    public ClubProperties getThemeProvider() {
        try {
            if(mConversation == null)
                mConversation = getArguments().getParcelable("conversation");
            if(mConversation.getClubProperties() != null)
                return mConversation.getClubProperties();
            else
                return new ClubProperties();
        } catch (Exception ex) {
            return new ClubProperties();
        }
    }

    @Override
    public String getUniqueTag() {
        Conversation conversation = getArguments().getParcelable("conversation");
        return getUniqueTag(getName(), conversation);
    }

    public static String getUniqueTag(String name, Conversation conversation) {
        return createUniqueTag(name, conversation.getId());
    }

    @Override
    public void onFirstViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onFirstViewCreated(view, savedInstanceState);
        // Fetches the first page with the initial empty cursor; later pages come from the scroll
        // listener.
        mPresenter.getClubJoinRequests(mNextRequests);
    }

    @Override
    public void onRequestAccepted(JoinRequest joinRequest) {
        // Sent at once with block false and without setting the row's sending flag; only declines
        // go through a confirmation dialog.
        mPresenter.handleClubJoinRequest(joinRequest.getSId(), true, false);
    }

    @Override
    public void onRequestDeclined(JoinRequest joinRequest) {
        openDialog(DeclineJoinRequestConfirmDialog.newInstance("DeclineJoinRequestConfirmDialog", joinRequest));
    }

    @Override
    public void onUserClicked(int id, String publicId, String name, String avatar) {
        mListener.onUserClicked(id, publicId, name, avatar);
    }

    @Override
    public void onConfirmDecline(JoinRequest joinRequest, boolean block) {
        if(mJoinRequests != null && mAdapter != null) {
            int index = mJoinRequests.indexOf(joinRequest);
            if(index >= 0) {
                // Marks the row as sending and redraws it before the request goes out. A failure
                // reply clears the flag through handleFailedToHandleJoinRequest.
                mJoinRequests.get(index).setSendingRequest(true);
                mAdapter.updateRequest(index);
            }
        }

        mPresenter.handleClubJoinRequest(joinRequest.getSId(), false, block);
    }

    // Entry points used by the runnables returned from the contract methods
    public static void runLoadJoinRequests(JoinRequestsFragment fragment, ArrayList<JoinRequest> joinRequests, JSONObject nextRequests) {
        fragment.handleLoadJoinRequests(joinRequests, nextRequests);
    }

    public static void runLoadMoreRequests(JoinRequestsFragment fragment, ArrayList<JoinRequest> joinRequests, JSONObject nextRequests) {
        fragment.handleLoadMoreRequests(joinRequests, nextRequests);
    }

    public static void runFailedToHandleJoinRequest(JoinRequestsFragment fragment, int SId) {
        fragment.handleFailedToHandleJoinRequest(SId);
    }

    public static void runUpdateClubInfo(JoinRequestsFragment fragment, ClubInfo clubInfo) {
        fragment.handleUpdateClubInfo(clubInfo);
    }

    public static void runUpdateJoinRequests(JoinRequestsFragment fragment, UpdateJoinRequests updateJoinRequests) {
        fragment.handleUpdateJoinRequests(updateJoinRequests);
    }

    private void handleLoadJoinRequests(ArrayList<JoinRequest> joinRequests, JSONObject nextRequests) {
        if(joinRequests != null) {
            mJoinRequests = joinRequests;
            mNextRequests = nextRequests;
            updateIndexMappers();

            // Replaces the adapter contents. The flag is true only when there is no further cursor
            // and the list holds at least one request.
            mAdapter.resetAdapter(mJoinRequests, (mNextRequests == null || mNextRequests.length() == 0) && !mJoinRequests.isEmpty());
        }

        updateNonAdapterViews();
    }

    private void handleLoadMoreRequests(ArrayList<JoinRequest> joinRequests, JSONObject nextRequests) {
        if(mJoinRequests != null) {
            // Indexes the incoming page by SId, then removes from it every request already in
            // mJoinRequests, so known requests are not added twice. The incoming list itself is
            // modified, and only the new items reach the adapter.
            Map<Integer, JoinRequest> joinRequestsMap = new HashMap<>();
            for(JoinRequest joinRequest: joinRequests)
                joinRequestsMap.put(joinRequest.getSId(), joinRequest);
            for(int i = mJoinRequests.size() - 1; i >= 0; i--) {
                JoinRequest joinRequest = mJoinRequests.get(i);
                if(joinRequestsMap.containsKey(joinRequest.getSId()))
                    joinRequests.remove(joinRequestsMap.get(joinRequest.getSId()));
            }
            // Appends only the filtered page, before the adapter is told about it.
            mJoinRequests.addAll(joinRequests);

            mNextRequests = nextRequests;
            updateIndexMappers();

            mAdapter.loadMoreMembers(joinRequests, mNextRequests == null || mNextRequests.length() == 0);
        }
    }

    /**
     * Finds the row by SId through the position map; an SId with no entry is ignored.
     */
    private void handleFailedToHandleJoinRequest(int SId) {
        if(mJoinRequests != null && mAdapter != null) {
            Integer index = mMembersIndexMapper.get(SId);
            if(index != null && index >= 0) {
                mJoinRequests.get(index).setSendingRequest(false);
                mAdapter.updateRequest(index);
            }
        }
    }

    /**
     * Merges the new club info into the cached conversation, then redraws the rows and recolors
     * the toolbar and background.
     */
    private void handleUpdateClubInfo(ClubInfo clubInfo) {
        if(mConversation == null)
            mConversation = getArguments().getParcelable("conversation");
        if(mConversation != null && mAdapter != null) {
            mConversation.updateValues(clubInfo);

            mAdapter.updateAdapter();
            updateNonAdapterViews();
        }
    }

    /**
     * Applies a pushed change in two steps. Added requests are appended and handed to the adapter.
     * Then removed SIds are dropped from the list and the map, and the adapter is reset with what
     * remains.
     */
    private void handleUpdateJoinRequests(UpdateJoinRequests updateJoinRequests) {
        if(mJoinRequests != null) {
            if(updateJoinRequests.hasAddedRequests()) {
                mJoinRequests.addAll(updateJoinRequests.getAddedRequests());
                updateIndexMappers();
                mAdapter.loadMoreMembers(updateJoinRequests.getAddedRequests(), mNextRequests == null || mNextRequests.length() == 0);
            }
            if(updateJoinRequests.hasRemovedRequestIds()) {
                // Iterates backwards so removing an element does not shift entries not yet
                // visited.
                for(int i = mJoinRequests.size() - 1; i >= 0; i--) {
                    JoinRequest request = mJoinRequests.get(i);
                    if(updateJoinRequests.getRemovedRequestSIds().contains(request.getSId())) {
                        mJoinRequests.remove(request);
                        mMembersIndexMapper.remove(request.getSId());
                    }
                }
                updateIndexMappers();

                mAdapter.resetAdapter(mJoinRequests, (mNextRequests == null || mNextRequests.length() == 0) && !mJoinRequests.isEmpty());
            }
        }
    }

    /**
     * Refreshes the SId-to-position entries after the list changes; a null or empty list clears
     * the map.
     */
    private void updateIndexMappers() {
        if(mJoinRequests == null || mJoinRequests.isEmpty())
            mMembersIndexMapper.clear();
        else for(int i = 0; i < mJoinRequests.size(); i++)
            mMembersIndexMapper.put(mJoinRequests.get(i).getSId(), i);
    }

    private void updateToolbar() {
        if(mConversation == null)
            return;

        ClubProperties clubProperties = getThemeProvider();
        // The back icon and the title use the contrast color of the primary color, so they stay
        // readable on the toolbar.
        mBackButton.setImageDrawable(Config.tintDrawable(getContext(), clubProperties.getThemeAsset("back"), Config.getContrastColor(clubProperties.getThemeColor(ClubProperties.COLOR_TYPE_PRIMARY, getContext()))));
        mToolbar.setBackgroundColor(clubProperties.getThemeColor(ClubProperties.COLOR_TYPE_PRIMARY, getContext()));
        mToolbarTitle.setTextColor(Config.getContrastColor(clubProperties.getThemeColor(ClubProperties.COLOR_TYPE_PRIMARY, getContext())));
        // The divider is the primary color blended 10 percent toward its contrast color.
        mToolbarBottomDivider.setBackgroundColor(ColorUtils.blendARGB(clubProperties.getThemeColor(ClubProperties.COLOR_TYPE_PRIMARY, getContext()), Config.getContrastColor(clubProperties.getThemeColor(ClubProperties.COLOR_TYPE_PRIMARY, getContext())), 0.1f));

        setStatusBarColorUsingPrimaryColor(clubProperties.getThemeColor(ClubProperties.COLOR_TYPE_PRIMARY, getContext()), false);
        setNavigationBarColorUsingPrimaryColor(clubProperties.getThemeColor(ClubProperties.COLOR_TYPE_PRIMARY, getContext()), false);
    }

    private void updateMainContainer() {
        if(mConversation != null && mRecyclerView != null)
            mRecyclerView.setBackgroundColor(getThemeProvider().getThemeColor(ClubProperties.COLOR_TYPE_BACKGROUND, getContext()));
    }

    private void updateNonAdapterViews() {
        updateMainContainer();
        updateToolbar();
    }

    @Override
    public void updateStatusBarHeight() {
        if(mToolbar != null) {
            // getStatusBarVisibility returns false in this class, so the toolbar gets top padding
            // equal to the status bar height and grows by the same amount. For example, at density
            // 3 a 72px status bar gives 144 + 72 = 216px.
            mToolbar.setPaddingRelative(mToolbar.getPaddingStart(), !getStatusBarVisibility() ? BaseActivity.sStatusBarHeight : 0, mToolbar.getPaddingEnd(), mToolbar.getPaddingBottom());
            mToolbar.getLayoutParams().height = Config.convertDpToPx(getContext(), 48f) + (!getStatusBarVisibility() ? BaseActivity.sStatusBarHeight : 0);
        }
    }

    /**
     * Each contract method only builds a Runnable; nothing changes until the caller runs it, which
     * the presenter does on the UI thread.
     */
    @CheckResult
    @Override
    public Runnable updateClubInfo(ClubInfo clubInfo) {
        return new ClubInfoRunnable(this, clubInfo, 0);
    }

    @CheckResult
    @Override
    public Runnable onConversationDeleted() {
        // Closes this screen when its conversation is deleted.
        return () -> disposeFragment();
    }

    @CheckResult
    @Override
    public Runnable loadJoinRequests(ArrayList<JoinRequest> joinRequests, JSONObject nextRequests) {
        return new JoinRequestsRunnable(this, joinRequests, nextRequests, 0);
    }

    @CheckResult
    @Override
    public Runnable loadMoreRequests(ArrayList<JoinRequest> joinRequests, JSONObject nextRequests) {
        return new JoinRequestsRunnable(this, joinRequests, nextRequests, 1);
    }

    @CheckResult
    @Override
    public Runnable onFailedToHandleJoinRequest(int SId) {
        return () -> runFailedToHandleJoinRequest(this, SId);
    }

    @CheckResult
    @Override
    public Runnable updateJoinRequests(UpdateJoinRequests updateJoinRequests) {
        return new ClubInfoRunnable(this, updateJoinRequests, 1);
    }

    public interface Listener {
        void onUserClicked(int id, String publicId, String name, String avatar);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Releases the presenter together with the fragment.
        mPresenter.destroy();
    }
}

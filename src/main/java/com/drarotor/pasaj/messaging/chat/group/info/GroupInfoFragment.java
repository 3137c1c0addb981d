/*
 * Drives a group details screen whose header and member list come from one shared GroupInfo model
 * rendered by GroupInfoAdapter. onCreate builds the presenter and an initial model from the passed
 * conversation or an invitation token; the presenter then calls view methods that return
 * Runnables, which apply group info, member pages, member updates or join results to the model and
 * adapter when they are run. Scrolling near the end of the list requests the next member page
 * using the model's paging cursor. Dialogs opened from here call back into this fragment, which
 * forwards confirmed actions to the presenter and navigation to the attached Listener.
 * mMembersIndexMapper maps member ids to list positions and is rebuilt after every member list
 * change, so single-row updates can find their row.
 */
package com.drarotor.pasaj.messaging.chat.group.info;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import androidx.annotation.CheckResult;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.drarotor.pasaj.R;
import com.drarotor.pasaj.component.app.MainApplication;
import com.drarotor.pasaj.component.fragment.BaseFragment;
import com.drarotor.pasaj.logger.Logger;
import com.drarotor.pasaj.messaging.chat.dialog.KickConfirmDialog;
import com.drarotor.pasaj.messaging.chat.dialog.LeaveConfirmDialog;
import com.drarotor.pasaj.messaging.chat.group.info.dialog.DeleteGroupConfirmDialog;
import com.drarotor.pasaj.messaging.chat.group.info.dialog.GroupActionsDialog;
import com.drarotor.pasaj.messaging.chat.group.info.dialog.GroupMemberActionsDialog;
import com.drarotor.pasaj.model.UsernameTypes;
import com.drarotor.pasaj.model.im.Conversation;
import com.drarotor.pasaj.model.im.ConversationMembersStats;
import com.drarotor.pasaj.model.im.group.GroupPermissions;
import com.drarotor.pasaj.model.im.group.info.GroupInfo;
import com.drarotor.pasaj.model.im.group.members.GroupMember;
import com.drarotor.pasaj.model.im.group.members.UpdateGroupMembers;
import com.drarotor.pasaj.model.violation.ViolationExtras;
import com.drarotor.pasaj.model.violation.ViolationReason;
import com.drarotor.pasaj.util.Config;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class GroupInfoFragment extends BaseFragment<GroupInfoFragment.Listener> implements GroupInfoContract.View, GroupInfoAdapter.Listener, GroupActionsDialog.Listener, DeleteGroupConfirmDialog.Listener, GroupMemberActionsDialog.Listener, LeaveConfirmDialog.Listener, KickConfirmDialog.Listener<GroupMember>
{
    /**
     * The model the adapter renders; loadGroupInfo replaces it entirely, while member and stats
     * updates change it in place.
     */
    private GroupInfo mGroupInfo;
    private Conversation mConversation;
    private String mInvitationToken;
    private GroupInfoPresenter mPresenter;
    private LinearLayoutManager mLayoutManager;
    private GroupInfoAdapter mAdapter;
    /**
     * Member id to index in mGroupInfo's member list, read by setRole and updateLastSeen.
     * updateIndexMappers only overwrites entries while members exist, which is why updateMembers
     * removes the ids of deleted members itself.
     */
    private Map<String, Integer> mMembersIndexMapper = new HashMap<>();
    /**
     * Last paging cursor handed to the presenter; the scroll listener compares by reference, so a
     * page is requested again only when getNextMembers returns a different object.
     */
    private JSONObject mRequestedNextMembers = new JSONObject();

    private RecyclerView mRecyclerView;
    private ImageButton mOptionsButton;
    private LinearLayout mBottomLayout;
    private FrameLayout mJoinButton, mAddMemberButton;

    /**
     * Keys the tag on the invitation token when one is given, else on the conversation id, so the
     * conversation must be non-null whenever the token is null.
     */
    public static String getUniqueTag(String name, Conversation conversation, String invitationToken)
    {
        return createUniqueTag(name, invitationToken == null ? conversation.getId() : invitationToken);
    }

    public GroupInfoFragment()
    {
    }

    /**
     * Either the conversation or the invitation token is expected to identify the group; both go
     * into the arguments so getUniqueTag can rebuild the tag without the fragment being created.
     */
    public static GroupInfoFragment newInstance(String name, Conversation conversation, String invitationToken)
    {
        GroupInfoFragment fragment = new GroupInfoFragment();
        Bundle args = init(name);

        args.putParcelable("conversation", conversation);
        args.putString("invitationToken", invitationToken);

        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public String getUniqueTag()
    {
        Conversation tempConversation = getArguments().getParcelable("conversation");
        String tempToken = getArguments().getString("invitationToken");

        return getUniqueTag(getName(), tempConversation, tempToken);
    }

    //region Lifecycle
    @Override
    public boolean getBottomTabsVisibility()
    {
        return false;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

        // On restore only the invitation token comes from the saved state (written by
        // onSaveInstanceState); the conversation is always read from the arguments.
        Bundle args = savedInstanceState == null ? getArguments() : savedInstanceState;

        mConversation = getArguments().getParcelable("conversation");
        mInvitationToken = args.getString("invitationToken");

        // mGroupInfo is still null here, so getConversationId falls back to mConversation's id, or
        // to 0 when no conversation was passed.
        mPresenter = new GroupInfoPresenter(this, getTag(), getConversationId(), getInvitationToken());
        // Without a conversation, the model starts from the token alone until loadGroupInfo
        // replaces it.
        mGroupInfo = mConversation != null ? new GroupInfo(mConversation) : new GroupInfo(mInvitationToken);
        mAdapter = new GroupInfoAdapter(this, mGroupInfo);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState)
    {
        View view = inflater.inflate(R.layout.fragment_group_info, container, false);

        Toolbar toolbar = view.findViewById(R.id.toolbar);
        mOptionsButton = view.findViewById(R.id.options_button);

        mRecyclerView = view.findViewById(R.id.recycler_view);
        mBottomLayout = view.findViewById(R.id.bottom_layout);
        mJoinButton = view.findViewById(R.id.join_layout);
        mAddMemberButton = view.findViewById(R.id.add_member_layout);

        toolbar.setNavigationIcon(getResources().getDrawable(R.drawable.back_on_primary));
        toolbar.setNavigationOnClickListener(v -> doNavigateBack(v));
        mOptionsButton.setOnClickListener(v -> doOpenActionsDialog(v));

        // Initializing the Recycler View
        mLayoutManager = new LinearLayoutManager(MainApplication.getAppContext(), RecyclerView.VERTICAL, false);
        // mLayoutManager is kept in a field because the scroll listener and scrollToPosition read
        // it.
        mRecyclerView.setLayoutManager(mLayoutManager);
        mRecyclerView.setAdapter(mAdapter);
        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener()
        {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy)
            {
                super.onScrolled(recyclerView, dx, dy);
                // Paging only reacts to downward scrolling, and only while more pages exist and a
                // listener is attached. It fires once the end is within 6 items: with 30 items and
                // last visible position 24, 30 <= 30 requests the next page.
                if (dy > 0)
                {
                    if (mGroupInfo.hasNextMembers())
                        if (mLayoutManager.getItemCount() <= mLayoutManager.findLastVisibleItemPosition() + 6)
                            if (mListener != null)
                            {
                                JSONObject temp = mGroupInfo.getNextMembers();
                                if (temp != mRequestedNextMembers)
                                {
                                    mRequestedNextMembers = temp;
                                    mPresenter.getGroupMembers(mRequestedNextMembers);
                                }
                            }
                }
            }
        });

        mJoinButton.setOnClickListener(this::doJoin);
        mAddMemberButton.setOnClickListener(this::doAddMember);

        // Binds the initial state right away, so the join or add-member controls appear before the
        // presenter delivers data.
        bindView(mGroupInfo);
        return view;
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState)
    {
        super.onSaveInstanceState(outState);
        // Takes the token from the current model, so a restored instance reuses whatever token the
        // model holds.
        outState.putString("invitationToken", mGroupInfo.getInvitationToken());
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState)
    {
        super.onViewCreated(view, savedInstanceState);
        // Registration here is undone in onDestroyView, keeping online-count updates tied to the
        // lifetime of the view.
        mPresenter.registerForOnlineCountChanges();
    }

    @Override
    public void onFirstViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState)
    {
        super.onFirstViewCreated(view, savedInstanceState);
        mPresenter.getGroupInfo();
    }

    @Override
    public void onDestroyView()
    {
        super.onDestroyView();
        mPresenter.unregisterOnlineCountChanges();
    }

    @Override
    public void onDestroy()
    {
        // The presenter is released before the base class finishes destroying the fragment.
        mPresenter.destroy();
        super.onDestroy();
    }
    //endregion

    public void bindView(GroupInfo groupInfo)
    {
        mAdapter.resetAdapter(groupInfo);
        // Options are shown when the user may delete the group, when the model matches role byte
        // 2, or when the user has joined.
        mOptionsButton.setVisibility(mGroupInfo.getPermissions().has(GroupPermissions.DELETE_GROUP) || mGroupInfo.is((byte) 2) || mGroupInfo.isJoined() ? View.VISIBLE : View.GONE);

        // Joined users see the bottom bar only with ADD_MEMBERS permission; users who have not
        // joined always see it, with the join button instead.
        if (mGroupInfo.isJoined())
        {
            mJoinButton.setVisibility(View.GONE);
            // The add-member button is shown here. Whether it appears depends on the enclosing
            // bottom layout.
            mAddMemberButton.setVisibility(View.VISIBLE);
            mBottomLayout.setVisibility(mGroupInfo.getPermissions().has(GroupPermissions.ADD_MEMBERS) ? View.VISIBLE : View.GONE);
        }
        else
        {
            mAddMemberButton.setVisibility(View.GONE);
            mBottomLayout.setVisibility(View.VISIBLE);
            mJoinButton.setVisibility(View.VISIBLE);
        }
    }

    public long getConversationId()
    {
        // Resolution order: the model's id, then mConversation's id, then the conversation
        // argument, which also lazily creates mGroupInfo; 0 means no id is known, and
        // searchMembers uses that to skip searching.
        return mGroupInfo != null ?
                mGroupInfo.getId() :
                mConversation != null ?
                        mConversation.getId() :
                        (mConversation = getArguments().getParcelable("conversation")) != null ?
                                (mGroupInfo = new GroupInfo(mConversation)).getId() : 0;
    }

    public String getInvitationToken()
    {
        // Caches the token from the arguments on first use; the result stays null when none was
        // passed.
        return mInvitationToken != null ? mInvitationToken : (mInvitationToken = getArguments().getString("invitationToken"));
    }

    private void doNavigateBack(View view)
    {
        hideSoftInputMethod();
        getActivity().onBackPressed();
    }

    private void doOpenActionsDialog(View view)
    {
        openDialog(GroupActionsDialog.newInstance("GroupActionsDialog", mGroupInfo));
    }

    @Override
    public void onUserClicked(@Nullable String id, @Nullable String name, @Nullable String fullName, @Nullable String avatar)
    {
        mListener.onUserClicked(id, name, fullName, avatar);
    }

    @Override
    public void onMemberOptionsClicked(GroupMember groupMember)
    {
        openDialog(GroupMemberActionsDialog.newInstance("GroupMemberActionsDialog", mGroupInfo, groupMember));
    }

    @Override
    public void setAdminStatus(GroupMember groupMember)
    {
        // Sends the opposite of the member's current role byte 1, so one action toggles admin
        // status.
        mPresenter.setGroupAdminsStatus(groupMember.getId(), !groupMember.is((byte) 1));
    }

    @Override
    public void removeMember(GroupMember groupMember)
    {
        // Kicking needs a conversation, which a token-only screen gets only after loadGroupInfo;
        // before that the call does nothing.
        if (mConversation == null) return;
        openDialog(KickConfirmDialog.newInstance("KickConfirmDialog", mConversation, groupMember, groupMember.getName(), null));
    }

    @Override
    public void reportGroup()
    {
        mListener.showViolationReportConfirmationDialog(UsernameTypes.GROUP, String.valueOf(mConversation.getId()), ViolationReason.INAPPROPRIATE, null);
    }

    @Override
    public void deleteGroup()
    {
        openDialog(DeleteGroupConfirmDialog.newInstance("DeleteGroupConfirmDialog"));
    }

    @Override
    public void searchMembers(String searchText)
    {
        // Searching needs a known group id, so it is skipped while getConversationId returns 0.
        if (getConversationId() > 0)
            mPresenter.searchGroupMembers(searchText);
    }

    @Override
    public void leaveGroup()
    {
        if (mConversation == null) return;
        openDialog(LeaveConfirmDialog.newInstance("LeaveConfirmDialog", mConversation, null));
    }

    @Override
    public void onEditGroupPropertiesClicked()
    {
        mListener.onEditGroupPropertiesClicked(mGroupInfo);
    }

    @Override
    public void onManageGroupInfoClicked()
    {
        hideSoftInputMethod();
        // Called for its side effect: it makes sure mGroupInfo exists before being passed to the
        // listener.
        getConversationId();
        mListener.onManageGroupInvitationLinkClicked(mGroupInfo);
    }

    @Override
    public void onChangeGroupCreatorClicked()
    {
        mListener.onChangeCreatorClicked(mConversation);
    }

    private void doJoin(View view)
    {
        hideSoftInputMethod();
        // The bar's background changes while the join request runs and is reset to the accent
        // color by onGroupJoinSuccessful or onGroupJoinFailed.
        mBottomLayout.setBackgroundResource(R.color.secondaryColor);
        mPresenter.joinGroup(mInvitationToken);
    }

    @Override
    public void onConfirmLeave(@NonNull Conversation conversation)
    {
        mPresenter.leaveGroup();
    }

    @Override
    public void onConfirmKick(@NonNull GroupMember groupMember, boolean ban)
    {
        // The presenter takes a list, so the single confirmed member is wrapped.
        mPresenter.removeGroupMembers(Collections.singletonList(groupMember), ban);
    }

    private void doAddMember(View view)
    {
        hideSoftInputMethod();
        mListener.onAddGroupMemberClicked(mConversation);
    }

    @Override
    public void onConfirmDeleteGroup()
    {
        mPresenter.deleteGroup();
    }

    @Override
    public void scrollToPosition(int position)
    {
        // The layout manager is null until onCreateView runs, so early calls are ignored.
        if (mLayoutManager != null) mLayoutManager.scrollToPositionWithOffset(position, 0);
    }

    @Override
    @CheckResult
    public Runnable loadGroupInfo(GroupInfo groupInfo)
    {
        return () ->
        {
            // Marks the model loaded, adopts it, and derives mConversation from it so that kick,
            // leave and add-member also work for screens opened by invitation token.
            groupInfo.setLoaded(true);
            mGroupInfo = groupInfo;
            mConversation = new Conversation(mGroupInfo);

            updateIndexMappers();
            bindView(groupInfo);
        };
    }

    @Override
    @CheckResult
    public Runnable loadMembers(ArrayList<GroupMember> members, JSONObject nextMembers)
    {
        return () ->
        {
            if (mGroupInfo != null)
            {
                // Replaces the member list with this first page; the cursor is kept as a string
                // and becomes null when there are no more pages.
                mGroupInfo.setMembers(members);
                mGroupInfo.setNextMembers(nextMembers != null ? nextMembers.toString() : null);

                updateIndexMappers();
                mAdapter.loadMoreMembers(members, !mGroupInfo.hasNextMembers());

                // While a search text is set, the list is scrolled to adapter position 2.
                if (mGroupInfo.getSearchText() != null)
                    scrollToPosition(2);
            }
        };
    }

    @Override
    @CheckResult
    public Runnable loadMoreMembers(ArrayList<GroupMember> members, JSONObject nextMembers)
    {
        return () ->
        {
            // Drops incoming members whose id is already loaded, so overlapping pages add nothing
            // twice: with A and B loaded and a page of B and C, only C is appended.
            Map<String, GroupMember> map = new HashMap<>();
            for (GroupMember item : members)
                map.put(item.getId(), item);

            int size = mGroupInfo.getMembers().size();
            for (int i = size - 1; i >= 0; i--)
            {
                GroupMember item = mGroupInfo.getMember(i);
                if (map.containsKey(item.getId()))
                    members.remove(map.get(item.getId()));
            }

            mGroupInfo.getMembers().addAll(members);
            mGroupInfo.setNextMembers(nextMembers != null ? nextMembers.toString() : null);

            updateIndexMappers();
            // The cleaned page goes to the adapter, which is also told whether the last page has
            // been reached.
            mAdapter.loadMoreMembers((ArrayList) members, !mGroupInfo.hasNextMembers());
        };
    }

    @Override
    @CheckResult
    public Runnable showMembersSearchProgress()
    {
        return () ->
        {
            // Clears the shown members while a search runs, then rebuilds the index map from
            // whatever members remain.
            mAdapter.clearMembersAndNotify();
            updateIndexMappers();
        };
    }

    @Override
    public Runnable showProgress()
    {
        // No progress indicator is shown, so both runnables do nothing.
        return () -> { };
    }

    @Override
    public Runnable hideProgress()
    {
        return () -> { };
    }

    @Override
    @CheckResult
    public Runnable onGroupJoinSuccessful(Conversation conversation)
    {
        return () ->
        {
            if (mBottomLayout != null)
                mBottomLayout.setBackgroundColor(Config.getAccentColor(getContext()));
            // The listener is captured first so that the call after disposeFragment does not
            // depend on mListener still being set.
            Listener listener = mListener;
            disposeFragment();
            listener.onConversationClicked(conversation);
        };
    }

    @Override
    @CheckResult
    public Runnable onGroupJoinFailed()
    {
        return () ->
        {
            if (mBottomLayout != null)
                mBottomLayout.setBackgroundColor(Config.getAccentColor(getContext()));
        };
    }

    @Override
    @CheckResult
    public Runnable updateMembers(UpdateGroupMembers updateGroupMembers)
    {
        return () ->
        {
            if (mGroupInfo != null && mGroupInfo.getMembers() != null)
            {
                // Additions are handled before removals; an update that has added members skips
                // the removal branch.
                if (updateGroupMembers.hasAddedMembers())
                {
                    mGroupInfo.getMembers().addAll(updateGroupMembers.getAddedMembers());
                    updateIndexMappers();
                    mAdapter.loadMoreMembers((ArrayList<GroupMember>) updateGroupMembers.getAddedMembers(), !mGroupInfo.hasNextMembers());
                }
                else if (updateGroupMembers.hasRemovedMemberIds())
                {
                    // Walks backwards so removing a member doesn't shift the positions still to be
                    // checked.
                    for (int i = mGroupInfo.getMembers().size() - 1; i >= 0; i--)
                    {
                        GroupMember groupMember = mGroupInfo.getMember(i);
                        if (updateGroupMembers.getRemovedMemberIds().contains(groupMember.getId()))
                        {
                            mGroupInfo.getMembers().remove(groupMember);
                            mMembersIndexMapper.remove(groupMember.getId());
                        }
                    }

                    updateIndexMappers();
                    // Removal shifts positions, so the whole adapter is reset rather than single
                    // rows being updated.
                    mAdapter.resetAdapter(mGroupInfo);
                }
            }
        };
    }

    @Override
    @CheckResult
    public Runnable setRole(GroupMember groupMember)
    {
        return () ->
        {
            if (mGroupInfo != null && groupMember != null)
                if (mGroupInfo.getMembers() != null)
                {
                    // Locates the row through the index map; members not yet loaded have no entry,
                    // and the update is then skipped.
                    Integer index = mMembersIndexMapper.get(groupMember.getId());
                    if (index != null && index >= 0)
                    {
                        GroupMember _groupMember = mGroupInfo.getMembers().get(index);
                        _groupMember.updateValues(groupMember);
                        mAdapter.updateMember(index);
                    }
                }
        };
    }

    @Override
    @CheckResult
    public Runnable setMembersStat(ConversationMembersStats conversationMembersStats)
    {
        return () ->
        {
            // Member stats only change header values, so only the header is refreshed.
            mGroupInfo.updateValues(conversationMembersStats);
            mAdapter.updateHeader();
        };
    }

    /**
     * Unlike the presenter callbacks, this applies immediately instead of returning a Runnable,
     * using the same id-to-index lookup.
     */
    public void updateLastSeen(String userId, long lastSeen)
    {
        Integer index = mMembersIndexMapper.get(userId);
        if (index != null && index >= 0)
        {
            GroupMember groupMember = mGroupInfo.getMember(index);
            groupMember.setLastSeen(lastSeen);
            mAdapter.updateMember(index);
        }
    }

    @Override
    @CheckResult
    public Runnable updateGroupInfo(GroupInfo groupInfo)
    {
        return () ->
        {
            if (mGroupInfo != null)
            {
                // Merges the new values into the existing model, then runs loadGroupInfo's steps
                // at once, which rebinds the view and rebuilds the conversation.
                mGroupInfo.updateValues(groupInfo);
                loadGroupInfo(mGroupInfo).run();
            }
        };
    }

    @Override
    @CheckResult
    public Runnable onConversationDeleted()
    {
        return () ->
        {
            // The fragment is disposed first; getConversationId still answers afterwards because
            // the model is kept.
            boolean fragmentDisposed = disposeFragment();

            long conversationId = getConversationId();
            Logger.log(GroupInfoFragment.class, "onConversationDeleted: " + conversationId + ", fragmentDisposed: " + fragmentDisposed);
        };
    }

    /**
     * Reassigns every member's current position; an empty list clears the map.
     */
    private void updateIndexMappers()
    {
        if (mGroupInfo.hasMembers())
            for (int i = 0; i < mGroupInfo.getMembers().size(); i++)
                mMembersIndexMapper.put(mGroupInfo.getMember(i).getId(), i);
        else
            mMembersIndexMapper.clear();
    }

    //region Listener
    public interface Listener
    {
        void onUserClicked(@Nullable String id, @Nullable String username, @Nullable String fullName, @Nullable String avatar);

        void showViolationReportConfirmationDialog(@NonNull UsernameTypes usernameType, @NonNull String id, @NonNull ViolationReason violationReason, @Nullable ViolationExtras violationExtras);

        void onAddGroupMemberClicked(@NonNull Conversation conversation);

        void onManageGroupInvitationLinkClicked(@NonNull GroupInfo groupInfo);

        void onEditGroupPropertiesClicked(@NonNull GroupInfo groupInfo);

        void onChangeCreatorClicked(@NonNull Conversation conversation);

        void onConversationClicked(@NonNull Conversation conversation);
    }
    //endregion
}

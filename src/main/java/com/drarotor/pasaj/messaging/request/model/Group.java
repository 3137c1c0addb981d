/*
 * Builds the WebSocket requests for group actions and turns the server's replies and errors into
 * callbacks on a Group.Presenter. Static factories each set an action name from Api, short
 * parameter keys and an initial timeout. Instance handlers parse the reply JSON with Gson, some
 * write the result to the groups DAO, and each returns a Model.Caller lambda that later runs
 * against a presenter. The "nmo" object in info and member-list replies is handed to the presenter
 * as nextMembers, and getInfo accepts such an object in place of all its other parameters.
 */
package com.drarotor.pasaj.messaging.request.model;

import androidx.annotation.Keep;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.exoplayer2.n1_2;
import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;
import com.drarotor.pasaj.data.DB;
import com.drarotor.pasaj.messaging.request.WebSocketRequest;
import com.drarotor.pasaj.model.im.club.members.ClubMember;
import com.drarotor.pasaj.model.im.group.info.GroupInfo;
import com.drarotor.pasaj.model.im.group.members.GroupMember;
import com.drarotor.pasaj.model.im.group.members.UpdateGroupMembers;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

@Keep
public class Group extends Model<Group.Presenter, Group.NotificationOnlyPresenter> {
    /**
     * Wire names sent to the server: action strings plus one- to three-letter parameter keys.
     * Changing a value changes the request on the wire. The group id key "c" is written inline in
     * the factories rather than kept here.
     */
    public static class Api {
        static final String GET_INFO = "getInfo";
        static final String GET_INFO_PARAM_INVITATION_TOKEN = "it",
                GET_INFO_PARAM_SEARCH_TERM = "st";
        static final String CONVERSATION_PARAM_ADMIN = "a";
        static final String GROUP_PARAM_NAME = "n", GROUP_PARAM_PICTURE = "p", GROUP_PARAM_MEMBERS = "m", GROUP_PARAM_MEMBER_USER_SIDS = "msi";
        static final String SET_INFO = "setInfo", SET_ADMINS = "setAdmins", DELETE = "delete", SET_ADMINS_PARAM_USER_ID = "u", REMOVE_MEMBERS = "removeMembers", REMOVE_MEMBERS_PARAM_BLOCK = "b";
        static final String ADD_MEMBERS = "addMembers", JOIN = "join", CREATE_LINK = "createLink";
        static final String REVOKE_LINK = "revokeLink", CREATE = "create";
    }

    /**
     * Most callbacks carry the clientRequestId of the request they answer, so a screen can match a
     * reply to what it sent.
     */
    public interface Presenter extends Model.Presenter {
        void loadGroupInfo(long clientRequestId, GroupInfo groupInfo);
        void setGroupRole(long clientRequestId, long groupId, GroupMember member);
        void loadGroupMembers(long clientRequestId, ArrayList<GroupMember> members, JSONObject nextMembers);
        void loadMoreGroupMembers(long clientRequestId, ArrayList<GroupMember> members, JSONObject nextMembers);
        void updateGroupInfo(long groupId, @NonNull GroupInfo info);
        void updateGroupMembers(UpdateGroupMembers updateGroupMembers);
        void onGroupJoinFailed(long clientRequestId);
        void onUpdateGroupLinkFailed(long clientRequestId);
        void failedToCreateGroup(long clientRequestId);
    }

    /**
     * Adds no methods; it fills Model's second type parameter.
     */
    public interface NotificationOnlyPresenter extends Group.Presenter {}

    /**
     * Has three modes. A non-empty nextMembers object becomes the whole parameter set, so
     * joinToken, groupId and searchTerm are ignored. Otherwise a non-null joinToken is sent as
     * "it" and the group id is left out; with no token, groupId goes under "c". In both of the
     * last two modes "st" is added even when searchTerm is null. The initial timeout is 4000,
     * shorter than the 16000 most other actions use.
     */
    public static WebSocketRequest getInfo(long groupId, String joinToken, JSONObject nextMembers, String searchTerm) {
        WebSocketRequest.Builder builder = WebSocketRequest.Builder.create().setAction(Group.class, Api.GET_INFO);
        if(nextMembers != null && nextMembers.length() != 0) {
            builder.setParameters(nextMembers);
        } else {
            if (joinToken != null) {
                builder.addParameter(Api.GET_INFO_PARAM_INVITATION_TOKEN, joinToken);
            } else {
                builder.addParameter("c", groupId);
            }
            builder.addParameter(Api.GET_INFO_PARAM_SEARCH_TERM, searchTerm);
        }

        return builder.setInitialTimeout(4000).build();
    }
    /**
     * A clientRequestId of 0 means a fresh id is generated; any other value is reused so the reply
     * can be matched to the caller. The builder, the picture key and value, and 16000 are all
     * passed to n1_2.buildWithParameter.
     */
    public static WebSocketRequest setInfo(long clientRequestId, long groupId, String groupName, String groupPicture) {
        return n1_2.buildWithParameter(WebSocketRequest.Builder
                .with(clientRequestId == 0 ? WebSocketRequest.generateRequestId() : clientRequestId)
                .setAction(Group.class, Api.SET_INFO)
                .addParameter("c", groupId)
                .addParameter(Api.GROUP_PARAM_NAME, groupName), Api.GROUP_PARAM_PICTURE, groupPicture, 16000);
    }
    /**
     * Sends the target user under "u" and the boolean under "a", alongside the group id under "c".
     */
    public static WebSocketRequest setAdmins(long groupId, String userId, boolean admin) {
        return n1_2.actionBuilderWithParameter(Group.class, Api.SET_ADMINS, "c", groupId)
                .addParameter(Api.SET_ADMINS_PARAM_USER_ID, userId)
                .addParameter(Api.CONVERSATION_PARAM_ADMIN, admin)
                .setInitialTimeout(16000)
                .build();
    }
    /**
     * Uses 32000, the longest initial timeout in this class.
     */
    public static WebSocketRequest delete(long groupId) {
        return n1_2.actionBuilderWithParameter(Group.class, Api.DELETE, "c", groupId)
                .setInitialTimeout(32000)
                .build();
    }
    /**
     * If both arrays are null, "m" is still added, with a null value. The block flag goes under
     * "b".
     */
    public static WebSocketRequest removeMembers(long groupId, @Nullable JSONArray memberIds, @Nullable JSONArray memberUserSids, boolean blockThem) {
        // user sids take precedence over member ids when both are given
        return n1_2.actionBuilderWithParameter(Group.class, Api.REMOVE_MEMBERS, "c", groupId)
                .addParameter(memberUserSids != null ? Api.GROUP_PARAM_MEMBER_USER_SIDS : Api.GROUP_PARAM_MEMBERS, memberUserSids != null ? memberUserSids : memberIds)
                .addParameter(Api.REMOVE_MEMBERS_PARAM_BLOCK, blockThem)
                .setInitialTimeout(16000)
                .build();
    }
    /**
     * Members go under "m", the same key that create uses for its member list.
     */
    public static WebSocketRequest addMembers(long groupId, JSONArray members) {
        return n1_2.actionBuilderWithParameter(Group.class, Api.ADD_MEMBERS, "c", groupId)
                .addParameter(Api.GROUP_PARAM_MEMBERS, members)
                .setInitialTimeout(16000)
                .build();
    }
    /**
     * Identifies the group only by the invitation token under "it", the key getInfo also uses for
     * a token; no group id is sent.
     */
    public static WebSocketRequest join(String token) {
        return WebSocketRequest.Builder.create().setAction(Group.class, Api.JOIN).addParameter(Api.GET_INFO_PARAM_INVITATION_TOKEN, token).setInitialTimeout(16000).build();
    }
    /**
     * A failure comes back through createLinkFailed, which shares onUpdateGroupLinkFailed with
     * revokeLinkFailed.
     */
    public static WebSocketRequest createLink(long groupId) {
        return n1_2.actionBuilderWithParameter(Group.class, Api.CREATE_LINK, "c", groupId).setInitialTimeout(16000).build();
    }
    public static WebSocketRequest revokeLink(long groupId) {
        return n1_2.actionBuilderWithParameter(Group.class, Api.REVOKE_LINK, "c", groupId).setInitialTimeout(16000).build();
    }
    /**
     * As in setInfo, 0 makes a new request id. createFailed later hands that id to
     * failedToCreateGroup.
     */
    public static WebSocketRequest create(long clientRequestId, String groupName, String pictureUrl, JSONArray members) {
        return WebSocketRequest.Builder.with(clientRequestId == 0 ? WebSocketRequest.generateRequestId() : clientRequestId).setAction(Group.class, Api.CREATE).addParameter(Api.GROUP_PARAM_NAME, groupName).addParameter(Api.GROUP_PARAM_PICTURE, pictureUrl).addParameter(Api.GROUP_PARAM_MEMBERS, members).setInitialTimeout(16000).build();
    }

    /**
     * The whole reply is parsed as GroupInfo. "nmo" is then stored as a JSON string, or as null
     * when the key is missing or JSON null, e.g. {"nmo":null} gives null. The row is written with
     * groupsDao().set before the Caller is returned, so the database changes even if the Caller
     * never runs.
     */
    public Model.Caller<Group.Presenter> loadInfo(long clientRequestId, JSONObject data, long responseId, boolean notificationOnly) {
        GroupInfo groupInfo = n1_2.removeErrorHandlerAndCreateGson(clientRequestId).fromJson(data.toString(), GroupInfo.class);
        groupInfo.setNextMembers(data.has("nmo") && !data.isNull("nmo") ? data.optJSONObject("nmo").toString() : null);
        DB.getInstance().groupsDao().set(groupInfo);
        return presenter -> presenter.loadGroupInfo(clientRequestId, groupInfo);
    }
    /**
     * Parses the "m" array into a list of GroupMember through a parameterized TypeToken. Unlike
     * loadInfo, "nmo" stays a JSONObject, and nothing is written to the database.
     */
    public Model.Caller<Group.Presenter> loadMembersList(long clientRequestId, JSONObject data, long responseId, boolean notificationOnly) {
        ArrayList<GroupMember> members = n1_2.removeErrorHandlerAndCreateGson(clientRequestId).fromJson(data.optJSONArray("m").toString(), TypeToken.getParameterized(ArrayList.class, GroupMember.class).getType());
        JSONObject nextMembers = data.has("nmo") && !data.isNull("nmo") ? data.optJSONObject("nmo") : null;
        return presenter -> presenter.loadGroupMembers(clientRequestId, members, nextMembers);
    }
    /**
     * Parses exactly as loadMembersList does and differs only in calling loadMoreGroupMembers.
     */
    public Model.Caller<Group.Presenter> appendToMembersList(long clientRequestId, JSONObject data, long responseId, boolean notificationOnly) {
        ArrayList<GroupMember> members = n1_2.removeErrorHandlerAndCreateGson(clientRequestId).fromJson(data.optJSONArray("m").toString(), TypeToken.getParameterized(ArrayList.class, GroupMember.class).getType());
        JSONObject nextMembers = data.has("nmo") && !data.isNull("nmo") ? data.optJSONObject("nmo") : null;
        return presenter -> presenter.loadMoreGroupMembers(clientRequestId, members, nextMembers);
    }
    /**
     * optLong returns 0 when "c" is absent. The same data object is parsed as the member itself.
     */
    public Model.Caller<Group.Presenter> setRole(long clientRequestId, JSONObject data, long responseId, boolean notificationOnly) {
        removeErrorHandler(clientRequestId);
        long groupId = data.optLong("c");
        // A fresh Gson with ClubMember registered as the group member's type adapter is used here
        // instead of the per-request Gson, so member parsing follows that custom adapter.
        GroupMember groupMember = new GsonBuilder().registerTypeAdapter(GroupMember.class, new ClubMember()).create().fromJson(data.toString(), GroupMember.class);
        return presenter -> presenter.setGroupRole(clientRequestId, groupId, groupMember);
    }
    /**
     * Parses with a Gson that registers a GroupInfo instance as its own type adapter and calls
     * groupsDao().update, not set as loadInfo does. "nmo" is not read here.
     */
    public Model.Caller<Group.Presenter> updateInfo(long clientRequestId, JSONObject data, long responseId, boolean notificationOnly) {
        removeErrorHandler(clientRequestId);
        GroupInfo groupInfo = new GsonBuilder().registerTypeAdapter(GroupInfo.class, new GroupInfo()).create().fromJson(data.toString(), GroupInfo.class);
        DB.getInstance().groupsDao().update(groupInfo);
        return presenter -> presenter.updateGroupInfo(clientRequestId, groupInfo);
    }
    /**
     * The presenter callback gets no clientRequestId, only the parsed update.
     */
    public Model.Caller<Group.Presenter> updateMembers(long clientRequestId, JSONObject data, long responseId, boolean notificationOnly) {
        UpdateGroupMembers updateGroupMembers = n1_2.removeErrorHandlerAndCreateGson(clientRequestId).fromJson(data.toString(), UpdateGroupMembers.class);
        return presenter -> presenter.updateGroupMembers(updateGroupMembers);
    }
    /**
     * The error message is resolved once, when the handler runs. The presenter shows it first and
     * is then told the join failed.
     */
    public Model.Caller<Group.Presenter> joinFailed(long clientRequestId, JSONObject request, JSONObject error) {
        Object errorMessage = getErrorMessage(error);
        return presenter -> {
            presenter.showErrorMessage(errorMessage);
            presenter.onGroupJoinFailed(clientRequestId);
        };
    }
    /**
     * Shows the error, then reports through onUpdateGroupLinkFailed, the same callback
     * revokeLinkFailed uses.
     */
    public Model.Caller<Group.Presenter> createLinkFailed(long clientRequestId, JSONObject request, JSONObject error) {
        Object errorMessage = getErrorMessage(error);
        return presenter -> {
            presenter.showErrorMessage(errorMessage);
            presenter.onUpdateGroupLinkFailed(clientRequestId);
        };
    }
    /**
     * Same two-step flow as createLinkFailed, so the presenter cannot tell a failed revoke from a
     * failed create by the callback alone.
     */
    public Model.Caller<Group.Presenter> revokeLinkFailed(long clientRequestId, JSONObject request, JSONObject error) {
        Object errorMessage = getErrorMessage(error);
        return presenter -> {
            presenter.showErrorMessage(errorMessage);
            presenter.onUpdateGroupLinkFailed(clientRequestId);
        };
    }
    /**
     * Shows the error, then passes the request id to failedToCreateGroup so the presenter can tie
     * the failure to the create it started.
     */
    public Model.Caller<Group.Presenter> createFailed(long clientRequestId, JSONObject request, JSONObject error) {
        Object errorMessage = getErrorMessage(error);
        return presenter -> {
            presenter.showErrorMessage(errorMessage);
            presenter.failedToCreateGroup(clientRequestId);
        };
    }
    /**
     * This handler and the five after it only show the error message, with no callback tied to the
     * request.
     */
    public Model.Caller<Group.Presenter> getInfoFailed(long clientRequestId, JSONObject request, JSONObject error) {
        Object errorMessage = getErrorMessage(error);
        return presenter -> presenter.showErrorMessage(errorMessage);
    }
    public Model.Caller<Group.Presenter> setAdminsFailed(long clientRequestId, JSONObject request, JSONObject error) {
        Object errorMessage = getErrorMessage(error);
        return presenter -> presenter.showErrorMessage(errorMessage);
    }
    public Model.Caller<Group.Presenter> deleteFailed(long clientRequestId, JSONObject request, JSONObject error) {
        Object errorMessage = getErrorMessage(error);
        return presenter -> presenter.showErrorMessage(errorMessage);
    }
    public Model.Caller<Group.Presenter> setInfoFailed(long clientRequestId, JSONObject request, JSONObject error) {
        Object errorMessage = getErrorMessage(error);
        return presenter -> presenter.showErrorMessage(errorMessage);
    }
    public Model.Caller<Group.Presenter> removeMembersFailed(long clientRequestId, JSONObject request, JSONObject error) {
        Object errorMessage = getErrorMessage(error);
        return presenter -> presenter.showErrorMessage(errorMessage);
    }
    public Model.Caller<Group.Presenter> addMembersFailed(long clientRequestId, JSONObject request, JSONObject error) {
        Object errorMessage = getErrorMessage(error);
        return presenter -> presenter.showErrorMessage(errorMessage);
    }
}

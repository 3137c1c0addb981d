/*
 * Builds the WebSocket requests for club actions and turns their responses, failures and pushed
 * updates into deferred presenter calls. Each static method builds one WebSocketRequest. It pairs
 * an action with Club.class, adds action-specific keys from Api (the club id usually goes under
 * "c") and sets an initial timeout. Each instance method takes either a response, or the original
 * request plus an error. It parses what it needs with Gson, sometimes writes to the groups DAO in
 * DB straight away, and returns a Model.Caller lambda that touches a presenter only when it is
 * run. The one piece of shared state is the invitation map: inviteMembers fills it, and
 * handleMemberInvitation and inviteMembersFailed empty it for the same request id.
 */
package com.drarotor.pasaj.messaging.request.model;

import android.util.LongSparseArray;

import androidx.annotation.Keep;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.exoplayer2.n1_2;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.drarotor.pasaj.component.gson.ParcelizeFriendlyNextObject;
import com.drarotor.pasaj.data.DB;
import com.drarotor.pasaj.messaging.request.WebSocketRequest;
import com.drarotor.pasaj.model.JackpotResult;
import com.drarotor.pasaj.model.im.club.category.ClubCategory;
import com.drarotor.pasaj.model.im.club.category.ClubsInCategory;
import com.drarotor.pasaj.model.im.club.info.ClubInfo;
import com.drarotor.pasaj.model.im.club.join.requests.JoinRequest;
import com.drarotor.pasaj.model.im.club.join.requests.UpdateJoinRequests;
import com.drarotor.pasaj.model.im.club.join.rules.ClubDorvaLix;
import com.drarotor.pasaj.model.im.club.members.ClubMember;
import com.drarotor.pasaj.model.im.club.members.UpdateClubMembers;
import com.drarotor.pasaj.model.im.club.promotion.PromotionInfo;
import com.drarotor.pasaj.model.im.club.settings.ClubSettings;
import com.drarotor.pasaj.model.im.club.settings.ClubWidgetInfo;
import com.drarotor.pasaj.model.im.club.settings.ClubWidgets;
import com.drarotor.pasaj.model.im.club.settings.ClubWidgetsInfo;
import com.drarotor.pasaj.model.im.club.settings.UpdatedClubSettings;
import com.drarotor.pasaj.model.user.blocked.BlockedUser;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

@Keep
public class Club extends Model<Club.Presenter, Club.NotificationOnlyPresenter> {
    /**
     * Flag to indicate a join failure reason of Membership Instance expiration.
     */
    public static final int JOIN_FAILED_FLAG_MEMBERSHIP_REQUIRED = 1;
    /**
     * Flag to indicate a join failure reason of not meeting the minimum level requirement.
     */
    public static final int JOIN_FAILED_FLAG_MIN_LEVEL_RULE = 2;
    /**
     * Flag to indicate a join failure reason of not being a VIP.
     */
    public static final int JOIN_FAILED_FLAG_VIP_RULE = 4;
    /**
     * Maps an invitation request id to the number of usernames that request carried. inviteMembers
     * adds the entry, and both the success and the failure handler remove it, so an entry lives
     * only while its request has had no reply. Being static, it is shared by every Club instance.
     */
    private static LongSparseArray<Integer> sInvitationRequestIdMapper = new LongSparseArray<>();

    /**
     * Queries in this class use an initial timeout of 4000. Most actions that change club state
     * use 16000, join is an exception at 4000, and delete uses 32000.
     */
    public static WebSocketRequest collectBonus(long conversationId) {
        return n1_2.actionBuilderWithParameter(Club.class, Api.COLLECT_BONUS, "c", conversationId)
                .setInitialTimeout(16000)
                .build();
    }

    /**
     * Unlike most actions here, the club id goes under Api.CONTRIBUTE_PARAM_CLUB_ID ("i") rather
     * than "c", and the coin count goes under "co".
     */
    public static WebSocketRequest contribute(long conversationId, int coins) {
        return n1_2.actionBuilderWithParameter(Club.class, Api.CONTRIBUTE, Api.CONTRIBUTE_PARAM_CLUB_ID, conversationId)
                .addParameter(Api.CONTRIBUTE_PARAM_COINS, coins)
                .setInitialTimeout(16000)
                .build();
    }

    /**
     * A requestId of 0 means the caller has none, so a fresh one is generated. Any other value is
     * reused, which lets the caller match the reply to an id it already holds. The description
     * key, value and 16000 timeout are handed to n1_2.buildWithParameter together with the
     * builder.
     */
    public static WebSocketRequest create(long requestId, String name, String pictureUrl, String coverUrl, String username, String description) {
        return n1_2.buildWithParameter(WebSocketRequest.Builder.with(requestId == 0 ? WebSocketRequest.generateRequestId() : requestId)
                        .setAction(Club.class, Api.CREATE)
                        .addParameter(Api.CLUB_PARAM_NAME, name)
                        .addParameter(Api.CLUB_PARAM_PICTURE, pictureUrl)
                        .addParameter(Api.CLUB_PARAM_COVER, coverUrl)
                        .addParameter(Api.CLUB_PARAM_USERNAME, username),
                Api.CLUB_PARAM_DESCRIPTION, description, 16000);
    }

    /**
     * Carries a confirmation code under "cc" and has the longest timeout in this class.
     * deleteFailed handles a RequiresOTP error apart from every other failure.
     */
    public static WebSocketRequest delete(long conversationId, int code) {
        return n1_2.actionBuilderWithParameter(Club.class, Api.DELETE, "c", conversationId)
                .addParameter(Api.DELETE_PARAM_CONFIRMATION_CODE, code)
                .setInitialTimeout(32000)
                .build();
    }

    /**
     * The widget goes out as widget.value() under "w". extendWidgetFailed reads that number back
     * to tell the presenter which widget failed.
     */
    public static WebSocketRequest extendWidget(long conversationId, @NonNull ClubWidgets widget, int duration) {
        return n1_2.actionBuilderWithParameter(Club.class, Api.EXTEND_WIDGET, "c", conversationId)
                .addParameter(Api.EXTEND_WIDGET_PARAM_WIDGET_ID, widget.value())
                .addParameter(Api.EXTEND_WIDGET_PARAM_PERIOD, duration)
                .setInitialTimeout(16000)
                .build();
    }

    /**
     * Two modes. When a next-page object is given, it becomes the whole parameter set and
     * conversationId and searchTerm are ignored. When it is null, a first-page query is built from
     * the club id and the search term.
     */
    public static WebSocketRequest getBlockedUsers(long conversationId, String searchTerm, JSONObject memberObjectToQueryNext) {
        WebSocketRequest.Builder builder = WebSocketRequest.Builder.create()
                .setAction(Club.class, Api.GET_BLOCKED_USERS);
        if (memberObjectToQueryNext != null) {
            builder.setParameters(memberObjectToQueryNext);
        } else {
            builder.addParameter("c", conversationId);
            builder.addParameter(Api.BLOCKED_USERS_PARAM_SEARCH_TERM, searchTerm);
        }
        return builder
                .setInitialTimeout(4000)
                .build();
    }

    public static WebSocketRequest getCategories() {
        return n1_2.buildActionRequest(Api.GET_CATEGORIES, 4000, Club.class);
    }

    /**
     * A positive categoryId starts a listing at that category. Zero or a negative id switches to
     * paging, where lastItem is sent as the parameters; that is the kind of "nc" object an earlier
     * response carried.
     */
    public static WebSocketRequest getCategoryItems(long categoryId, JSONObject lastItem) {
        WebSocketRequest.Builder builder = WebSocketRequest.Builder.create()
                .setAction(Club.class, Api.GET_CATEGORY_ITEMS);
        if (categoryId > 0) {
            builder.addParameter(Api.CATEGORY_PARAM_ID, categoryId);
        } else {
            builder.setParameters(lastItem);
        }
        return builder
                .setInitialTimeout(4000)
                .build();
    }

    public static WebSocketRequest getCreationPrice() {
        return n1_2.buildActionRequest(Api.GET_CREATION_PRICE, 4000, Club.class);
    }

    /**
     * Uses the caller's requestId exactly as given, with no zero check, unlike create and setInfo.
     */
    public static WebSocketRequest getEventHistory(long requestId, long conversationId) {
        return WebSocketRequest.Builder.with(requestId)
                .setAction(Club.class, Api.GET_EVENT_HISTORY)
                .addParameter("c", conversationId)
                .setInitialTimeout(4000)
                .build();
    }

    /**
     * A positive conversationId starts the listing from the first page with the search term.
     * Otherwise memberObjectToQueryNext alone forms the parameters and searchTerm is not added.
     */
    public static WebSocketRequest getInfo(long conversationId, JSONObject memberObjectToQueryNext, String searchTerm) {
        WebSocketRequest.Builder builder = WebSocketRequest.Builder.create()
                .setAction(Club.class, Api.GET_INFO);
        if (conversationId > 0) {
            builder.addParameter("c", conversationId);
            builder.addParameter(Api.GET_INFO_PARAM_SEARCH_TERM, searchTerm);
        } else {
            builder.setParameters(memberObjectToQueryNext);
        }
        return builder
                .setInitialTimeout(4000)
                .build();
    }

    /**
     * Same two modes as getInfo: a positive id asks for the first page, anything else sends the
     * next-page object as the parameters.
     */
    public static WebSocketRequest getJoinRequests(long conversationId, JSONObject memberObjectToQueryNext) {
        WebSocketRequest.Builder builder = WebSocketRequest.Builder.create()
                .setAction(Club.class, Api.GET_JOIN_REQUESTS);
        if (conversationId > 0) {
            builder.addParameter("c", conversationId);
        } else {
            builder.setParameters(memberObjectToQueryNext);
        }
        return builder
                .setInitialTimeout(4000)
                .build();
    }

    /**
     * Sent as Api.GET_JOIN_RULES, whose wire name is getDorvaLix.
     */
    public static WebSocketRequest getDorvaLix(long clubId) {
        return n1_2.actionBuilderWithParameter(Club.class, Api.GET_JOIN_RULES, "c", clubId)
                .setInitialTimeout(4000)
                .build();
    }

    public static WebSocketRequest getPromotionInfo(long clubId) {
        return n1_2.actionBuilderWithParameter(Club.class, Api.GET_PROMOTION_INFO, "c", clubId)
                .setInitialTimeout(4000)
                .build();
    }

    public static WebSocketRequest getSettings(long clubId) {
        return n1_2.actionBuilderWithParameter(Club.class, Api.GET_SETTINGS, "c", clubId)
                .setInitialTimeout(4000)
                .build();
    }

    /**
     * The amount goes under "a". grantCoinBonusFailed reads the club id back from "c" of this
     * request.
     */
    public static WebSocketRequest grantCoinBonus(long conversationId, int amount) {
        return n1_2.actionBuilderWithParameter(Club.class, Api.GRANT_COIN_BONUS, "c", conversationId)
                .addParameter(Api.GRANT_COIN_BONUS_PARAM_AMOUNT, amount)
                .setInitialTimeout(16000)
                .build();
    }

    /**
     * accept and block are sent as separate flags, so every request carries both. The user SId
     * under "si" is what handleJoinRequestFailed reads back.
     */
    public static WebSocketRequest handleJoinRequest(long clubId, int userSId, boolean accept, boolean block) {
        return n1_2.actionBuilderWithParameter(Club.class, Api.HANDLE_JOIN_REQUEST, "c", clubId)
                .addParameter(Api.JOIN_REQUEST_PARAM_USER_SID, userSId)
                .addParameter(Api.JOIN_REQUEST_PARAM_ACCEPT, accept)
                .addParameter(Api.JOIN_REQUEST_PARAM_BLOCK, block)
                .setInitialTimeout(16000)
                .build();
    }

    /**
     * The request is built first so that its id exists before the invitation count is stored under
     * it.
     */
    public static WebSocketRequest inviteMembers(long clubId, JSONArray usernames) {
        WebSocketRequest request = n1_2.actionBuilderWithParameter(Club.class, Api.INVITE_MEMBERS, "c", clubId)
                .addParameter(Api.CONVERSATION_PARAM_USERS, usernames)
                .setInitialTimeout(16000)
                .build();
        // For example, three usernames in request 42 store 42→3, and handleMemberInvitation later
        // reports 3. An empty array stores 0, which makes the success handler return no caller.
        sInvitationRequestIdMapper.put(request.getId(), usernames.length());
        return request;
    }

    /**
     * One action both joins and cancels a pending join. joinFailed reads the "ic" flag back to
     * decide whether to show the error message.
     */
    public static WebSocketRequest join(long clubId, boolean isCancelRequest) {
        return n1_2.actionBuilderWithParameter(Club.class, Api.JOIN, "c", clubId)
                .addParameter(Api.JOIN_PARAM_IS_CANCEL, isCancelRequest)
                .setInitialTimeout(4000)
                .build();
    }

    public static WebSocketRequest promote(long clubId, int unitsOrdered) {
        return n1_2.actionBuilderWithParameter(Club.class, Api.PROMOTE, "c", clubId)
                .addParameter(Api.PROMOTE_PARAM_UNITS_ORDERED, unitsOrdered)
                .setInitialTimeout(16000)
                .build();
    }

    /**
     * memberSIds wins when it is non-null: it is sent under "msi" and members is ignored. Only
     * when memberSIds is null are members sent, under "m".
     */
    public static WebSocketRequest removeMembers(long conversationId, @Nullable JSONArray members, @Nullable JSONArray memberSIds, boolean blockFromReturn) {
        return n1_2.actionBuilderWithParameter(Club.class, Api.REMOVE_MEMBERS, "c", conversationId)
                .addParameter(memberSIds != null ? Api.REMOVE_MEMBERS_PARAM_MEMBER_SIDS : Api.REMOVE_MEMBERS_PARAM_MEMBERS, memberSIds != null ? memberSIds : members)
                .addParameter(Api.REMOVE_MEMBERS_PARAM_BLOCK, blockFromReturn)
                .setInitialTimeout(16000)
                .build();
    }

    /**
     * Same request-id rule as create, where 0 generates a new id. The topic is sent under the
     * description key "d".
     */
    public static WebSocketRequest setInfo(long requestId, long conversationId, String name, String pictureUrl, String coverUrl, String username, String topic) {
        return n1_2.buildWithParameter(WebSocketRequest.Builder.with(requestId == 0 ? WebSocketRequest.generateRequestId() : requestId)
                        .setAction(Club.class, Api.SET_INFO)
                        .addParameter("c", conversationId)
                        .addParameter(Api.CLUB_PARAM_NAME, name)
                        .addParameter(Api.CLUB_PARAM_PICTURE, pictureUrl)
                        .addParameter(Api.CLUB_PARAM_COVER, coverUrl)
                        .addParameter(Api.CLUB_PARAM_USERNAME, username),
                Api.CLUB_PARAM_DESCRIPTION, topic, 16000);
    }

    /**
     * Sent as Api.SET_JOIN_RULES, with the minimum level under "ml" and the VIP flag under "vm".
     */
    public static WebSocketRequest setDorvaLix(long conversationId, int minimumRequiredLevel, boolean vipMandatory) {
        return n1_2.actionBuilderWithParameter(Club.class, Api.SET_JOIN_RULES, "c", conversationId)
                .addParameter(Api.JOIN_RULES_PARAM_MIN_LEVEL, minimumRequiredLevel)
                .addParameter(Api.JOIN_RULES_PARAM_VIP_MANDATORY, vipMandatory)
                .setInitialTimeout(16000)
                .build();
    }

    /**
     * The target user goes under "u", the title under "t" and the admin flag under "a", next to
     * the club id under "c".
     */
    public static WebSocketRequest setRole(long conversationId, String username, String title, boolean admin) {
        return n1_2.actionBuilderWithParameter(Club.class, Api.SET_ROLE, "c", conversationId)
                .addParameter(Api.ROLE_PARAM_USER, username)
                .addParameter(Api.MEMBER_PARAM_TITLE, title)
                .addParameter(Api.MEMBER_PARAM_ADMIN, admin)
                .setInitialTimeout(16000)
                .build();
    }

    public static WebSocketRequest setTheme(long conversationId, String theme) {
        return n1_2.buildWithParameter(n1_2.actionBuilderWithParameter(Club.class, Api.SET_THEME, "c", conversationId),
                Api.THEME_PARAM_THEME, theme, 16000);
    }

    /**
     * The parameter object comes from ClubWidgetsInfo.wrapWidgetJson(widgetInfo), and the club id
     * is added after it under "c".
     */
    public static WebSocketRequest setWidgetSettings(long conversationId, @NonNull ClubWidgetInfo widgetInfo) {
        return WebSocketRequest.Builder.create()
                .setAction(Club.class, Api.SET_WIDGET_SETTINGS)
                    .setParameters(ClubWidgetsInfo.wrapWidgetJson(widgetInfo))
                    .addParameter("c", conversationId)
                .setInitialTimeout(16000)
                .build();
    }

    /**
     * The suspension length is passed through unchanged under "f".
     */
    public static WebSocketRequest suspendChat(long conversationId, int forSeconds) {
        return n1_2.actionBuilderWithParameter(Club.class, Api.SUSPEND_CHAT, "c", conversationId)
                .addParameter(Api.SUSPEND_CHAT_PARAM_FOR, forSeconds)
                .setInitialTimeout(16000)
                .build();
    }

    /**
     * The username goes under "u", which unblockUserFailed reads back from the request.
     */
    public static WebSocketRequest unblockUser(long conversationId, String username) {
        return n1_2.buildWithParameter(n1_2.actionBuilderWithParameter(Club.class, Api.UNBLOCK_USER, "c", conversationId),
                Api.UNBLOCK_USER_PARAM_USER, username, 16000);
    }

    /**
     * requestId is sent, under "c", only when it is positive. With 0, the request carries just the
     * username.
     */
    public static WebSocketRequest validateUsername(long requestId, String username) {
        WebSocketRequest.Builder builder = WebSocketRequest.Builder.create()
                .setAction(Club.class, Api.VALIDATE_USERNAME)
                .addParameter(Api.CLUB_PARAM_USERNAME, username);
        if (requestId > 0)
            builder.addParameter("c", requestId);
        return builder
                .setInitialTimeout(4000)
                .build();
    }

    /**
     * Looks a club up by username instead of by id. This form has no paging object and no search
     * term, and it uses the same GET_INFO action as the id-based overload.
     */
    public static WebSocketRequest getInfo(String username) {
        return WebSocketRequest.Builder.create()
                .setAction(Club.class, Api.GET_INFO)
                .addParameter(Api.CLUB_PARAM_USERNAME, username)
                .setInitialTimeout(4000)
                .build();
    }

    /**
     * The later-page counterpart of loadBlockedUsers: it parses the same way but delivers to
     * loadMoreClubBlockedUsers. The response must carry "u", because opt returns null for a
     * missing key and toString would then throw. The next-page object is null when "nu" is absent
     * or JSON null.
     */
    public Model.Caller<Club.Presenter> appendToBlockedUsers(long requestId, JSONObject response, long id, boolean isNotification) {
        ArrayList<BlockedUser> users = n1_2.removeErrorHandlerAndCreateGson(requestId).fromJson(response.opt("u").toString(),
                TypeToken.getParameterized(ArrayList.class, BlockedUser.class).getType());
        JSONObject memberToQueryNext = response.has("nu") && !response.isNull("nu") ? response.optJSONObject("nu") : null;
        return presenter -> presenter.loadMoreClubBlockedUsers(requestId, users, memberToQueryNext);
    }

    /**
     * Uses an anonymous TypeToken subclass instead of TypeToken.getParameterized. The element type
     * is the category Club model, a different class from this one, which is why its name is
     * written in full.
     */
    public Model.Caller<Club.Presenter> appendToCategoryItems(long requestId, JSONObject response, long id, boolean isNotification) {
        ArrayList<com.drarotor.pasaj.model.im.club.category.Club> clubs = n1_2.removeErrorHandlerAndCreateGson(requestId).fromJson(response.optJSONArray("c").toString(),
                new TypeToken<ArrayList<com.drarotor.pasaj.model.im.club.category.Club>>() {}.getType());
        JSONObject clubToQueryMore = response.has("nc") && !response.isNull("nc") ? response.optJSONObject("nc") : null;
        return presenter -> presenter.loadMoreClubs(requestId, clubs, clubToQueryMore);
    }

    /**
     * One Gson instance serves both parses. If "nmo" is absent, optString gives an empty string
     * and Gson.fromJson returns null for it, so the presenter gets no next-page object.
     */
    public Model.Caller<Club.Presenter> appendToMembersList(long requestId, JSONObject response, long id, boolean isNotification) {
        Gson gson = n1_2.removeErrorHandlerAndCreateGson(requestId);
        ArrayList<ClubMember> members = gson.fromJson(response.optJSONArray("m").toString(),
                TypeToken.getParameterized(ArrayList.class, ClubMember.class).getType());
        ParcelizeFriendlyNextObject memberObjectToQueryNext = gson.fromJson(response.optString("nmo"), ParcelizeFriendlyNextObject.class);
        return presenter -> presenter.loadMoreClubMembers(requestId, members, memberObjectToQueryNext);
    }

    /**
     * Later-page counterpart of loadJoinRequests. Unlike that handler, it does not touch the
     * request count in the database.
     */
    public Model.Caller<Club.Presenter> appendToRequestsList(long requestId, JSONObject response, long id, boolean isNotification) {
        ArrayList<JoinRequest> requests = n1_2.removeErrorHandlerAndCreateGson(requestId).fromJson(response.opt("r").toString(),
                TypeToken.getParameterized(ArrayList.class, JoinRequest.class).getType());
        JSONObject requestToQueryNext = response.has("nr") && !response.isNull("nr") ? response.optJSONObject("nr") : null;
        return presenter -> presenter.loadMoreClubJoinRequests(requestId, requests, requestToQueryNext);
    }

    /**
     * The settings change is written through groupsDao().update before the caller is built. The
     * database therefore holds the change even if the caller is never run.
     */
    public Model.Caller<Club.Presenter> applySettings(long requestId, JSONObject response, long id, boolean isNotification) {
        UpdatedClubSettings update = n1_2.removeErrorHandlerAndCreateGson(requestId).fromJson(response.toString(), UpdatedClubSettings.class);
        DB.getInstance().groupsDao().update(update);
        return presenter -> presenter.onClubSettingsUpdated(requestId, update);
    }

    public Model.Caller<Club.Presenter> collectBonusFailed(long requestId, JSONObject request, JSONObject error) {
        // getErrorMessage is evaluated here, outside the lambda, so the caller captures only its
        // result and not the error JSON.
        Object errorMessage = getErrorMessage(error);
        // For example, error "MembershipExpired" gives one call to failedToCollectClubBonus with
        // true and no message. Any other error shows the message first and then makes that call
        // with false.
        boolean requiresMembership = "MembershipExpired".equals(error.optString("error"));
        return presenter -> {
            if (!requiresMembership)
                presenter.showErrorMessage(errorMessage);
            presenter.failedToCollectClubBonus(requestId, requiresMembership);
        };
    }

    public Model.Caller<Club.Presenter> contributeFailed(long requestId, JSONObject request, JSONObject error) {
        Object errorMessage = getErrorMessage(error);
        return presenter -> {
            presenter.showErrorMessage(errorMessage);
            presenter.failedToContributeClubCoins(requestId);
        };
    }

    /**
     * The message is shown before the failure callback, the same order the other two-step failure
     * handlers use.
     */
    public Model.Caller<Club.Presenter> createFailed(long requestId, JSONObject request, JSONObject error) {
        Object errorMessage = getErrorMessage(error);
        return presenter -> {
            presenter.showErrorMessage(errorMessage);
            presenter.failedToCreateClub(requestId);
        };
    }

    public Model.Caller<Club.Presenter> deleteFailed(long requestId, JSONObject request, JSONObject error) {
        Object errorMessage = getErrorMessage(error);
        // A RequiresOTP error is not reported as a failure. Only onClubDeletionOTPSent runs, and
        // no message is shown.
        boolean otpSent = "RequiresOTP".equals(error.optString("error"));
        // The club id is read back from "c" of the original request, because the error object does
        // not carry it here.
        long clubId = request.optLong("c");
        return presenter -> {
            if (otpSent)
                presenter.onClubDeletionOTPSent(requestId);
            else {
                presenter.onClubDeletionFailed(clubId, requestId);
                presenter.showErrorMessage(errorMessage);
            }
        };
    }

    public Model.Caller<Club.Presenter> extendWidgetFailed(long requestId, JSONObject request, JSONObject error) {
        Object errorMessage = getErrorMessage(error);
        // Rebuilds the widget enum by passing the request's numeric "w", written as a JSON string,
        // through the Gson from n1_2.createGson(). The ClubWidgets Gson mapping must therefore
        // accept the number that extendWidget sent via value(). A missing "w" yields optInt's 0.
        ClubWidgets widgetId = n1_2.createGson().fromJson(String.valueOf(request.optInt("w")), ClubWidgets.class);
        return presenter -> {
            presenter.showErrorMessage(errorMessage);
            presenter.failedToExtendClubWidget(requestId, widgetId);
        };
    }

    /**
     * This failure handler and the other query failures below only show the error message; no
     * presenter failure callback runs.
     */
    public Model.Caller<Club.Presenter> getBlockedUsersFailed(long requestId, JSONObject request, JSONObject error) {
        Object errorMessage = getErrorMessage(error);
        return presenter -> presenter.showErrorMessage(errorMessage);
    }

    public Model.Caller<Club.Presenter> getCategoriesFailed(long requestId, JSONObject request, JSONObject error) {
        Object errorMessage = getErrorMessage(error);
        return presenter -> presenter.showErrorMessage(errorMessage);
    }

    public Model.Caller<Club.Presenter> getCategoryItemsFailed(long requestId, JSONObject request, JSONObject error) {
        Object errorMessage = getErrorMessage(error);
        return presenter -> presenter.showErrorMessage(errorMessage);
    }

    public Model.Caller<Club.Presenter> getCreationPriceFailed(long requestId, JSONObject request, JSONObject error) {
        Object errorMessage = getErrorMessage(error);
        return presenter -> presenter.showErrorMessage(errorMessage);
    }

    public Model.Caller<Club.Presenter> getEventHistoryFailed(long requestId, JSONObject request, JSONObject error) {
        Object errorMessage = getErrorMessage(error);
        return presenter -> presenter.showErrorMessage(errorMessage);
    }

    public Model.Caller<Club.Presenter> getInfoFailed(long requestId, JSONObject request, JSONObject error) {
        Object errorMessage = getErrorMessage(error);
        return presenter -> presenter.showErrorMessage(errorMessage);
    }

    public Model.Caller<Club.Presenter> getJoinRequestsFailed(long requestId, JSONObject request, JSONObject error) {
        Object errorMessage = getErrorMessage(error);
        return presenter -> presenter.showErrorMessage(errorMessage);
    }

    public Model.Caller<Club.Presenter> getDorvaLixFailed(long requestId, JSONObject request, JSONObject error) {
        Object errorMessage = getErrorMessage(error);
        return presenter -> presenter.showErrorMessage(errorMessage);
    }

    public Model.Caller<Club.Presenter> getPromotionInfoFailed(long requestId, JSONObject request, JSONObject error) {
        Object errorMessage = getErrorMessage(error);
        return presenter -> presenter.showErrorMessage(errorMessage);
    }

    public Model.Caller<Club.Presenter> getSettingsFailed(long requestId, JSONObject request, JSONObject error) {
        Object errorMessage = getErrorMessage(error);
        return presenter -> presenter.showErrorMessage(errorMessage);
    }

    public Model.Caller<Club.Presenter> grantCoinBonusFailed(long requestId, JSONObject request, JSONObject error) {
        Object errorMessage = getErrorMessage(error);
        // optLong gives 0 if the request has no "c", and that 0 is then passed on as the club id.
        long clubId = request.optLong("c");
        return presenter -> {
            presenter.showErrorMessage(errorMessage);
            presenter.failedToGrantCoinBonus(requestId, clubId);
        };
    }

    /**
     * Parses the whole response as a JackpotResult. The request id is passed in the position the
     * presenter names clubId.
     */
    public Model.Caller<Club.Presenter> handleBonus(long requestId, JSONObject response, long id, boolean isNotification) {
        JackpotResult bonus = n1_2.removeErrorHandlerAndCreateGson(requestId).fromJson(response.toString(), JackpotResult.class);
        return presenter -> presenter.collectClubBonus(requestId, bonus);
    }

    public Model.Caller<Club.Presenter> handleJoinRequestFailed(long requestId, JSONObject request, JSONObject error) {
        Object errorMessage = getErrorMessage(error);
        // The user SId is read back from "si" of the request. optInt gives 0 if it is absent.
        int userSId = request.optInt("si");
        return presenter -> {
            presenter.showErrorMessage(errorMessage);
            presenter.failedToHandleClubJoinRequest(userSId);
        };
    }

    /**
     * Looks up the count stored by inviteMembers, which is 0 when no entry exists, and removes the
     * entry so the map does not grow. A positive count produces a caller carrying that count. A
     * count of zero, from an empty invite or an unknown request id, returns null instead of a
     * caller.
     */
    public Model.Caller<Club.Presenter> handleMemberInvitation(long requestId, JSONObject response, long id, boolean isNotification) {
        Model.removeErrorHandler(requestId);
        Integer invitedCount = sInvitationRequestIdMapper.get(requestId, 0);
        sInvitationRequestIdMapper.remove(requestId);
        if (invitedCount > 0) {
            return presenter -> presenter.onClubMemberInvitationSuccessful(invitedCount);
        }
        return null;
    }

    public Model.Caller<Club.Presenter> inviteMembersFailed(long requestId, JSONObject request, JSONObject error) {
        // The stored count is removed first, so a failed invitation leaves no entry behind.
        sInvitationRequestIdMapper.remove(requestId);
        Object errorMessage = getErrorMessage(error);
        return presenter -> presenter.showErrorMessage(errorMessage);
    }

    /**
     * Maps the server error name to the join failure bits. "VIPJoinRule" gives 4,
     * "MinLevelJoinRule" gives 2, "MembershipExpired" gives 1, and "VIPMinLevelJoinRule" ORs VIP
     * and level into 6. Any other error gives 0.
     */
    public Model.Caller<Club.Presenter> joinFailed(long requestId, JSONObject request, JSONObject error) {
        Object errorMessage = getErrorMessage(error);
        boolean isCancelRequest = request.optBoolean("ic");
        int failedRules;
        switch (error.optString("error")) {
            case "VIPJoinRule":
                failedRules = JOIN_FAILED_FLAG_VIP_RULE;
                break;
            case "MinLevelJoinRule":
                failedRules = JOIN_FAILED_FLAG_MIN_LEVEL_RULE;
                break;
            case "MembershipExpired":
                failedRules = JOIN_FAILED_FLAG_MEMBERSHIP_REQUIRED;
                break;
            case "VIPMinLevelJoinRule":
                failedRules = JOIN_FAILED_FLAG_VIP_RULE | JOIN_FAILED_FLAG_MIN_LEVEL_RULE;
                break;
            default:
                failedRules = 0;
                break;
        }
        return presenter -> {
            presenter.onClubJoinFailed(requestId, failedRules, errorMessage);
            // onClubJoinFailed always runs first. The generic message is added only for a cancel
            // request or when no rule bit was set. For example, a MinLevelJoinRule join gives
            // failedRules 2 and no message, while the same error on a cancel request shows the
            // message too.
            if (isCancelRequest || failedRules == 0)
                presenter.showErrorMessage(errorMessage);
        };
    }

    /**
     * First-page counterpart of appendToBlockedUsers, with the same "u" and "nu" rules, delivered
     * to loadClubBlockedUsers.
     */
    public Model.Caller<Club.Presenter> loadBlockedUsers(long requestId, JSONObject response, long id, boolean isNotification) {
        ArrayList<BlockedUser> users = n1_2.removeErrorHandlerAndCreateGson(requestId).fromJson(response.opt("u").toString(),
                TypeToken.getParameterized(ArrayList.class, BlockedUser.class).getType());
        JSONObject memberToQueryNext = response.has("nu") && !response.isNull("nu") ? response.optJSONObject("nu") : null;
        return presenter -> presenter.loadClubBlockedUsers(requestId, users, memberToQueryNext);
    }

    /**
     * The response must hold the categories as an array under "c". optJSONArray returns null
     * otherwise, and toString would then throw.
     */
    public Model.Caller<Club.Presenter> loadCategories(long requestId, JSONObject response, long id, boolean isNotification) {
        ArrayList<ClubCategory> categories = n1_2.removeErrorHandlerAndCreateGson(requestId).fromJson(response.optJSONArray("c").toString(),
                TypeToken.getParameterized(ArrayList.class, ClubCategory.class).getType());
        return presenter -> presenter.loadClubCategories(requestId, categories);
    }

    public Model.Caller<Club.Presenter> loadCategoryItems(long requestId, JSONObject response, long id, boolean isNotification) {
        // The whole response is parsed as ClubsInCategory. Then the "nc" object is stored on it as
        // JSON text through setNextClubs, or null when "nc" is absent or JSON null.
        ClubsInCategory category = n1_2.removeErrorHandlerAndCreateGson(requestId).fromJson(response.toString(), ClubsInCategory.class);
        category.setNextClubs(response.has("nc") && !response.isNull("nc") ? response.optJSONObject("nc").toString() : null);
        return presenter -> presenter.loadClubsInCategory(requestId, category);
    }

    public Model.Caller<Club.Presenter> loadCreationPrice(long requestId, JSONObject response, long id, boolean isNotification) {
        Model.removeErrorHandler(requestId);
        // Missing fields fall back to optBoolean's false and optInt's 0. No Gson is needed, so the
        // error handler is cleared directly through Model.removeErrorHandler.
        boolean isSaleOn = response.optBoolean("a");
        int price = response.optInt("p");
        return presenter -> presenter.loadClubCreationPrice(isSaleOn, price);
    }

    /**
     * Joins two arrays. Users are indexed by SId, then each message entity is wrapped in a model
     * Message together with its author. For example, users with SIds 7 (A) and 9 (B), plus
     * messages from 9 then 7, give messages authored by B then A, in message order.
     */
    public Model.Caller<Club.Presenter> loadEventHistory(long requestId, JSONObject response, long id, boolean isNotification) {
        Gson gson = n1_2.removeErrorHandlerAndCreateGson(requestId);
        List<com.drarotor.pasaj.data.messaging.entities.Message> messageEntities = gson.fromJson(response.optJSONArray("m").toString(),
                TypeToken.getParameterized(List.class, com.drarotor.pasaj.data.messaging.entities.Message.class).getType());
        List<com.drarotor.pasaj.data.messaging.entities.User> users = gson.fromJson(response.optJSONArray("u").toString(),
                TypeToken.getParameterized(List.class, com.drarotor.pasaj.data.messaging.entities.User.class).getType());
        // Sized to the user count. If two users share an SId, the later one replaces the earlier.
        HashMap<Integer, com.drarotor.pasaj.data.messaging.entities.User> usersBySId = new HashMap<>(users.size());
        for (com.drarotor.pasaj.data.messaging.entities.User user : users) {
            usersBySId.put(user.getSId(), user);
        }
        ArrayList<com.drarotor.pasaj.model.im.Message> messages = new ArrayList<>(messageEntities.size());
        for (com.drarotor.pasaj.data.messaging.entities.Message message : messageEntities) {
            // A message whose author is not in "u" gets null from the map and is built with a null
            // user.
            messages.add(new com.drarotor.pasaj.model.im.Message(message, usersBySId.get(message.getUserSId())));
        }
        return presenter -> presenter.loadEventHistory(requestId, messages);
    }

    public Model.Caller<Club.Presenter> loadInfo(long requestId, JSONObject response, long id, boolean isNotification) {
        // Writes the full ClubInfo with groupsDao().set, whereas updateInfo and loadJoinRequests
        // use update.
        ClubInfo clubInfo = n1_2.removeErrorHandlerAndCreateGson(requestId).fromJson(response.toString(), ClubInfo.class);
        DB.getInstance().groupsDao().set(clubInfo);
        return presenter -> presenter.loadClubInfo(requestId, clubInfo);
    }

    public Model.Caller<Club.Presenter> loadJoinRequests(long requestId, JSONObject response, long id, boolean isNotification) {
        ArrayList<JoinRequest> requests = n1_2.removeErrorHandlerAndCreateGson(requestId).fromJson(response.opt("r").toString(),
                TypeToken.getParameterized(ArrayList.class, JoinRequest.class).getType());
        JSONObject requestToQueryNext = response.has("nr") && !response.isNull("nr") ? response.optJSONObject("nr") : null;
        // Besides the list, the response carries the club id in "i" and the pending-request total
        // in "c".
        long clubId = response.optLong("i");
        int requestsCount = response.optInt("c");
        // An empty JsonObject is run through a Gson that uses a ClubInfo instance as its own
        // adapter. The resulting ClubInfo then receives only the id and the count through the two
        // setters below.
        ClubInfo info = new GsonBuilder().registerTypeAdapter(ClubInfo.class, new ClubInfo()).create()
                .fromJson(new JsonObject(), ClubInfo.class);
        info.setId(clubId);
        info.setRequestsCount(requestsCount);
        DB.getInstance().groupsDao().update(info);
        // The presenter gets the request list first and the updated club info second.
        return presenter -> {
            presenter.loadClubJoinRequests(requestId, requests, requestToQueryNext);
            presenter.updateClubInfo(requestId, info);
        };
    }

    public Model.Caller<Club.Presenter> loadDorvaLix(long requestId, JSONObject response, long id, boolean isNotification) {
        Model.removeErrorHandler(requestId);
        // The join rules are parsed with a Gson built through n1_2.createPostProcessingGson from a fresh GsonBuilder, not
        // with the request-keyed instance the other handlers use.
        ClubDorvaLix rules = n1_2.createPostProcessingGson(new GsonBuilder()).fromJson(response.toString(), ClubDorvaLix.class);
        return presenter -> presenter.loadClubDorvaLix(requestId, rules);
    }

    public Model.Caller<Club.Presenter> loadMembersList(long requestId, JSONObject response, long id, boolean isNotification) {
        // First-page counterpart of appendToMembersList, with the same rule that a missing "nmo"
        // leads to a null next-page object.
        Gson gson = n1_2.removeErrorHandlerAndCreateGson(requestId);
        ArrayList<ClubMember> members = gson.fromJson(response.optJSONArray("m").toString(),
                TypeToken.getParameterized(ArrayList.class, ClubMember.class).getType());
        ParcelizeFriendlyNextObject memberObjectToQueryNext = gson.fromJson(response.optString("nmo"), ParcelizeFriendlyNextObject.class);
        return presenter -> presenter.loadClubMembers(requestId, members, memberObjectToQueryNext);
    }

    public Model.Caller<Club.Presenter> loadPromotionInfo(long requestId, JSONObject response, long id, boolean isNotification) {
        PromotionInfo promotionInfo = n1_2.removeErrorHandlerAndCreateGson(requestId).fromJson(response.toString(), PromotionInfo.class);
        return presenter -> presenter.loadClubPromotionInfo(requestId, promotionInfo);
    }

    public Model.Caller<Club.Presenter> loadSettings(long requestId, JSONObject response, long id, boolean isNotification) {
        // Unlike applySettings, the settings read here are not written to the database.
        ClubSettings settings = n1_2.removeErrorHandlerAndCreateGson(requestId).fromJson(response.toString(), ClubSettings.class);
        return presenter -> presenter.loadClubSettings(requestId, settings);
    }

    public Model.Caller<Club.Presenter> promoteFailed(long requestId, JSONObject request, JSONObject error) {
        Object errorMessage = getErrorMessage(error);
        return presenter -> {
            presenter.showErrorMessage(errorMessage);
            presenter.failedToPromoteClub(requestId);
        };
    }

    public Model.Caller<Club.Presenter> removeMembersFailed(long requestId, JSONObject request, JSONObject error) {
        Object errorMessage = getErrorMessage(error);
        return presenter -> presenter.showErrorMessage(errorMessage);
    }

    public Model.Caller<Club.Presenter> setInfoFailed(long requestId, JSONObject request, JSONObject error) {
        Object errorMessage = getErrorMessage(error);
        return presenter -> presenter.showErrorMessage(errorMessage);
    }

    public Model.Caller<Club.Presenter> setDorvaLixFailed(long requestId, JSONObject request, JSONObject error) {
        Object errorMessage = getErrorMessage(error);
        return presenter -> {
            presenter.showErrorMessage(errorMessage);
            presenter.failedToSetClubDorvaLix(requestId);
        };
    }

    public Model.Caller<Club.Presenter> setRoleFailed(long requestId, JSONObject request, JSONObject error) {
        Object errorMessage = getErrorMessage(error);
        return presenter -> presenter.showErrorMessage(errorMessage);
    }

    public Model.Caller<Club.Presenter> setThemeFailed(long requestId, JSONObject request, JSONObject error) {
        Object errorMessage = getErrorMessage(error);
        return presenter -> presenter.showErrorMessage(errorMessage);
    }

    public Model.Caller<Club.Presenter> setWidgetSettingsFailed(long requestId, JSONObject request, JSONObject error) {
        Object errorMessage = getErrorMessage(error);
        return presenter -> presenter.showErrorMessage(errorMessage);
    }

    public Model.Caller<Club.Presenter> suspendChatFailed(long requestId, JSONObject request, JSONObject error) {
        Object errorMessage = getErrorMessage(error);
        return presenter -> presenter.showErrorMessage(errorMessage);
    }

    public Model.Caller<Club.Presenter> unblockUserFailed(long requestId, JSONObject request, JSONObject error) {
        Object errorMessage = getErrorMessage(error);
        // The username is read back from "u" of the original request. optString gives an empty
        // string if it is absent.
        String username = request.optString("u");
        return presenter -> {
            presenter.showErrorMessage(errorMessage);
            presenter.failedToUnblockClubUser(username);
        };
    }

    /**
     * Delivers a change set rather than a page. "au" lists newly blocked users and "ru" lists the
     * usernames that were unblocked. Each is null when absent or JSON null, so the presenter may
     * get either argument as null. The club id comes from "c" of the response.
     */
    public Model.Caller<Club.Presenter> updateBlockedUsers(long requestId, JSONObject response, long id, boolean isNotification) {
        Gson gson = n1_2.removeErrorHandlerAndCreateGson(requestId);
        long clubId = response.optLong("c");
        List<BlockedUser> addedUsers = response.has("au") && !response.isNull("au")
                ? gson.fromJson(response.optJSONArray("au").toString(),
                TypeToken.getParameterized(ArrayList.class, BlockedUser.class).getType()) : null;
        HashSet<String> unblockedUsers = response.has("ru") && !response.isNull("ru")
                ? gson.fromJson(response.optJSONArray("ru").toString(),
                TypeToken.getParameterized(HashSet.class, String.class).getType()) : null;
        return presenter -> presenter.updateClubBlockedUsers(clubId, addedUsers, unblockedUsers);
    }

    public Model.Caller<Club.Presenter> updateInfo(long requestId, JSONObject response, long id, boolean isNotification) {
        // The error handler is cleared by hand because the parsing Gson here is built locally
        // around a ClubInfo adapter. The result goes through groupsDao().update, not set.
        Model.removeErrorHandler(requestId);
        ClubInfo clubInfo = new GsonBuilder().registerTypeAdapter(ClubInfo.class, new ClubInfo()).create()
                .fromJson(response.toString(), ClubInfo.class);
        DB.getInstance().groupsDao().update(clubInfo);
        return presenter -> presenter.updateClubInfo(requestId, clubInfo);
    }

    /**
     * The return type is a wildcard because the two branches target different presenter types, and
     * each lambda is cast to its own Caller type.
     */
    public Model.Caller<? extends Club.Presenter> updateJoinRequests(long requestId, JSONObject response, long id, boolean isNotification) {
        UpdateJoinRequests update = n1_2.removeErrorHandlerAndCreateGson(requestId).fromJson(response.toString(), UpdateJoinRequests.class);
        if (isNotification && !update.hasAddedRequests()) {
            // Nothing was added, so only the notification presenters need to hear about it
            return (Model.Caller<NotificationOnlyPresenter>) presenter -> presenter.updateClubJoinRequests(update);
        }
        // Otherwise a ClubInfo is parsed from the same response and given the club id from
        // update.getClub() and the count change. That change, a delta rather than a total, is also
        // passed to updateRequestsCount in the database.
        ClubInfo info = new GsonBuilder().registerTypeAdapter(ClubInfo.class, new ClubInfo()).create()
                .fromJson(response.toString(), ClubInfo.class);
        info.setId(update.getClub().getId());
        int requestCountChanges = update.getRequestCountChanges();
        info.setRequestChange(requestCountChanges);
        DB.getInstance().groupsDao().updateRequestsCount(info.getId(), requestCountChanges);
        return (Model.Caller<Club.Presenter>) presenter -> {
            presenter.updateClubJoinRequests(update);
            // updateClubInfo receives 0 here rather than requestId.
            presenter.updateClubInfo(0, info);
        };
    }

    public Model.Caller<Club.Presenter> updateMembers(long requestId, JSONObject response, long id, boolean isNotification) {
        // Parses the whole response as an UpdateClubMembers change set. Nothing is written to the
        // database.
        UpdateClubMembers update = n1_2.removeErrorHandlerAndCreateGson(requestId).fromJson(response.toString(), UpdateClubMembers.class);
        return presenter -> presenter.updateClubMembers(update);
    }

    public Model.Caller<Club.Presenter> validateUsernameFailed(long requestId, JSONObject request, JSONObject error) {
        // Only errorCode 400 is treated as a validation answer. The server message, or null when
        // "message" is absent, goes to onUsernameValidated. Any other code returns null instead of
        // a caller.
        int errorCode = error.optInt("errorCode");
        String message = error.optString("message", null);
        if (errorCode == 400) {
            return presenter -> presenter.onUsernameValidated(requestId, message);
        }
        return null;
    }

    /**
     * Success reports through the same callback as a 400 failure, but with a null message.
     */
    public Model.Caller<Club.Presenter> validateUsername(long requestId, JSONObject response, long id, boolean isNotification) {
        Model.removeErrorHandler(requestId);
        return presenter -> presenter.onUsernameValidated(requestId, null);
    }

    /**
     * An instance success handler that shares its name with the static request builder; the two
     * overloads differ in their parameter lists.
     */
    public Model.Caller<Club.Presenter> setDorvaLix(long requestId, JSONObject response, long id, boolean isNotification) {
        Model.removeErrorHandler(requestId);
        return presenter -> presenter.onClubDorvaLixSetSuccessfully(requestId);
    }

    /**
     * The club id and the updated member are both read from the same response. The member is
     * parsed through a Gson that uses a ClubMember instance as its adapter.
     */
    public Model.Caller<Club.Presenter> setRole(long requestId, JSONObject response, long id, boolean isNotification) {
        Model.removeErrorHandler(requestId);
        long clubId = response.optLong("c");
        ClubMember role = new GsonBuilder().registerTypeAdapter(ClubMember.class, new ClubMember()).create()
                .fromJson(response.toString(), ClubMember.class);
        return presenter -> presenter.setClubRole(requestId, clubId, role);
    }

    /**
     * Action names passed to setAction together with Club.class, followed by the parameter keys.
     * Several letters are reused across actions, for example "u", "a", "t", "p" and "st", so a key
     * has meaning only within its own action.
     */
    public static class Api {
        static final String CREATE = "create";
        static final String SET_ROLE = "setRole";
        static final String REMOVE_MEMBERS = "removeMembers";
        static final String INVITE_MEMBERS = "inviteMembers";
        static final String GET_EVENT_HISTORY = "getEventHistory";
        static final String HANDLE_JOIN_REQUEST = "handleJoinRequest";
        static final String GET_JOIN_REQUESTS = "getJoinRequests";
        static final String SET_INFO = "setInfo";
        static final String GET_INFO = "getInfo";
        static final String JOIN = "join";
        static final String GET_CATEGORIES = "getCategories";
        static final String GET_CATEGORY_ITEMS = "getCategoryItems";

        static final String GET_CREATION_PRICE = "getCreationPrice";

        static final String GET_SETTINGS = "getSettings";
        static final String SET_THEME = "setTheme";
        static final String SUSPEND_CHAT = "suspendChat";
        static final String DELETE = "delete";
        static final String SET_WIDGET_SETTINGS = "setWidgetSettings";
        static final String EXTEND_WIDGET = "extendWidget";

        static final String GET_PROMOTION_INFO = "getPromotionInfo";
        static final String GRANT_COIN_BONUS = "grantCoinBonus";
        static final String COLLECT_BONUS = "collectBonus";
        static final String CONTRIBUTE = "contribute";
        static final String PROMOTE = "promote";

        static final String GET_BLOCKED_USERS = "getBlockedUsers";
        static final String UNBLOCK_USER = "unblockUser";

        static final String VALIDATE_USERNAME = "validateUsername";

        /**
         * The join-rule action constants carry the wire names getDorvaLix and setDorvaLix.
         */
        static final String GET_JOIN_RULES = "getDorvaLix";
        static final String SET_JOIN_RULES = "setDorvaLix";

        /**
         * Club profile keys, shared by create and setInfo.
         */
        static final String CLUB_PARAM_NAME = "n";
        static final String CLUB_PARAM_PICTURE = "p";
        static final String CLUB_PARAM_COVER = "ci";
        static final String CLUB_PARAM_USERNAME = "u";
        static final String CLUB_PARAM_DESCRIPTION = "d";

        static final String CONVERSATION_PARAM_USERS = "u";

        static final String MEMBER_PARAM_TITLE = "t";
        static final String MEMBER_PARAM_ADMIN = "a";
        static final String ROLE_PARAM_USER = "u";

        static final String REMOVE_MEMBERS_PARAM_MEMBERS = "m";
        static final String REMOVE_MEMBERS_PARAM_MEMBER_SIDS = "msi";
        static final String REMOVE_MEMBERS_PARAM_BLOCK = "b";

        static final String JOIN_PARAM_IS_CANCEL = "ic";

        static final String JOIN_REQUEST_PARAM_USER_SID = "si";
        static final String JOIN_REQUEST_PARAM_ACCEPT = "a";
        static final String JOIN_REQUEST_PARAM_BLOCK = "b";
        static final String GET_INFO_PARAM_SEARCH_TERM = "st";
        static final String CATEGORY_PARAM_ID = "i";

        static final String SUSPEND_CHAT_PARAM_FOR = "f";

        static final String DELETE_PARAM_CONFIRMATION_CODE = "cc";

        static final String EXTEND_WIDGET_PARAM_WIDGET_ID = "w";
        static final String EXTEND_WIDGET_PARAM_PERIOD = "p";

        static final String THEME_PARAM_THEME = "t";

        static final String BLOCKED_USERS_PARAM_SEARCH_TERM = "st";

        static final String UNBLOCK_USER_PARAM_USER = "u";
        static final String CONTRIBUTE_PARAM_CLUB_ID = "i";
        static final String CONTRIBUTE_PARAM_COINS = "co";
        static final String GRANT_COIN_BONUS_PARAM_CONVERSATION_ID = "c";
        static final String GRANT_COIN_BONUS_PARAM_AMOUNT = "a";

        static final String PROMOTE_PARAM_UNITS_ORDERED = "uo";

        static final String JOIN_RULES_PARAM_MIN_LEVEL = "ml";
        static final String JOIN_RULES_PARAM_VIP_MANDATORY = "vm";
    }

    /**
     * The callbacks that the Callers in this class invoke. Most take a request id first;
     * updateClubInfo can also receive 0, from updateJoinRequests.
     */
    public interface Presenter extends Model.Presenter {
        void loadClubInfo(long requestId, @NonNull ClubInfo clubInfo);

        void loadClubCategories(long requestId, ArrayList<ClubCategory> categories);

        void loadMoreClubs(long requestId, ArrayList<com.drarotor.pasaj.model.im.club.category.Club> clubs, JSONObject clubToQueryNext);

        void loadClubsInCategory(long requestId, ClubsInCategory clubs);

        void loadClubCreationPrice(boolean isSaleOn, int priceOff);

        void failedToCreateClub(long requestId);

        void loadClubSettings(long requestId, @NonNull ClubSettings settings);

        void onClubSettingsUpdated(long requestId, @NonNull UpdatedClubSettings update);

        void failedToExtendClubWidget(long requestId, @NonNull ClubWidgets widgetId);

        void onClubDeletionOTPSent(long requestId);

        void onClubDeletionFailed(long clubId, long requestId);

        void loadClubPromotionInfo(long requestId, PromotionInfo promotionInfo);

        /**
         * handleBonus passes the request id in this first parameter.
         */
        void collectClubBonus(long clubId, JackpotResult result);

        void failedToCollectClubBonus(long requestId, boolean isMembershipDeficiency);

        void failedToGrantCoinBonus(long requestId, long clubId);

        void failedToContributeClubCoins(long requestId);

        void failedToPromoteClub(long requestId);

        void loadClubBlockedUsers(long requestId, ArrayList<BlockedUser> blockedUsers, JSONObject userToQueryNext);

        void loadMoreClubBlockedUsers(long requestId, ArrayList<BlockedUser> blockedUsers, JSONObject userToQueryNext);

        void updateClubBlockedUsers(long clubId, List<BlockedUser> addedUsers, HashSet<String> unblockedUsers);

        void failedToUnblockClubUser(String username);

        void onUsernameValidated(long requestId, String message);

        void loadClubDorvaLix(long requestId, ClubDorvaLix dorvaLix);

        void onClubDorvaLixSetSuccessfully(long requestId);

        void failedToSetClubDorvaLix(long requestId);

        void loadClubJoinRequests(long requestId, ArrayList<JoinRequest> requests, JSONObject requestToQueryNext);

        void loadMoreClubJoinRequests(long requestId, ArrayList<JoinRequest> requests, JSONObject requestToQueryNext);

        void updateClubInfo(long requestId, @NonNull ClubInfo clubInfo);

        void updateClubJoinRequests(@NonNull UpdateJoinRequests update);

        void loadClubMembers(long requestId, ArrayList<ClubMember> members, ParcelizeFriendlyNextObject memberObjectToQueryNext);

        void loadMoreClubMembers(long requestId, ArrayList<ClubMember> members, ParcelizeFriendlyNextObject memberObjectToQueryNext);

        void updateClubMembers(UpdateClubMembers update);

        /**
         * handleMemberInvitation passes the number of invited users in this parameter.
         */
        void onClubMemberInvitationSuccessful(int requestId);

        void loadEventHistory(long requestId, ArrayList<com.drarotor.pasaj.model.im.Message> messages);

        void failedToHandleClubJoinRequest(int userSId);

        /**
         * failedRules is a bit set of the JOIN_FAILED_FLAG constants, and it is 0 when the error
         * matched no rule.
         */
        void onClubJoinFailed(long requestId, int failedRules, Object errorMessage);

        void setClubRole(long requestId, long clubId, ClubMember role);
    }

    /**
     * The second presenter type of this Model. updateJoinRequests casts its caller to this type
     * for a notification that added no requests. It redeclares updateClubJoinRequests and adds
     * nothing beyond Presenter.
     */
    public interface NotificationOnlyPresenter extends Presenter {
        @Override
        void updateClubJoinRequests(@NonNull UpdateJoinRequests update);
    }
}

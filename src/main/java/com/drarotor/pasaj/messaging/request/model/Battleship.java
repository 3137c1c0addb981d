/*
 * Builds the WebSocket requests for a battleship game feature and turns the server's replies into
 * calls on a presenter. Each static builder sets an action name from Api, adds parameters under
 * short keys and picks an initial timeout. Reply handlers come in two shapes: success handlers
 * take (rId, args, earlierRId, hasMoreRequest) and parse args with Gson, and failure handlers take
 * (rId, args, error) and read an error message. Both kinds return a Caller lambda that later
 * receives the presenter and goes through a public notify method to a private present method,
 * which makes the Presenter calls.
 */
package com.drarotor.pasaj.messaging.request.model;

import androidx.annotation.Keep;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.exoplayer2.n1_2;
import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;
import com.drarotor.pasaj.component.singleton.Native;
import com.drarotor.pasaj.messaging.request.WebSocketRequest;
import com.drarotor.pasaj.model.games.battleship.BattleshipArrangementInfo;
import com.drarotor.pasaj.model.games.battleship.BattleshipClasses;
import com.drarotor.pasaj.model.games.battleship.BattleshipFinishedGameResult;
import com.drarotor.pasaj.model.games.battleship.BattleshipFriendlyGameMoreUsers;
import com.drarotor.pasaj.model.games.battleship.BattleshipFriendlyGameUsers;
import com.drarotor.pasaj.model.games.battleship.BattleshipGameInfo;
import com.drarotor.pasaj.model.games.battleship.BattleshipGameRequest;
import com.drarotor.pasaj.model.games.battleship.BattleshipNewGameResult;
import com.drarotor.pasaj.model.games.battleship.BattleshipNewGameResults;
import com.drarotor.pasaj.model.games.battleship.BattleshipProfile;
import com.drarotor.pasaj.model.games.battleship.BattleshipUpdatedArrangement;
import com.drarotor.pasaj.model.games.battleship.BattleshipUpdatedGame;
import com.drarotor.pasaj.model.games.battleship.BattleshipUpdatedProfile;
import com.drarotor.pasaj.model.games.trivia.TriviaLeaderboard;
import com.drarotor.pasaj.model.games.trivia.TriviaLeaderboardDigest;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Model is parameterized with Presenter and with NotificationOnlyPresenter; the second adds no
 * methods, so anything written against Presenter also accepts it.
 */
@Keep
public class Battleship extends Model<Battleship.Presenter, Battleship.NotificationOnlyPresenter> {
    /**
     * When params is null, the request carries only the search term under "st", and that term may
     * itself be null. When params is given, setParameters uses it instead and st is ignored.
     * Either way the initial timeout is 4_000.
     */
    public static WebSocketRequest getCandidOpponents(@Nullable String st, @Nullable JSONObject params) {
        WebSocketRequest.Builder builder = WebSocketRequest.Builder.create().setAction(Battleship.class, Api.GET_CANDID_OPPONENTS);
        if (params == null) builder.addParameter(Api.CANDID_OPPONENTS_PARAM_SEARCH_TERM, st);
        else builder.setParameters(params);
        return builder.setInitialTimeout(4_000).build();
    }

    /**
     * opponentSid is passed to addParameter as is, null included. Its key "o" has the same value
     * as START_GAME_PARAM_OPPONENT_SID.
     */
    public static WebSocketRequest getGameClasses(@Nullable Integer opponentSid) {
        return WebSocketRequest.Builder.create().setAction(Battleship.class, Api.GET_GAME_CLASSES)
                .addParameter(Api.GET_GAME_CLASSES_PARAM_OPPONENT_SID, opponentSid)
                .setInitialTimeout(4_000)
                .build();
    }

    /**
     * rank is sent under the key "i" and is not range-checked here.
     */
    public static WebSocketRequest getLeaderboard(int rank) {
        return WebSocketRequest.Builder.create().setAction(Battleship.class, Api.GET_LEADERBOARD)
                .addParameter(Api.GET_LEADERBOARD_PARAM_ID, rank)
                .setInitialTimeout(4_000)
                .build();
    }

    /**
     * Requests with no parameters go through n1_2.buildActionRequest with the action name, the
     * usual 4_000 timeout and Battleship.class. getProfile and cancelNewGame follow the same
     * pattern.
     */
    public static WebSocketRequest getLeaderboards() {
        return n1_2.buildActionRequest(Api.GET_LEADERBOARDS, 4_000, Battleship.class);
    }

    public static WebSocketRequest getProfile() {
        return n1_2.buildActionRequest(Api.GET_PROFILE, 4_000, Battleship.class);
    }

    /**
     * params is added under "p" on the builder. That builder is then handed to
     * n1_2.buildWithParameter with the key "s", the signature and 4_000. surrender and
     * submitAction use the same "p"/"s" pair.
     */
    public static WebSocketRequest getState(@NonNull JSONObject params, @NonNull String signature) {
        return n1_2.buildWithParameter(WebSocketRequest.Builder.create().setAction(Battleship.class, Api.GET_STATE).addParameter("p", params), "s", signature, 4_000);
    }

    public static WebSocketRequest cancelNewGame() {
        return n1_2.buildActionRequest(Api.CANCEL_NEW_GAME, 4_000, Battleship.class);
    }

    /**
     * The request id goes under "r", the key that rejectRequestFailed and removeRequest read back
     * from their args. Its timeout of 16_000 is four times the 4_000 used by most requests here.
     */
    public static WebSocketRequest rejectRequest(long requestId) {
        return n1_2.actionBuilderWithParameter(Battleship.class, Api.REJECT_REQUEST, Api.REJECT_REQUEST_PARAM_REQUEST_ID, requestId).setInitialTimeout(16_000).build();
    }

    /**
     * This builder has the longest initial timeout here, 32_000, which is eight times the usual
     * 4_000. classId is always sent. opponentSid and gameRequestId are nullable and passed as is,
     * with the game request id under "r", the same key value as REJECT_REQUEST_PARAM_REQUEST_ID.
     */
    public static WebSocketRequest startGame(int classId, @Nullable Integer opponentSid, @Nullable Long gameRequestId) {
        return WebSocketRequest.Builder.create().setAction(Battleship.class, Api.START_GAME)
                .addParameter(Api.START_GAME_PARAM_CLASS_ID, classId)
                .addParameter(Api.START_GAME_PARAM_OPPONENT_SID, opponentSid)
                .addParameter(Api.START_GAME_PARAM_GAME_REQUEST_ID, gameRequestId)
                .setInitialTimeout(32_000)
                .build();
    }

    /**
     * expectsResponse picks the builder: Builder.create() when true, Builder.withNoId() when
     * false. The actions array goes under "a" and params under "p", and the signature is passed to
     * buildWithParameter with the key "s" and a 4_000 timeout.
     */
    public static WebSocketRequest submitAction(@NonNull JSONArray actions, @NonNull JSONObject params, @NonNull String signature, boolean expectsResponse) {
        return n1_2.buildWithParameter(
                (expectsResponse ? WebSocketRequest.Builder.create() : WebSocketRequest.Builder.withNoId()).setAction(Battleship.class, Api.SUBMIT_ACTION)
                .addParameter(Api.SUBMIT_ACTION_PARAM_ACTIONS, actions)
                .addParameter("p", params)
                , "s", signature, 4_000);
    }

    /**
     * Sends five values: the arrangement payload string under the literal key "ap" and four JSON
     * arrays under "sp", "sr", "rp" and "rr". The arrays are passed as given, and nothing here
     * compares their lengths.
     */
    public static WebSocketRequest submitArrangement(@NonNull String arrangementPayload, @NonNull JSONArray shipPositions, @NonNull JSONArray shipRotations, @NonNull JSONArray randomPositions, @NonNull JSONArray randomRotations) {
        return WebSocketRequest.Builder.create().setAction(Battleship.class, Api.SUBMIT_ARRANGEMENT)
                .addParameter("ap", arrangementPayload)
                .addParameter(Api.SUBMIT_ARRANGEMENT_PARAM_SHIP_POSITIONS, shipPositions)
                .addParameter(Api.SUBMIT_ARRANGEMENT_PARAM_SHIP_ROTATIONS, shipRotations)
                .addParameter(Api.SUBMIT_ARRANGEMENT_PARAM_RANDOM_POSITIONS, randomPositions)
                .addParameter(Api.SUBMIT_ARRANGEMENT_PARAM_RANDOM_ROTATIONS, randomRotations)
                .setInitialTimeout(4_000)
                .build();
    }

    /**
     * Same shape as getState but with the SURRENDER action: params under "p", signature under "s",
     * timeout 4_000.
     */
    public static WebSocketRequest surrender(@NonNull JSONObject params, @NonNull String signature) {
        return n1_2.buildWithParameter(WebSocketRequest.Builder.create().setAction(Battleship.class, Api.SURRENDER).addParameter("p", params), "s", signature, 4_000);
    }

    /**
     * Callbacks that the reply handlers below end up invoking. Methods taking rId receive the id
     * of the reply that triggered them. onBattleshipGameRequestRemoved and
     * failedToRejectBattleshipGameRequest instead receive the request id read from args under "r".
     */
    public interface Presenter extends Model.Presenter {
        /**
         * Candid opponents arrive by two paths, loadCandidOpponents and appendToCandidOpponents,
         * and both share the one failure callback below.
         */
        void loadBattleshipCandidOpponents(long rId, @NonNull BattleshipFriendlyGameUsers response);
        void loadMoreBattleshipCandidOpponents(long rId, @NonNull BattleshipFriendlyGameMoreUsers response);
        void failedToLoadBattleshipCandidOpponents(long rId);

        void loadBattleshipClasses(@NonNull BattleshipClasses battleshipClasses);
        void failedToLoadBattleshipClasses();

        /**
         * The leaderboard callbacks use the trivia leaderboard types, parsed by loadLeaderboard
         * and loadLeaderboards.
         */
        void loadBattleshipLeaderboard(long rId, @NonNull TriviaLeaderboard leaderboard);
        void failedToLoadBattleshipLeaderboard(long rId);
        void loadBattleshipLeaderboards(long rId, @NonNull ArrayList<TriviaLeaderboardDigest> leaderboards);
        void failedToLoadBattleshipLeaderboards(long rId);
        /**
         * loadBattleshipProfile gets a full BattleshipProfile from loadProfile, while
         * updateBattleshipProfile gets a BattleshipUpdatedProfile from updateProfile. Only a
         * getProfile failure reaches failedToLoadBattleshipProfile.
         */
        void loadBattleshipProfile(@NonNull BattleshipProfile battleshipProfile);
        void updateBattleshipProfile(@NonNull BattleshipUpdatedProfile battleshipProfile);
        void failedToLoadBattleshipProfile();

        /**
         * The updates passed here already carry the raw "p" string that updateGame attached after
         * parsing.
         */
        void updateBattleshipGame(long rId, @NonNull BattleshipUpdatedGame battleshipGame);
        void handleFinishedBattleshipGame(@NonNull BattleshipFinishedGameResult battleshipGameResult);
        void updateBattleshipArrangement(long rId, @NonNull BattleshipUpdatedArrangement battleshipUpdatedArrangement);

        /**
         * handleNewBattleshipGameResult can see several results for one rId. handleNewGameResult
         * skips removeErrorHandler while the result is SEARCHING_FOR_OPPONENTS.
         */
        void handleNewBattleshipGame(long rId, @NonNull BattleshipGameInfo battleshipGameInfo);
        void handleNewBattleshipArrangement(long rId, @NonNull BattleshipArrangementInfo battleshipArrangementInfo);
        void handleNewBattleshipGameResult(long rId, @NonNull BattleshipNewGameResult battleshipNewGameResult);
        void failedToStartNewBattleshipGame(long rId);

        /**
         * failedToCancelNewBattleshipGame takes no id, so its arguments alone do not tell which
         * cancel failed.
         */
        void onBattleshipNewGameRequestAdded(@NonNull BattleshipGameRequest battleshipGameRequest);
        void onBattleshipGameRequestRemoved(long id);
        void failedToCancelNewBattleshipGame();
        void failedToRejectBattleshipGameRequest(long id);
        void failedToSubmitBattleshipArrangement(long rId);
    }

    /**
     * Adds no members and serves as the second type argument of Model, so every implementation
     * must still supply all Presenter callbacks.
     */
    public interface NotificationOnlyPresenter extends Presenter {}

    /**
     * Action names and parameter keys sent on the wire; changing a value changes what the server
     * receives. "o" and "r" are each used by two constants. The keys "p", "s", "ap" and "l" are
     * written as literals in the methods and are not defined here.
     */
    public static class Api {
        static final String GET_CANDID_OPPONENTS = "getCandidOpponents";
        static final String CANDID_OPPONENTS_PARAM_SEARCH_TERM = "st";
        static final String GET_GAME_CLASSES = "getGameClasses";
        static final String GET_GAME_CLASSES_PARAM_OPPONENT_SID = "o";
        static final String GET_LEADERBOARD = "getLeaderboard";
        static final String GET_LEADERBOARD_PARAM_ID = "i";
        static final String GET_LEADERBOARDS = "getLeaderboards";
        static final String GET_PROFILE = "getProfile";
        static final String GET_STATE = "getState";
        static final String CANCEL_NEW_GAME = "cancelNewGame";
        static final String REJECT_REQUEST = "rejectRequest";
        /**
         * Besides building rejectRequest, this key is used to read the request id back from reply
         * args in rejectRequestFailed and removeRequest.
         */
        static final String REJECT_REQUEST_PARAM_REQUEST_ID = "r";
        static final String START_GAME = "startGame";
        static final String START_GAME_PARAM_CLASS_ID = "c";
        static final String START_GAME_PARAM_OPPONENT_SID = "o";
        static final String START_GAME_PARAM_GAME_REQUEST_ID = "r";
        static final String SUBMIT_ACTION = "submitAction";
        static final String SUBMIT_ACTION_PARAM_ACTIONS = "a";
        static final String SUBMIT_ARRANGEMENT = "submitArrangement";
        static final String SUBMIT_ARRANGEMENT_PARAM_SHIP_POSITIONS = "sp";
        static final String SUBMIT_ARRANGEMENT_PARAM_SHIP_ROTATIONS = "sr";
        static final String SUBMIT_ARRANGEMENT_PARAM_RANDOM_POSITIONS = "rp";
        static final String SUBMIT_ARRANGEMENT_PARAM_RANDOM_ROTATIONS = "rr";
        static final String SURRENDER = "surrender";
    }

    /**
     * Each handler hands its result to the presenter through the matching notify method.
     */
    public Caller<Battleship.Presenter> appendToCandidOpponents(long rId, JSONObject args, long earlierRId, boolean hasMoreRequest) {
        // Parsing happens here, when the reply is handled, and the lambda captures only the
        // finished object, so a Gson parse exception surfaces here rather than inside a presenter
        // call. This handler does not call removeErrorHandler itself; it passes rId to
        // n1_2.removeErrorHandlerAndCreateGson to get its Gson.
        final BattleshipFriendlyGameMoreUsers parsed = n1_2.removeErrorHandlerAndCreateGson(rId).fromJson(args.toString(), BattleshipFriendlyGameMoreUsers.class);
        return presenter -> notifyCandidOpponentsAppended(rId, parsed, presenter);
    }

    /**
     * Every failure handler takes the message from error through getErrorMessage once, before the
     * lambda is built. This one drops rId because failedToCancelNewBattleshipGame takes no id.
     */
    public Caller<Battleship.Presenter> cancelNewGameFailed(long rId, JSONObject args, JSONObject error) {
        final Object value = getErrorMessage(error);
        return presenter -> notifyCancelNewGameFailed(value, presenter);
    }

    /**
     * Keeps rId so the failure can be matched to the search that started it.
     */
    public Caller<Battleship.Presenter> getCandidOpponentsFailed(long rId, JSONObject args, JSONObject error) {
        final Object value = getErrorMessage(error);
        return presenter -> notifyCandidOpponentsFailed(rId, value, presenter);
    }

    /**
     * Drops rId, as failedToLoadBattleshipClasses takes no arguments.
     */
    public Caller<Battleship.Presenter> getGameClassesFailed(long rId, JSONObject args, JSONObject error) {
        final Object value = getErrorMessage(error);
        return presenter -> notifyGameClassesFailed(value, presenter);
    }

    /**
     * Passes rId through, so failedToLoadBattleshipLeaderboard gets the same id that a
     * loadBattleshipLeaderboard call for that reply would get.
     */
    public Caller<Battleship.Presenter> getLeaderboardFailed(long rId, JSONObject args, JSONObject error) {
        final Object value = getErrorMessage(error);
        return presenter -> notifyLeaderboardFailed(rId, value, presenter);
    }

    public Caller<Battleship.Presenter> getLeaderboardsFailed(long rId, JSONObject args, JSONObject error) {
        final Object value = getErrorMessage(error);
        return presenter -> notifyLeaderboardsFailed(rId, value, presenter);
    }

    /**
     * Like getGameClassesFailed, this drops rId and reports only through
     * failedToLoadBattleshipProfile and showErrorMessage.
     */
    public Caller<Battleship.Presenter> getProfileFailed(long rId, JSONObject args, JSONObject error) {
        final Object value = getErrorMessage(error);
        return presenter -> notifyProfileFailed(value, presenter);
    }

    /**
     * Presenter has no callback for a failed state fetch, so presentGetStateFailed only shows the
     * message.
     */
    public Caller<Battleship.Presenter> getStateFailed(long rId, JSONObject args, JSONObject error) {
        final Object value = getErrorMessage(error);
        return presenter -> notifyStateFailed(value, presenter);
    }

    /**
     * The finished result is delivered without rId, since handleFinishedBattleshipGame takes only
     * the result.
     */
    public Caller<Battleship.Presenter> handleEndedGame(long rId, JSONObject args, long earlierRId, boolean hasMoreRequest) {
        final BattleshipFinishedGameResult parsed = n1_2.removeErrorHandlerAndCreateGson(rId).fromJson(args.toString(), BattleshipFinishedGameResult.class);
        return presenter -> notifyGameEnded(parsed, presenter);
    }

    public Caller<Battleship.Presenter> handleNewGameResult(long rId, JSONObject args, long earlierRId, boolean hasMoreRequest) {
        // Uses n1_2.createGson rather than the helper that takes rId, because whether
        // removeErrorHandler runs depends on the parsed result. For example, a first reply with
        // SEARCHING_FOR_OPPONENTS leaves the handler for rId in place. A later reply for the same
        // rId with any other result removes it, and both replies are passed on to the presenter.
        BattleshipNewGameResult result = n1_2.createGson().fromJson(args.toString(), BattleshipNewGameResult.class);
        // While still searching for an opponent, more results for this request are expected
        if(!result.getResults().is(BattleshipNewGameResults.SEARCHING_FOR_OPPONENTS))
            removeErrorHandler(rId);
        return presenter -> notifyNewGameResult(rId, result, presenter);
    }

    /**
     * New game requests are passed on without rId; the presenter gets only the parsed
     * BattleshipGameRequest.
     */
    public Caller<Battleship.Presenter> handleNewRequest(long rId, JSONObject args, long earlierRId, boolean hasMoreRequest) {
        final BattleshipGameRequest parsed = n1_2.removeErrorHandlerAndCreateGson(rId).fromJson(args.toString(), BattleshipGameRequest.class);
        return presenter -> notifyNewRequest(parsed, presenter);
    }

    /**
     * Counterpart of appendToCandidOpponents: the same Gson helper, but a
     * BattleshipFriendlyGameUsers result and a different presenter callback.
     */
    public Caller<Battleship.Presenter> loadCandidOpponents(long rId, JSONObject args, long earlierRId, boolean hasMoreRequest) {
        final BattleshipFriendlyGameUsers parsed = n1_2.removeErrorHandlerAndCreateGson(rId).fromJson(args.toString(), BattleshipFriendlyGameUsers.class);
        return presenter -> notifyCandidOpponentsLoaded(rId, parsed, presenter);
    }

    public Caller<Battleship.Presenter> loadGameClasses(long rId, JSONObject args, long earlierRId, boolean hasMoreRequest) {
        final BattleshipClasses parsed = n1_2.removeErrorHandlerAndCreateGson(rId).fromJson(args.toString(), BattleshipClasses.class);
        return presenter -> notifyGameClassesLoaded(parsed, presenter);
    }

    /**
     * removeErrorHandler runs before parsing, so the handler for rId is already removed even if
     * Gson then throws. Parsing uses createPostProcessingGson on a fresh GsonBuilder. loadProfile,
     * startArrangement, startGame and updateGame follow the same order.
     */
    public Caller<Battleship.Presenter> loadLeaderboard(long rId, JSONObject args, long earlierRId, boolean hasMoreRequest) {
        removeErrorHandler(rId);
        final TriviaLeaderboard parsed = n1_2.createPostProcessingGson(new GsonBuilder()).fromJson(args.toString(), TriviaLeaderboard.class);
        return presenter -> notifyLeaderboardLoaded(rId, parsed, presenter);
    }

    public Caller<Battleship.Presenter> loadLeaderboards(long rId, JSONObject args, long earlierRId, boolean hasMoreRequest) {
        // Only the array under the key "l" is parsed, not args itself. TypeToken.getParameterized
        // builds the ArrayList<TriviaLeaderboardDigest> type; with ArrayList.class alone, Gson
        // would lose the element type and produce generic maps.
        final ArrayList<TriviaLeaderboardDigest> parsed = n1_2.removeErrorHandlerAndCreateGson(rId).fromJson(args.optJSONArray("l").toString(), TypeToken.getParameterized(ArrayList.class, TriviaLeaderboardDigest.class).getType());
        return presenter -> notifyLeaderboardsLoaded(rId, parsed, presenter);
    }

    /**
     * Same remove-then-parse order as loadLeaderboard, with a BattleshipProfile result and no rId
     * passed on.
     */
    public Caller<Battleship.Presenter> loadProfile(long rId, JSONObject args, long earlierRId, boolean hasMoreRequest) {
        removeErrorHandler(rId);
        final BattleshipProfile parsed = n1_2.createPostProcessingGson(new GsonBuilder()).fromJson(args.toString(), BattleshipProfile.class);
        return presenter -> notifyProfileLoaded(parsed, presenter);
    }

    /**
     * The request id is read from args under "r". org.json's optLong gives 0 when the key is
     * missing, so the presenter would then see id 0.
     */
    public Caller<Battleship.Presenter> rejectRequestFailed(long rId, JSONObject args, JSONObject error) {
        final Object value = getErrorMessage(error);
        final long id = args.optLong(Api.REJECT_REQUEST_PARAM_REQUEST_ID);
        return presenter -> notifyRejectRequestFailed(id, value, presenter);
    }

    /**
     * The id passed on is the request id from args under "r", not rId, even though
     * notifyRequestRemoved names its parameter rId. removeErrorHandler is called before the id is
     * read.
     */
    public Caller<Battleship.Presenter> removeRequest(long rId, JSONObject args, long earlierRId, boolean hasMoreRequest) {
        removeErrorHandler(rId);
        final long id = args.optLong(Api.REJECT_REQUEST_PARAM_REQUEST_ID);
        return presenter -> notifyRequestRemoved(id, presenter);
    }

    /**
     * Same remove-then-parse order as loadLeaderboard; the BattleshipArrangementInfo is delivered
     * with rId.
     */
    public Caller<Battleship.Presenter> startArrangement(long rId, JSONObject args, long earlierRId, boolean hasMoreRequest) {
        removeErrorHandler(rId);
        final BattleshipArrangementInfo parsed = n1_2.createPostProcessingGson(new GsonBuilder()).fromJson(args.toString(), BattleshipArrangementInfo.class);
        return presenter -> notifyArrangementStarted(rId, parsed, presenter);
    }

    public Caller<Battleship.Presenter> startGame(long rId, JSONObject args, long earlierRId, boolean hasMoreRequest) {
        removeErrorHandler(rId);
        // Native.r is assigned after removeErrorHandler and before parsing, so it is already set
        // even if the Gson parse below throws.
        Native.r = rId;
        BattleshipGameInfo info = n1_2.createPostProcessingGson(new GsonBuilder()).fromJson(args.toString(), BattleshipGameInfo.class);
        // The raw "p" string from args is attached after Gson parsing, so the presenter gets both
        // the parsed fields and the payload text as received.
        info.setImmutablePayload(args.optString("p"));
        return presenter -> notifyGameStarted(rId, info, presenter);
    }

    /**
     * Keeps rId so failedToStartNewBattleshipGame can be matched to the startGame request.
     */
    public Caller<Battleship.Presenter> startGameFailed(long rId, JSONObject args, JSONObject error) {
        final Object value = getErrorMessage(error);
        return presenter -> notifyStartGameFailed(rId, value, presenter);
    }

    /**
     * Like getStateFailed and surrenderFailed, this has no dedicated callback and leads only to
     * showErrorMessage.
     */
    public Caller<Battleship.Presenter> submitActionFailed(long rId, JSONObject args, JSONObject error) {
        final Object value = getErrorMessage(error);
        return presenter -> notifySubmitActionFailed(value, presenter);
    }

    /**
     * Keeps rId, which failedToSubmitBattleshipArrangement receives before the message is shown.
     */
    public Caller<Battleship.Presenter> submitArrangementFailed(long rId, JSONObject args, JSONObject error) {
        final Object value = getErrorMessage(error);
        return presenter -> notifyArrangementSubmitFailed(rId, value, presenter);
    }

    public Caller<Battleship.Presenter> surrenderFailed(long rId, JSONObject args, JSONObject error) {
        final Object value = getErrorMessage(error);
        return presenter -> notifySurrenderFailed(value, presenter);
    }

    /**
     * Unlike updateGame, this handler attaches no raw "p" payload to the arrangement update.
     */
    public Caller<Battleship.Presenter> updateArrangement(long rId, JSONObject args, long earlierRId, boolean hasMoreRequest) {
        final BattleshipUpdatedArrangement parsed = n1_2.removeErrorHandlerAndCreateGson(rId).fromJson(args.toString(), BattleshipUpdatedArrangement.class);
        return presenter -> notifyArrangementUpdated(rId, parsed, presenter);
    }

    public Caller<Battleship.Presenter> updateGame(long rId, JSONObject args, long earlierRId, boolean hasMoreRequest) {
        removeErrorHandler(rId);
        BattleshipUpdatedGame update = n1_2.createPostProcessingGson(new GsonBuilder()).fromJson(args.toString(), BattleshipUpdatedGame.class);
        // Mirrors startGame: remove the handler, parse, then attach the "p" string from args as
        // the immutable payload, but without assigning Native.r.
        update.setImmutablePayload(args.optString("p"));
        return presenter -> notifyGameUpdated(rId, update, presenter);
    }

    public Caller<Battleship.Presenter> updateProfile(long rId, JSONObject args, long earlierRId, boolean hasMoreRequest) {
        final BattleshipUpdatedProfile parsed = n1_2.removeErrorHandlerAndCreateGson(rId).fromJson(args.toString(), BattleshipUpdatedProfile.class);
        return presenter -> notifyProfileUpdated(parsed, presenter);
    }

    /**
     * Each public notify method only forwards its arguments to a private present method. The
     * present methods hold the actual presenter calls, so changes to what the presenter sees
     * belong there.
     */
    public static void notifyCandidOpponentsAppended(long rId, BattleshipFriendlyGameMoreUsers response, Battleship.Presenter presenter) {
        presentAppendToCandidOpponents(rId, response, presenter);
    }

    private static void presentAppendToCandidOpponents(long rId, BattleshipFriendlyGameMoreUsers result, Battleship.Presenter presenter) {
        presenter.loadMoreBattleshipCandidOpponents(rId, result);
    }

    public static void notifyCandidOpponentsFailed(long rId, Object error, Battleship.Presenter presenter) {
        presentGetCandidOpponentsFailed(rId, error, presenter);
    }

    private static void presentGetCandidOpponentsFailed(long rId, Object error, Battleship.Presenter presenter) {
        // The specific failure callback runs first and showErrorMessage second. Every failure
        // present method that has a dedicated callback keeps this order.
        presenter.failedToLoadBattleshipCandidOpponents(rId);
        presenter.showErrorMessage(error);
    }

    public static void notifyCandidOpponentsLoaded(long rId, BattleshipFriendlyGameUsers response, Battleship.Presenter presenter) {
        presentLoadCandidOpponents(rId, response, presenter);
    }

    private static void presentLoadCandidOpponents(long rId, BattleshipFriendlyGameUsers result, Battleship.Presenter presenter) {
        presenter.loadBattleshipCandidOpponents(rId, result);
    }

    public static void notifyGameClassesFailed(Object error, Battleship.Presenter presenter) {
        presentGetGameClassesFailed(error, presenter);
    }

    private static void presentGetGameClassesFailed(Object error, Battleship.Presenter presenter) {
        presenter.failedToLoadBattleshipClasses();
        presenter.showErrorMessage(error);
    }

    public static void notifyGameClassesLoaded(BattleshipClasses response, Battleship.Presenter presenter) {
        presentLoadGameClasses(response, presenter);
    }

    private static void presentLoadGameClasses(BattleshipClasses result, Battleship.Presenter presenter) {
        presenter.loadBattleshipClasses(result);
    }

    public static void notifyLeaderboardFailed(long rId, Object error, Battleship.Presenter presenter) {
        presentGetLeaderboardFailed(rId, error, presenter);
    }

    private static void presentGetLeaderboardFailed(long rId, Object error, Battleship.Presenter presenter) {
        presenter.failedToLoadBattleshipLeaderboard(rId);
        presenter.showErrorMessage(error);
    }

    public static void notifyLeaderboardLoaded(long rId, TriviaLeaderboard response, Battleship.Presenter presenter) {
        presentLoadLeaderboard(rId, response, presenter);
    }

    private static void presentLoadLeaderboard(long rId, TriviaLeaderboard result, Battleship.Presenter presenter) {
        presenter.loadBattleshipLeaderboard(rId, result);
    }

    public static void notifyLeaderboardsFailed(long rId, Object error, Battleship.Presenter presenter) {
        presentGetLeaderboardsFailed(rId, error, presenter);
    }

    private static void presentGetLeaderboardsFailed(long rId, Object error, Battleship.Presenter presenter) {
        presenter.failedToLoadBattleshipLeaderboards(rId);
        presenter.showErrorMessage(error);
    }

    public static void notifyLeaderboardsLoaded(long rId, ArrayList<TriviaLeaderboardDigest> response, Battleship.Presenter presenter) {
        presentLoadLeaderboards(rId, response, presenter);
    }

    private static void presentLoadLeaderboards(long rId, ArrayList<TriviaLeaderboardDigest> result, Battleship.Presenter presenter) {
        presenter.loadBattleshipLeaderboards(rId, result);
    }

    public static void notifyProfileFailed(Object error, Battleship.Presenter presenter) {
        presentGetProfileFailed(error, presenter);
    }

    private static void presentGetProfileFailed(Object error, Battleship.Presenter presenter) {
        presenter.failedToLoadBattleshipProfile();
        presenter.showErrorMessage(error);
    }

    public static void notifyStateFailed(Object error, Battleship.Presenter presenter) {
        presentGetStateFailed(error, presenter);
    }

    /**
     * Only showErrorMessage is called, because Presenter has no callback for a failed state fetch.
     */
    private static void presentGetStateFailed(Object error, Battleship.Presenter presenter) {
        presenter.showErrorMessage(error);
    }

    public static void notifyProfileLoaded(BattleshipProfile response, Battleship.Presenter presenter) {
        presentLoadProfile(response, presenter);
    }

    private static void presentLoadProfile(BattleshipProfile result, Battleship.Presenter presenter) {
        presenter.loadBattleshipProfile(result);
    }

    public static void notifyProfileUpdated(BattleshipUpdatedProfile response, Battleship.Presenter presenter) {
        presentUpdateProfile(response, presenter);
    }

    private static void presentUpdateProfile(BattleshipUpdatedProfile result, Battleship.Presenter presenter) {
        presenter.updateBattleshipProfile(result);
    }

    public static void notifyGameEnded(BattleshipFinishedGameResult response, Battleship.Presenter presenter) {
        presentHandleEndedGame(response, presenter);
    }

    private static void presentHandleEndedGame(BattleshipFinishedGameResult result, Battleship.Presenter presenter) {
        presenter.handleFinishedBattleshipGame(result);
    }

    public static void notifyGameUpdated(long rId, BattleshipUpdatedGame response, Battleship.Presenter presenter) {
        presentUpdateGame(rId, response, presenter);
    }

    private static void presentUpdateGame(long rId, BattleshipUpdatedGame result, Battleship.Presenter presenter) {
        presenter.updateBattleshipGame(rId, result);
    }

    public static void notifyArrangementUpdated(long rId, BattleshipUpdatedArrangement response, Battleship.Presenter presenter) {
        presentUpdateArrangement(rId, response, presenter);
    }

    private static void presentUpdateArrangement(long rId, BattleshipUpdatedArrangement result, Battleship.Presenter presenter) {
        presenter.updateBattleshipArrangement(rId, result);
    }

    public static void notifyNewGameResult(long rId, BattleshipNewGameResult response, Battleship.Presenter presenter) {
        presentHandleNewGameResult(rId, response, presenter);
    }

    private static void presentHandleNewGameResult(long rId, BattleshipNewGameResult result, Battleship.Presenter presenter) {
        presenter.handleNewBattleshipGameResult(rId, result);
    }

    public static void notifyArrangementStarted(long rId, BattleshipArrangementInfo response, Battleship.Presenter presenter) {
        presentStartArrangement(rId, response, presenter);
    }

    private static void presentStartArrangement(long rId, BattleshipArrangementInfo result, Battleship.Presenter presenter) {
        presenter.handleNewBattleshipArrangement(rId, result);
    }

    public static void notifyGameStarted(long rId, BattleshipGameInfo response, Battleship.Presenter presenter) {
        presentStartGame(rId, response, presenter);
    }

    /**
     * The info passed here already has its immutable payload set by the startGame handler.
     */
    private static void presentStartGame(long rId, BattleshipGameInfo result, Battleship.Presenter presenter) {
        presenter.handleNewBattleshipGame(rId, result);
    }

    public static void notifyStartGameFailed(long rId, Object error, Battleship.Presenter presenter) {
        presentStartGameFailed(rId, error, presenter);
    }

    private static void presentStartGameFailed(long rId, Object error, Battleship.Presenter presenter) {
        presenter.failedToStartNewBattleshipGame(rId);
        presenter.showErrorMessage(error);
    }

    public static void notifyCancelNewGameFailed(Object error, Battleship.Presenter presenter) {
        presentCancelNewGameFailed(error, presenter);
    }

    private static void presentCancelNewGameFailed(Object error, Battleship.Presenter presenter) {
        presenter.failedToCancelNewBattleshipGame();
        presenter.showErrorMessage(error);
    }

    /**
     * The parameter named rId holds the request id that removeRequest read from args, and
     * onBattleshipGameRequestRemoved receives it as its id.
     */
    public static void notifyRequestRemoved(long rId, Battleship.Presenter presenter) {
        presentRemoveRequest(rId, presenter);
    }

    private static void presentRemoveRequest(long rId, Battleship.Presenter presenter) {
        presenter.onBattleshipGameRequestRemoved(rId);
    }

    public static void notifySubmitActionFailed(Object error, Battleship.Presenter presenter) {
        presentSubmitActionFailed(error, presenter);
    }

    /**
     * Only the message is shown, because Presenter has no callback for a failed action submission.
     */
    private static void presentSubmitActionFailed(Object error, Battleship.Presenter presenter) {
        presenter.showErrorMessage(error);
    }

    public static void notifyArrangementSubmitFailed(long rId, Object error, Battleship.Presenter presenter) {
        presentSubmitArrangementFailed(rId, error, presenter);
    }

    private static void presentSubmitArrangementFailed(long rId, Object error, Battleship.Presenter presenter) {
        presenter.failedToSubmitBattleshipArrangement(rId);
        presenter.showErrorMessage(error);
    }

    public static void notifySurrenderFailed(Object error, Battleship.Presenter presenter) {
        presentSurrenderFailed(error, presenter);
    }

    /**
     * Only the message is shown, because Presenter has no callback for a failed surrender.
     */
    private static void presentSurrenderFailed(Object error, Battleship.Presenter presenter) {
        presenter.showErrorMessage(error);
    }

    public static void notifyNewRequest(BattleshipGameRequest response, Battleship.Presenter presenter) {
        presentHandleNewRequest(response, presenter);
    }

    private static void presentHandleNewRequest(BattleshipGameRequest result, Battleship.Presenter presenter) {
        presenter.onBattleshipNewGameRequestAdded(result);
    }

    public static void notifyRejectRequestFailed(long rId, Object error, Battleship.Presenter presenter) {
        presentRejectRequestFailed(rId, error, presenter);
    }

    /**
     * id is the request id read from args under "r", 0 when the key was absent. It is passed to
     * the callback before the message is shown.
     */
    private static void presentRejectRequestFailed(long rId, Object error, Battleship.Presenter presenter) {
        presenter.failedToRejectBattleshipGameRequest(rId);
        presenter.showErrorMessage(error);
    }
}

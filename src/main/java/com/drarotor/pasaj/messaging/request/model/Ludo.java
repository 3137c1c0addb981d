/*
 * Builds the outgoing WebSocket requests for Ludo game actions and turns the server's replies into
 * callbacks on a Presenter. Static methods assemble each request from an action name in Api,
 * single-letter parameter keys and an initial timeout. Instance methods come in pairs per action.
 * The failure handlers compute the error message right away and return a Caller lambda that tells
 * the presenter what failed. The success handlers remove the error handler registered for the
 * correlation id, parse the JSON with Gson into a model object and return a lambda that hands it
 * over. Several failure and success handlers read the request's own parameters back out of
 * sourceJson, so request keys and handler keys must stay in step.
 */
package com.drarotor.pasaj.messaging.request.model;

import androidx.annotation.Keep;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.exoplayer2.n1_2;
import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;
import com.drarotor.pasaj.messaging.request.WebSocketRequest;
import com.drarotor.pasaj.model.games.ludo.LudoChat;
import com.drarotor.pasaj.model.games.ludo.LudoClasses;
import com.drarotor.pasaj.model.games.ludo.LudoDiceSkins;
import com.drarotor.pasaj.model.games.ludo.LudoFinishedGameResult;
import com.drarotor.pasaj.model.games.ludo.LudoFriendlyGameMoreUsers;
import com.drarotor.pasaj.model.games.ludo.LudoFriendlyGameUsers;
import com.drarotor.pasaj.model.games.ludo.LudoGameInfo;
import com.drarotor.pasaj.model.games.ludo.LudoGameRequest;
import com.drarotor.pasaj.model.games.ludo.LudoNewGameResult;
import com.drarotor.pasaj.model.games.ludo.LudoNewGameResults;
import com.drarotor.pasaj.model.games.ludo.LudoProfile;
import com.drarotor.pasaj.model.games.ludo.LudoTokenSkins;
import com.drarotor.pasaj.model.games.ludo.LudoUnlockChat;
import com.drarotor.pasaj.model.games.ludo.LudoUpdatedGame;
import com.drarotor.pasaj.model.games.ludo.LudoUpdatedProfile;
import com.drarotor.pasaj.model.games.trivia.TriviaLeaderboard;
import com.drarotor.pasaj.model.games.trivia.TriviaLeaderboardDigest;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Model is parameterised with both presenter interfaces declared at the bottom. Every Caller
 * returned here is typed on Presenter, so a NotificationOnlyPresenter can receive them too, since
 * it extends Presenter.
 */
@Keep
public class Ludo extends Model<Ludo.Presenter, Ludo.NotificationOnlyPresenter>
{
    /**
     * Holds the wire names of actions and their parameters. The same letters are reused across
     * actions: "r" is the reject request id, the rim id and the game request id, "s" is the
     * signature and the symbol id, and "i" and "o" recur as well. A key therefore only has meaning
     * together with its action. Handlers read several of these keys back from sourceJson, so
     * renaming a key means changing both the request builder and its handlers.
     */
    public static class Api
    {
        static final String CANCEL_NEW_GAME = "cancelNewGame";
        static final String GET_CANDID_OPPONENTS = "getCandidOpponents";
        static final String GET_DICE_SKINS = "getDiceSkins";
        static final String GET_GAME_CLASSES = "getGameClasses";
        static final String GET_LEADERBOARD = "getLeaderboard";
        static final String GET_LEADERBOARDS = "getLeaderboards";
        static final String GET_PROFILE = "getProfile";
        static final String GET_STATE = "getState";
        static final String GET_TOKEN_SKINS = "getTokenSkins";
        static final String CHAT = "chat";
        static final String CHAT_PARAM_PHRASE_ID = "ph";
        static final String MOVE_TOKEN = "moveToken";
        static final String MOVE_TOKEN_PARAM_TOKEN = "t";
        static final String REJECT_REQUEST = "rejectRequest";
        static final String REJECT_REQUEST_PARAM_REQUEST_ID = "r";
        static final String ROLL_DICE = "rollDice";
        static final String SET_DICE_SKIN = "setDiceSkin";
        static final String SET_DICE_SKIN_PARAM_SKIN_ID = "i";
        static final String SET_TOKEN_SKIN = "setTokenSkin";
        static final String SET_TOKEN_SKIN_PARAM_RIM_ID = "r";
        static final String SET_TOKEN_SKIN_PARAM_SYMBOL_ID = "s";
        static final String START_GAME = "startGame";
        static final String START_GAME_PARAM_CLASS_ID = "c";
        static final String START_GAME_PARAM_GAME_REQUEST_ID = "r";
        static final String START_GAME_PARAM_OPPONENT_SIDS = "o";
        static final String SURRENDER = "surrender";
        static final String UNLOCK_CHAT = "unlockChat";
        static final String UNLOCK_CHAT_PARAM_PACK_ID = "i";
        /**
         * Signed actions send this payload together with the signature key. updateGame and
         * startGame also read a payload back from the response under this same key.
         */
        static final String PARAM_PAYLOAD = "p";
        static final String PARAM_SIGNATURE = "s";
        static final String CANDID_OPPONENTS_PARAM_SEARCH_TERM = "st";
        static final String GET_LEADERBOARD_PARAM_ID = "i";
        static final String GET_GAME_CLASSES_PARAM_OPPONENT_SIDS = "o";
        /**
         * moveToken and rollDice both send the rolled count under this key.
         */
        static final String PARAM_ROLLED_COUNT = "rc";
    }

    /**
     * Sends no parameters and has a 4000 ms initial timeout. A failure comes back through
     * cancelNewGameFailed, which has no request id to report.
     */
    public static WebSocketRequest cancelNewGame()
    {
        return n1_2.buildActionRequest(Api.CANCEL_NEW_GAME, 4000, Ludo.class);
    }

    /**
     * Builds a search either from a plain term or from a prepared payload. The payload, when
     * present, replaces the parameters wholesale, so searchTerm is then ignored.
     */
    public static WebSocketRequest getCandidOpponents(@Nullable String searchTerm, @Nullable JSONObject searchPayload)
    {
        WebSocketRequest.Builder b = WebSocketRequest.Builder.create().setAction(Ludo.class, Api.GET_CANDID_OPPONENTS);

        // For example, getCandidOpponents("ann", null) sends {"st":"ann"}, while passing a payload
        // object sends that object's fields in place of any "st".
        if (searchPayload == null)
            b.addParameter(Api.CANDID_OPPONENTS_PARAM_SEARCH_TERM, searchTerm);
        else
            b.setParameters(searchPayload);

        return b.setInitialTimeout(4000).build();
    }

    /**
     * Computing the cause outside the lambda fixes it at failure time, so the lambda only talks to
     * the presenter. The reqId is passed on so the presenter can tell which search failed, and the
     * generic showErrorMessage is used here rather than showLudoErrorMessage.
     */
    public Caller<Presenter> getCandidOpponentsFailed(final long reqId, JSONObject sourceJson, JSONObject causes)
    {
        Object cause = getErrorMessage(causes);
        return presenter ->
        {
            presenter.failedToLoadLudoCandidOpponents(reqId);
            presenter.showErrorMessage(cause);
        };
    }

    public static WebSocketRequest getDiceSkins()
    {
        return n1_2.buildActionRequest(Api.GET_DICE_SKINS, 4000, Ludo.class);
    }

    /**
     * Like the other skin and class loaders, this failure reports nothing that identifies the
     * request, only that loading failed, and then shows the Ludo-specific error message.
     */
    public Caller<Presenter> getDiceSkinsFailed(final long reqId, JSONObject sourceJson, final JSONObject causes)
    {
        Object cause = getErrorMessage(causes);
        return presenter ->
        {
            presenter.failedToLoadLudoDiceSkins();
            presenter.showLudoErrorMessage(cause);
        };
    }

    /**
     * The opponent sids array is nullable and is added as it stands under "o", the same key
     * startGame uses for opponents.
     */
    public static WebSocketRequest getGameClasses(@Nullable JSONArray opponentSids)
    {
        return WebSocketRequest.Builder.create().setAction(Ludo.class, Api.GET_GAME_CLASSES).addParameter(Api.GET_GAME_CLASSES_PARAM_OPPONENT_SIDS, opponentSids).setInitialTimeout(4000).build();
    }

    public Caller<Presenter> getGameClassesFailed(final long reqId, JSONObject sourceJson, final JSONObject causes)
    {
        Object cause = getErrorMessage(causes);
        return presenter ->
        {
            presenter.failedToLoadLudoClasses();
            presenter.showLudoErrorMessage(cause);
        };
    }

    /**
     * Sends the leaderboard id under "i". The reply in loadLeaderboard identifies the board to the
     * presenter by correlation id rather than by this id.
     */
    public static WebSocketRequest getLeaderboard(int id)
    {
        return WebSocketRequest.Builder.create().setAction(Ludo.class, Api.GET_LEADERBOARD).addParameter(Api.GET_LEADERBOARD_PARAM_ID, id).setInitialTimeout(4000).build();
    }

    public Caller<Presenter> getLeaderboardFailed(final long reqId, JSONObject sourceJson, JSONObject causes)
    {
        Object cause = getErrorMessage(causes);
        return presenter ->
        {
            presenter.failedToLoadLudoLeaderboard(reqId);
            presenter.showErrorMessage(cause);
        };
    }

    public static WebSocketRequest getLeaderboards()
    {
        return n1_2.buildActionRequest(Api.GET_LEADERBOARDS, 4000, Ludo.class);
    }

    /**
     * Failure is reported with reqId and the generic error display, matching the
     * single-leaderboard case.
     */
    public Caller<Presenter> getLeaderboardsFailed(final long reqId, JSONObject sourceJson, JSONObject causes)
    {
        Object cause = getErrorMessage(causes);
        return presenter ->
        {
            presenter.failedToLoadLudoLeaderboards(reqId);
            presenter.showErrorMessage(cause);
        };
    }

    public static WebSocketRequest getProfile()
    {
        return n1_2.buildActionRequest(Api.GET_PROFILE, 4000, Ludo.class);
    }

    public Caller<Presenter> getProfileFailed(final long reqId, JSONObject sourceJson, final JSONObject causes)
    {
        Object cause = getErrorMessage(causes);
        return presenter ->
        {
            presenter.failedToLoadLudoProfile();
            presenter.showLudoErrorMessage(cause);
        };
    }

    /**
     * A signed request: the builder carries the payload, and n1_2.buildWithParameter receives the
     * signature key, the signature and the 4000 ms timeout.
     */
    public static WebSocketRequest getState(@NonNull JSONObject payload, @NonNull String signature)
    {
        return n1_2.buildWithParameter(WebSocketRequest.Builder.create().setAction(Ludo.class, Api.GET_STATE).addParameter(Api.PARAM_PAYLOAD, payload), Api.PARAM_SIGNATURE, signature, 4000);
    }

    /**
     * State fetch failures have no dedicated presenter callback; only the error message is shown.
     */
    public Caller<Presenter> getStateFailed(final long reqId, JSONObject sourceJson, final JSONObject causes)
    {
        Object cause = getErrorMessage(causes);
        return presenter -> presenter.showLudoErrorMessage(cause);
    }

    public static WebSocketRequest getTokenSkins()
    {
        return n1_2.buildActionRequest(Api.GET_TOKEN_SKINS, 4000, Ludo.class);
    }

    public Caller<Presenter> getTokenSkinsFailed(final long reqId, JSONObject sourceJson, final JSONObject causes)
    {
        Object cause = getErrorMessage(causes);
        return presenter ->
        {
            presenter.failedToLoadLudoTokenSkins();
            presenter.showLudoErrorMessage(cause);
        };
    }

    /**
     * Carries the chosen phrase id under "ph" alongside the payload and signature.
     */
    public static WebSocketRequest chat(int phraseId, @NonNull JSONObject payload, @NonNull String signature)
    {
        // Chat is sent with no id and no initial timeout, unlike the other signed actions, which
        // go through n1_2.buildWithParameter with 4000.
        return WebSocketRequest.Builder.withNoId().setAction(Ludo.class, Api.CHAT).addParameter(Api.CHAT_PARAM_PHRASE_ID, phraseId).addParameter(Api.PARAM_PAYLOAD, payload).addParameter(Api.PARAM_SIGNATURE, signature).build();
    }

    /**
     * Sends the token list under "t" and the rolled count, then signs through
     * n1_2.buildWithParameter with a 4000 ms timeout.
     */
    public static WebSocketRequest moveToken(@NonNull JSONArray tokens, int rolledCount, @NonNull JSONObject payload, @NonNull String signature, boolean move)
    {
        // The move flag picks the builder: true uses create(), false uses withNoId(), the same
        // no-id builder that chat uses.
        return n1_2.buildWithParameter(
                (move
                        ? WebSocketRequest.Builder.create()
                        : WebSocketRequest.Builder.withNoId())
                        .setAction(Ludo.class, Api.MOVE_TOKEN)
                        .addParameter(Api.MOVE_TOKEN_PARAM_TOKEN, tokens)
                        .addParameter(Api.PARAM_ROLLED_COUNT, rolledCount)
                        .addParameter(Api.PARAM_PAYLOAD, payload),
                Api.PARAM_SIGNATURE, signature, 4000);
    }

    /**
     * A rejected move only surfaces the error message; the presenter gets no move-specific failure
     * callback.
     */
    public Caller<Presenter> moveTokenFailed(final long reqId, JSONObject sourceJson, JSONObject causes)
    {
        Object cause = getErrorMessage(causes);
        return presenter -> presenter.showLudoErrorMessage(cause);
    }

    /**
     * Request ids are longs sent under "r". This action waits 16000 ms, like the skin setters,
     * instead of the 4000 ms used for reads.
     */
    public static WebSocketRequest rejectRequest(long id)
    {
        return n1_2.actionBuilderWithParameter(Ludo.class, Api.REJECT_REQUEST, Api.REJECT_REQUEST_PARAM_REQUEST_ID, id).setInitialTimeout(16000).build();
    }

    public Caller<Presenter> rejectRequestFailed(final long reqId, JSONObject sourceJson, JSONObject causes)
    {
        Object cause = getErrorMessage(causes);
        // The failed request's id is recovered from its own parameters under "r", because reqId is
        // the correlation id, not the game request id. A missing key yields 0 through optLong.
        final long requestId = sourceJson.optLong(Api.REJECT_REQUEST_PARAM_REQUEST_ID);

        return presenter ->
        {
            presenter.failedToRejectLudoGameRequest(requestId);
            presenter.showLudoErrorMessage(cause);
        };
    }

    /**
     * Runs when a game request disappears. It drops the error handler for corrId and tells the
     * presenter which request id went away.
     */
    public Caller<Presenter> removeRequest(long corrId, JSONObject payload, long stringId, boolean hasStringId)
    {
        removeErrorHandler(corrId);

        // The request id is taken from the payload under the same "r" key that rejectRequest
        // sends.
        final long requestId = payload.optLong(Api.REJECT_REQUEST_PARAM_REQUEST_ID);
        return presenter -> presenter.onLudoGameRequestRemoved(requestId);
    }

    /**
     * Built the same way as moveToken but without tokens. The move flag again chooses between an
     * id-bearing builder and the no-id builder.
     */
    public static WebSocketRequest rollDice(int rolledCount, @NonNull JSONObject payload, @NonNull String signature, boolean move)
    {
        return n1_2.buildWithParameter(
                (move
                        ? WebSocketRequest.Builder.create()
                        : WebSocketRequest.Builder.withNoId())
                        .setAction(Ludo.class, Api.ROLL_DICE)
                        .addParameter(Api.PARAM_ROLLED_COUNT, rolledCount)
                        .addParameter(Api.PARAM_PAYLOAD, payload),
                Api.PARAM_SIGNATURE, signature, 4000);
    }

    public Caller<Presenter> rollDiceFailed(final long reqId, JSONObject sourceJson, JSONObject causes)
    {
        Object cause = getErrorMessage(causes);
        return presenter -> presenter.showLudoErrorMessage(cause);
    }

    /**
     * The skin id goes under "i", with a 16000 ms timeout. Both the failure and the success
     * handler read that key back.
     */
    public static WebSocketRequest setDiceSkin(int id)
    {
        return WebSocketRequest.Builder.create().setAction(Ludo.class, Api.SET_DICE_SKIN).addParameter(Api.SET_DICE_SKIN_PARAM_SKIN_ID, id).setInitialTimeout(16000).build();
    }

    public Caller<Presenter> setDiceSkinFailed(final long reqId, JSONObject sourceJson, JSONObject causes)
    {
        Object cause = getErrorMessage(causes);
        // Recovers the skin id the client asked for. optInt gives 0 when the key is missing.
        final int id = sourceJson.optInt(Api.SET_DICE_SKIN_PARAM_SKIN_ID);

        return presenter ->
        {
            presenter.failedToSetDiceSkin(id);
            presenter.showLudoErrorMessage(cause);
        };
    }

    /**
     * On success the presenter learns which skin id is now set, taken from the request parameters
     * rather than from a parsed body.
     */
    public Caller<Presenter> setDiceSkin(long reqId, JSONObject sourceJson, long stringId, boolean hasStringId)
    {
        removeErrorHandler(reqId);

        final int id = sourceJson.optInt(Api.SET_DICE_SKIN_PARAM_SKIN_ID);
        return presenter -> presenter.onLudoDiceSkinSet(id);
    }

    /**
     * The parameter named rim holds the skin id for either slot, and myRim picks the key. For
     * example, setTokenSkin(3, true) sends {"r":3} and setTokenSkin(3, false) sends {"s":3}.
     */
    public static WebSocketRequest setTokenSkin(int rim, boolean myRim)
    {
        return WebSocketRequest.Builder.create().setAction(Ludo.class, Api.SET_TOKEN_SKIN).addParameter(myRim ? Api.SET_TOKEN_SKIN_PARAM_RIM_ID : Api.SET_TOKEN_SKIN_PARAM_SYMBOL_ID, rim).setInitialTimeout(16000).build();
    }

    public Caller<Presenter> setTokenSkinFailed(final long reqId, JSONObject sourceJson, JSONObject causes)
    {
        Object cause = getErrorMessage(causes);
        // The failure path decides the slot by whether "r" is present at all. The success path
        // instead tests whether "s" is null, so both rely on exactly one of the two keys being
        // sent.
        final boolean rim = sourceJson.has(Api.SET_TOKEN_SKIN_PARAM_RIM_ID);
        final int id = sourceJson.optInt(rim ? Api.SET_TOKEN_SKIN_PARAM_RIM_ID : Api.SET_TOKEN_SKIN_PARAM_SYMBOL_ID);

        return presenter ->
        {
            presenter.failedToSetTokenSkin(id, rim);
            presenter.showLudoErrorMessage(cause);
        };
    }

    /**
     * Unlike setDiceSkin, this reports back an optional signature along with the id and slot.
     */
    public Caller<Presenter> setTokenSkin(long reqId, JSONObject sourceJson, long stringId, boolean hasStringId)
    {
        removeErrorHandler(reqId);

        // Without a symbol id the response is about the rim skin
        final boolean rim = sourceJson.isNull(Api.SET_TOKEN_SKIN_PARAM_SYMBOL_ID);
        final int id = sourceJson.optInt(rim ? Api.SET_TOKEN_SKIN_PARAM_RIM_ID : Api.SET_TOKEN_SKIN_PARAM_SYMBOL_ID);
        // The signature is read from "ra" for a rim or "sa" for a symbol, and it is null when the
        // reply lacks that key.
        final String signature = sourceJson.optString(rim ? "ra" : "sa", null);

        return presenter -> presenter.onLudoTokenSkinSet(id, signature, rim);
    }

    /**
     * The class id is required, while opponent sids and the game request id are nullable. The
     * 32000 ms timeout is the longest here, because this request stays open while opponents are
     * searched for (see handleNewGameResult).
     */
    public static WebSocketRequest startGame(int classId, @Nullable JSONArray opponentSids, @Nullable Long requestId)
    {
        return WebSocketRequest.Builder.create().setAction(Ludo.class, Api.START_GAME).addParameter(Api.START_GAME_PARAM_CLASS_ID, classId).addParameter(Api.START_GAME_PARAM_OPPONENT_SIDS, opponentSids).addParameter(Api.START_GAME_PARAM_GAME_REQUEST_ID, requestId).setInitialTimeout(32000).build();
    }

    /**
     * The correlation id is forwarded so the presenter can tell which start attempt failed.
     */
    public Caller<Presenter> startGameFailed(final long reqId, JSONObject sourceJson, JSONObject causes)
    {
        Object cause = getErrorMessage(causes);
        return presenter ->
        {
            presenter.failedToStartNewLudoGame(reqId);
            presenter.showLudoErrorMessage(cause);
        };
    }

    /**
     * A signed action with only payload and signature. Failure only shows the error message.
     */
    public static WebSocketRequest surrender(@NonNull JSONObject payload, @NonNull String signature)
    {
        return n1_2.buildWithParameter(WebSocketRequest.Builder.create().setAction(Ludo.class, Api.SURRENDER).addParameter(Api.PARAM_PAYLOAD, payload), Api.PARAM_SIGNATURE, signature, 4000);
    }

    public Caller<Presenter> surrenderFailed(final long reqId, JSONObject sourceJson, JSONObject causes)
    {
        Object cause = getErrorMessage(causes);
        return presenter -> presenter.showLudoErrorMessage(cause);
    }

    /**
     * The pack id goes under "i" beside the signed payload.
     */
    public static WebSocketRequest unlockChat(int id, @NonNull JSONObject payload, @NonNull String signature)
    {
        return n1_2.buildWithParameter(WebSocketRequest.Builder.create().setAction(Ludo.class, Api.UNLOCK_CHAT).addParameter(Api.UNLOCK_CHAT_PARAM_PACK_ID, id).addParameter(Api.PARAM_PAYLOAD, payload), Api.PARAM_SIGNATURE, signature, 4000);
    }

    /**
     * The presenter receives reqId as the id of the failed unlock.
     */
    public Caller<Presenter> unlockChatFailed(final long reqId, JSONObject sourceJson, JSONObject causes)
    {
        Object cause = getErrorMessage(causes);
        return presenter ->
        {
            presenter.failedToUnlockLudoChat(reqId);
            presenter.showLudoErrorMessage(cause);
        };
    }

    /**
     * Parses a further page of candidate opponents and passes reqId as the search id, so the
     * presenter can add the page to the matching search.
     */
    public Caller<Presenter> appendToCandidOpponents(long reqId, JSONObject json, long stringId, boolean hasStringId)
    {
        LudoFriendlyGameMoreUsers data = n1_2.removeErrorHandlerAndCreateGson(reqId).fromJson(json.toString(), LudoFriendlyGameMoreUsers.class);

        return presenter -> presenter.loadMoreLudoCandidOpponents(reqId, data);
    }

    public Caller<Presenter> cancelNewGameFailed(final long reqId, JSONObject sourceJson, JSONObject causes)
    {
        Object cause = getErrorMessage(causes);
        return presenter ->
        {
            presenter.failedToCancelNewLudoGame();
            presenter.showLudoErrorMessage(cause);
        };
    }

    /**
     * An incoming chat is parsed whole into LudoChat and delivered with its correlation id.
     */
    public Caller<Presenter> handleChat(long corrId, JSONObject json, long stringCorrId, boolean hasStringCorrId)
    {
        LudoChat data = n1_2.removeErrorHandlerAndCreateGson(corrId).fromJson(json.toString(), LudoChat.class);

        return presenter -> presenter.handleLudoChat(corrId, data);
    }

    /**
     * A finished game is delivered without its correlation id; the parsed result is all the
     * presenter gets.
     */
    public Caller<Presenter> handleEndedGame(long corrId, JSONObject sourceJson, long stringId, boolean hasStringId)
    {
        LudoFinishedGameResult game = n1_2.removeErrorHandlerAndCreateGson(corrId).fromJson(sourceJson.toString(), LudoFinishedGameResult.class);

        return presenter -> presenter.handleFinishedLudoGame(game);
    }

    public Caller<Presenter> handleNewGameResult(long corrId, JSONObject json, long stringId, boolean hasStringId)
    {
        // Parsed with createGson rather than removeErrorHandlerAndCreateGson, so removing the
        // handler can depend on the result below.
        LudoNewGameResult data = n1_2.createGson().fromJson(json.toString(), LudoNewGameResult.class);

        // While the server is still searching for opponents, the error handler stays registered.
        // That way a later failure for this correlation id still reaches startGameFailed. It is
        // removed once a non-searching result arrives, or the game starts (startGame).
        if (!data.getResults().is(LudoNewGameResults.SEARCHING_FOR_OPPONENTS))
            removeErrorHandler(corrId);

        return presenter -> presenter.handleNewLudoGameResult(corrId, data);
    }

    /**
     * A new incoming game request is parsed and delivered. removeRequest is its counterpart for a
     * request going away.
     */
    public Caller<Presenter> handleNewRequest(long corrId, JSONObject json, long stringId, boolean hasStringId)
    {
        LudoGameRequest request = n1_2.removeErrorHandlerAndCreateGson(corrId).fromJson(json.toString(), LudoGameRequest.class);

        return presenter -> presenter.onLudoNewGameRequestAdded(request);
    }

    /**
     * Delivers the first page of candidates for the search identified by reqId.
     * appendToCandidOpponents adds further pages.
     */
    public Caller<Presenter> loadCandidOpponents(long reqId, JSONObject json, long stringId, boolean hasStringId)
    {
        LudoFriendlyGameUsers data = n1_2.removeErrorHandlerAndCreateGson(reqId).fromJson(json.toString(), LudoFriendlyGameUsers.class);

        return presenter -> presenter.loadLudoCandidOpponents(reqId, data);
    }

    public Caller<Presenter> loadDiceSkins(long reqId, JSONObject json, long stringId, boolean hasStringId)
    {
        LudoDiceSkins data = n1_2.removeErrorHandlerAndCreateGson(reqId).fromJson(json.toString(), LudoDiceSkins.class);

        return presenter -> presenter.loadLudoDiceSkins(data);
    }

    public Caller<Presenter> loadGameClasses(long reqId, JSONObject json, long stringId, boolean hasStringId)
    {
        LudoClasses data = n1_2.removeErrorHandlerAndCreateGson(reqId).fromJson(json.toString(), LudoClasses.class);

        return presenter -> presenter.loadLudoClasses(data);
    }

    /**
     * The handler is removed explicitly before parsing, because this path uses a post-processing
     * Gson built from a fresh GsonBuilder instead of the combined helper.
     */
    public Caller<Presenter> loadLeaderboard(long corrId, JSONObject json, long stringId, boolean hasStringId)
    {
        removeErrorHandler(corrId);
        TriviaLeaderboard data = n1_2.createPostProcessingGson(new GsonBuilder()).fromJson(json.toString(), TriviaLeaderboard.class);

        return presenter -> presenter.loadLudoLeaderboard(corrId, data);
    }

    public Caller<Presenter> loadLeaderboards(long reqId, JSONObject json, long stringId, boolean hasStringId)
    {
        // Expects the digests as a JSON array under "l". TypeToken.getParameterized supplies the
        // generic ArrayList element type, which Gson cannot learn from a raw class.
        ArrayList<TriviaLeaderboardDigest> data = n1_2.removeErrorHandlerAndCreateGson(reqId).fromJson(json.optJSONArray("l").toString(), TypeToken.getParameterized(ArrayList.class, TriviaLeaderboardDigest.class).getType());

        return presenter -> presenter.loadLudoLeaderboards(reqId, data);
    }

    /**
     * Follows the same pattern as loadLeaderboard: explicit removal, then the post-processing
     * Gson.
     */
    public Caller<Presenter> loadProfile(long corrId, JSONObject json, long stringId, boolean hasStringId)
    {
        removeErrorHandler(corrId);
        LudoProfile data = n1_2.createPostProcessingGson(new GsonBuilder()).fromJson(json.toString(), LudoProfile.class);

        return presenter -> presenter.loadLudoProfile(data);
    }

    public Caller<Presenter> updateGame(long corrId, JSONObject json, long stringId, boolean hasStringId)
    {
        LudoUpdatedGame data = n1_2.removeErrorHandlerAndCreateGson(corrId).fromJson(json.toString(), LudoUpdatedGame.class);
        // The raw payload string is stored beside the parsed fields so it stays exactly as
        // received. optString returns an empty string when "p" is absent.
        data.setImmutablePayload(json.optString(Api.PARAM_PAYLOAD));

        return presenter -> presenter.updateLudoGame(corrId, data);
    }

    public Caller<Presenter> loadTokenSkins(long reqId, JSONObject json, long stringId, boolean hasStringId)
    {
        LudoTokenSkins data = n1_2.removeErrorHandlerAndCreateGson(reqId).fromJson(json.toString(), LudoTokenSkins.class);

        return presenter -> presenter.loadLudoTokenSkins(data);
    }

    /**
     * Parses the started game and keeps its raw payload string, just as updateGame does.
     */
    public Caller<Presenter> startGame(long corrId, JSONObject json, long stringId, boolean hasStringId)
    {
        // The game has started: its start request is answered (kept, it was sent again every 32 s).
        removeErrorHandler(corrId);
        LudoGameInfo data = n1_2.removeErrorHandlerAndCreateGson(corrId).fromJson(json.toString(), LudoGameInfo.class);
        data.setImmutablePayload(json.optString(Api.PARAM_PAYLOAD));

        return presenter -> presenter.handleNewLudoGame(corrId, data);
    }

    /**
     * Passes the correlation id with the parsed unlock result.
     */
    public Caller<Presenter> unlockChat(long corrId, JSONObject json, long stringId, boolean hasStringId)
    {
        LudoUnlockChat data = n1_2.removeErrorHandlerAndCreateGson(corrId).fromJson(json.toString(), LudoUnlockChat.class);

        return presenter -> presenter.onLudoChatUnlocked(corrId, data);
    }

    /**
     * A profile update is parsed and handed over with no correlation id.
     */
    public Caller<Presenter> updateProfile(long reqId, JSONObject json, long stringId, boolean hasStringId)
    {
        LudoUpdatedProfile data = n1_2.removeErrorHandlerAndCreateGson(reqId).fromJson(json.toString(), LudoUpdatedProfile.class);

        return presenter -> presenter.updateLudoProfile(data);
    }

    /**
     * The callbacks the presenter implements. They are invoked only through the Caller lambdas
     * returned above, after the model has finished parsing or building the error message.
     */
    public interface Presenter extends Model.Presenter
    {
        void failedToCancelNewLudoGame();
        void loadLudoProfile(@NonNull LudoProfile profile);
        void loadLudoTokenSkins(@NonNull LudoTokenSkins tokenSkins);
        void onLudoGameRequestRemoved(long gameRequestId);
        void onLudoTokenSkinSet(int id, @Nullable String signature, boolean rim);
        void loadLudoCandidOpponents(long searchId, @NonNull LudoFriendlyGameUsers candidOpponents);
        void failedToLoadLudoLeaderboard(long id);
        void loadLudoClasses(@NonNull LudoClasses classes);
        void loadMoreLudoCandidOpponents(long searchId, @NonNull LudoFriendlyGameMoreUsers candidOpponents);
        void loadLudoLeaderboard(long id, @NonNull TriviaLeaderboard leaderboard);
        void failedToUnlockLudoChat(long packId);
        void handleNewLudoGame(long gameId, @NonNull LudoGameInfo gameInfo);
        void onLudoChatUnlocked(long packId, LudoUnlockChat unlockChat);
        /**
         * The cause is whatever getErrorMessage produced and may be null.
         */
        void showLudoErrorMessage(@Nullable Object cause);
        void updateLudoProfile(@NonNull LudoUpdatedProfile profile);
        void failedToSetDiceSkin(int id);
        void failedToLoadLudoDiceSkins();
        void failedToSetTokenSkin(int id, boolean rim);
        void loadLudoLeaderboards(long clubId, @NonNull ArrayList<TriviaLeaderboardDigest> leaderboards);
        void updateLudoGame(long id, @NonNull LudoUpdatedGame updatedGame);
        void failedToLoadLudoClasses();
        void handleLudoChat(long id, @NonNull LudoChat chat);
        void failedToStartNewLudoGame(long id);
        void handleFinishedLudoGame(@NonNull LudoFinishedGameResult game);
        void failedToLoadLudoLeaderboards(long clubId);
        void onLudoNewGameRequestAdded(@NonNull LudoGameRequest gameRequest);
        void failedToLoadLudoCandidOpponents(long searchId);
        void failedToLoadLudoTokenSkins();
        void handleNewLudoGameResult(long id, @NonNull LudoNewGameResult result);
        void loadLudoDiceSkins(@NonNull LudoDiceSkins diceSkins);
        void failedToRejectLudoGameRequest(long requestId);
        void failedToLoadLudoProfile();
        void onLudoDiceSkinSet(int id);
    }

    /**
     * Adds no methods. It exists as the second type argument of Model, and because it extends
     * Presenter it accepts every Caller built here.
     */
    public interface NotificationOnlyPresenter extends Presenter
    {
    }
}

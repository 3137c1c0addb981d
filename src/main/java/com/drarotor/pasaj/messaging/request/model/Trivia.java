/*
 * Builds outgoing WebSocket requests for the trivia game and turns the server's replies and errors
 * into deferred presenter calls. Each static builder sets an action from Api under Trivia.class,
 * adds short parameter keys, and picks an initial timeout of 4000 or 16000. Each instance handler
 * gets the request id as errorHandlerId and, on success, usually first passes that id to
 * removeErrorHandler. It then parses the JSON with Gson into a model class and returns a Caller
 * lambda that the presenter applies later, so parsing happens at once and delivery happens when
 * the Caller runs. The record and round start handlers also read and write the answer singletons,
 * so a record or round that is started again can resume with its saved answers.
 */
package com.drarotor.pasaj.messaging.request.model;

import androidx.annotation.Keep;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;
import com.drarotor.pasaj.component.singleton.Native;
import com.drarotor.pasaj.component.singleton.trivia.TriviaAnswersSingleton;
import com.drarotor.pasaj.component.singleton.trivia.TriviaRecordBatchesSingleton;
import com.drarotor.pasaj.logger.Logger;
import com.drarotor.pasaj.messaging.request.WebSocketRequest;
import com.drarotor.pasaj.model.games.trivia.TriviaAnswerBundle;
import com.drarotor.pasaj.model.games.trivia.TriviaFriendlyGameMoreUsers;
import com.drarotor.pasaj.model.games.trivia.TriviaFriendlyGameUsers;
import com.drarotor.pasaj.model.games.trivia.TriviaGameInfo;
import com.drarotor.pasaj.model.games.trivia.TriviaLeaderboard;
import com.drarotor.pasaj.model.games.trivia.TriviaLeaderboardDigest;
import com.drarotor.pasaj.model.games.trivia.TriviaLoadedGameSubjects;
import com.drarotor.pasaj.model.games.trivia.TriviaNewGameExtensionPlans;
import com.drarotor.pasaj.model.games.trivia.TriviaNewGameResult;
import com.drarotor.pasaj.model.games.trivia.TriviaNewGameResults;
import com.drarotor.pasaj.model.games.trivia.TriviaNewQuestionSubjects;
import com.drarotor.pasaj.model.games.trivia.TriviaProfile;
import com.drarotor.pasaj.model.games.trivia.TriviaQuestion;
import com.drarotor.pasaj.model.games.trivia.TriviaQuestionHelper;
import com.drarotor.pasaj.model.games.trivia.TriviaQuestionInfo;
import com.drarotor.pasaj.model.games.trivia.TriviaRecord;
import com.drarotor.pasaj.model.games.trivia.TriviaRecordBatchBundle;
import com.drarotor.pasaj.model.games.trivia.TriviaRecordProfile;
import com.drarotor.pasaj.model.games.trivia.TriviaRecordQuestion;
import com.drarotor.pasaj.model.games.trivia.TriviaRecordResult;
import com.drarotor.pasaj.model.games.trivia.TriviaRound;
import com.drarotor.pasaj.model.games.trivia.TriviaSubject;
import com.drarotor.pasaj.model.games.trivia.TriviaUpdatedGame;
import com.drarotor.pasaj.model.games.trivia.UpdatedTriviaRecordProfile;

import java.util.ArrayList;
import java.util.Arrays;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Requests and response handlers of the trivia game.
 */
@Keep
public class Trivia extends Model<Trivia.Presenter, Trivia.NotificationOnlyPresenter>
{
    /**
     * Callbacks that the returned Caller lambdas invoke. Most of them take the request id the
     * handler received, so the view can match a result or failure to the request it sent. Success
     * updates produced locally by startRound and notifyFinishedRound pass 0 instead.
     */
    public interface Presenter extends Model.Presenter
    {
        /**
         * Receives the TriviaGameInfo that handleNewGame parsed from the whole response object.
         */
        void handleNewTriviaGame(long requestId, @NonNull TriviaGameInfo game);

        void handleNewTriviaGameResult(long requestId, @NonNull TriviaNewGameResult newGameResult);

        void failedToStartNewTriviaGame(long requestId);

        void failedToCancelNewTriviaGame(long requestId);

        void loadTriviaGame(long requestId, @NonNull TriviaGameInfo game);

        void failedToLoadTriviaGame(long requestId);

        /**
         * Unlike most callbacks here, neither the profile success nor the profile failure callback
         * carries a request id.
         */
        void loadTriviaProfile(@NonNull TriviaProfile profile);

        void failedToLoadTriviaProfile();

        void loadTriviaRecordProfile(long requestId, @NonNull TriviaRecordProfile recordProfile);

        void failedToLoadTriviaRecordProfile(long requestId);

        void loadTriviaLeaderboards(long requestId, @NonNull ArrayList<TriviaLeaderboardDigest> leaderboards);

        void loadTriviaLeaderboard(long requestId, @NonNull TriviaLeaderboard leaderboard);

        void failedToLoadTriviaLeaderboard(long requestId);

        void failedToLoadTriviaLeaderboards(long requestId);

        void updateTriviaGame(long requestId, @NonNull TriviaUpdatedGame game);

        void updateTriviaRecord(long requestId, @NonNull UpdatedTriviaRecordProfile recordProfile);

        void failedToSurrenderTriviaGame(long requestId);

        void failedToStartTriviaRecord(long requestId);

        void onTriviaRecordStarted(long requestId, @NonNull TriviaRecord record);

        void onTriviaRecordFinished(long requestId, @NonNull TriviaRecordResult recordResult);

        void failedToSubmitRecordAnswers(long requestId);

        void failedToStartTriviaRound(long requestId);

        /**
         * Called by the startRound handler right after updateTriviaGame, so the game update
         * reaches the presenter before the round does.
         */
        void onTriviaRoundStarted(long requestId, TriviaRound round);

        void loadTriviaGameSubjects(long requestId, @NonNull TriviaLoadedGameSubjects gameSubjects);

        /**
         * This is the only failure callback that receives the error message itself.
         * getNewQuestionSubjectsFailed does not call showErrorMessage, so the presenter decides
         * how to show the message.
         */
        void failedToLoadTriviaQuestionSubjects(long requestId, @Nullable Object errorMessage);

        void loadTriviaNewQuestionSubjects(long requestId, @NonNull TriviaNewQuestionSubjects subjectFields);

        void failedToCreateTriviaQuestion(long requestId);

        void onTriviaQuestionCreated(long requestId);

        void failedToClearTriviaHistory();

        void onTriviaHistoryCleared();

        void loadTriviaCandidOpponents(long requestId, @NonNull TriviaFriendlyGameUsers candidOpponents);

        void loadMoreTriviaCandidOpponents(long requestId, @NonNull TriviaFriendlyGameMoreUsers candidOpponents);

        void failedToLoadTriviaCandidOpponents(long requestId);

        /**
         * The list comes from the "q" array of the response, deserialized as strings.
         */
        void onTriviaSimilarQuestionsLoaded(long requestId, @NonNull ArrayList<String> similarQuestions);

        void failedToPurchaseTriviaRecordHearts(long requestId);

        void failedToChangeTriviaGameSubjects(long requestId);

        void failedToRejectTriviaGameRequest(long requestId);

        void failedToGetTriviaSimilarQuestions(long requestId);

        /**
         * The helper is rebuilt from the failed request's own payload, so the view can tell which
         * helper purchase did not go through.
         */
        void failedToPurchaseTriviaRoundHelper(long requestId, TriviaQuestionHelper helper);
    }

    /**
     * Adds no methods to Presenter; it fills the second type parameter of Model, and its instances
     * accept every trivia callback.
     */
    public interface NotificationOnlyPresenter extends Presenter
    {
    }

    /*
     * action names and parameter keys of the trivia requests
     */
    public static class Api
    {
        /*
         * METHODS
         */
        static final String START_NEW_GAME = "startNewGame";
        /**
         * Each action constant is passed to setAction together with Trivia.class.
         */
        static final String CANCEL_NEW_GAME = "cancelNewGame";
        static final String GET_GAME = "getGame";
        static final String CREATE_QUESTION = "createQuestion";
        static final String REJECT_REQUEST = "rejectRequest";
        static final String GET_SIMILAR_QUESTIONS = "getSimilarQuestions";
        static final String GET_LEADERBOARDS = "getLeaderboards";
        static final String GET_LEADERBOARD = "getLeaderboard";
        static final String START_RECORD = "startRecord";
        static final String ANSWER_RECORD = "answerRecord";
        static final String START_ROUND = "startRound";
        static final String ANSWER_ROUND = "answerRound";
        static final String SURRENDER = "surrender";
        static final String GET_PROFILE = "getProfile";
        static final String GET_RECORD_PROFILE = "getRecordProfile";
        static final String GET_NEW_QUESTION_SUBJECTS = "getNewQuestionSubjects";
        static final String GET_CANDID_OPPONENTS = "getCandidOpponents";
        static final String CLEAR_HISTORY = "clearHistory";
        static final String PURCHASE_HEARTS = "purchaseHearts";
        static final String PURCHASE_HELPER = "purchaseHelper";
        static final String CHANGE_GAME_SUBJECTS = "changeGameSubjects";

        /*
         * PARAMS
         */
        static final String START_NEW_GAME_PARAM_EXTENSION_PLAN = "ep";
        /**
         * Keys are unique only within one action. For example, "i" names the game for getGame,
         * surrender and changeGameSubjects but the leaderboard type for getLeaderboard, and "h" is
         * a heart count for purchaseHearts but a helper value for purchaseHelper.
         */
        static final String START_NEW_GAME_PARAM_OPPONENT_SID = "o";
        static final String CANCEL_NEW_GAME_PARAM_INTERIM_ID = "ii";
        static final String GET_GAME_PARAM_ID = "i";
        /**
         * startRecord sends either this key or START_RECORD_PARAM_SUBJECT, never both.
         */
        static final String START_RECORD_PARAM_BATCH_PAYLOAD = "bp";
        static final String START_RECORD_PARAM_SUBJECT = "s";
        /**
         * Same key as START_RECORD_PARAM_BATCH_PAYLOAD; answerRecord sends it next to the
         * skipped-question count and the answers array.
         */
        static final String ANSWER_RECORD_PARAM_BATCH_PAYLOAD = "bp";
        static final String ANSWER_RECORD_PARAM_SKIPPED_QUESTIONS = "sq";
        static final String ANSWER_RECORD_PARAM_ANSWERS = "a";
        static final String ANSWER_ROUND_PARAM_GAME_ID = "g";
        static final String ANSWER_ROUND_PARAM_ROUND_NUMBER = "rn";
        static final String ANSWER_ROUND_PARAM_ANSWERS = "a";
        static final String START_ROUND_PARAM_GAME_ID = "g";
        static final String START_ROUND_PARAM_SUBJECT_ID = "s";
        static final String SURRENDER_PARAM_ID = "i";
        static final String REJECT_REQUEST_PARAM_OPPONENT_SID = "o";
        static final String REJECT_REQUEST_PARAM_PREVENT_REQUEST = "pr";
        static final String PURCHASE_HEARTS_PARAM_HEARTS = "h";
        static final String PURCHASE_HELPER_PARAM_GAME_ID = "g";
        static final String PURCHASE_HELPER_PARAM_ROUND_NUMBER = "rn";
        static final String PURCHASE_HELPER_PARAM_QUESTION_ID = "q";
        /**
         * purchaseHelperFailed reads this same key back from the request payload to rebuild the
         * helper.
         */
        static final String PURCHASE_HELPER_PARAM_HELPER = "h";
        static final String PURCHASE_HELPER_PARAM_USAGE_TIMES = "ut";
        static final String CHANGE_GAME_SUBJECTS_PARAM_ID = "i";
        static final String GET_LEADERBOARD_PARAM_ID = "i";
        /**
         * getLeaderboards sends 1 here when isCircled is true and 0 when it is false.
         */
        static final String GET_LEADERBOARDS_PARAM_TYPE = "t";
        /**
         * Sent only when getCandidOpponents gets no pagination object.
         */
        static final String CANDID_OPPONENTS_PARAM_SEARCH_TERM = "st";
    }

    /**
     * Sends extensionPlan.value() and the opponent sid, so extensionPlan must not be null. Like
     * the other actions that change state on the server, it uses 16000 ms; read-only fetches such
     * as getProfile and getGame use 4000.
     */
    public static WebSocketRequest startNewGame(TriviaNewGameExtensionPlans extensionPlan, int opponentSid)
    {
        return WebSocketRequest.Builder.create()
                .setAction(Trivia.class, Api.START_NEW_GAME)
                .addParameter(Api.START_NEW_GAME_PARAM_EXTENSION_PLAN, extensionPlan.value())
                .addParameter(Api.START_NEW_GAME_PARAM_OPPONENT_SID, opponentSid)
                .setInitialTimeout(16000)
                .build();
    }

    /**
     * Releases errorHandlerId first, then parses the whole response as TriviaGameInfo. The lambda
     * captures the parsed game, so a malformed response fails here and not when the presenter is
     * called.
     */
    public Caller<Presenter> handleNewGame(long errorHandlerId, JSONObject response, long requestTime, boolean isForeground)
    {
        removeErrorHandler(errorHandlerId);
        TriviaGameInfo game = new GsonBuilder().create().fromJson(response.toString(), TriviaGameInfo.class);
        return presenter -> presenter.handleNewTriviaGame(errorHandlerId, game);
    }

    /**
     * The parsed result also carries a cancel request id. That id is released on the next line in
     * every state, including SEARCHING_FOR_OPPONENT, while errorHandlerId itself stays registered
     * only in that searching state.
     */
    public Caller<Presenter> handleNewGameResult(long errorHandlerId, JSONObject response, long requestTime, boolean isForeground)
    {
        TriviaNewGameResult newGameResult = new GsonBuilder().create().fromJson(response.toString(), TriviaNewGameResult.class);
        // the request stays open while an opponent is still being searched for
        if(!newGameResult.getResults().is(TriviaNewGameResults.SEARCHING_FOR_OPPONENT))
            removeErrorHandler(errorHandlerId);
        removeErrorHandler(newGameResult.getCancelRequestId());
        return presenter -> presenter.handleNewTriviaGameResult(errorHandlerId, newGameResult);
    }

    /**
     * getErrorMessage runs when the error arrives. The lambda calls the failure callback first and
     * showErrorMessage second, the order most failure handlers in this class use.
     */
    public Caller<Presenter> startNewGameFailed(long errorHandlerId, JSONObject payload, JSONObject error)
    {
        Object message = getErrorMessage(error);
        return presenter ->
        {
            presenter.failedToStartNewTriviaGame(errorHandlerId);
            presenter.showErrorMessage(message);
        };
    }

    /**
     * Carries no parameters; only the action and a 4000 ms timeout.
     */
    public static WebSocketRequest getProfile()
    {
        return WebSocketRequest.Builder.create()
                .setAction(Trivia.class, Api.GET_PROFILE)
                .setInitialTimeout(4000)
                .build();
    }

    /**
     * Parses the whole response as TriviaProfile. The callback gets no request id, so the profile
     * cannot be matched to a particular request.
     */
    public Caller<Presenter> loadProfile(long errorHandlerId, JSONObject response, long requestTime, boolean isForeground)
    {
        removeErrorHandler(errorHandlerId);
        TriviaProfile profile = new GsonBuilder().create()
                .fromJson(response.toString(), TriviaProfile.class);
        return presenter -> presenter.loadTriviaProfile(profile);
    }

    /**
     * The failure callback takes no id, the same as the success path.
     */
    public Caller<Presenter> getProfileFailed(long errorHandlerId, JSONObject payload, JSONObject error)
    {
        Object message = getErrorMessage(error);
        return presenter ->
        {
            presenter.failedToLoadTriviaProfile();
            presenter.showErrorMessage(message);
        };
    }

    /**
     * The game id is sent under "i".
     */
    public static WebSocketRequest getGame(long gameId)
    {
        return WebSocketRequest.Builder.create()
                .setAction(Trivia.class, Api.GET_GAME)
                .addParameter(Api.GET_GAME_PARAM_ID, gameId)
                .setInitialTimeout(4000)
                .build();
    }

    /**
     * Parses the same TriviaGameInfo model as handleNewGame but delivers it through
     * loadTriviaGame.
     */
    public Caller<Presenter> loadGame(long errorHandlerId, JSONObject response, long requestTime, boolean isForeground)
    {
        removeErrorHandler(errorHandlerId);
        TriviaGameInfo game = new GsonBuilder().create()
                .fromJson(response.toString(), TriviaGameInfo.class);
        return presenter -> presenter.loadTriviaGame(errorHandlerId, game);
    }

    /**
     * Passes the failing request id to failedToLoadTriviaGame before the message is shown.
     */
    public Caller<Presenter> getGameFailed(long errorHandlerId, JSONObject payload, JSONObject error)
    {
        Object message = getErrorMessage(error);
        return presenter ->
        {
            presenter.failedToLoadTriviaGame(errorHandlerId);
            presenter.showErrorMessage(message);
        };
    }

    /**
     * Sends the opponent sid under "o" and preventRequest as a boolean under "pr".
     */
    public static WebSocketRequest rejectRequest(int opponentSid, boolean preventRequest)
    {
        return WebSocketRequest.Builder.create()
                .setAction(Trivia.class, Api.REJECT_REQUEST)
                .addParameter(Api.REJECT_REQUEST_PARAM_OPPONENT_SID, opponentSid)
                .addParameter(Api.REJECT_REQUEST_PARAM_PREVENT_REQUEST, preventRequest)
                .setInitialTimeout(16000)
                .build();
    }

    /**
     * Failure path for rejectRequest, reported with the request id.
     */
    public Caller<Presenter> rejectRequestFailed(long errorHandlerId, JSONObject payload, JSONObject error)
    {
        Object message = getErrorMessage(error);
        return presenter ->
        {
            presenter.failedToRejectTriviaGameRequest(errorHandlerId);
            presenter.showErrorMessage(message);
        };
    }

    /**
     * For example, getLeaderboards(true) sends t=1 and getLeaderboards(false) sends t=0.
     */
    public static WebSocketRequest getLeaderboards(boolean isCircled)
    {
        return WebSocketRequest.Builder.create()
                .setAction(Trivia.class, Api.GET_LEADERBOARDS)
                .addParameter(Api.GET_LEADERBOARDS_PARAM_TYPE, isCircled ? 1 : 0)
                .setInitialTimeout(4000)
                .build();
    }

    /**
     * The response must hold an array under "l". optJSONArray returns null when the key is missing
     * or not an array, and the toString call on it would then throw.
     */
    public Caller<Presenter> loadLeaderboards(long errorHandlerId, JSONObject response, long requestTime, boolean isForeground)
    {
        removeErrorHandler(errorHandlerId);
        // The TypeToken built with getParameterized tells Gson the element type, so the list holds
        // TriviaLeaderboardDigest objects rather than generic maps.
        ArrayList<TriviaLeaderboardDigest> digests = new GsonBuilder().create().fromJson(response.optJSONArray("l").toString(), TypeToken.getParameterized(ArrayList.class, TriviaLeaderboardDigest.class).getType());
        return presenter -> presenter.loadTriviaLeaderboards(errorHandlerId, digests);
    }

    /**
     * Failure path for the plural leaderboard request; getLeaderboardFailed handles the single
     * one.
     */
    public Caller<Presenter> getLeaderboardsFailed(long errorHandlerId, JSONObject payload, JSONObject error)
    {
        Object message = getErrorMessage(error);
        return presenter ->
        {
            presenter.failedToLoadTriviaLeaderboards(errorHandlerId);
            presenter.showErrorMessage(message);
        };
    }

    /**
     * No parameters; the record profile is fetched with a 4000 ms timeout.
     */
    public static WebSocketRequest getRecordProfile()
    {
        return WebSocketRequest.Builder.create()
                .setAction(Trivia.class, Api.GET_RECORD_PROFILE)
                .setInitialTimeout(4000)
                .build();
    }

    /**
     * Parses the whole response as TriviaRecordProfile.
     */
    public Caller<Presenter> loadRecordProfile(long errorHandlerId, JSONObject response, long requestTime, boolean isForeground)
    {
        removeErrorHandler(errorHandlerId);
        TriviaRecordProfile recordProfile = new GsonBuilder().create().fromJson(response.toString(), TriviaRecordProfile.class);
        return presenter -> presenter.loadTriviaRecordProfile(errorHandlerId, recordProfile);
    }

    /**
     * Failure path for getRecordProfile.
     */
    public Caller<Presenter> getRecordProfileFailed(long errorHandlerId, JSONObject payload, JSONObject error)
    {
        Object message = getErrorMessage(error);
        return presenter ->
        {
            presenter.failedToLoadTriviaRecordProfile(errorHandlerId);
            presenter.showErrorMessage(message);
        };
    }

    /**
     * The leaderboard type is sent under key "i", the constant named GET_LEADERBOARD_PARAM_ID.
     */
    public static WebSocketRequest getLeaderboard(int leaderboardType)
    {
        return WebSocketRequest.Builder.create()
                .setAction(Trivia.class, Api.GET_LEADERBOARD)
                .addParameter(Api.GET_LEADERBOARD_PARAM_ID, leaderboardType)
                .setInitialTimeout(4000)
                .build();
    }

    /**
     * Parses one full TriviaLeaderboard from the whole response, unlike loadLeaderboards, which
     * reads only the "l" array.
     */
    public Caller<Presenter> loadLeaderboard(long errorHandlerId, JSONObject response, long requestTime, boolean isForeground)
    {
        removeErrorHandler(errorHandlerId);
        TriviaLeaderboard leaderboard = new GsonBuilder().create().fromJson(response.toString(), TriviaLeaderboard.class);
        return presenter -> presenter.loadTriviaLeaderboard(errorHandlerId, leaderboard);
    }

    /**
     * Failure path for the single-leaderboard request.
     */
    public Caller<Presenter> getLeaderboardFailed(long errorHandlerId, JSONObject payload, JSONObject error)
    {
        Object message = getErrorMessage(error);
        return presenter ->
        {
            presenter.failedToLoadTriviaLeaderboard(errorHandlerId);
            presenter.showErrorMessage(message);
        };
    }

    /**
     * Sends interimId under "ii" with a 4000 ms timeout, shorter than the 16000 ms that
     * startNewGame uses.
     */
    public static WebSocketRequest cancelNewGame(long interimId)
    {
        return WebSocketRequest.Builder.create()
                .setAction(Trivia.class, Api.CANCEL_NEW_GAME)
                .addParameter(Api.CANCEL_NEW_GAME_PARAM_INTERIM_ID, interimId)
                .setInitialTimeout(4000)
                .build();
    }

    /**
     * Failure path for cancelNewGame.
     */
    public Caller<Presenter> cancelNewGameFailed(long errorHandlerId, JSONObject payload, JSONObject error)
    {
        Object message = getErrorMessage(error);
        return presenter ->
        {
            presenter.failedToCancelNewTriviaGame(errorHandlerId);
            presenter.showErrorMessage(message);
        };
    }

    /**
     * The number of hearts to buy is sent under "h".
     */
    public static WebSocketRequest purchaseHearts(int purchasedHearts)
    {
        return WebSocketRequest.Builder.create()
                .setAction(Trivia.class, Api.PURCHASE_HEARTS)
                .addParameter(Api.PURCHASE_HEARTS_PARAM_HEARTS, purchasedHearts)
                .setInitialTimeout(16000)
                .build();
    }

    /**
     * Failure path for purchaseHearts.
     */
    public Caller<Presenter> purchaseHeartsFailed(long errorHandlerId, JSONObject payload, JSONObject error)
    {
        Object message = getErrorMessage(error);
        return presenter ->
        {
            presenter.failedToPurchaseTriviaRecordHearts(errorHandlerId);
            presenter.showErrorMessage(message);
        };
    }

    /**
     * When batchPayload is non-null, only "bp" is sent and subjectId is ignored. For example,
     * startRecord(5, null) sends s=5, while startRecord(5, payload) sends only bp.
     */
    public static WebSocketRequest startRecord(int subjectId, @Nullable String batchPayload)
    {
        WebSocketRequest.Builder builder = WebSocketRequest.Builder.create()
                .setAction(Trivia.class, Api.START_RECORD);
        if(batchPayload != null)
            builder.addParameter(Api.START_RECORD_PARAM_BATCH_PAYLOAD, batchPayload);
        else
            builder.addParameter(Api.START_RECORD_PARAM_SUBJECT, subjectId);
        return builder.setInitialTimeout(16000).build();
    }

    /**
     * Releases the id, records it in Native.r, and parses a TriviaRecord. It then looks up a saved
     * batch for the record's subject in TriviaRecordBatchesSingleton. With a saved batch, hearts
     * and answered questions are restored and the streak is rebuilt. Without one, every question
     * is reset and the record is handed to the singleton.
     */
    public Caller<Presenter> loadRecordQuestions(long errorHandlerId, JSONObject response, long requestTime, boolean isForeground)
    {
        removeErrorHandler(errorHandlerId);
        // Stores this request id in the static Native.r before parsing; the startRound handler
        // does the same.
        Native.r = errorHandlerId;
        long seasonId = response.optLong("g");
        TriviaRecord record = new GsonBuilder().create().fromJson(response.toString(), TriviaRecord.class);

        TriviaRecordBatchesSingleton batches = TriviaRecordBatchesSingleton.INSTANCE;
        // The saved batch is keyed by the record's subject id, not by the request.
        TriviaRecordBatchBundle recordBundle = batches.getBatch(record.getRecordSubjectId());
        Logger.log(Trivia.class, "Received record round: " + Arrays.toString(record.getQuestions().toArray()));

        if(recordBundle != null)
        {
            // restore the answers saved for this record before it was interrupted
            Logger.log(Trivia.class, "Saved record bundle: " + recordBundle.toString());
            // The saved heart count replaces whatever heart value the server response held.
            record.setHeartsLeft(recordBundle.getHearts());
            // Only the first answers.size() questions are marked as finished; the rest keep
            // whatever state Gson produced. Saved answers beyond the question list are
            // ignored.
            for(int i = 0; i < recordBundle.getAnswers().size() && i < record.getQuestions().size(); i++)
            {
                TriviaRecordQuestion question = record.getQuestions().get(i);
                if(i >= recordBundle.getAnswers().size()) break;

                // Every restored question counts as answered whether or not the saved answer was
                // right; correctness only affects the streak below.
                question.setPlayersAnswer(TriviaQuestionInfo.Answer.ANSWERED);
                question.setAnsweringFinished(true);

                // toIndex turns the correct answer into an index into getChoices, and that choice
                // is compared with equals to the saved answer. The streak grows from the value
                // Gson parsed and never resets on a wrong answer. For example, a parsed streak of
                // 2 plus saved answers right, wrong, right gives 4.
                if(question.getChoices().get(TriviaQuestionInfo.DefaultImpls.toIndex(question, question.getCorrectAnswer())).equals(recordBundle.getAnswers().get(i)))
                    record.setCurrentStreak(record.getCurrentStreak() + 1);
            }
            Logger.log(Trivia.class, "Changed record round: " + record.toString());
        }
        else
        {
            // New record: every question is forced to NOT_PLAYED and unfinished, whatever the
            // response said.
            for(TriviaRecordQuestion question : record.getQuestions())
            {
                question.setPlayersAnswer(TriviaQuestionInfo.Answer.NOT_PLAYED);
                question.setAnsweringFinished(false);
            }
            // Reached only when getBatch found nothing for this subject. The record is handed to
            // the batches singleton before the Caller is built.
            batches.onRoundStarted(record);
        }

        // Delivered with the original request id, whether the record was restored or new.
        return presenter -> presenter.onTriviaRecordStarted(errorHandlerId, record);
    }

    /**
     * Failure path for startRecord.
     */
    public Caller<Presenter> startRecordFailed(long errorHandlerId, JSONObject payload, JSONObject error)
    {
        Object message = getErrorMessage(error);
        return presenter ->
        {
            presenter.failedToStartTriviaRecord(errorHandlerId);
            presenter.showErrorMessage(message);
        };
    }

    /**
     * Sends the batch payload, the number of skipped questions and the answers array together; the
     * caller builds the JSONArray.
     */
    public static WebSocketRequest answerRecord(String batchPayload, int skippedQuestions, JSONArray answers)
    {
        return WebSocketRequest.Builder.create()
                .setAction(Trivia.class, Api.ANSWER_RECORD)
                .addParameter(Api.ANSWER_RECORD_PARAM_BATCH_PAYLOAD, batchPayload)
                .addParameter(Api.ANSWER_RECORD_PARAM_SKIPPED_QUESTIONS, skippedQuestions)
                .addParameter(Api.ANSWER_RECORD_PARAM_ANSWERS, answers)
                .setInitialTimeout(16000)
                .build();
    }

    /**
     * Parses the whole response as TriviaRecordResult and passes it on with the request id.
     */
    public Caller<Presenter> loadRecordResult(long errorHandlerId, JSONObject response, long requestTime, boolean isForeground)
    {
        removeErrorHandler(errorHandlerId);
        response.optLong("g");
        TriviaRecordResult recordResult = new GsonBuilder().create().fromJson(response.toString(), TriviaRecordResult.class);
        return presenter -> presenter.onTriviaRecordFinished(errorHandlerId, recordResult);
    }

    /**
     * Failure path for answerRecord.
     */
    public Caller<Presenter> answerRecordFailed(long errorHandlerId, JSONObject payload, JSONObject error)
    {
        Object message = getErrorMessage(error);
        return presenter ->
        {
            presenter.failedToSubmitRecordAnswers(errorHandlerId);
            presenter.showErrorMessage(message);
        };
    }

    /**
     * Sends game id, round number and the caller-built answers array under "g", "rn" and "a".
     */
    public static WebSocketRequest answerRound(long gameId, int roundNumber, JSONArray answers)
    {
        return WebSocketRequest.Builder.create()
                .setAction(Trivia.class, Api.ANSWER_ROUND)
                .addParameter(Api.ANSWER_ROUND_PARAM_GAME_ID, gameId)
                .addParameter(Api.ANSWER_ROUND_PARAM_ROUND_NUMBER, roundNumber)
                .addParameter(Api.ANSWER_ROUND_PARAM_ANSWERS, answers)
                .setInitialTimeout(16000)
                .build();
    }

    /**
     * Unlike the other failure handlers, this one makes no failedTo callback; the presenter only
     * receives showErrorMessage.
     */
    public Caller<Presenter> answerRoundFailed(long errorHandlerId, JSONObject payload, JSONObject error)
    {
        Object message = getErrorMessage(error);
        return presenter -> presenter.showErrorMessage(message);
    }

    /**
     * Sends game, round, question, helper.value() and usage count; helper must not be null since
     * value() is called on it.
     */
    public static WebSocketRequest purchaseHelper(long gameId, int roundNumber, int questionId, TriviaQuestionHelper helper, int usageTimes)
    {
        return WebSocketRequest.Builder.create()
                .setAction(Trivia.class, Api.PURCHASE_HELPER)
                .addParameter(Api.PURCHASE_HELPER_PARAM_GAME_ID, gameId)
                .addParameter(Api.PURCHASE_HELPER_PARAM_ROUND_NUMBER, roundNumber)
                .addParameter(Api.PURCHASE_HELPER_PARAM_QUESTION_ID, questionId)
                .addParameter(Api.PURCHASE_HELPER_PARAM_HELPER, helper.value())
                .addParameter(Api.PURCHASE_HELPER_PARAM_USAGE_TIMES, usageTimes)
                .setInitialTimeout(16000)
                .build();
    }

    /**
     * Failure path for purchaseHelper; it rebuilds the helper from the payload before the
     * presenter is called.
     */
    public Caller<Presenter> purchaseHelperFailed(long errorHandlerId, JSONObject payload, JSONObject error)
    {
        Object message = getErrorMessage(error);

        // The helper comes from the request payload, not the error. The int sent under "h" is
        // turned into a JSON number string and parsed by Gson. optInt yields 0 when "h" is absent.
        TriviaQuestionHelper helper = new GsonBuilder().create().fromJson(String.valueOf(payload.optInt("h")), TriviaQuestionHelper.class);

        return presenter ->
        {
            presenter.failedToPurchaseTriviaRoundHelper(errorHandlerId, helper);
            presenter.showErrorMessage(message);
        };
    }

    /**
     * The game id is sent under "i" with a 16000 ms timeout.
     */
    public static WebSocketRequest surrender(long gameId)
    {
        return WebSocketRequest.Builder.create()
                .setAction(Trivia.class, Api.SURRENDER)
                .addParameter(Api.SURRENDER_PARAM_ID, gameId)
                .setInitialTimeout(16000)
                .build();
    }

    /**
     * Failure path for surrender.
     */
    public Caller<Presenter> surrenderFailed(long errorHandlerId, JSONObject payload, JSONObject error)
    {
        Object message = getErrorMessage(error);
        return presenter ->
        {
            presenter.failedToSurrenderTriviaGame(errorHandlerId);
            presenter.showErrorMessage(message);
        };
    }

    /**
     * Static builder. The instance method of the same name below handles the reply.
     */
    public static WebSocketRequest startRound(long gameId, int roundSubjectId)
    {
        return WebSocketRequest.Builder.create()
                .setAction(Trivia.class, Api.START_ROUND)
                .addParameter(Api.START_ROUND_PARAM_GAME_ID, gameId)
                .addParameter(Api.START_ROUND_PARAM_SUBJECT_ID, roundSubjectId)
                .setInitialTimeout(16000)
                .build();
    }

    /**
     * Parses the whole response as TriviaUpdatedGame and forwards it with the request id.
     */
    public Caller<Presenter> updateGame(long errorHandlerId, JSONObject response, long requestTime, boolean isForeground)
    {
        removeErrorHandler(errorHandlerId);
        TriviaUpdatedGame game = new GsonBuilder().create().fromJson(response.toString(), TriviaUpdatedGame.class);
        return presenter -> presenter.updateTriviaGame(errorHandlerId, game);
    }

    /**
     * Same pattern as updateGame, for the record profile.
     */
    public Caller<Presenter> updateRecord(long errorHandlerId, JSONObject response, long requestTime, boolean isForeground)
    {
        removeErrorHandler(errorHandlerId);
        UpdatedTriviaRecordProfile updatedRecord = new GsonBuilder().create().fromJson(response.toString(), UpdatedTriviaRecordProfile.class);
        return presenter -> presenter.updateTriviaRecord(errorHandlerId, updatedRecord);
    }

    /**
     * Parses a TriviaRound and looks up saved answers by season id from "g" plus round number.
     * With saved answers, each question's answer state is restored; without them, every question
     * is reset and the round is registered. It finally builds a game update holding the started
     * round.
     */
    public Caller<Presenter> startRound(long errorHandlerId, JSONObject response, long requestTime, boolean isForeground)
    {
        removeErrorHandler(errorHandlerId);
        Native.r = errorHandlerId;
        long seasonId = response.optLong("g");
        TriviaRound round = new GsonBuilder().create().fromJson(response.toString(), TriviaRound.class);

        TriviaAnswersSingleton answers = TriviaAnswersSingleton.INSTANCE;
        // The saved bundle is indexed by question position below, so its answer list must be at
        // least as long as the round's question list.
        TriviaAnswerBundle answerBundle = answers.getAnswer(seasonId, round.getRoundNumber());
        if(answerBundle != null)
        {
            // restore the answers saved for this round
            for(int i = 0; i < round.getQuestions().size(); i++)
            {
                TriviaQuestion question = round.getQuestions().get(i);
                TriviaQuestionInfo.Answer playerAnswer = answerBundle.getAnswers().get(i);
                question.setPlayersAnswer(playerAnswer);
                // A question counts as finished unless its saved answer is NOT_PLAYED. For
                // example, saved ANSWERED and NOT_PLAYED give finished true and false.
                question.setAnsweringFinished(playerAnswer != TriviaQuestionInfo.Answer.NOT_PLAYED);
            }
        }
        else
        {
            for(TriviaQuestion question : round.getQuestions())
            {
                question.setPlayersAnswer(TriviaQuestionInfo.Answer.NOT_PLAYED);
                question.setAnsweringFinished(false);
            }
            // commit() is called right away on the value onRoundStarted returns, before the Caller
            // is built.
            answers.onRoundStarted(seasonId, round.getRoundNumber()).commit();
        }

        // Built from the season id and the round that may now hold restored answers, so the game
        // update matches what the round callback delivers.
        TriviaUpdatedGame newUpdatedGame = TriviaUpdatedGame.withStartedRound(seasonId, round);
        return presenter ->
        {
            // Id 0 marks an update that no request is waiting on. It runs before
            // onTriviaRoundStarted, so the game already holds the round when the round callback
            // fires.
            presenter.updateTriviaGame(0L, newUpdatedGame);
            presenter.onTriviaRoundStarted(errorHandlerId, round);
        };
    }

    /**
     * Failure path for the startRound request.
     */
    public Caller<Presenter> startRoundFailed(long errorHandlerId, JSONObject payload, JSONObject error)
    {
        Object message = getErrorMessage(error);
        return presenter ->
        {
            presenter.failedToStartTriviaRound(errorHandlerId);
            presenter.showErrorMessage(message);
        };
    }

    /**
     * No network call: builds the finished-round update locally from the game, round and subject,
     * and delivers it with id 0 like the started-round update.
     */
    public static Caller<Presenter> notifyFinishedRound(@NonNull TriviaGameInfo gameInfo, @NonNull TriviaRound round, @NonNull TriviaSubject subject)
    {
        TriviaUpdatedGame updatedGame = TriviaUpdatedGame.withFinishedRound(gameInfo, round, subject);
        return presenter -> presenter.updateTriviaGame(0L, updatedGame);
    }

    /**
     * The game id is sent under "i" with a 16000 ms timeout.
     */
    public static WebSocketRequest changeGameSubjects(long gameId)
    {
        return WebSocketRequest.Builder.create()
                .setAction(Trivia.class, Api.CHANGE_GAME_SUBJECTS)
                .addParameter(Api.CHANGE_GAME_SUBJECTS_PARAM_ID, gameId)
                .setInitialTimeout(16000)
                .build();
    }

    /**
     * Failure path for changeGameSubjects.
     */
    public Caller<Presenter> changeGameSubjectsFailed(long errorHandlerId, JSONObject payload, JSONObject error)
    {
        Object message = getErrorMessage(error);
        return presenter ->
        {
            presenter.failedToChangeTriviaGameSubjects(errorHandlerId);
            presenter.showErrorMessage(message);
        };
    }

    /**
     * No parameters; uses the 4000 ms timeout of the read-only fetches.
     */
    public static WebSocketRequest getNewQuestionSubjects()
    {
        return WebSocketRequest.Builder.create()
                .setAction(Trivia.class, Api.GET_NEW_QUESTION_SUBJECTS)
                .setInitialTimeout(4000)
                .build();
    }

    /**
     * Parses the whole response as TriviaLoadedGameSubjects.
     */
    public Caller<Presenter> loadGameSubjects(long errorHandlerId, JSONObject response, long requestTime, boolean isForeground)
    {
        removeErrorHandler(errorHandlerId);
        TriviaLoadedGameSubjects gameSubjects = new GsonBuilder().create().fromJson(response.toString(), TriviaLoadedGameSubjects.class);
        return presenter -> presenter.loadTriviaGameSubjects(errorHandlerId, gameSubjects);
    }

    /**
     * Parses the whole response as TriviaNewQuestionSubjects.
     */
    public Caller<Presenter> loadNewQuestionSubjects(long errorHandlerId, JSONObject response, long requestTime, boolean isForeground)
    {
        removeErrorHandler(errorHandlerId);
        TriviaNewQuestionSubjects subjectFields = new GsonBuilder().create().fromJson(response.toString(), TriviaNewQuestionSubjects.class);
        return presenter -> presenter.loadTriviaNewQuestionSubjects(errorHandlerId, subjectFields);
    }

    /**
     * The message goes straight into the failure callback, and showErrorMessage is not called
     * here.
     */
    public Caller<Presenter> getNewQuestionSubjectsFailed(long errorHandlerId, JSONObject payload, JSONObject error)
    {
        Object message = getErrorMessage(error);
        return presenter -> presenter.failedToLoadTriviaQuestionSubjects(errorHandlerId, message);
    }

    /**
     * The caller-built questionInfo object is given to setParameters instead of separate
     * addParameter calls, so its keys come from the caller; createQuestion works the same way.
     */
    public static WebSocketRequest getSimilarQuestions(JSONObject questionInfo)
    {
        return WebSocketRequest.Builder.create()
                .setAction(Trivia.class, Api.GET_SIMILAR_QUESTIONS)
                .setParameters(questionInfo)
                .setInitialTimeout(16000)
                .build();
    }

    /**
     * Needs a "q" array in the response, for the same reason as the "l" array in loadLeaderboards;
     * its elements are read as strings.
     */
    public Caller<Presenter> loadSimilarQuestions(long errorHandlerId, JSONObject response, long requestTime, boolean isForeground)
    {
        removeErrorHandler(errorHandlerId);
        ArrayList<String> similarQuestions = new GsonBuilder().create().fromJson(response.optJSONArray("q").toString(), TypeToken.getParameterized(ArrayList.class, String.class).getType());
        return presenter -> presenter.onTriviaSimilarQuestionsLoaded(errorHandlerId, similarQuestions);
    }

    /**
     * Failure path for getSimilarQuestions.
     */
    public Caller<Presenter> getSimilarQuestionsFailed(long errorHandlerId, JSONObject payload, JSONObject error)
    {
        Object message = getErrorMessage(error);
        return presenter ->
        {
            presenter.failedToGetTriviaSimilarQuestions(errorHandlerId);
            presenter.showErrorMessage(message);
        };
    }

    public static WebSocketRequest createQuestion(JSONObject questionInfo)
    {
        return WebSocketRequest.Builder.create()
                .setAction(Trivia.class, Api.CREATE_QUESTION)
                .setParameters(questionInfo)
                .setInitialTimeout(16000)
                .build();
    }

    /**
     * The response body is not read; only the request id reaches the presenter.
     */
    public Caller<Presenter> handleQuestionCreation(long errorHandlerId, JSONObject response, long requestTime, boolean isForeground)
    {
        removeErrorHandler(errorHandlerId);
        return presenter -> presenter.onTriviaQuestionCreated(errorHandlerId);
    }

    /**
     * Failure path for createQuestion.
     */
    public Caller<Presenter> createQuestionFailed(long errorHandlerId, JSONObject payload, JSONObject error)
    {
        Object message = getErrorMessage(error);
        return presenter ->
        {
            presenter.failedToCreateTriviaQuestion(errorHandlerId);
            presenter.showErrorMessage(message);
        };
    }

    /**
     * Static builder with no parameters. The instance overload below handles the reply.
     */
    public static WebSocketRequest clearHistory()
    {
        return WebSocketRequest.Builder.create()
                .setAction(Trivia.class, Api.CLEAR_HISTORY)
                .setInitialTimeout(16000)
                .build();
    }

    /**
     * The method reference fits Caller because onTriviaHistoryCleared takes no arguments and no
     * request id is passed on.
     */
    public Caller<Presenter> clearHistory(long errorHandlerId, JSONObject response, long requestTime, boolean isForeground)
    {
        removeErrorHandler(errorHandlerId);
        return Presenter::onTriviaHistoryCleared;
    }

    /**
     * Like the success callback, the failure callback carries no request id.
     */
    public Caller<Presenter> clearHistoryFailed(long errorHandlerId, JSONObject payload, JSONObject error)
    {
        Object message = getErrorMessage(error);
        return presenter ->
        {
            presenter.failedToClearTriviaHistory();
            presenter.showErrorMessage(message);
        };
    }

    /**
     * With no pagination object, only the search term is sent, and it may be null. Otherwise the
     * pagination object becomes the whole parameter set and searchTerm is ignored. For example,
     * (term, null) sends st=term, and (term, page) sends only page's keys.
     */
    public static WebSocketRequest getCandidOpponents(@Nullable String searchTerm, @Nullable JSONObject paginationInfo)
    {
        WebSocketRequest.Builder builder = WebSocketRequest.Builder.create()
                .setAction(Trivia.class, Api.GET_CANDID_OPPONENTS);
        if(paginationInfo == null) builder.addParameter(Api.CANDID_OPPONENTS_PARAM_SEARCH_TERM, searchTerm);
        else builder.setParameters(paginationInfo);
        return builder.setInitialTimeout(4000).build();
    }

    /**
     * Parses a TriviaFriendlyGameUsers and delivers it through loadTriviaCandidOpponents.
     */
    public Caller<Presenter> loadCandidOpponents(long errorHandlerId, JSONObject response, long requestTime, boolean isForeground)
    {
        removeErrorHandler(errorHandlerId);
        TriviaFriendlyGameUsers candidOpponents = new GsonBuilder().create().fromJson(response.toString(), TriviaFriendlyGameUsers.class);
        return presenter -> presenter.loadTriviaCandidOpponents(errorHandlerId, candidOpponents);
    }

    /**
     * Parses the more-users model and delivers it through the separate loadMore callback, keeping
     * it apart from the first list.
     */
    public Caller<Presenter> appendToCandidOpponents(long errorHandlerId, JSONObject response, long requestTime, boolean isForeground)
    {
        removeErrorHandler(errorHandlerId);
        TriviaFriendlyGameMoreUsers candidOpponents = new GsonBuilder().create().fromJson(response.toString(), TriviaFriendlyGameMoreUsers.class);
        return presenter -> presenter.loadMoreTriviaCandidOpponents(errorHandlerId, candidOpponents);
    }

    /**
     * Failure path shared by both candid-opponent handlers above.
     */
    public Caller<Presenter> getCandidOpponentsFailed(long errorHandlerId, JSONObject payload, JSONObject error)
    {
        Object message = getErrorMessage(error);
        return presenter ->
        {
            presenter.failedToLoadTriviaCandidOpponents(errorHandlerId);
            presenter.showErrorMessage(message);
        };
    }
}

/*
 * Builds WebSocket requests for game, game-profile, showcase and score-submission actions, and
 * turns their responses into callbacks for an App.Presenter. Each request builder tags its request
 * with App.class and an action name from Api, so the instance handlers such as loadGame or
 * getGameFailed receive the results. A success handler calls removeErrorHandler with the request
 * id and returns a Caller lambda, while a failure handler first converts the error through
 * getErrorMessage. Running the returned Caller on a presenter goes through a public static call or
 * show method into a private deliver method, which makes the single presenter call.
 */
package com.drarotor.pasaj.messaging.request.model;

import androidx.annotation.Keep;

import com.drarotor.pasaj.messaging.request.WebSocketRequest;

import org.json.JSONObject;

@Keep
public class App extends Model<App.Presenter, App.NotificationOnlyPresenter> {
    /**
     * Public entry point that only forwards to its private deliver method; the other public call
     * and show methods follow the same pattern, and each failure variant ends in showErrorMessage.
     */
    public static void showGameProfileFailed(Object error, App.Presenter presenter) {
        deliverGameProfileFailed(error, presenter);
    }

    public static void callLoadShowcase(long id, JSONObject response, App.Presenter presenter) {
        deliverLoadShowcase(id, response, presenter);
    }

    public static void showGameFailed(Object error, App.Presenter presenter) {
        deliverGameFailed(error, presenter);
    }

    public static void showShowcaseFailed(Object error, App.Presenter presenter) {
        deliverShowcaseFailed(error, presenter);
    }

    public static void callSetGameScore(JSONObject response, App.Presenter presenter) {
        deliverSetGameScore(response, presenter);
    }

    public static void callAppendToShowcase(long id, JSONObject response, App.Presenter presenter) {
        deliverAppendToShowcase(id, response, presenter);
    }

    public static void callLoadGame(long id, JSONObject response, App.Presenter presenter) {
        deliverLoadGame(id, response, presenter);
    }

    /**
     * The game id goes under parameter "i", and the request gets an initial timeout of 4000, the
     * same value the profile and showcase requests use.
     */
    public static WebSocketRequest getGame(int id) {
        return WebSocketRequest.Builder.create().setAction(App.class, Api.GET_GAME).addParameter(Api.APP_PARAM_ID, id).setInitialTimeout(4000).build();
    }

    public static WebSocketRequest getGameProfile(int id) {
        return WebSocketRequest.Builder.create().setAction(App.class, Api.GET_GAME_PROFILE).addParameter(Api.APP_PARAM_ID, id).setInitialTimeout(4000).build();
    }

    public static WebSocketRequest getShowcase(JSONObject filter) {
        WebSocketRequest.Builder builder = WebSocketRequest.Builder.create().setAction(App.class, Api.GET_SHOWCASE);
        // A null filter, or one with no keys such as new JSONObject(), leaves the request with
        // only its action and timeout; otherwise setParameters applies the filter's keys as the
        // request parameters.
        if (filter != null && filter.length() != 0)
            builder.setParameters(filter);
        return builder.setInitialTimeout(4000).build();
    }

    public static void callLoadGameProfile(long id, JSONObject response, App.Presenter presenter) {
        deliverLoadGameProfile(id, response, presenter);
    }

    private static void deliverAppendToShowcase(long id, JSONObject response, App.Presenter presenter) {
        presenter.appendToAppShowcase(id, response);
    }

    private static void deliverGameFailed(Object error, App.Presenter presenter) {
        presenter.showErrorMessage(error);
    }

    private static void deliverGameProfileFailed(Object error, App.Presenter presenter) {
        presenter.showErrorMessage(error);
    }

    private static void deliverShowcaseFailed(Object error, App.Presenter presenter) {
        presenter.showErrorMessage(error);
    }

    private static void deliverLoadGame(long id, JSONObject response, App.Presenter presenter) {
        presenter.loadGame(id, response);
    }

    private static void deliverLoadGameProfile(long id, JSONObject response, App.Presenter presenter) {
        presenter.loadGameProfile(id, response);
    }

    private static void deliverLoadShowcase(long id, JSONObject response, App.Presenter presenter) {
        presenter.loadAppsShowcase(id, response);
    }

    private static void deliverSetGameScore(JSONObject response, App.Presenter presenter) {
        presenter.setGameScore(response);
    }

    /**
     * Unlike the other builders, this one starts from Builder.with(id) rather than create(),
     * places gameId (not id) under "i", and allows an initial timeout of 16000, four times the
     * 4000 used elsewhere.
     */
    public static WebSocketRequest submitGameScore(long id, int gameId, long score, String verificationHash) {
        return WebSocketRequest.Builder.with(id)
                .setAction(App.class, Api.SUBMIT_GAME_SCORE)
                .addParameter(Api.APP_PARAM_ID, gameId)
                .addParameter(Api.APP_PARAM_GAME_SCORE, score)
                .addParameter(Api.APP_PARAM_VERIFICATION_HASH, verificationHash)
                .setInitialTimeout(16000)
                .build();
    }

    /**
     * Success handlers call removeErrorHandler with the id before returning, while the failure
     * handlers below do not; requestId and full are accepted but not read here.
     */
    public Caller<App.Presenter> appendToShowcase(long id, JSONObject response, long requestId, boolean full) {
        removeErrorHandler(id);
        return presenter -> callAppendToShowcase(id, response, presenter);
    }

    /**
     * The error is converted once, when the handler runs, and the lambda captures the result, so
     * running the returned Caller on several presenters reuses the same object.
     */
    public Caller<App.Presenter> getGameFailed(long id, JSONObject response, JSONObject error) {
        Object errorObject = getErrorMessage(error);
        return presenter -> showGameFailed(errorObject, presenter);
    }

    public Caller<App.Presenter> getGameProfileFailed(long id, JSONObject response, JSONObject error) {
        Object errorObject = getErrorMessage(error);
        return presenter -> showGameProfileFailed(errorObject, presenter);
    }

    public Caller<App.Presenter> getShowcaseFailed(long id, JSONObject response, JSONObject error) {
        Object errorObject = getErrorMessage(error);
        return presenter -> showShowcaseFailed(errorObject, presenter);
    }

    public Caller<App.Presenter> loadGame(long id, JSONObject response, long requestId, boolean full) {
        removeErrorHandler(id);
        return presenter -> callLoadGame(id, response, presenter);
    }

    public Caller<App.Presenter> loadGameProfile(long id, JSONObject response, long requestId, boolean full) {
        removeErrorHandler(id);
        return presenter -> callLoadGameProfile(id, response, presenter);
    }

    public Caller<App.Presenter> loadShowcase(long id, JSONObject response, long requestId, boolean full) {
        removeErrorHandler(id);
        return presenter -> callLoadShowcase(id, response, presenter);
    }

    /**
     * The id is used only for removeErrorHandler; presenter.setGameScore receives just the
     * response.
     */
    public Caller<App.Presenter> setGameScore(long id, JSONObject response, long requestId, boolean full) {
        removeErrorHandler(id);
        return presenter -> callSetGameScore(response, presenter);
    }

    public void submitGameScoreFailed(long id, JSONObject response, JSONObject error) {
    }

    /**
     * These are the callbacks that the deliver methods invoke; showErrorMessage, used for every
     * failure, is not declared here and comes through the inherited Model.Presenter.
     */
    public interface Presenter extends Model.Presenter {
        void appendToAppShowcase(long requestId, JSONObject showcase);
        void loadAppsShowcase(long requestId, JSONObject savedShowcase);
        void loadGame(long requestId, JSONObject gameModel);
        void loadGameProfile(long requestId, JSONObject gameProfileModel);
        void setGameScore(JSONObject appItem);
    }

    /**
     * Adds no methods of its own; it serves as the second type argument of Model.
     */
    public interface NotificationOnlyPresenter extends App.Presenter {
    }

    public static class Api {

        static final String GET_GAME = "getGame";
        static final String GET_GAME_PROFILE = "getGameProfile";
        static final String GET_SCORE_SHOT = "getScoreShot";
        static final String GET_SHOWCASE = "getShowcase";
        static final String SUBMIT_GAME_SCORE = "submitGameScore";

        /**
         * Parameter keys are single letters; submitGameScore sends all three, while getGame and
         * getGameProfile send only the id key.
         */
        static final String APP_PARAM_ID = "i";
        static final String APP_PARAM_GAME_SCORE = "s";
        static final String APP_PARAM_VERIFICATION_HASH = "v";
    }
}

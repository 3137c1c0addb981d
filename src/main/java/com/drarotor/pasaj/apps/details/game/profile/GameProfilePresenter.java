/*
 * Fetches a game profile over the WebSocket and pushes the results to the view. getGameProfile
 * sends a request through GameProfileRequest and remembers its id. loadGameProfile drops replies
 * carrying any other id, and setGameScore handles pushed scores. Both parse with Gson and run the
 * view's Runnable on the UI thread with runBlockingOnUiThread. The view is held only weakly.
 */
package com.drarotor.pasaj.apps.details.game.profile;

import androidx.annotation.NonNull;

import com.google.android.exoplayer2.n1_2;
import com.google.gson.GsonBuilder;
import com.drarotor.pasaj.messaging.request.base.WebSocketBasePresenter;
import com.drarotor.pasaj.messaging.request.model.App;
import com.drarotor.pasaj.model.apps.game.GameProfile;
import com.drarotor.pasaj.model.apps.game.PlayerScore;

import java.lang.ref.WeakReference;

import javax.inject.Inject;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Presenter for the game profile fragment of the apps category in the app
 */

public class GameProfilePresenter extends WebSocketBasePresenter implements GameProfileContract.Presenter, App.Presenter {
    /**
     * Once the view is collected, get returns null and both handlers return without updating
     * anything.
     */
    private WeakReference<GameProfileContract.View> mViewWeakReference;
    private GameProfileRequest mRequest;
    /**
     * Holds the id of the latest request only. Replies to earlier requests no longer match it.
     */
    private long mRequestId;

    @Inject
    public GameProfilePresenter(GameProfileContract.View view) {
        super(view);

        mViewWeakReference = new WeakReference<>(view);
        mRequest = new GameProfileRequest(this);
    }

    @Override
    public void getGameProfile(int gameId) {
        mRequestId = mRequest.getGameProfile(gameId);
    }

    @Override
    public void loadGameProfile(long requestId, JSONObject response) {
        // After requests 5 and then 6, a reply tagged 5 is dropped here.
        if (mRequestId != requestId)
            return;

        GameProfile gameProfile = n1_2.createGson().fromJson(response.toString(), GameProfile.class);
        GameProfileContract.View view = mViewWeakReference.get();
        if (view == null)
            return;
        runBlockingOnUiThread(view.loadGameProfile(gameProfile));
    }

    @Override
    public void setGameScore(JSONObject payload) {
        try {
            // Reads "i" as the game id and "cp" as the player score. A missing key throws
            // JSONException, which is printed, and no update takes place.
            int gameId = payload.getInt("i");
            GameProfileContract.View view = mViewWeakReference.get();
            if (view == null)
                return;
            Runnable updateScoreRunnable = view.updateGameScore(gameId, new GsonBuilder().create().fromJson(payload.getJSONObject("cp").toString(), PlayerScore.class));
            runBlockingOnUiThread(updateScoreRunnable);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @NonNull
    @Override
    public GameProfileRequest getRequest() {
        return mRequest;
    }
}

/*
 * Sits between the fragment, held by a weak reference, and the request object it creates and owns.
 * mState records whether a load is in progress, has failed or is idle, so restoreViewState can
 * replay that state onto a rebuilt view. Every other call to the view is dropped when the view is
 * gone or not added. Loaded JSON is parsed, sorted and given section title rows before the view
 * receives it.
 */
package com.drarotor.pasaj.profile.options.setting.sessions;

import com.google.gson.GsonBuilder;

import com.google.gson.reflect.TypeToken;
import com.drarotor.pasaj.R;
import com.drarotor.pasaj.model.profile.sessions.ActiveSession;

import java.lang.ref.WeakReference;
import java.util.Collections;
import java.util.List;

import org.json.JSONObject;

public class ActiveSessionsPresenter implements ActiveSessionsContract.Presenter {
    private static final int STATE_NONE = 0;
    private static final int STATE_PROGRESS = 1;
    private static final int STATE_FAILED = 2;

    private WeakReference<ActiveSessionsContract.View> mViewWeakReference;
    private ActiveSessionsRequest mRequest;

    private int mState;

    public ActiveSessionsPresenter(ActiveSessionsContract.View view) {
        mViewWeakReference = new WeakReference<>(view);
        mRequest = new ActiveSessionsRequest(this);
    }

    /**
     * Calls reach the view only when it has not been collected and is attached to its activity.
     */
    private boolean isViewAvailable() {
        return mViewWeakReference.get() != null && mViewWeakReference.get().isAdded();
    }

    @Override
    public void failedToTerminateSession(String clientId) {
        if (isViewAvailable())
            mViewWeakReference.get().failedToTerminateSession(clientId);
    }

    @Override
    public void getActiveSessions() {
        // The state is set before the request is sent, so a resume during the load shows the
        // progress bar again.
        mState = STATE_PROGRESS;
        mRequest.getActiveSessions();
        if (isViewAvailable())
            mViewWeakReference.get().showProgressBar();
    }

    @Override
    public void hideProgress() {
        mState = STATE_NONE;
        if (isViewAvailable())
            mViewWeakReference.get().hideProgress();
    }

    @Override
    public void loadSessions(JSONObject response) {
        // The response must hold an array under key "s"; Gson maps each element to an
        // ActiveSession.
        List<ActiveSession> sessions = new GsonBuilder().create().fromJson(response.optJSONArray("s").toString(), TypeToken.getParameterized(List.class, ActiveSession.class).getType());
        Collections.sort(sessions);
        // Adds title rows to the sorted list. Index 0 always gets a title. If that session is
        // current it gets the device title, and the loop jumps two places, past the title and the
        // session. The first non-current session then gets the other-sessions title and the loop
        // stops. For example, [current, a, b] becomes [device title, current, other title, a, b].
        for (int i = 0; i < sessions.size(); i += 2) {
            if (!sessions.get(i).isCurrentSession()) {
                sessions.add(i, ActiveSession.createTitle(R.string.other_active_sessions));
                break;
            } else sessions.add(i, ActiveSession.createTitle(R.string.your_device));
        }
        if (isViewAvailable()) {
            mViewWeakReference.get().hideProgress();
            mViewWeakReference.get().hideNetworkFailedMessage();
            mViewWeakReference.get().showSessions(sessions);
        }
        // The state is reset to idle even when no view received the sessions, so a later
        // restoreViewState hides progress and failure.
        mState = STATE_NONE;
    }

    public void restoreViewState() {
        // Unlike the other methods this does no availability check, so it expects a live view, as
        // when called from the fragment's onResume.
        switch (mState) {
            case STATE_PROGRESS:
                mViewWeakReference.get().showProgressBar();
                mViewWeakReference.get().hideNetworkFailedMessage();
                break;
            case STATE_FAILED:
                mViewWeakReference.get().hideProgress();
                mViewWeakReference.get().showNetworkFailedMessage();
                break;
            case STATE_NONE:
                mViewWeakReference.get().hideProgress();
                mViewWeakReference.get().hideNetworkFailedMessage();
                break;
        }
    }

    @Override
    public void retry() {
        getActiveSessions();
    }

    @Override
    public void sessionTerminated(String clientId) {
        if (isViewAvailable())
            mViewWeakReference.get().sessionTerminated(clientId);
    }

    @Override
    public void showErrorMessage(Object message) {
        if (isViewAvailable())
            mViewWeakReference.get().showErrorMessage(message);
    }

    @Override
    public void showNetworkFailed() {
        // The failed state is stored so that a later resume shows the retry message again.
        mState = STATE_FAILED;
        if (isViewAvailable())
            mViewWeakReference.get().showNetworkFailedMessage();
    }

    @Override
    public void showUnauthorized() {
        mState = STATE_NONE;
        if (isViewAvailable())
            mViewWeakReference.get().showUnauthorized();
    }

    @Override
    public void terminateSession(String clientId) {
        // A termination changes no state here; its outcome comes back through sessionTerminated or
        // failedToTerminateSession.
        mRequest.terminateSession(clientId);
    }
}

package com.drarotor.pasaj.messaging.calls;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.drarotor.pasaj.data.DB;
import com.drarotor.pasaj.data.PatoghDB;
import com.drarotor.pasaj.data.calls.entities.CallRequest;
import com.drarotor.pasaj.messaging.request.WebSocketRequest;
import com.drarotor.pasaj.messaging.request.base.WebSocketBasePresenter;
import com.drarotor.pasaj.messaging.request.model.Call;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

import javax.inject.Inject;

/**
 * Presenter for the calls screen: loads calls and call requests from the local database, asks the
 * server for more, and forwards results to the view on the UI thread.
 */
public class CallsPresenter extends WebSocketBasePresenter implements CallsContract.Presenter, Call.Presenter {
    /**
     * Id of the pending full load; 0 means none is in flight, so getCalls starts a new one only
     * when this is 0 or forced.
     */
    private long mRequestId;
    /**
     * Date passed to the pending "more calls" load; together with its request id, a non-zero value
     * blocks a duplicate unforced load.
     */
    private long mRequestedMoreCallsBeforeDate;
    private long mRequestedMoreCallRequestsBeforeDate;
    private long mMoreCallsRequestId;
    private long mMoreCallRequestsRequestId;
    private boolean mShowingCallsProgress;
    private CallsRequest mRequest;
    /**
     * The view is held weakly so the presenter does not keep it alive; most callbacks dereference
     * it without a null check.
     */
    private WeakReference<CallsContract.View> mViewWeakReference;

    @Inject
    public CallsPresenter(CallsContract.View view) {
        super(view);
        mViewWeakReference = new WeakReference<>(view);
        mRequest = new CallsRequest(this);
    }

    @Override
    public void clearAllCalls() {
        mRequest.clearAllCalls();
    }

    @Override
    public void deleteCall(com.drarotor.pasaj.model.call.Call call) {
        mRequest.deleteCall(call);
    }

    @Override
    public void failedToClearCallsHistory() {
        runBlockingOnUiThread(mViewWeakReference.get().failedToClearCalls());
    }

    @Override
    public void failedToDeleteCallHistory(com.drarotor.pasaj.model.call.Call call) {
        runBlockingOnUiThread(mViewWeakReference.get().failedToDeleteCall(call));
    }

    @Override
    public void failedToLoadCallHistories() {
        // Resetting the id lets the next unforced getCalls start a fresh load.
        mRequestId = 0;
        hideProgress();
    }

    @Override
    public void failedToLoadMoreCallHistories() {
        // Both fields must be cleared, because getMoreCalls allows an unforced load only when both
        // are 0.
        mMoreCallsRequestId = 0;
        mRequestedMoreCallsBeforeDate = 0;
    }

    @Override
    public void failedToLoadMoreCallRequests() {
        mMoreCallRequestsRequestId = 0;
        mRequestedMoreCallRequestsBeforeDate = 0;
    }

    @Override
    public void failedToSetCallRequestStatus(String id) {
        runBlockingOnUiThread(mViewWeakReference.get().failedToSetCallRequestStatus(id));
    }

    /**
     * Requests for all calls data in the database
     */
    @Override
    public void getCalls(boolean force) {
        // A forced call starts a new load even while one is pending; the new id replaces the old,
        // so results tagged with the old id are ignored.
        if (mRequestId == 0 || force) {
            showProgress();
            // When database operations are not allowed, the progress stays shown and mRequestId
            // keeps its old value.
            if (PatoghDB.areDatabaseOperationsAllowed()) {
                // The generated id is stored before the query starts, so a result arriving for it
                // passes the check in loadCallHistory.
                DB.getInstance().callsDao().getList(this, mRequestId = WebSocketRequest.generateRequestId());
            }
        }
    }

    /**
     * Requests for calls data from the server
     *
     * @param requestId The number indicating the id of this request, for which the result is demanded
     */
    @Override
    public void getCallsFromServer(long requestId) {
        mRequest.getCallsInfo(requestId);
    }

    @Override
    public void getMoreCallRequests(long beforeDate, boolean force) {
        // The date is stored even if the database is unavailable, which keeps later unforced calls
        // blocked until a show or failure callback clears it.
        if ((mMoreCallRequestsRequestId == 0 && mRequestedMoreCallRequestsBeforeDate == 0) || force) {
            mRequestedMoreCallRequestsBeforeDate = beforeDate;
            if (!PatoghDB.areDatabaseOperationsAllowed()) return;
            DB.getInstance().callRequestsDao().getMore(this, mMoreCallRequestsRequestId = WebSocketRequest.generateRequestId(), beforeDate);
        }
    }

    @Override
    public void getMoreCallRequestsFromServer(long requestId, long beforeDate) {
        mRequest.getMoreCallRequests(requestId, beforeDate);
    }

    /**
     * Requests for more calls data in the database
     *
     * @param beforeDate This is the oldest call in the calls view, that we want even older calls than this to
     *                   be loaded after it.
     */
    @Override
    public void getMoreCalls(long beforeDate, boolean force) {
        if ((mMoreCallsRequestId == 0 && mRequestedMoreCallsBeforeDate == 0) || force) {
            mRequestedMoreCallsBeforeDate = beforeDate;
            if (!PatoghDB.areDatabaseOperationsAllowed()) return;
            DB.getInstance().callsDao().getMore(this, mMoreCallsRequestId = WebSocketRequest.generateRequestId(), beforeDate);
        }
    }

    @Override
    public void getMoreCallsFromServer(long requestId, long beforeDate) {
        mRequest.getMoreCalls(requestId, beforeDate);
    }

    @Override
    public void handleCallRequests(@NonNull ArrayList<CallRequest> requests) {
        runBlockingOnUiThread(mViewWeakReference.get().addNewCallRequests(requests));
    }

    @Override
    public void handleCalls(@NonNull ArrayList<com.drarotor.pasaj.model.call.Call> calls) {
        runBlockingOnUiThread(mViewWeakReference.get().addNewCalls(calls));
    }

    /**
     * Calling this method takes the progress off the screen
     */
    @Override
    public void hideProgress() {
        mShowingCallsProgress = false;
        CallsContract.View view = mViewWeakReference.get();
        if (view != null) runBlockingOnUiThread(view.hideProgress());
    }

    @Override
    public void loadCallHistory(long requestId, @NonNull ArrayList<CallRequest> requests, @NonNull ArrayList<com.drarotor.pasaj.data.calls.entities.Call> calls) {
        // Results for an older or cancelled request are dropped; a matching one triggers a forced
        // reload from the database under a new id.
        if (mRequestId != requestId) return;
        getCalls(true);
    }

    @Override
    public void loadMoreCallHistories(long requestId, @NonNull ArrayList<com.drarotor.pasaj.data.calls.entities.Call> calls) {
        // A matching result reloads from the database with the same beforeDate, replacing the
        // pending id.
        if (mMoreCallsRequestId != requestId) return;
        getMoreCalls(mRequestedMoreCallsBeforeDate, true);
    }

    @Override
    public void loadMoreCallRequests(long requestId, @NonNull ArrayList<CallRequest> requests) {
        if (mMoreCallRequestsRequestId != requestId) return;
        getMoreCallRequests(mRequestedMoreCallRequestsBeforeDate, true);
    }

    @Override
    public void onCallHistoriesDeleted(@Nullable HashSet<String> ids) {
        runBlockingOnUiThread(mViewWeakReference.get().onCallsDeleted(ids));
    }

    @Override
    public void onCallsHistoryCleared() {
        runBlockingOnUiThread(mViewWeakReference.get().onCallsCleared());
    }

    @Override
    public void removeCallRequests(@NonNull HashSet<String> ids) {
        runBlockingOnUiThread(mViewWeakReference.get().removeCallRequests(ids));
    }

    /**
     * Shows or hides the progress based on the retained value
     */
    @Override
    public void restoreViewState() {
        // Reapplies the remembered progress state, for example after the view is recreated.
        if (mShowingCallsProgress)
            showProgress();
        else hideProgress();
    }

    @Override
    public void setCallRequestStatus(String id, boolean accepted) {
        mRequest.setCallRequestStatus(id, accepted);
    }

    /**
     * Passes the calls and call requests on to the view and takes the progress off the screen
     */
    @Override
    public void showCallsData(List<com.drarotor.pasaj.model.call.Call> calls, List<CallRequest> requests, boolean callsEnded, boolean callRequestsEnded, boolean replaceCalls) {
        // The view is updated first; then the pending id is cleared so a later getCalls can run
        // without force.
        CallsContract.View view = mViewWeakReference.get();
        if (view != null)
            runBlockingOnUiThread(view.showCallsInfo(calls, requests, callsEnded, callRequestsEnded, replaceCalls));
        mRequestId = 0;
        hideProgress();
    }

    /**
     * Passes the loaded call requests on to the view and clears the pending load more state
     */
    @Override
    public void showMoreCallRequestsData(List<CallRequest> requests, boolean ended) {
        // The raw cast assumes the list is an ArrayList; another List type throws
        // ClassCastException here.
        runBlockingOnUiThread(mViewWeakReference.get().showMoreCallRequests((ArrayList) requests, ended));
        mMoreCallRequestsRequestId = 0;
        mRequestedMoreCallRequestsBeforeDate = 0;
    }

    /**
     * Passes the loaded calls on to the view and clears the pending load more state
     */
    @Override
    public void showMoreCallsData(List<com.drarotor.pasaj.model.call.Call> calls, boolean ended) {
        runBlockingOnUiThread(mViewWeakReference.get().showLoadedMoreCalls((ArrayList) calls, ended));
        mMoreCallsRequestId = 0;
        mRequestedMoreCallsBeforeDate = 0;
    }

    /**
     * Calling this method puts a awaiting progress on the screen
     */
    @Override
    public void showProgress() {
        mShowingCallsProgress = true;
        runBlockingOnUiThread(mViewWeakReference.get().showProgress());
    }

    @NonNull
    @Override
    public CallsRequest getRequest() {
        return mRequest;
    }

}

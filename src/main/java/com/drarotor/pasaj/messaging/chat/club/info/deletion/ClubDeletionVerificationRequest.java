/*
 * Sends club-deletion actions for a presenter. The deletion goes over the socket through the base
 * class's send, while a voice-call request goes over HTTP as a JsonObjReq queued with
 * RequestHelper. Results reach the presenter only through a weak reference, so each callback first
 * checks that the presenter is still present and drops the result otherwise. The last HTTP request
 * is kept so that authorizedFailedRetryReq can queue it again.
 */
package com.drarotor.pasaj.messaging.chat.club.info.deletion;

import androidx.annotation.NonNull;

import com.android.volley.NetworkError;
import com.android.volley.NetworkResponse;
import com.android.volley.Response;
import com.android.volley.TimeoutError;
import com.android.volley.VolleyError;
import com.android.volley.DefaultRetryPolicy;
import com.drarotor.pasaj.R;
import com.drarotor.pasaj.api.Endpoints;
import com.drarotor.pasaj.messaging.request.WebSocketRequest;
import com.drarotor.pasaj.messaging.request.base.WebSocketBaseRequest;
import com.drarotor.pasaj.messaging.request.model.Club;
import com.drarotor.pasaj.network.JsonObjReq;
import com.drarotor.pasaj.network.RequestHelper;
import com.drarotor.pasaj.network.UnAuthorizeListener;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class ClubDeletionVerificationRequest extends WebSocketBaseRequest implements UnAuthorizeListener
{
    /**
     * Weak so this request does not keep the presenter reachable; the super call receives the
     * presenter as well.
     */
    private final WeakReference<ClubDeletionVerificationContract.Presenter> mPresenterWeakReference;

    /**
     * Set by sendVoiceCallRequest and null until then, in which case authorizedFailedRetryReq does
     * nothing.
     */
    private JsonObjReq mRequest;
    public ClubDeletionVerificationRequest(ClubDeletionVerificationContract.Presenter presenter)
    {
        super(presenter);
        mPresenterWeakReference = new WeakReference<>(presenter);
    }

    private boolean isPresenterAvailable()
    {
        return (mPresenterWeakReference != null && mPresenterWeakReference.get() != null);
    }

    private void responseMessageReceived(JSONObject response)
    {

        // Responses without a message key are ignored, and a JSONException from getString is only
        // printed.
        if (response.has("message") && isPresenterAvailable())
            try
            {
                mPresenterWeakReference.get().showVoiceMessage(response.getString("message"));
            }
            catch (JSONException e)
            {
                e.printStackTrace();
            }
    }

    private void errorResponseReceived(VolleyError error)
    {
        // Only network and timeout failures reach the presenter here. HTTP status errors are
        // reported through onErrorMessage by JsonObjReq.deliverError.
        if ((error instanceof NetworkError || error instanceof TimeoutError) && isPresenterAvailable())
            mPresenterWeakReference.get().showErrorMessage(R.string.error_in_internet_connection);
    }

    @Override public void authorizeFailed()
    {
        if (isPresenterAvailable()) mPresenterWeakReference.get().showUnauthorized();
    }

    @Override public void authorizedFailedRetryReq()
    {
        // Queues the same request object again, with the same body and retry policy.
        if (mRequest != null) RequestHelper.add(ClubDeletionVerificationRequest.this, mRequest);
    }

    /**
     * The request is sent before its id is read and returned.
     */
    public long delete(long clubId, int code)
    {
        WebSocketRequest request = Club.delete(clubId, code);
        send(request);
        return request.getId();
    }

    @Override public void networkFailed()
    {
        onErrorMessage(R.string.error_in_internet_connection);
    }

    @Override
    public void onErrorMessage(@NonNull Object message) {
        if (isPresenterAvailable())
            mPresenterWeakReference.get().showErrorMessage(message);
    }

    public void sendVoiceCallRequest(long conversationId)
    {
        // The body is a JSON object with a single ConversationId field holding the given id.
        Map<String,Long> params = new HashMap<>();
        params.put("ConversationId",conversationId);
        mRequest = new JsonObjReq(this, Endpoints.MESSAGING.REQUEST_CLUB_DELETION,new JSONObject(params),
                new ClubDeletionRequestCallback(ClubDeletionVerificationRequest.this),
                new ClubDeletionRequestCallback(ClubDeletionVerificationRequest.this)) {

            @Override
            public Response<JSONObject> parseNetworkResponse(NetworkResponse response) {
                // On status 200 the presenter is notified before the body is parsed, so it is told
                // even if parsing then fails; Volley runs parseNetworkResponse on a worker thread,
                // not the main thread.
                if(response.statusCode == 200){

                    if(checkPresenterAvailable(ClubDeletionVerificationRequest.this))
                        getPresenterReference(ClubDeletionVerificationRequest.this).get().showVoiceCallRequested();
                }

                return  super.parseNetworkResponse(response);
            }
        };

        // The timeout is 20000 * 6 = 120000 ms with zero retries, so a slow call fails once after
        // two minutes and is not resent.
        mRequest.setRetryPolicy(new DefaultRetryPolicy(20000*6, 0, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        RequestHelper.add(ClubDeletionVerificationRequest.this,mRequest);
    }

    /**
     * Static bridges that ClubDeletionRequestCallback uses to reach the private handlers.
     */
    public static void handleResponseMessage(ClubDeletionVerificationRequest request, JSONObject message) {
        request.responseMessageReceived(message);
    }

    public static void handleErrorResponse(ClubDeletionVerificationRequest request, VolleyError error) {
        request.errorResponseReceived(error);
    }

    /**
     * Exposes the weak reference and the availability check to the anonymous request subclass
     * above.
     */
    public static WeakReference<ClubDeletionVerificationContract.Presenter> getPresenterReference(
            ClubDeletionVerificationRequest request) {
        return request.mPresenterWeakReference;
    }

    public static boolean checkPresenterAvailable(ClubDeletionVerificationRequest request) {
        return request.isPresenterAvailable();
    }

}

/*
 * Carries the two server calls of creator-change verification: the code goes out as a web-socket
 * message whose id is handed back, and the phone-call request goes out as an HTTP JSON post
 * through Volley. Outcomes reach the presenter through a weak reference and are dropped once it is
 * gone. The last HTTP request is kept so an authorization retry can queue it again.
 */
package com.drarotor.pasaj.messaging.chat.club.creator.verify;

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
import com.drarotor.pasaj.messaging.request.model.Conversation;
import com.drarotor.pasaj.network.JsonObjReq;
import com.drarotor.pasaj.network.RequestHelper;
import com.drarotor.pasaj.network.UnAuthorizeListener;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class CreatorChangeVerificationRequest extends WebSocketBaseRequest implements UnAuthorizeListener {
    private final WeakReference<CreatorChangeVerificationContract.Presenter> mPresenterWeakReference;
    /**
     * Latest phone-call request, re-queued unchanged by authorizedFailedRetryReq; null until
     * sendVoiceCallRequest runs, in which case the retry does nothing.
     */
    private JsonObjReq mRequest;

    public CreatorChangeVerificationRequest(CreatorChangeVerificationContract.Presenter presenter) {
        super(presenter);
        mPresenterWeakReference = new WeakReference<>(presenter);
    }

    private boolean isPresenterAvailable() {
        return mPresenterWeakReference != null && mPresenterWeakReference.get() != null;
    }

    @Override
    public void authorizeFailed() {
        if (isPresenterAvailable()) {
            mPresenterWeakReference.get().showUnauthorized();
        }
    }

    @Override
    public void authorizedFailedRetryReq() {
        if (mRequest != null) {
            RequestHelper.add(this, mRequest);
        }
    }

    /**
     * Returns the socket request's id so the presenter can match the later role update to this
     * code.
     */
    public long changeCreator(long conversationId, @NonNull String memberId, @NonNull int code) {
        WebSocketRequest request = Conversation.changeCreator(conversationId, memberId, code);
        send(request);

        return request.getId();
    }

    @Override
    public void networkFailed() {
        // Reports lost connectivity through the same error path as other failures.
        onErrorMessage(R.string.error_in_internet_connection);
    }

    @Override
    public void onErrorMessage(@NonNull Object errorMessage) {
        if (isPresenterAvailable()) {
            mPresenterWeakReference.get().showErrorMessage(errorMessage);
        }
    }

    public void sendVoiceCallRequest(long conversationId, @NonNull String userId) {
        Map<String, Object> params = new HashMap<>();
        params.put("ConversationId", conversationId);
        params.put("UserId", userId);
        params.put("Type", 1);
        mRequest = new JsonObjReq(this, Endpoints.MESSAGING.REQUEST_CREATOR_CHANGE, new JSONObject(params), response -> {
            // Shows the server's message field when present; a value that cannot be read as a
            // string is only logged.
            if (response.has("message") && isPresenterAvailable()) {
                try {
                    String message = response.getString("message");
                    mPresenterWeakReference.get().showVoiceMessage(message);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }, error -> {
            // Network or timeout errors show the connection message; other errors are told
            // through onErrorMessage by JsonObjReq.deliverError.
            if ((error instanceof NetworkError || error instanceof TimeoutError) && isPresenterAvailable()) {
                mPresenterWeakReference.get().showErrorMessage(R.string.error_in_internet_connection);
            }
        }) {
            @Override
            public Response parseNetworkResponse(NetworkResponse response) {
                // Volley calls this on its network thread before the response listener, so a 200
                // reports the accepted call first and any message follows from the listener.
                if (response.statusCode == 200) {
                    if (isPresenterAvailable())
                        mPresenterWeakReference.get().showVoiceCallRequested();
                }

                return super.parseNetworkResponse(response);
            }
        };

        // Waits up to 120 seconds with zero retries, so Volley does not resend a slow call
        // request.
        mRequest.setRetryPolicy(new DefaultRetryPolicy(120000, 0, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));

        RequestHelper.add(this, mRequest);
    }
}

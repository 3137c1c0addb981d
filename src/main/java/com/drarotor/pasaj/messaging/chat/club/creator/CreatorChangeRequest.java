/*
 * Sends the requests of the creator change screen: member pages go out through the inherited
 * send() and return their request ids, while the verification code request is a Volley POST.
 * Results reach the presenter through a weak reference and are dropped if it is gone. The last
 * POST is kept so an authorization retry can queue it again.
 */
package com.drarotor.pasaj.messaging.chat.club.creator;

import androidx.annotation.NonNull;

import com.android.volley.NetworkError;
import com.android.volley.Request;
import com.android.volley.TimeoutError;
import com.android.volley.VolleyError;
import com.google.android.exoplayer2.n1_2;
import com.drarotor.pasaj.R;
import com.drarotor.pasaj.api.Endpoints;
import com.drarotor.pasaj.logger.Logger;
import com.drarotor.pasaj.messaging.request.WebSocketRequest;
import com.drarotor.pasaj.messaging.request.base.WebSocketBaseRequest;
import com.drarotor.pasaj.messaging.request.model.Club;
import com.drarotor.pasaj.messaging.request.model.Group;
import com.drarotor.pasaj.network.JsonObjReq;
import com.drarotor.pasaj.network.RequestHelper;
import com.drarotor.pasaj.network.UnAuthorizeListener;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class CreatorChangeRequest extends WebSocketBaseRequest implements UnAuthorizeListener
{
    /**
     * Only sendCreatorChangeVerificationCode sets this field, so authorization retries resend the
     * latest POST and never a member request.
     */
    private JsonObjReq mRequest;
    private final WeakReference<CreatorChangeContract.Presenter> mPresenterWeakReference;

    public CreatorChangeRequest(CreatorChangeContract.Presenter presenter)
    {
        super(presenter);
        mPresenterWeakReference = new WeakReference<>(presenter);
    }

    /**
     * The id is read after sending so the presenter can match the response against mRequestId.
     */
    private long getMembers(final WebSocketRequest request)
    {
        send(request);
        return request.getId();
    }

    private boolean isPresenterAvailable()
    {
        return mPresenterWeakReference != null && mPresenterWeakReference.get() != null;
    }

    @Override
    public void authorizeFailed()
    {
        if (isPresenterAvailable())
            mPresenterWeakReference.get().showUnauthorized();
    }

    @Override
    public void authorizedFailedRetryReq()
    {
        // This field is null until a verification code request has been built, so before that
        // there is nothing to retry.
        if (mRequest != null)
            RequestHelper.add(this, mRequest);
    }

    public long getClubMembers(long conversationId, String filter, JSONObject next)
    {
        return getMembers(Club.getInfo(conversationId, next, filter));
    }

    public long getGroupMembers(long conversationId, String filter, JSONObject next)
    {
        return getMembers(Group.getInfo(conversationId, null, next, filter));
    }

    @Override
    public void networkFailed()
    {
        // A network failure becomes a string resource message that the presenter shows.
        onErrorMessage(R.string.error_in_internet_connection);
    }

    @Override
    public void onErrorMessage(@NonNull Object message)
    {
        if (isPresenterAvailable())
            mPresenterWeakReference.get().showErrorMessage(message);
    }

    private static void onSendError(CreatorChangeRequest request, VolleyError error)
    {
        // The presenter is told of the failure for every error, and only NetworkError and
        // TimeoutError also show the connection message.
        if (request.isPresenterAvailable())
            request.mPresenterWeakReference.get().failedToSendCreatorChangeVerificationCode();

        if (error instanceof NetworkError || error instanceof TimeoutError)
            request.networkFailed();
    }

    // An empty response means the verification code was sent
    private static void onSendResponse(CreatorChangeRequest request, long conversationId, String userId, JSONObject response)
    {
        Logger.log(CreatorChangeRequest.class, response.toString());
        // length() counts keys, so a response with any field at all is treated as a failure.
        if (response.length() == 0)
        {
            if (request.isPresenterAvailable())
                request.mPresenterWeakReference.get().onCreatorChangeVerificationCodeSent(conversationId, userId);
        }
        else
        {
            if (request.isPresenterAvailable())
                request.mPresenterWeakReference.get().failedToSendCreatorChangeVerificationCode();
        }
    }

    public void sendCreatorChangeVerificationCode(long conversationId, String userId)
    {
        final Map<String, Object> params = new HashMap<>();
        params.put("ConversationId",conversationId);
        params.put("UserId",userId);
        params.put("Type",0);

        // The callbacks capture conversationId and userId, so each result reports the ids its own
        // request was sent with. Each call replaces mRequest.
        mRequest = new JsonObjReq(this, Request.Method.POST, Endpoints.MESSAGING.REQUEST_CREATOR_CHANGE, new JSONObject(params), response -> onSendResponse(this, conversationId, userId, response), error -> onSendError(this, error));
        n1_2.setRetryPolicy(30000, 0, mRequest);
        RequestHelper.add(this, mRequest);
    }
}

/*
 * Sends the two sponsorship calls, loading a story's sponsorship info and placing a sponsorship
 * order, and turns each outcome into calls on a weakly held presenter. Volley success and error
 * callbacks come through StorySponsorshipVolleyListener, whose kind selects the handler here.
 * Authorization, network and message failures come through the UnAuthorizeListener methods. Both
 * requests are kept in fields so they can be queued again after re-authorization, and the order
 * request is cleared when it completes.
 */
package com.drarotor.pasaj.content.create.story.sponsor;

import android.os.Handler;
import android.os.Looper;

import androidx.annotation.NonNull;

import com.android.volley.NetworkError;
import com.android.volley.TimeoutError;
import com.android.volley.VolleyError;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.NetworkResponse;
import com.drarotor.pasaj.R;
import com.drarotor.pasaj.api.Endpoints;
import com.drarotor.pasaj.network.JsonObjReq;
import com.drarotor.pasaj.network.RequestHelper;
import com.drarotor.pasaj.network.UnAuthorizeListener;

import java.io.UnsupportedEncodingException;
import java.lang.ref.WeakReference;
import java.net.HttpURLConnection;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class StorySponsorshipRequest implements UnAuthorizeListener {

    private JsonObjReq mGetInfoRequest;
    private JsonObjReq mSponsorStoryRequest;
    /**
     * Checked with isPresenterAvailable before every use, since the presenter may be collected
     * while a request runs.
     */
    private WeakReference<StorySponsorshipContract.Presenter> mPresenterWeakReference;

    public StorySponsorshipRequest(StorySponsorshipContract.Presenter presenter) {
        mPresenterWeakReference = new WeakReference<>(presenter);
    }

    private boolean isPresenterAvailable() {
        return mPresenterWeakReference != null && mPresenterWeakReference.get() != null;
    }

    public void getSponsorshipInfo(long id) {
        // An id of 0 means no query string, while id 42 gives the endpoint followed by "?id=42".
        // Listener kinds 0 and 1 route to the info handlers.
        mGetInfoRequest = new JsonObjReq(this, 0, Endpoints.STORY.SPONSOR + (id == 0 ? "" : ("?id=" + id)), null, new StorySponsorshipVolleyListener(this, 0), new StorySponsorshipVolleyListener(this, 1)) {
            @Override
            public VolleyError parseNetworkError(VolleyError volleyError) {
                // A 400 response reporting a private account is shown as a message instead of a generic error
                if (volleyError != null) {
                    NetworkResponse networkResponse = volleyError.networkResponse;
                    if (networkResponse != null && networkResponse.statusCode == HttpURLConnection.HTTP_BAD_REQUEST) {
                        try {
                            String responseBody = new String(volleyError.networkResponse.data, "UTF-8");
                            JSONObject data = new JSONObject(responseBody);
                            String error = data.has("error") ? data.getString("error") : null;
                            if (error != null && error.equals("PrivateAccount") && isPresenterAvailable()) {
                                // This hook runs on the network thread, so the presenter is told
                                // on the main one (posted ahead of the error's delivery).
                                new Handler(Looper.getMainLooper()).post(() -> {
                                    if (isPresenterAvailable()) {
                                        mPresenterWeakReference.get().hideGetInfoProgress();
                                        mPresenterWeakReference.get().showGetInfoPrivateAccountMessage();
                                    }
                                });
                                // The original error is returned without the default parsing. Its
                                // listener then calls handleSponsorshipInfoError, which reacts
                                // only to NetworkError or TimeoutError.
                                return volleyError;
                            }
                        } catch (JSONException | UnsupportedEncodingException e) {
                            // An unreadable body falls through to the default parsing below.
                            e.printStackTrace();
                        }
                    }
                }

                return super.parseNetworkError(volleyError);
            }
        };
        // The info load gets a 10 second timeout with up to 3 retries; the order below gets 30
        // seconds and no retry.
        mGetInfoRequest.setRetryPolicy(new DefaultRetryPolicy(10000, 3, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        RequestHelper.add(this, mGetInfoRequest);
    }

    public void handleSponsorshipInfo(JSONObject info) {
        if (isPresenterAvailable()) {
            // Progress is hidden before parsing, so the recorded state leaves loading even if the
            // view is gone by parse time.
            mPresenterWeakReference.get().hideGetInfoProgress();
            mPresenterWeakReference.get().parseSponsorshipInfo(info);
        }
    }

    public void handleSponsorshipInfoError(VolleyError volleyError) {
        // Only connection and timeout errors show the failed state; other errors change nothing
        // here.
        if ((volleyError instanceof NetworkError) || (volleyError instanceof TimeoutError)) {
            if (isPresenterAvailable()) {
                mPresenterWeakReference.get().hideGetInfoProgress();
                mPresenterWeakReference.get().showGetInfoFailed();
            }
        }
    }

    public void sponsorStory(long id, int unitsOrdered) {
        Map<String, Object> params = new HashMap<>();
        params.put("id", id);
        params.put("unitsOrdered", unitsOrdered);
        // For id 7 and 2 units the body holds id=7 and unitsOrdered=2. Listener kinds 2 and 3
        // route to the order handlers.
        mSponsorStoryRequest = new JsonObjReq(this, 1, Endpoints.STORY.SPONSOR, new JSONObject(params), new StorySponsorshipVolleyListener(this, 2), new StorySponsorshipVolleyListener(this, 3));
        // With zero retries, a timed-out order is reported as failed rather than sent again by
        // this policy.
        mSponsorStoryRequest.setRetryPolicy(new DefaultRetryPolicy(30000, 0, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        RequestHelper.add(this, mSponsorStoryRequest);
    }

    public void handleSponsorStoryResponse(JSONObject response) {
        // Cleared before the presenter is called, whether or not the presenter still exists.
        mSponsorStoryRequest = null;
        if (isPresenterAvailable()) {
            mPresenterWeakReference.get().hideMainProgress();
            mPresenterWeakReference.get().onStorySponsorshipSuccessful();
        }
    }

    public void handleSponsorStoryError(VolleyError volleyError) {
        mSponsorStoryRequest = null;
        if (isPresenterAvailable()) {
            mPresenterWeakReference.get().hideMainProgress();
            mPresenterWeakReference.get().failedToSponsorStory();
            // Every order failure ends progress and reports failure; only connection and timeout
            // errors add the connection error message.
            if ((volleyError instanceof NetworkError) || (volleyError instanceof TimeoutError))
                mPresenterWeakReference.get().showErrorMessage(R.string.error_in_internet_connection);
        }
    }


    @Override
    public void authorizeFailed() {
        if (isPresenterAvailable()) {
            mPresenterWeakReference.get().showUnauthorized();
        }
    }

    @Override
    public void authorizedFailedRetryReq() {
        // Re-queues the requests that exist after re-authorization; a sponsor request that has
        // already finished is not sent again.
        if (mGetInfoRequest != null)
            RequestHelper.add(this, mGetInfoRequest);
        if (mSponsorStoryRequest != null)
            RequestHelper.add(this, mSponsorStoryRequest);
    }

    @Override
    public void networkFailed() {
        if (isPresenterAvailable()) {
            // A network failure touches both flows at once: the info section shows failed and the
            // order progress is hidden.
            mPresenterWeakReference.get().showGetInfoFailed();
            mPresenterWeakReference.get().hideMainProgress();
        }
    }

    @Override
    public void onErrorMessage(@NonNull Object messageObject) {
        if (isPresenterAvailable()) {
            // Both progress indicators are cleared after the message, since the message may belong
            // to either request.
            mPresenterWeakReference.get().showErrorMessage(messageObject);
            mPresenterWeakReference.get().hideGetInfoProgress();
            mPresenterWeakReference.get().hideMainProgress();
        }
    }
}

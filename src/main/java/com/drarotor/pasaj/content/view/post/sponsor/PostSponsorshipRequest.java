/*
 * Runs the sponsorship screen's two network calls, loading sponsorship info for a post and placing
 * a sponsorship order, and reports each outcome to the presenter. Volley callbacks arrive through
 * PostSponsorshipResponseListener, whose index picks one of the static dispatch methods, which in
 * turn call the private handlers. The class is also the UnAuthorizeListener for both requests, so
 * authorization, network and server-message failures come back through its overrides. The
 * presenter is held weakly, and every report is guarded by isPresenterAvailable.
 */
package com.drarotor.pasaj.content.view.post.sponsor;

import android.os.Handler;
import android.os.Looper;

import androidx.annotation.NonNull;

import com.android.volley.NetworkError;
import com.android.volley.TimeoutError;
import com.android.volley.VolleyError;
import com.android.volley.DefaultRetryPolicy;
import com.drarotor.pasaj.R;
import com.drarotor.pasaj.api.Endpoints;
import com.drarotor.pasaj.network.JsonObjReq;
import com.drarotor.pasaj.network.RequestHelper;
import com.drarotor.pasaj.network.UnAuthorizeListener;

import java.io.UnsupportedEncodingException;
import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;


public class PostSponsorshipRequest implements UnAuthorizeListener {
    private WeakReference<PostSponsorshipContract.Presenter> mPresenterWeakReference;
    private JsonObjReq mGetInfoRequest;
    private JsonObjReq mSponsorPostRequest;

    public PostSponsorshipRequest(PostSponsorshipContract.Presenter presenter) {
        mPresenterWeakReference = new WeakReference<>(presenter);
    }

    /**
     * The static dispatch and accessor methods give other classes in the package a way to reach
     * private members of an instance.
     */
    public static void dispatchGetInfoError(PostSponsorshipRequest request, VolleyError error) {
        request.onGetInfoError(error);
    }

    public static void dispatchSponsorSuccess(PostSponsorshipRequest request, JSONObject response) {
        request.onSponsorSuccess(response);
    }

    public static void dispatchSponsorError(PostSponsorshipRequest request, VolleyError error) {
        request.onSponsorError(error);
    }

    public static void dispatchGetInfoSuccess(PostSponsorshipRequest request, JSONObject response) {
        request.onGetInfoSuccess(response);
    }

    public static WeakReference<PostSponsorshipContract.Presenter> getPresenterReference(PostSponsorshipRequest request) {
        return request.mPresenterWeakReference;
    }

    public static boolean checkPresenterAvailable(PostSponsorshipRequest request) {
        return request.isPresenterAvailable();
    }

    private boolean isPresenterAvailable() {
        // True only while the presenter is still reachable; every callback below checks it before
        // touching the presenter.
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
        // Re-queues the last built info and purchase requests as the same objects, with their
        // bodies and listeners.
        RequestHelper.add(this, mGetInfoRequest);
        RequestHelper.add(this, mSponsorPostRequest);
    }

    @Override
    public void networkFailed() {
        // A network failure ends both flows: the info screen shows its failure state and the
        // purchase progress is hidden.
        if (isPresenterAvailable()) {
            mPresenterWeakReference.get().showGetInfoFailed();
            mPresenterWeakReference.get().hideMainProgress();
        }
    }

    @Override
    public void onErrorMessage(@NonNull Object errorMessage) {
        // Either request can produce this message, so both progress indicators are cleared, not
        // only the one that failed.
        if (isPresenterAvailable()) {
            mPresenterWeakReference.get().showErrorMessage(errorMessage);
            mPresenterWeakReference.get().hideGetInfoProgress();
            mPresenterWeakReference.get().hideMainProgress();
        }
    }


    private void onSponsorSuccess(JSONObject response) {
        // A finished purchase is not sent again by a later re-authorization retry.
        mSponsorPostRequest = null;
        if (isPresenterAvailable()) {
            mPresenterWeakReference.get().hideMainProgress();
            mPresenterWeakReference.get().onPostSponsorshipSuccessful();
        }
    }

    private void onSponsorError(VolleyError error) {
        // Cleared as in onSponsorSuccess. Every error reports failedToSponsorPost, and only
        // network and timeout errors also add the connection message.
        mSponsorPostRequest = null;
        if (isPresenterAvailable()) {
            mPresenterWeakReference.get().hideMainProgress();
            mPresenterWeakReference.get().failedToSponsorPost();

            if (error instanceof NetworkError || error instanceof TimeoutError) {
                mPresenterWeakReference.get().showErrorMessage(R.string.error_in_internet_connection);
            }
        }
    }

    private void onGetInfoSuccess(JSONObject response) {
        if (isPresenterAvailable()) {
            mPresenterWeakReference.get().hideGetInfoProgress();
            mPresenterWeakReference.get().parseSponsorshipInfo(response);
        }
    }

    private void onGetInfoError(VolleyError error) {
        // Only network and timeout errors change the UI here. Other errors, such as the HTTP 400
        // handled in parseNetworkError, leave the view untouched by this method.
        if (error instanceof NetworkError || error instanceof TimeoutError) {
            if (isPresenterAvailable()) {
                mPresenterWeakReference.get().hideGetInfoProgress();
                mPresenterWeakReference.get().showGetInfoFailed();
            }
        }
    }


    public void getSponsorshipInfo(long postId) {
        // A postId of 0 gives the bare endpoint; any other value is sent as a query, so for
        // example 42 becomes SPONSOR + "?id=42". Listeners 2 and 3 route to the info handlers.
        mGetInfoRequest = new JsonObjReq(this, 0, Endpoints.POST.SPONSOR + (postId != 0? "?id=" + postId : ""), null, new PostSponsorshipResponseListener(this, 2), new PostSponsorshipResponseListener(this, 3)) {
            @Override
            public VolleyError parseNetworkError(VolleyError error) {
                // Only HTTP 400 bodies are inspected: the body is read as UTF-8 JSON and its
                // "error" field is compared to "PrivateAccount".
                if (error != null && error.networkResponse != null && error.networkResponse.statusCode == 400) {
                    try {
                        JSONObject jsonObject = new JSONObject(new String(error.networkResponse.data, "UTF-8"));
                        String erroCode = null;
                        if (jsonObject.has("error")) {
                            erroCode = jsonObject.getString("error");
                        }
                        if (erroCode != null) {
                            if (erroCode.equals("PrivateAccount")) {
                                if (isPresenterAvailable()) {
                                    // This hook runs on the network thread: the presenter is told
                                    // on the main one.
                                    new Handler(Looper.getMainLooper()).post(() -> {
                                        if (isPresenterAvailable()) {
                                            mPresenterWeakReference.get().hideGetInfoProgress();
                                            mPresenterWeakReference.get().showGetInfoPrivateAccountMessage();
                                        }
                                    });

                                    // The error is returned unchanged, without going through
                                    // super. If the presenter is gone, the body is not JSON, or
                                    // the code differs, control falls to super below.
                                    return error;
                                }
                            }
                        }
                    } catch (JSONException | UnsupportedEncodingException e) {
                        e.printStackTrace();
                    }
                }

                return super.parseNetworkError(error);
            }
        };

        // Volley starts with a 10000 ms timeout and allows up to 3 retries at the default
        // multiplier. That gives at most 4 attempts, with the timeout doubling each time: 10, 20,
        // 40, 80 seconds.
        mGetInfoRequest.setRetryPolicy(new DefaultRetryPolicy(10000, 3, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        RequestHelper.add(this, mGetInfoRequest);
    }


    public void sponsorPost(long postId, int unitsOrdered, int bountyPerLike) {
        // The body holds the post id and the two integers as given, serialized by JSONObject.
        Map<String, Object> params = new HashMap<>();
        params.put("postId", postId);
        params.put("unitsOrdered", unitsOrdered);
        params.put("bountyPerLike", bountyPerLike);

        // Stored so authorizedFailedRetryReq can resend it; listeners 0 and 1 route to the
        // purchase handlers.
        mSponsorPostRequest = new JsonObjReq(this, 1, Endpoints.POST.SPONSOR, new JSONObject(params), new PostSponsorshipResponseListener(this, 0), new PostSponsorshipResponseListener(this, 1));
        // Zero retries with a 30000 ms timeout, so the order is sent once and a slow reply cannot
        // make Volley resend it.
        mSponsorPostRequest.setRetryPolicy(new DefaultRetryPolicy(30000, 0, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        RequestHelper.add(this, mSponsorPostRequest);
    }
}

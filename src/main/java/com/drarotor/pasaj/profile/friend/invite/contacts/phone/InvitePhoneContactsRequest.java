/*
 * Sends the collected phonebook to the server and passes the result or any failure back to a
 * presenter held by weak reference. getMatchingContacts builds and queues the request, and the
 * response lambda hands the reply, with the original contact list, to showMatchingContacts. The
 * authorization, network and error hooks each forward to a presenter method. The last request is
 * kept in a field so it can be re-queued after re-authorization or cancelled.
 */
package com.drarotor.pasaj.profile.friend.invite.contacts.phone;

import androidx.annotation.NonNull;

import com.android.volley.NetworkError;
import com.android.volley.TimeoutError;
import com.android.volley.VolleyError;
import com.android.volley.DefaultRetryPolicy;
import com.drarotor.pasaj.api.Endpoints;
import com.drarotor.pasaj.logger.Logger;
import com.drarotor.pasaj.model.profile.invite.contacts.phone.PhoneContact;
import com.drarotor.pasaj.network.JsonObjReq;
import com.drarotor.pasaj.network.RequestHelper;
import com.drarotor.pasaj.network.UnAuthorizeListener;
import com.drarotor.pasaj.util.Config;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public class InvitePhoneContactsRequest implements UnAuthorizeListener {
    private WeakReference<InvitePhoneContactsContract.Presenter> mPresenterWeakReference;
    private JsonObjReq mRequest;

    public InvitePhoneContactsRequest(InvitePhoneContactsContract.Presenter presenter) {
        mPresenterWeakReference = new WeakReference<>(presenter);
    }

    /**
     * Every presenter call is guarded by this, since the weak reference lets the presenter be
     * collected while a request is in flight.
     */
    private boolean isPresenterAvailable() {
        return mPresenterWeakReference != null && mPresenterWeakReference.get() != null;
    }

    public void getMatchingContacts(JSONArray array, boolean detectedChange, List<PhoneContact> contactList) {
        String contactsJson = String.valueOf(array);
        Logger.log(InvitePhoneContactsRequest.class, "Final list to send: " + contactsJson);

        Map<String, Object> params = new HashMap<>();
        params.put("contactNumbers", array);
        params.put("contactsChanged", detectedChange);

        mRequest = new JsonObjReq(this, 2, Endpoints.PROFILE.CONTACTS_TO_INVITE, new JSONObject(params),
                response -> {
                    Logger.log(InvitePhoneContactsRequest.class, "Received request from server: " + response);
                    if (isPresenterAvailable()) {
                        // contactList is the same list the presenter built, and
                        // showMatchingContacts trims it in place.
                        mPresenterWeakReference.get().showMatchingContacts(response, contactList);
                    }
                }, new InvitePhoneContactsCallback(this)) {
            @Override
            public Map<String, String> getHeaders() {
                Map<String, String> headers = super.getHeaders();
                headers.put("X-Client-Flavor", String.valueOf(Config.getReferredFlavorId(null)));
                return headers;
            }
        };
        // Thirty-second timeout with no retries, so a slow upload fails once instead of being sent
        // again.
        mRequest.setRetryPolicy(new DefaultRetryPolicy(30000, 0, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        RequestHelper.add(this, mRequest);
    }

    @Override
    public void authorizeFailed() {
        if (isPresenterAvailable())
            mPresenterWeakReference.get().showUnauthorized();
    }

    @Override
    public void authorizedFailedRetryReq() {
        // Re-queues the stored request object, body included.
        RequestHelper.add(this, mRequest);
    }

    @Override
    public void networkFailed() {
        if (isPresenterAvailable())
            mPresenterWeakReference.get().showNetworkFailed();
    }

    @Override
    public void onErrorMessage(@NonNull Object responseError) {
        if (isPresenterAvailable()) {
            mPresenterWeakReference.get().showErrorMessage(responseError);
            mPresenterWeakReference.get().hideProgress();
        }
    }

    public static void handleMatchingContactsError(InvitePhoneContactsRequest request, VolleyError error) {
        // Only network and timeout errors reach the presenter from here; this method forwards no
        // other Volley errors.
        if ((error instanceof NetworkError || error instanceof TimeoutError) && request.isPresenterAvailable()) {
            request.mPresenterWeakReference.get().showMainRequestFailed();
        }
    }

    public void cancelRequest() {
        // mRequest stays null until the first getMatchingContacts call, and only the latest
        // request is cancelled.
        if (mRequest != null)
            mRequest.cancel();
    }
}

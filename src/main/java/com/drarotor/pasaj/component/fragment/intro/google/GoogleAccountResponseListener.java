/*
 * Forwards Volley results to the matching GoogleAccountRequest handler by a numeric action code.
 * GoogleAccountRequest builds one instance per callback, with even codes for success and odd codes
 * for errors: 0/1 unlink verification, 2/3 link, 4/5 unlink. Any other code, such as the 6/7 pair
 * used for account info, falls to the info handlers in both methods.
 */
package com.drarotor.pasaj.component.fragment.intro.google;

import com.android.volley.Response;
import com.android.volley.VolleyError;

import org.json.JSONObject;

public final class GoogleAccountResponseListener implements Response.Listener, Response.ErrorListener {
	public final int action;
	public final GoogleAccountRequest request;

	public GoogleAccountResponseListener(GoogleAccountRequest request, int action) {
		this.action = action;
		this.request = request;
	}

	@Override
	public void onResponse(Object response) {
		switch (action) {
			case 0:
				request.onSendUnlinkVerificationResponse((JSONObject) response);
				break;
			case 2:
				request.onLinkAccountResponse((JSONObject) response);
				break;
			case 4:
				request.onUnlinkAccountResponse((JSONObject) response);
				break;
			default:
				request.onGetAccountInfoResponse((JSONObject) response);
				break;
		}
	}

	@Override
	public void onErrorResponse(VolleyError error) {
		switch (action) {
			case 1:
				request.onSendUnlinkVerificationError(error);
				break;
			case 3:
				request.onLinkAccountError(error);
				break;
			case 5:
				request.onUnlinkAccountError(error);
				break;
			default:
				request.onGetAccountInfoError(error);
				break;
		}
	}
}

/*
 * Passes Volley success and error callbacks to the matching UserRequest handler, chosen by kind.
 * onResponse maps kinds 0, 1, 5 and 7, and onErrorResponse maps kinds 2, 3, 4, 6, 8 and 9.
 */
package com.drarotor.pasaj.user;

import com.android.volley.Response;
import com.android.volley.VolleyError;

import org.json.JSONObject;

public final class UserResponseListener implements Response.Listener, Response.ErrorListener
{
	public final int kind;
	public final UserRequest request;
	public UserResponseListener(final UserRequest request, final int kind)
	{
		this.kind = kind;
		this.request = request;
	}

	@Override
	public void onResponse(final Object response)
	{
		switch (kind)
		{
			case 0:
				request.blockUserResponse((JSONObject) response);
				break;
			case 1:
				request.sendFollowUserResponse((JSONObject) response);
				break;
			case 5:
				request.userInfoResponse((JSONObject) response);
				break;
			case 7:
				request.endorsePostsResponse((JSONObject) response);
				break;
			// Every kind not listed here, including all the error kinds, ends up in
			// muteStoriesResponse.
			default:
				request.muteStoriesResponse((JSONObject) response);
		}
	}

	@Override
	public void onErrorResponse(final VolleyError error)
	{
		switch (kind)
		{
			case 2:
				request.sendFollowUserError(error);
				break;
			case 3:
				request.getMorePostsError(error);
				break;
			case 4:
				request.blockUserError(error);
				break;
			case 6:
				request.userInfoRequestError(error);
				break;
			case 8:
				request.endorsePostsError(error);
				break;
			case 9:
				request.loadStoryError(error);
				break;
			// Likewise, every unlisted kind, including all the success kinds, reaches
			// muteStoriesError.
			default:
				request.muteStoriesError(error);
		}
	}
}

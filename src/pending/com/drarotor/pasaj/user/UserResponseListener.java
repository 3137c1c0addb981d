package com.drarotor.pasaj.user;

import com.android.volley.Response;
import com.android.volley.VolleyError;

import org.json.JSONObject;

/**
 * A single kind serves both callbacks, and each callback uses only its own codes; the success and
 * error defaults both take every unlisted kind.
 */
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
				UserRequest.blockUserResponse(request, (JSONObject) response);
				break;
			case 1:
				UserRequest.sendFollowUserResponse(request, (JSONObject) response);
				break;
			case 5:
				UserRequest.userInfoResponse(request, (JSONObject) response);
				break;
			case 7:
				UserRequest.endorsePostsResponse(request, (JSONObject) response);
				break;
			default:
				// Any kind not listed above, error kinds included, is handled as a mute-stories
				// response.
				UserRequest.muteStoriesResponse(request, (JSONObject) response);
		}
	}

	@Override
	public void onErrorResponse(final VolleyError error)
	{
		switch (kind)
		{
			case 2:
				UserRequest.sendFollowUserError(request, error);
				break;
			case 3:
				UserRequest.getMorePostsError(request, error);
				break;
			case 4:
				UserRequest.blockUserError(request, error);
				break;
			case 6:
				UserRequest.userInfoRequestError(request, error);
				break;
			case 8:
				UserRequest.endorsePostsError(request, error);
				break;
			case 9:
				UserRequest.loadStoryError(request, error);
				break;
			default:
				// Success-only kinds such as 0 or 5 land here if an error arrives for them.
				UserRequest.muteStoriesError(request, error);
		}
	}
}

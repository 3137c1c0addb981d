/*
 * Searches the user's blocked list on the server, pages through it, and unblocks single users,
 * reporting each outcome to a presenter. getBlockedUsers starts a search, and sendLoadMoreReq
 * follows the next-page value the last response gave. Both use the one tracked mRequest, so
 * starting one can cancel the other. Volley results come back through the listener classes into
 * the private handlers. The presenter is held weakly and checked before each call, so results that
 * arrive after it is gone are dropped.
 */
package com.drarotor.pasaj.user.list.blocked;

import com.android.volley.DefaultRetryPolicy;

import androidx.annotation.NonNull;

import com.android.volley.NetworkError;
import com.android.volley.Request;
import com.android.volley.TimeoutError;
import com.android.volley.VolleyError;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.drarotor.pasaj.R;
import com.drarotor.pasaj.api.Endpoints;
import com.drarotor.pasaj.model.user.FollowingStatus;
import com.drarotor.pasaj.model.user.blocked.BlockedUser;
import com.drarotor.pasaj.network.JsonObjReq;
import com.drarotor.pasaj.network.RequestHelper;
import com.drarotor.pasaj.network.UnAuthorizeListener;

import java.io.UnsupportedEncodingException;
import java.lang.ref.WeakReference;
import java.net.URLEncoder;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class BlockedUsersRequest implements UnAuthorizeListener
{
	private JsonObjReq mRequest;
	/**
	 * Weak, so this object does not keep the presenter alive.
	 */
	private WeakReference<BlockedUsersContract.Presenter> mPresenterWeakReference;
	/**
	 * The literal string "null" means there is no next page. org.json's getString also returns it
	 * when nu is JSON null. Because it starts this way, a load-more before any search only reports
	 * the list as ended.
	 */
	private String mNextUrl = "null";
	/**
	 * True while a load-more is in flight, so repeated load-more calls send nothing. It is cleared
	 * when that request succeeds, fails or is replaced by a search.
	 */
	private boolean mIsNextBatchRequested = false;

	public BlockedUsersRequest(BlockedUsersContract.Presenter presenter) {
		mPresenterWeakReference = new WeakReference<>(presenter);
	}

	// Entry points used by the listener classes
	public static void forwardGetBlockedUsersError(BlockedUsersRequest request, VolleyError error) {
		request.onBlockedUsersError(error);
	}

	public static void forwardLoadMoreError(BlockedUsersRequest request, VolleyError error) {
		request.onLoadMoreError(error);
	}

	public static void forwardGetBlockedUsersResponse(BlockedUsersRequest request, JSONObject response) {
		request.onBlockedUsersResponse(response);
	}

	public static void forwardUnblockResponse(BlockedUsersRequest request, BlockedUser user, JSONObject response) {
		request.onUnblockResponse(user, response);
	}

	public static void forwardLoadMoreResponse(BlockedUsersRequest request, JSONObject response) {
		request.onLoadMoreResponse(response);
	}

	public static void forwardUnblockError(BlockedUsersRequest request, BlockedUser user, VolleyError error) {
		request.onUnblockError(user, error);
	}

	private boolean isPresenterAvailable() {
		return mPresenterWeakReference != null && mPresenterWeakReference.get() != null;
	}

	public void sendLoadMoreReq() {
		// Tells the presenter the list has ended when there is no next page, and sends nothing.
		if (mNextUrl.equals("null")) {
			if (isPresenterAvailable())
				mPresenterWeakReference.get().isEnded(true);
			return;
		}

		// A second load-more while one is pending returns here instead of restarting it.
		if (mIsNextBatchRequested)
			return;
		// Only one request is tracked at a time, so a pending search is cancelled
		// before the next page is fetched.
		if (mRequest != null) {
			mRequest.cancel();
			mRequest = null;
		}
		mIsNextBatchRequested = true;
		// The stored next-page value goes through Endpoints.bindContent; listener kind 0 takes the
		// success and kind 1 the error.
		mRequest = new JsonObjReq(this, Request.Method.GET, Endpoints.bindContent(mNextUrl), null,
				new BlockedUsersResponseListener(this, 0), new BlockedUsersResponseListener(this, 1));
		// 10 second timeout with up to 3 retries at Volley's default backoff.
		mRequest.setRetryPolicy(new DefaultRetryPolicy(10000, 3, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
		RequestHelper.add(this, mRequest);
	}

	public void getBlockedUsers(String searchTerm)
    {
		if (searchTerm == null)
			searchTerm = "";
        if (mRequest != null) {
	        mRequest.cancel();
	        mRequest = null;
        }

		try {
			searchTerm = URLEncoder.encode(searchTerm,  "utf-8");
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}

		// Cleared because Volley does not deliver callbacks for a load-more cancelled just above,
		// and a stale flag would block every later load-more.
		mIsNextBatchRequested = false;
		// The encoded term goes into the query, so "a b" is sent as searchTerm=a+b. Kinds 2 and 3
		// both land in the search handlers, since only 0 and 1 are routed to load-more.
		mRequest = new JsonObjReq(this, Request.Method.GET, Endpoints.PROFILE.BLOCKED_USERS + "?searchTerm=" + searchTerm, null,
				new BlockedUsersResponseListener(this, 2), new BlockedUsersResponseListener(this, 3));
		mRequest.setRetryPolicy(new DefaultRetryPolicy(10000, 3, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
		RequestHelper.add(this, mRequest);
	}

	private void onBlockedUsersResponse(JSONObject response) {
		try {
			final Gson gson = new GsonBuilder().create();
			// Each element of u becomes a BlockedUser through Gson. A missing u, or a missing nu,
			// jumps to the catch, and then the presenter is not told anything.
			JSONArray users = response.getJSONArray("u");
			ArrayList<BlockedUser> list = new ArrayList<>();
			for (int i = 0; i < users.length(); i++) {
				list.add(gson.fromJson(String.valueOf(users.getJSONObject(i)), BlockedUser.class));
			}
			mNextUrl = response.getString("nu");
			if (isPresenterAvailable()) {
				mPresenterWeakReference.get().loadedResult(list);
				// Sent after the list, true only when there is no next page.
				mPresenterWeakReference.get().isEnded(mNextUrl.equals("null"));
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	private void onBlockedUsersError(VolleyError error) {
		// Only connection failures and timeouts reach the presenter; other error types are
		// ignored.
		if (error instanceof NetworkError || error instanceof TimeoutError) {
			if (isPresenterAvailable())
				mPresenterWeakReference.get().failedSearchReq();
		}
	}

	private void onLoadMoreResponse(JSONObject response) {
		try {
			final Gson gson = new GsonBuilder().create();
			JSONArray users = response.getJSONArray("u");
			ArrayList<BlockedUser> list = new ArrayList<>();
			for (int i = 0; i < users.length(); i++)
				list.add(gson.fromJson(String.valueOf(users.getJSONObject(i)), BlockedUser.class));
			mNextUrl = response.getString("nu");
			if (isPresenterAvailable()) {
				mPresenterWeakReference.get().loadedMoreResult(list);
				mPresenterWeakReference.get().isEnded(mNextUrl.equals("null"));
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}

		// Outside the try, so a malformed page still frees the next load-more.
		mIsNextBatchRequested = false;
	}

	private void onLoadMoreError(VolleyError error) {
		if (error instanceof NetworkError || error instanceof TimeoutError) {
			if (isPresenterAvailable())
				mPresenterWeakReference.get().failedLoadMoreData();
		}
		// Cleared for every error type, not only the ones reported.
		mIsNextBatchRequested = false;
	}

	public void unblockUser(BlockedUser user) {
		JSONObject data = null;
		try {
			data = new JSONObject();
			data.put("userId", user.getId());
			data.put("block", false);
		} catch (JSONException e) {
			e.printStackTrace();
		}

		// Kept apart from mRequest, so a later search or load-more does not cancel an unblock.
		JsonObjReq unblockRequest = new JsonObjReq(this, Request.Method.PUT, Endpoints.USER.BLOCK, data,
				new UnblockUserListener(this, user), new UnblockUserListener(this, user));
		// 30 second timeout and no retries, so the PUT is sent once.
		unblockRequest.setRetryPolicy(new DefaultRetryPolicy(30000, 0, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
		RequestHelper.add(this, unblockRequest);
	}

	private void onUnblockResponse(BlockedUser user, JSONObject response) {
		if (isPresenterAvailable()) {
			// optInt gives 0 when followingStatus is missing, and Gson parses that number as a
			// FollowingStatus. Any status other than HAVE_BLOCKED counts as success, so only a
			// reply that still reports the block is a failure.
			FollowingStatus status = new GsonBuilder().create().fromJson(String.valueOf(response.optInt("followingStatus")), FollowingStatus.class);
			if (!FollowingStatus.HAVE_BLOCKED.is(status))
				mPresenterWeakReference.get().onUnblockSuccess(user);
			else mPresenterWeakReference.get().failedToUnblockUser(user);
		}
	}

	private void onUnblockError(BlockedUser user, VolleyError error) {
		if (isPresenterAvailable()) {
			// Failure is always reported, and the connection message is added only for network
			// errors and timeouts.
			mPresenterWeakReference.get().failedToUnblockUser(user);
			if (error instanceof NetworkError || error instanceof TimeoutError)
				mPresenterWeakReference.get().showErrorMessage(R.string.error_in_internet_connection);
		}
	}

	@Override
	public void onErrorMessage(@NonNull Object message) {
		if (isPresenterAvailable())
			mPresenterWeakReference.get().showErrorMessage(message);
	}

	@Override
	public void networkFailed() {

	}

	@Override
	public void authorizeFailed() {

	}

	@Override
	public void authorizedFailedRetryReq() {

	}
}

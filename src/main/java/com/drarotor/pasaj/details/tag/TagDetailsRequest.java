/*
 * Loads a tag's posts page by page with Volley and gives the parsed results to a presenter held
 * through a weak reference. sendMainReq fetches the first page. Each response stores the next
 * page's link, which loadMorePosts then requests until the link reads as the "null" marker.
 * isLoadingNextPosts keeps at most one page request in flight.
 */
package com.drarotor.pasaj.details.tag;

import com.android.volley.DefaultRetryPolicy;

import androidx.annotation.NonNull;

import com.android.volley.NetworkError;
import com.android.volley.TimeoutError;
import com.android.volley.VolleyError;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.drarotor.pasaj.R;
import com.drarotor.pasaj.api.Endpoints;
import com.drarotor.pasaj.logger.Logger;
import com.drarotor.pasaj.model.content.post.PostDigest;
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

public class TagDetailsRequest implements UnAuthorizeListener {
    private WeakReference<TagDetailsContract.Presenter> mPresenterWeakReference;
    private JsonObjReq mainReq, postsReq;
    /**
     * Starts as the "null" marker, so asking for more before the first page arrives reports the
     * end instead of requesting. A JSON null in nextPosts reads back from getString as this same
     * string.
     */
    private String postsNextUrl = "null";
    private boolean isLoadingNextPosts = false;

    public TagDetailsRequest(TagDetailsContract.Presenter presenter) {
        mPresenterWeakReference = new WeakReference<>(presenter);
    }

    private boolean isPresenterAvailable() {
        return mPresenterWeakReference != null && mPresenterWeakReference.get() != null;
    }

    void handleMorePostsResponse(JSONObject response) {
        Logger.log(TagDetailsRequest.class, response.toString());
        try {
            JSONArray postsArray = response.getJSONArray("posts");
            Gson gson = new GsonBuilder().create();

            ArrayList<PostDigest> posts = new ArrayList<>();
            // Each array element is turned back into JSON text and parsed by Gson into a
            // PostDigest.
            for (int i = 0; i < postsArray.length(); i++) posts.add(gson.fromJson(String.valueOf(postsArray.getJSONObject(i)), PostDigest.class));
            postsNextUrl = response.getJSONObject("meta").getString("nextPosts");

            if (isPresenterAvailable()) {
                mPresenterWeakReference.get().loadedMorePosts(posts);

                // The page is handed over before endedPosts, so the last page is shown and then
                // marked as the end.
                if (postsNextUrl.equals("null")) mPresenterWeakReference.get().endedPosts();
            }
        } catch (JSONException e) {e.printStackTrace();}

        // Cleared after the try block, so a malformed page still lets the next loadMorePosts go
        // out.
        isLoadingNextPosts = false;
    }

    void handleMorePostsError(VolleyError error) {
        // Only network and timeout failures are reported. Any other error just clears the flag, so
        // paging can be tried again.
        if (error instanceof NetworkError || error instanceof TimeoutError) {
            if (isPresenterAvailable()) mPresenterWeakReference.get().failedLoadMorePosts();
        }

        isLoadingNextPosts = false;
    }

    void handleMainResponse(JSONObject response) {
        Logger.log(TagDetailsFragment.class, response.toString());

        try {
            Gson gson = new GsonBuilder().create();

            JSONArray json = response.getJSONArray("posts");
            ArrayList<PostDigest> postsArray = new ArrayList<>();
            for (int i = 0; i < json.length(); i++) postsArray.add(gson.fromJson(String.valueOf(json.getJSONObject(i)), PostDigest.class));
            postsNextUrl = response.getJSONObject("meta").getString("nextPosts");

            if (isPresenterAvailable()) {
                mPresenterWeakReference.get().loadedMainData(postsArray);

                // A next link of "null" tells the presenter no more pages exist; otherwise it
                // shows load-more progress.
                mPresenterWeakReference.get().isEndedPosts(postsNextUrl.equals("null"));
            }

        } catch (JSONException e) {
            e.printStackTrace();
            // Malformed main JSON counts as a failed request, so the view shows its failure
            // header.
            if (isPresenterAvailable()) mPresenterWeakReference.get().mainRequestFailed();
        }
    }

    void handleMainError(VolleyError error) {
        if (error instanceof NetworkError || error instanceof TimeoutError) {
            if (isPresenterAvailable()) mPresenterWeakReference.get().mainRequestFailed();
        }
    }

    @Override
    public void authorizeFailed() {
        if (isPresenterAvailable()) mPresenterWeakReference.get().showUnauthorized();
    }

    @Override
    public void authorizedFailedRetryReq() {
        // Re-queues the most recent main request; a page request is not re-sent here.
        RequestHelper.add(this, mainReq);
    }

    public void loadMorePosts() {
        // With no next link, the presenter is told the posts ended. A call while a page is still
        // loading returns without queuing a duplicate.
        if (postsNextUrl.equals("null")) {
            mPresenterWeakReference.get().endedPosts();
            return;
        } else if (isLoadingNextPosts) return;
        isLoadingNextPosts = true;

        String url = Endpoints.bindContent(postsNextUrl);

        // callback kinds 0 and 1: response and error of the next posts page
        postsReq = new JsonObjReq(this, 0, url, null, new TagDetailsCallbacks(this, 0), new TagDetailsCallbacks(this, 1));
        RequestHelper.add(this, postsReq);
    }

    @Override
    public void networkFailed() {
        if (isPresenterAvailable()) mPresenterWeakReference.get().mainRequestFailed();
    }

    @Override
    public void onErrorMessage(@NonNull Object message) {
        if (isPresenterAvailable()) mPresenterWeakReference.get().showErrorMessage(message);
    }

    public void sendMainReq(String title) {
        // A null or empty title reports a generic error and sends nothing, leaving mainReq as it
        // was.
        if (title == null || title.isEmpty()) {
            onErrorMessage(R.string.an_error_occurred);
            return;
        }

        try {
            // Encodes the title for the query string; for example, "a b" becomes "a+b".
            title = URLEncoder.encode(title, "UTF-8");
        } catch (UnsupportedEncodingException e1) {e1.printStackTrace();}
        // callback kinds 2 and 3: response and error of the main request
        mainReq = new JsonObjReq(this, 0, Endpoints.EXPLORE.TAG + "?title=" + title, null, new TagDetailsCallbacks(this, 2), new TagDetailsCallbacks(this, 3));
        // The first timeout is 10000 ms, with three retries. Volley's default multiplier of 1
        // doubles the timeout on each retry: 10, 20, 40 and then 80 seconds.
        mainReq.setRetryPolicy(new DefaultRetryPolicy(10000, 3, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        RequestHelper.add(this, mainReq);
    }
}

/*
 * Sends suggestion searches to the server with Volley and parses the JSON results into
 * SearchResult lists for the presenter. User and tag searches share one pending-request field, so
 * starting either search cancels whichever one is still running. Responses reach the presenter
 * only while its weak reference is alive, and the error and authorization callbacks do nothing.
 */
package com.drarotor.pasaj.user.suggestion;

import com.android.volley.DefaultRetryPolicy;

import android.net.Uri;
import android.util.Log;

import androidx.annotation.NonNull;

import com.android.volley.VolleyError;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;
import com.drarotor.pasaj.api.Endpoints;
import com.drarotor.pasaj.model.SearchResult;
import com.drarotor.pasaj.network.JsonObjReq;
import com.drarotor.pasaj.network.RequestHelper;
import com.drarotor.pasaj.network.UnAuthorizeListener;

import java.io.UnsupportedEncodingException;
import java.lang.ref.WeakReference;
import java.lang.reflect.Type;
import java.net.URLEncoder;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SuggestionsRequest implements UnAuthorizeListener
{
    private WeakReference<SuggestionsContract.Presenter> mPresenterWeakReference;
    /**
     * The single request in flight, kept so the next search can cancel it and an older, slower
     * response is not delivered after a newer search starts.
     */
    private JsonObjReq jsonObjReq;

    public SuggestionsRequest(SuggestionsContract.Presenter presenter)
    {
        mPresenterWeakReference = new WeakReference<>(presenter);
    }

    private boolean isPresenterAvailable()
    {
        // The presenter may have been garbage collected, after which responses are dropped.
        return mPresenterWeakReference != null && mPresenterWeakReference.get() != null;
    }

    public void searchUsers(String term)
    {
        if(jsonObjReq != null)
        {
            jsonObjReq.cancel();
            jsonObjReq = null;
        }
        // The Uri builder percent-encodes the term and adds a fixed criteria=username parameter.
        String url = Uri.parse(Endpoints.EXPLORE.SEARCH_USERS)
                .buildUpon()
                .appendQueryParameter("term", term)
                .appendQueryParameter("criteria", "username")
                .build()
                .toString();
        jsonObjReq = new JsonObjReq(this, 0, url, null, this::handleUsersResponse, SuggestionsRequest::handleUsersError);
        // Sets a 10 second timeout and up to 3 retries, with Volley's default backoff multiplier
        // growing the timeout on each retry.
        jsonObjReq.setRetryPolicy(new DefaultRetryPolicy(10000, 3, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        RequestHelper.add(this, jsonObjReq);
    }

    public void searchTags(String term)
    {
        if(jsonObjReq != null)
        {
            jsonObjReq.cancel();
            jsonObjReq = null;
        }
        try {
            // Tag URLs are built by string concatenation, so the term is URL-encoded first, for
            // example "#art 1" becomes "%23art+1"; if encoding throws, the raw term is used.
            term = URLEncoder.encode(term, "utf-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }

        String url = Endpoints.EXPLORE.SEARCH_TAGS + "?term=" + term;
        jsonObjReq = new JsonObjReq(this, 0, url, null, this::handleTagsResponse, SuggestionsRequest::handleTagsError);
        jsonObjReq.setRetryPolicy(new DefaultRetryPolicy(10000, 3, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        RequestHelper.add(this, jsonObjReq);
    }

    private void handleUsersResponse(JSONObject response)
    {
        Log.e("SuggestionsRequest", response.toString());
        try
        {
            Gson gson = new GsonBuilder().create();
            // A missing results array or a malformed entry throws JSONException, and the whole
            // response is discarded without calling the presenter.
            JSONArray jsonArray = response.getJSONArray("results");
            ArrayList<SearchResult> mResults= new ArrayList<>();
            for (int i = 0; i < jsonArray.length() ; i++)
            {
                JSONObject object = jsonArray.getJSONObject(i);
                // Each entry is turned back into JSON text and parsed on its own by Gson.
                mResults.add(gson.fromJson(String.valueOf(object), SearchResult.class));
            }
            if(isPresenterAvailable())
                mPresenterWeakReference.get().loadedUsers(mResults);
        }
        catch (JSONException e)
        {
            e.printStackTrace();
        }
    }

    private static void handleUsersError(VolleyError error)
    {
    }

    private void handleTagsResponse(JSONObject response)
    {
        Gson gson = new GsonBuilder().create();
        // The parameterized type keeps the element type, so Gson builds SearchResult objects
        // rather than generic maps.
        Type SearchResultListType = TypeToken.getParameterized(ArrayList.class, SearchResult.class).getType();
        // The whole results array is parsed in a single Gson call.
        ArrayList<SearchResult> mResults = gson.fromJson(response.optJSONArray("results").toString(), SearchResultListType);

        if(isPresenterAvailable())
            mPresenterWeakReference.get().loadedTags(mResults);
    }

    private static void handleTagsError(VolleyError error)
    {
    }

    @Override
    public void onErrorMessage( @NonNull Object object)
    {

    }

    @Override
    public void authorizedFailedRetryReq()
    {

    }

    @Override
    public void networkFailed()
    {

    }

    @Override
    public void authorizeFailed()
    {

    }
}

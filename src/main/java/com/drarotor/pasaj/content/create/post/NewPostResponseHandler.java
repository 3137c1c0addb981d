/*
 * Adapts a Volley request's success and error callbacks into static delivery calls on
 * NewPostRequest. It passes along the request instance given at construction, so each delivery is
 * tied to that request.
 */
package com.drarotor.pasaj.content.create.post;

import com.android.volley.Response;
import com.android.volley.VolleyError;

import org.json.JSONObject;

public final class NewPostResponseHandler implements Response.Listener<JSONObject>, Response.ErrorListener {
  public final NewPostRequest request;

  public NewPostResponseHandler(NewPostRequest request) {
    this.request = request;
  }

  @Override
  public final void onResponse(JSONObject response) {
    NewPostRequest.deliverEditPostResponse(request,(JSONObject)response);
  }

  @Override
  public final void onErrorResponse(VolleyError volleyError) {
    NewPostRequest.deliverEditPostError(request,volleyError);
  }
}

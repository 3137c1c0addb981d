package com.drarotor.pasaj.content.create.post;

import com.android.volley.VolleyError;
import com.android.volley.y_2;
import com.android.volley.z_2;

import org.json.JSONObject;

/**
 * Volley callback that passes an edit-post reply or error back to its NewPostRequest.
 */
public final class NewPostResponseHandler implements z_2, y_2 {
  public final NewPostRequest request;

  public NewPostResponseHandler(NewPostRequest request) {
    this.request = request;
  }

  @Override
  public final void b(Object obj) {
    // The response is cast to JSONObject, so this handler only fits requests that return JSON.
    NewPostRequest.onEditPostResponse(request,(JSONObject)obj);
  }

  @Override
  public final void e(VolleyError volleyError) {
    NewPostRequest.onEditPostError(request,volleyError);
  }
}

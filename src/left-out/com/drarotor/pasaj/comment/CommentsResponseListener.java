/*
 * Carries a Volley request outcome back to CommentsRequest together with the Comment it concerns,
 * so one class can serve vote, delete, edit and report requests. The id chosen at construction
 * picks the method, and success and error use different id schemes. A listener meant for both
 * paths needs an id that maps to the same operation in each switch.
 */
package com.drarotor.pasaj.comment;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.drarotor.pasaj.model.content.comment.Comment;

import org.json.JSONObject;

public final class CommentsResponseListener implements Response.Listener, Response.ErrorListener {
    public final int id;
    public final CommentsRequest request;
    /**
     * The comment the request was made for, passed back unchanged with each callback.
     */
    public final Comment comment;

    public CommentsResponseListener(CommentsRequest commentsRequest, Comment comment, int id) {
        this.id = id;
        this.request = commentsRequest;
        this.comment = comment;
    }

    @Override
    public void onResponse(Object object) {
        int id = this.id;
        // Success ids: 1 delete, 3 edit, 5 report; any other id, such as 0, 2 or 4, is handled as
        // a vote result.
        switch (id) {
            case 1: {
                CommentsRequest commentsRequest = this.request;
                Comment comment = this.comment;
                JSONObject jSONObject = (JSONObject)object;
                commentsRequest.onDeleteCommentResponse(comment, jSONObject);
                break;
            }
            case 3: {
                CommentsRequest commentsRequest = this.request;
                Comment comment = this.comment;
                JSONObject jSONObject = (JSONObject)object;
                commentsRequest.onEditCommentResponse(comment, jSONObject);
                break;
            }
            case 5: {
                CommentsRequest commentsRequest = this.request;
                Comment comment = this.comment;
                JSONObject jSONObject = (JSONObject)object;
                commentsRequest.onReportCommentResponse(comment, jSONObject);
                break;
            }
            default: {
                CommentsRequest commentsRequest = this.request;
                Comment comment = this.comment;
                JSONObject jSONObject = (JSONObject)object;
                commentsRequest.onVoteCommentResponse(comment, jSONObject);
            }
        }
    }

    @Override
    public void onErrorResponse(VolleyError volleyError) {
        int id = this.id;
        // Error ids: 0 delete, 2 edit; any other id, including 1, 3, 4 and 5, goes to the report
        // error handler.
        switch (id) {
            case 0: {
                CommentsRequest commentsRequest = this.request;
                Comment comment = this.comment;
                commentsRequest.onDeleteCommentError(comment, volleyError);
                break;
            }
            case 2: {
                CommentsRequest commentsRequest = this.request;
                Comment comment = this.comment;
                commentsRequest.onEditCommentError(comment, volleyError);
                break;
            }
            default: {
                CommentsRequest commentsRequest = this.request;
                Comment comment = this.comment;
                commentsRequest.onReportCommentError(comment, volleyError);
            }
        }
    }
}

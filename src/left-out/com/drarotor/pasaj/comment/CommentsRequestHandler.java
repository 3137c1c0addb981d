/*
 * Bundles three callback roles into one object: Volley success listener, Volley error listener and
 * pre-IME key listener for the comment input. The target is kept as Object and cast at each call,
 * so it must be a CommentsRequest when used for Volley callbacks and a CommentsFragment when used
 * for key events, or the cast throws. The id picks which request method receives the result.
 */
package com.drarotor.pasaj.comment;

import android.view.KeyEvent;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.drarotor.pasaj.view.text.edit.PreImeAutoCompleteTextView;

import org.json.JSONObject;

public final class CommentsRequestHandler implements Response.ErrorListener, Response.Listener, PreImeAutoCompleteTextView.EditTextImeListener {
    public final int id;
    public final Object target;

    public CommentsRequestHandler(Object object, int id) {
        this.id = id;
        this.target = object;
    }

    @Override
    public void onResponse(Object object) {
        int id = this.id;
        // Id 0 delivers a load-comments result; every other id is treated as a send-comment
        // result.
        switch (id) {
            default: {
                Object object2 = this.target;
                JSONObject jSONObject = (JSONObject)object;
                ((CommentsRequest)object2).onSendCommentResponse(jSONObject);
                break;
            }
            case 0: {
                Object object3 = this.target;
                JSONObject jSONObject = (JSONObject)object;
                ((CommentsRequest)object3).onLoadCommentsResponse(jSONObject);
            }
        }
    }

    @Override
    public void onErrorResponse(VolleyError volleyError) {
        int id = this.id;
        // The error ids follow a separate scheme from onResponse: 1 load comments, 2 load more, 3
        // send, and any other id, including 0, load replies.
        switch (id) {
            case 3: {
                Object object = this.target;
                ((CommentsRequest)object).onSendCommentError(volleyError);
                break;
            }
            case 2: {
                Object object = this.target;
                ((CommentsRequest)object).onLoadMoreCommentsError(volleyError);
                break;
            }
            case 1: {
                Object object = this.target;
                ((CommentsRequest)object).onLoadCommentsError(volleyError);
                break;
            }
            default: {
                Object object = this.target;
                ((CommentsRequest)object).onLoadRepliesError(volleyError);
            }
        }
    }

    /**
     * Ignores the id and returns the fragment's answer, so the fragment decides whether the key
     * event is consumed before the input method sees it.
     */
    @Override
    public boolean onKeyPreIme(int keyCode, KeyEvent keyEvent) {
        Object object = this.target;
        return ((CommentsFragment)object).onEditTextKeyPreIme(keyCode, keyEvent);
    }
}

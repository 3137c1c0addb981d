package com.drarotor.pasaj.games.ludo.game;

import androidx.core.widget.NestedScrollView;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.drarotor.pasaj.messaging.chat.club.edit.EditClubFragment;
import com.drarotor.pasaj.profile.change.password.ChangePasswordRequest;

/**
 * Shared callback holder; type selects the handler. It keeps the kinds its callers use: 15, the
 * club editor's scroll listener, and 20, the password change request's error listener.
 */
public final class LudoGameCallbacks implements NestedScrollView.OnScrollChangeListener, Response.ErrorListener {

    public final int type;
    public final Object target;

    public LudoGameCallbacks(Object target, int type) {
        this.type = type;
        this.target = target;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        if (type != 20) throw new IllegalArgumentException("type " + type);
        ChangePasswordRequest.onRegisterError((ChangePasswordRequest) target, error);
    }

    @Override
    public void onScrollChange(NestedScrollView nestedScrollView, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
        if (type != 15) throw new IllegalArgumentException("type " + type);
        EditClubFragment.onScrollChangedOf((EditClubFragment) target, nestedScrollView, scrollX, scrollY, oldScrollX, oldScrollY);
    }
}

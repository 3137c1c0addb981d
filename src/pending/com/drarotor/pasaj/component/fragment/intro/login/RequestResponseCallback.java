package com.drarotor.pasaj.component.fragment.intro.login;

import android.os.Handler;
import android.os.Parcelable;

import com.android.volley.Response;
import com.drarotor.pasaj.component.fragment.intro.register.RegisterRequest;
import com.drarotor.pasaj.component.fragment.intro.register.profile.info.RegisterProfileInfoRequest;
import com.drarotor.pasaj.data.messaging.daos.MessagesDao;
import com.drarotor.pasaj.model.content.message.create.MusicMessagePlan;
import com.drarotor.pasaj.model.content.message.create.VideoMessagePlan;
import com.drarotor.pasaj.util.FragmentExecutorHelper;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collection;

import org.json.JSONObject;

// Types 0-2 handle sign-out responses, types 3 and above send multiple media messages
public final class RequestResponseCallback implements Response.Listener, FragmentExecutorHelper.WorkerThreadCallback {
    /**
     * Field names follow constructor slots, not meaning. For a LoginRequest sign-out, fifthArg is
     * the old username and firstArg is the user id, followed by username, password and code.
     */
    public final int type;
    public final String fifthArg;
    public final Object firstArg;
    public final Object fourthArg;
    public final Object secondArg;
    public final Serializable thirdArg;
    public final Object target;

    public RequestResponseCallback(MessagesDao target, Object firstArg, Collection secondArg, ArrayList thirdArg, Parcelable fourthArg, String fifthArg, int type) {
        this.type = type;
        this.target = target;
        this.firstArg = firstArg;
        this.secondArg = secondArg;
        this.thirdArg = thirdArg;
        this.fourthArg = fourthArg;
        this.fifthArg = fifthArg;
    }

    /**
     * Only the sign-out types 0, 1 and 2 reach here. Any type other than 0 or 1 is treated as
     * RegisterProfileInfoRequest, so target must match type.
     */
    @Override
    public void onResponse(Object response) {
        switch (this.type) {
            case 0: {
                LoginRequest loginRequest = (LoginRequest) this.target;
                String userId = (String) this.firstArg;
                String username = (String) this.secondArg;
                String password = (String) this.thirdArg;
                String authorizationCode = (String) this.fourthArg;
                // fifthArg is passed first because it holds the old username, as set by the String
                // constructor.
                LoginRequest.onLogoutResponse(loginRequest, this.fifthArg, userId, username, password, authorizationCode, (JSONObject) response);
                return;
            }
            case 1: {
                RegisterRequest registerRequest = (RegisterRequest) this.target;
                String firstValue = (String) this.firstArg;
                String secondValue = (String) this.secondArg;
                String thirdValue = (String) this.thirdArg;
                String fourthValue = (String) this.fourthArg;
                RegisterRequest.handleLogoutResponse(registerRequest, this.fifthArg, firstValue, secondValue, thirdValue, fourthValue, (JSONObject) response);
                return;
            }
            default: {
                RegisterProfileInfoRequest registerProfileInfoRequest = (RegisterProfileInfoRequest) this.target;
                String firstValue = (String) this.firstArg;
                String secondValue = (String) this.secondArg;
                String thirdValue = (String) this.thirdArg;
                String fourthValue = (String) this.fourthArg;
                RegisterProfileInfoRequest.handleLoggedOut(registerProfileInfoRequest, this.fifthArg, firstValue, secondValue, thirdValue, fourthValue, (JSONObject) response);
                return;
            }
        }
    }

    /**
     * Only the media-sending types reach here. Type 3 sends music, and any other type sends video,
     * so the argument casts must match the type.
     */
    @Override
    public void run(Handler handler) {
        switch (this.type) {
            case 3:
                MessagesDao.dispatchMultipleMusicMessage((MessagesDao) this.target, (MessagesDao.ComposeMultipleMusicMessagePresenter) this.firstArg, (Collection) this.secondArg, (ArrayList) this.thirdArg, (MusicMessagePlan) this.fourthArg, this.fifthArg, handler);
                return;
            default:
                MessagesDao.dispatchMultipleVideoMessage((MessagesDao) this.target, (MessagesDao.ComposeMultipleVideoMessagePresenter) this.firstArg, (Collection) this.secondArg, (ArrayList) this.thirdArg, (VideoMessagePlan) this.fourthArg, this.fifthArg, handler);
                return;
        }
    }

    /**
     * Used for the sign-out callbacks. fifthArg is the second parameter here, so callers pass the
     * old username right after the target.
     */
    public RequestResponseCallback(Object target, String fifthArg, String firstArg, String secondArg, String thirdArg, String fourthArg, int type) {
        this.type = type;
        this.target = target;
        this.fifthArg = fifthArg;
        this.firstArg = firstArg;
        this.secondArg = secondArg;
        this.thirdArg = thirdArg;
        this.fourthArg = fourthArg;
    }
}

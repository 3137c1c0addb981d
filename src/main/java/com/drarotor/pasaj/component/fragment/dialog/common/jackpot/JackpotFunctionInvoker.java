package com.drarotor.pasaj.component.fragment.dialog.common.jackpot;

import com.drarotor.pasaj.component.fragment.intro.register.profile.picture.RegisterProfilePictureRequest;
import com.drarotor.pasaj.content.create.post.NewPostRequest;
import com.drarotor.pasaj.content.create.story.NewStoryRequest;

import kotlin.jvm.functions.Function1;

import net.gotev.uploadservice.data.UploadInfo;

/**
 * The upload observers' event filter, picked by kind: 1 the profile picture's upload, 4 a new
 * post's, any other a new story's.
 */
public final class JackpotFunctionInvoker implements Function1<UploadInfo, Boolean> {
    public final int kind;

    public JackpotFunctionInvoker(int i) {
        this.kind = i;
    }

    @Override
    public final Boolean invoke(UploadInfo info) {
        switch (this.kind) {
            case 1:
                return RegisterProfilePictureRequest.acceptsEvent(info);
            case 4:
                return NewPostRequest.acceptsUploadEvent(info);
            default:
                return NewStoryRequest.acceptsUploadEvent(info);
        }
    }
}

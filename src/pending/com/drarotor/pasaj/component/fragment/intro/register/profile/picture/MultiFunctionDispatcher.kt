package com.drarotor.pasaj.component.fragment.intro.register.profile.picture

import android.content.Context
import com.drarotor.pasaj.content.create.post.NewPostRequest
import com.drarotor.pasaj.content.create.story.NewStoryRequest
import com.drarotor.pasaj.messaging.request.base.upload.WebSocketUploadBaseRequest
import com.drarotor.pasaj.profile.edit.EditProfileRequest

/**
 * Two-argument callback whose behaviour is selected by [caseIndex].
 */
class MultiFunctionDispatcher(@JvmField val caseIndex: Int) : Function2<Any?, Any?, Any?> {

    /**
     * Arguments are cast to the types each case expects, so a mismatched caseIndex fails with a
     * ClassCastException.
     */
    override fun invoke(first: Any?, second: Any?): Any? {
        return when (caseIndex) {
            0 -> RegisterProfilePictureRequest.createNotificationConfig(first as Context, second as String)
            1 -> NewPostRequest.createUploadNotificationConfig(first as Context, second as String)
            2 -> NewStoryRequest.createUploadNotificationConfig(first as Context, second as String)
            6 -> WebSocketUploadBaseRequest.createUploadNotificationConfig(first as Context, second as String)
            else -> EditProfileRequest.buildNotificationConfig(first as Context, second as String)
        }
    }
}

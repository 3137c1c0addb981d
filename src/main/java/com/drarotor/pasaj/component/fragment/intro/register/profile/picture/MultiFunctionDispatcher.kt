/*
 * Chooses which request class builds the upload notification config for a context and upload id,
 * fixed once by caseIndex at construction. Because it implements Function2, an instance can be
 * passed wherever a (Context, String) -> UploadNotificationConfig function is expected.
 */
package com.drarotor.pasaj.component.fragment.intro.register.profile.picture

import android.content.Context
import com.drarotor.pasaj.content.create.post.NewPostRequest
import com.drarotor.pasaj.content.create.story.NewStoryRequest
import com.drarotor.pasaj.messaging.request.base.upload.WebSocketUploadBaseRequest
import com.drarotor.pasaj.profile.edit.EditProfileRequest
import net.gotev.uploadservice.data.UploadNotificationConfig

/**
 * The uploads' notification config builder (context, upload id), selected by [caseIndex].
 */
class MultiFunctionDispatcher(@JvmField val caseIndex: Int) : Function2<Context, String, UploadNotificationConfig> {

    /**
     * Cases 0, 1, 2 and 6 map to their own builders; any other value, such as 3 or -1, falls
     * through to EditProfileRequest.
     */
    override fun invoke(first: Context, second: String): UploadNotificationConfig {
        return when (caseIndex) {
            0 -> RegisterProfilePictureRequest.createNotificationConfig(first, second)
            1 -> NewPostRequest.createUploadNotificationConfig(first, second)
            2 -> NewStoryRequest.createUploadNotificationConfig(first, second)
            6 -> WebSocketUploadBaseRequest.createUploadNotificationConfig(first, second)
            else -> EditProfileRequest.buildNotificationConfig(first, second)
        }
    }
}

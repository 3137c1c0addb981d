/*
 * Exposes the chat screen's appearance settings as static properties backed by the
 * ChatInterfaceSettings singleton, and locates the per-user background picture file. Each setter
 * chains the setting's setter with apply(), so every assignment is committed on its own. Getters
 * read the stored value on each access. clearBackground removes the file and the background keys
 * together.
 */
package com.drarotor.pasaj.util.prefs

import android.net.Uri
import com.bumptech.glide.signature.ObjectKey
import com.drarotor.pasaj.component.app.MainApplication
import com.drarotor.pasaj.util.prefs.SharedPreference.ChatInterfaceSettings
import java.io.File

class ChatInterfaceHelper {
    companion object {
        /**
         * These values are stored through bgType to say where the background comes from.
         */
        const val BACKGROUND_TYPE_NONE = 0
        const val BACKGROUND_TYPE_GALLERY_IMAGE = 1
        const val BACKGROUND_TYPE_REMOTE_IMAGE = 2
        const val BACKGROUND_TYPE_SOLID_COLOR = 3
        const val BACKGROUND_PICTURE_BLUR_RADIUS = 35

        @JvmStatic
        var bgPattern: String?
            get() = ChatInterfaceSettings.getInstance().getBackgroundPattern()
            set(pattern) = ChatInterfaceSettings.getInstance()
                .setBackgroundPattern(pattern).apply()

        @JvmStatic
        var voicePlaybackSpeed: Float
            get() = ChatInterfaceSettings.getInstance().getVoicePlaybackSpeed()
            set(speed) = ChatInterfaceSettings.getInstance()
                .setVoicePlaybackSpeed(speed).apply()

        @JvmStatic
        var bgContent: String?
            get() = ChatInterfaceSettings.getInstance().getBackgroundContent()
            set(content) = ChatInterfaceSettings.getInstance()
                .setBackgroundContent(content).apply()

        @JvmStatic
        val bgContentSignature: ObjectKey
            get() = ObjectKey(ChatInterfaceSettings.getInstance().getBackgroundContentSignature())

        @JvmStatic
        var bgType: Int
            get() = ChatInterfaceSettings.getInstance().getBackgroundType()
            set(type) = ChatInterfaceSettings.getInstance().setBackgroundType(type).apply()

        @JvmStatic
        val backgroundPath: String
            get() = background.toString()

        @JvmStatic
        val background: Uri
            get() {
                return Uri.fromFile(backgroundFile)
            }

        @JvmStatic
        var bubbleOpacity: Float
            get() = ChatInterfaceSettings.getInstance().getBubblesOpacity()
            set(alpha) = ChatInterfaceSettings.getInstance().setBubblesOpacity(alpha).apply()

        @JvmStatic
        var syncClubsBg: Boolean
            get() = ChatInterfaceSettings.getInstance().getSyncClubsBackground()
            set(sync) = ChatInterfaceSettings.getInstance().setSyncClubsBackground(sync).apply()

        @JvmStatic
        var bgBlurred: Boolean
            get() = ChatInterfaceSettings.getInstance().getBackgroundBlurred()
            set(blurred) = ChatInterfaceSettings.getInstance()
                .setBackgroundBlurred(blurred).apply()

        fun clearBackground() {
            // File.delete returns false rather than failing when no picture was saved. Opacity,
            // club sync and playback speed are kept.
            backgroundFile.delete()
            ChatInterfaceSettings.getInstance().clearBackgroundType()
                .clearBackgroundContent()
                .clearBackgroundBlurred()
                .clearBackgroundPattern()
                .apply()
        }

        /**
         * Returns a File object to be used for loading/saving the user's background picture.
         *
         * @return The file object representing the background picture
         */
        @JvmStatic
        val backgroundFile: File
            get() = File(
                MainApplication.getAppContext().filesDir.toString() + File.separator + "chat_backgrounds",
                backgroundFileName
            )

        /**
         * For user id 42 this gives "42.jpg", or "localhost_42.jpg" when isOnLocalhost() is true,
         * so each account and server mode keeps a separate picture under
         * filesDir/chat_backgrounds. Because this is a getter, the name is rebuilt on each read.
         */
        private val backgroundFileName: String
            get() = SharedPreference.Default.getInstance().run {
                "${if (isOnLocalhost()) "localhost_" else ""}${getUserId()}.jpg"
            }
    }
}

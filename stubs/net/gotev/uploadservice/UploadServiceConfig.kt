// Stand-in for net.gotev:uploadservice 4.x (the registry serves only 3.3, whose API the code does not use).
// Holds the service's settings: the default notification channel, the HTTP stack and the scheme handlers
// that open the files to upload (file paths and file:// and content:// URIs by default).
package net.gotev.uploadservice

import android.app.Application
import net.gotev.uploadservice.okhttp.OkHttpStack
import net.gotev.uploadservice.schemehandlers.ContentResolverSchemeHandler
import net.gotev.uploadservice.schemehandlers.FileSchemeHandler
import net.gotev.uploadservice.schemehandlers.SchemeHandler

object UploadServiceConfig {
    private var notificationChannel: String? = null

    @JvmStatic
    fun getDefaultNotificationChannel(): String? = notificationChannel

    @JvmStatic
    var httpStack: OkHttpStack = OkHttpStack()

    private val schemeHandlers = linkedMapOf<String, Class<out SchemeHandler>>(
        "/" to FileSchemeHandler::class.java,
        "file://" to FileSchemeHandler::class.java,
        "content://" to ContentResolverSchemeHandler::class.java
    )

    @JvmStatic
    fun initialize(context: Application, defaultNotificationChannel: String, debug: Boolean) {
        notificationChannel = defaultNotificationChannel
    }

    @JvmStatic
    fun addSchemeHandler(scheme: String, handler: Class<out SchemeHandler>) {
        schemeHandlers[scheme] = handler
    }

    internal fun schemeHandlerFor(fileUri: String): SchemeHandler {
        val handler = schemeHandlers.entries.lastOrNull { fileUri.startsWith(it.key) }?.value
            ?: throw UnsupportedOperationException("No scheme handler for $fileUri")
        return handler.getDeclaredConstructor().newInstance().apply { init(fileUri) }
    }
}

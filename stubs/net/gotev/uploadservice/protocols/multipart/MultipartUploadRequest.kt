// Stand-in for net.gotev:uploadservice 4.x (the registry serves only 3.3, whose API the code does not use).
// A multipart/form-data upload of files and parameters to a server URL; startUpload starts it in the
// background and returns its id.
package net.gotev.uploadservice.protocols.multipart

import android.content.Context
import net.gotev.uploadservice.UploadService
import net.gotev.uploadservice.UploadTask
import net.gotev.uploadservice.data.UploadInfo
import net.gotev.uploadservice.data.UploadNotificationConfig
import java.util.UUID

class MultipartUploadRequest(private val context: Context, internal val serverUrl: String) {
    internal class FileItem(val path: String, val parameterName: String, val fileName: String?)

    internal val files = ArrayList<FileItem>()
    internal val parameters = ArrayList<Pair<String, String>>()
    internal val headers = ArrayList<Pair<String, String>>()
    internal var method = "POST"
    internal var maxRetries = 3
    internal var autoDeleteFiles = false
    internal var notificationConfig: ((Context, String) -> UploadNotificationConfig)? = null
    private var uploadId = UUID.randomUUID().toString()

    @JvmOverloads
    fun addFileToUpload(filePath: String, parameterName: String, fileName: String? = null): MultipartUploadRequest =
        apply { files.add(FileItem(filePath, parameterName, fileName)) }

    fun addParameter(parameterName: String, parameterValue: String): MultipartUploadRequest =
        apply { parameters.add(parameterName to parameterValue) }

    fun addHeader(headerName: String, headerValue: String): MultipartUploadRequest =
        apply { headers.add(headerName to headerValue) }

    fun setMethod(method: String): MultipartUploadRequest = apply { this.method = method.uppercase() }

    fun setMaxRetries(maxRetries: Int): MultipartUploadRequest = apply { this.maxRetries = maxRetries }

    fun setUploadID(uploadId: String): MultipartUploadRequest = apply { this.uploadId = uploadId }

    fun setAutoDeleteFilesAfterSuccessfulUpload(autoDelete: Boolean): MultipartUploadRequest =
        apply { autoDeleteFiles = autoDelete }

    fun setNotificationConfig(config: (context: Context, uploadId: String) -> UploadNotificationConfig): MultipartUploadRequest =
        apply { notificationConfig = config }

    /**
     * The library refuses to start an upload whose id is already under way; this stub starts it
     * anyway, and the new task replaces the earlier one in UploadService's list.
     */
    fun startUpload(): String {
        require(files.isNotEmpty() || parameters.isNotEmpty()) { "Nothing to upload" }
        UploadService.start(UploadTask(context.applicationContext ?: context, this, UploadInfo(uploadId)))
        return uploadId
    }
}

// Stand-in for net.gotev:uploadservice 4.x (the registry serves only 3.3, whose API the code does not use).
// Sends an upload as one multipart/form-data request with an OkHttpClient, reporting the bytes sent.
package net.gotev.uploadservice.okhttp

import android.content.Context
import net.gotev.uploadservice.network.ServerResponse
import net.gotev.uploadservice.protocols.multipart.MultipartUploadRequest
import net.gotev.uploadservice.schemehandlers.SchemeHandler
import okhttp3.Call
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody
import okio.BufferedSink
import okio.source

class OkHttpStack @JvmOverloads constructor(private val client: OkHttpClient = OkHttpClient()) {
    internal fun upload(
        request: MultipartUploadRequest,
        files: List<Pair<SchemeHandler, MultipartUploadRequest.FileItem>>,
        context: Context,
        onCall: (Call) -> Unit,
        onProgress: (Long) -> Unit
    ): ServerResponse {
        var sent = 0L
        val body = MultipartBody.Builder().setType(MultipartBody.FORM).apply {
            request.parameters.forEach { (name, value) -> addFormDataPart(name, value) }
            files.forEach { (handler, item) ->
                val type = handler.contentType(context).toMediaTypeOrNull()
                val size = handler.size(context)
                addFormDataPart(item.parameterName, item.fileName ?: handler.name(context), object : RequestBody() {
                    override fun contentType() = type
                    override fun contentLength() = size
                    override fun writeTo(sink: BufferedSink) {
                        handler.stream(context).source().use { source ->
                            val buffer = okio.Buffer()
                            while (true) {
                                val read = source.read(buffer, 64 * 1024L)
                                if (read == -1L) break
                                sink.write(buffer, read)
                                sent += read
                                onProgress(sent)
                            }
                        }
                    }
                })
            }
        }.build()
        val httpRequest = Request.Builder().url(request.serverUrl).method(request.method, body).apply {
            request.headers.forEach { (name, value) -> addHeader(name, value) }
        }.build()
        val call = client.newCall(httpRequest)
        onCall(call)
        call.execute().use { response ->
            val headers = LinkedHashMap<String, String>()
            response.headers.forEach { (name, value) -> headers[name] = value }
            return ServerResponse(response.code, response.body?.bytes() ?: ByteArray(0), headers)
        }
    }
}

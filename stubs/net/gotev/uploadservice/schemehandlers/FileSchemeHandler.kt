// Stand-in for net.gotev:uploadservice 4.x (the registry serves only 3.3, whose API the code does not use).
// A file named by a path or a file:// URI.
package net.gotev.uploadservice.schemehandlers

import android.content.Context
import android.webkit.MimeTypeMap
import java.io.File
import java.io.InputStream

class FileSchemeHandler : SchemeHandler {
    private lateinit var file: File

    override fun init(fileUri: String) {
        file = File(fileUri.removePrefix("file://"))
    }

    override fun size(context: Context): Long = file.length()

    override fun stream(context: Context): InputStream = file.inputStream()

    override fun contentType(context: Context): String =
        MimeTypeMap.getSingleton().getMimeTypeFromExtension(file.extension.lowercase()) ?: "application/octet-stream"

    override fun name(context: Context): String = file.name

    override fun delete(context: Context): Boolean = file.delete()
}

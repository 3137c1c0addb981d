// Stand-in for net.gotev:uploadservice 4.x (the registry serves only 3.3, whose API the code does not use).
// A file named by a content:// URI, read through the ContentResolver.
package net.gotev.uploadservice.schemehandlers

import android.content.Context
import android.net.Uri
import android.provider.OpenableColumns
import java.io.InputStream

class ContentResolverSchemeHandler : SchemeHandler {
    private lateinit var uri: Uri

    override fun init(fileUri: String) {
        uri = Uri.parse(fileUri)
    }

    private fun <T> column(context: Context, name: String, read: (android.database.Cursor, Int) -> T): T? =
        context.contentResolver.query(uri, arrayOf(name), null, null, null)?.use { c ->
            if (c.moveToFirst()) c.getColumnIndex(name).takeIf { it >= 0 }?.let { read(c, it) } else null
        }

    override fun size(context: Context): Long = column(context, OpenableColumns.SIZE) { c, i -> c.getLong(i) } ?: -1L

    override fun stream(context: Context): InputStream =
        context.contentResolver.openInputStream(uri) ?: throw java.io.FileNotFoundException(uri.toString())

    override fun contentType(context: Context): String = context.contentResolver.getType(uri) ?: "application/octet-stream"

    override fun name(context: Context): String =
        column(context, OpenableColumns.DISPLAY_NAME) { c, i -> c.getString(i) } ?: (uri.lastPathSegment ?: "file")

    override fun delete(context: Context): Boolean = context.contentResolver.delete(uri, null, null) > 0
}

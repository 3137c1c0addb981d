// Stand-in for net.gotev:uploadservice 4.x (the registry serves only 3.3, whose API the code does not use).
// Opens one file to upload, named by a path or URI.
package net.gotev.uploadservice.schemehandlers

import android.content.Context
import java.io.InputStream

interface SchemeHandler {
    fun init(fileUri: String)
    fun size(context: Context): Long
    fun stream(context: Context): InputStream
    fun contentType(context: Context): String
    fun name(context: Context): String
    fun delete(context: Context): Boolean
}

package com.drarotor.pasaj.util.assetpack

import com.drarotor.pasaj.logger.Logger
import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import java.security.MessageDigest
import java.util.zip.ZipEntry
import java.util.zip.ZipInputStream

/**
 * Filesystem and hashing helpers for asset packs.
 */
object AssetPackIo {

    fun sha256Hex(file: File): String {
        val md = MessageDigest.getInstance("SHA-256")
        file.inputStream().use { input ->
            val buf = ByteArray(8 * 1024)
            while (true) {
                val n = input.read(buf)
                // read returns -1 at end of stream; a zero-length read also ends the loop.
                if (n <= 0) break
                md.update(buf, 0, n)
            }
        }
        // Each byte becomes two lowercase hex digits, so the result is always 64 characters.
        return md.digest().joinToString("") { "%02x".format(it) }
    }

    /**
     * Zip-slip-safe extraction. Rejects any entry whose canonical path escapes
     * [destDir]. Throws on violation so a poisoned archive can never write outside
     * the destination directory. An existing [destDir] is wiped first.
     */
    fun unzipSafely(zip: File, destDir: File) {
        // The destination is wiped first so files from a previous install cannot survive next to
        // the new ones.
        if (destDir.exists()) destDir.deleteRecursively()
        destDir.mkdirs()
        val canonicalDest = destDir.canonicalFile
        ZipInputStream(zip.inputStream()).use { zin ->
            while (true) {
                val entry = zin.nextEntry ?: break
                try {
                    extractEntry(zin, entry, canonicalDest)
                } finally {
                    // closeEntry runs even when extraction throws, so the stream is left
                    // positioned for the next entry.
                    zin.closeEntry()
                }
            }
        }
    }

    /**
     * Lenient deletion (logs failures through [Logger] rather than throwing).
     */
    fun deleteQuietly(file: File?) {
        if (file == null) return
        runCatching {
            if (file.isDirectory) file.deleteRecursively() else file.delete()
        }.onFailure { Logger.log(Logger.Level.E, "AssetPackIo", "Failed to delete $file", it) }
    }

    private fun extractEntry(stream: ZipInputStream, entry: ZipEntry, canonicalDest: File) {
        // Reject any path-traversal attempt before touching the filesystem.
        val safeRelative = entry.name.replace('\\', '/').trimStart('/').takeIf {
            // Any ".." anywhere, even inside a file name, rejects the entry; an empty name after
            // trimming is also rejected.
            it.isNotEmpty() && !it.contains("..") && !it.startsWith("/")
        } ?: throw SecurityException("Rejected zip entry: ${entry.name}")

        val outFile = File(canonicalDest, safeRelative.replace('/', File.separatorChar))
        val canonicalOut = outFile.canonicalFile
        // The trailing separator stops a sibling such as "dest2" from passing as a child of
        // "dest".
        if (!canonicalOut.path.startsWith(canonicalDest.path + File.separator) &&
            canonicalOut != canonicalDest
        ) {
            throw SecurityException("Zip-slip rejected: ${entry.name}")
        }

        if (entry.isDirectory) {
            canonicalOut.mkdirs()
            return
        }

        // Parent directories are created here because archives may list files without their
        // directory entries.
        canonicalOut.parentFile?.mkdirs()
        canonicalOut.outputStream().use { out -> stream.copyTo(out) }
    }
}

package com.drarotor.pasaj.util.player

import android.media.MediaPlayer
import com.drarotor.pasaj.logger.Logger
import com.drarotor.pasaj.network.OkHttpClientSingleton
import okhttp3.Request
import java.io.File
import java.security.MessageDigest

/**
 * A MediaPlayer that keeps a copy of each remote file in a cache directory: a path already cached
 * plays from the copy; otherwise it streams and the copy is downloaded in the background for the
 * next time. Files are named by [md5] of their path.
 */
class CachedMediaPlayer : MediaPlayer() {
    private var cacheDir: File? = null

    fun setCacheDir(path: String) {
        cacheDir = File(path).apply { mkdirs() }
    }

    override fun setDataSource(path: String) {
        val dir = cacheDir
        val isRemote = path.startsWith("http://") || path.startsWith("https://")
        if (dir == null || !isRemote) {
            super.setDataSource(path)
            return
        }
        val cached = File(dir, md5(path))
        if (cached.length() > 0) {
            super.setDataSource(cached.absolutePath)
            return
        }
        super.setDataSource(path)
        if (downloading.add(cached.absolutePath)) {
            Thread {
                try {
                    download(path, cached)
                } finally {
                    downloading.remove(cached.absolutePath)
                }
            }.start()
        }
    }

    private fun download(url: String, target: File) {
        val partial = File(target.parentFile, target.name + ".part")
        try {
            OkHttpClientSingleton.getInstance().newCall(Request.Builder().url(url).build()).execute().use { response ->
                val body = response.body
                if (!response.isSuccessful || body == null) return
                partial.outputStream().use { out -> body.byteStream().copyTo(out) }
                // Renamed only when complete, so a broken download is never played.
                partial.renameTo(target)
            }
        } catch (e: Exception) {
            partial.delete()
            Logger.log(Logger.Level.W, "CachedMediaPlayer", "Caching $url failed", e)
        }
    }

    companion object {
        private val downloading: MutableSet<String> = java.util.Collections.synchronizedSet(HashSet<String>())

        /** The cache file name of a path: the hex MD5 of its text. */
        @JvmStatic
        fun md5(path: String): String =
            MessageDigest.getInstance("MD5").digest(path.toByteArray()).joinToString("") { "%02x".format(it) }
    }
}

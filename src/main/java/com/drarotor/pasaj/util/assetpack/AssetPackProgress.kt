package com.drarotor.pasaj.util.assetpack


/**
 * Progress states of an asset pack install.
 */
sealed class AssetPackProgress {
    data object Checking : AssetPackProgress()
    data object AlreadyInstalled : AssetPackProgress()
    data class Downloading(val bytesDownloaded: Long, val totalBytes: Long) : AssetPackProgress() {
        // Download fraction clamped to 0..1; 0 when the total is unknown.
        val fraction: Float
            get() = if (totalBytes <= 0) 0f
            else (bytesDownloaded.toFloat() / totalBytes.toFloat()).coerceIn(0f, 1f)
    }

    data object Verifying : AssetPackProgress()
    data object Installing : AssetPackProgress()
    data object Ready : AssetPackProgress()
    /**
     * cause is optional so failures without an exception, such as a hash mismatch, can still carry
     * a message.
     */
    data class Failed(val message: String, val cause: Throwable? = null) : AssetPackProgress()
}

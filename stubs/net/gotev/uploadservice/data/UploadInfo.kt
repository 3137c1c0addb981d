// Stand-in for net.gotev:uploadservice 4.x (the registry serves only 3.3, whose API the code does not use).
// The state of one upload.
package net.gotev.uploadservice.data

data class UploadInfo(
    val uploadId: String,
    val startTime: Long = System.currentTimeMillis(),
    var uploadedBytes: Long = 0,
    var totalBytes: Long = 0,
    var numberOfRetries: Int = 0
) {
    val progressPercent: Int
        get() = if (totalBytes <= 0) 0 else (uploadedBytes * 100 / totalBytes).toInt().coerceIn(0, 100)
}

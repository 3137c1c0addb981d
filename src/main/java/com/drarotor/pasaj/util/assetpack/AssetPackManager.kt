/*
 * Downloads, verifies and installs game asset packs into app-private storage, with a catalog
 * cached for a few minutes. ensurePack takes a per-pack mutex and reads the catalog. If the
 * recorded version is below the catalog's, it downloads resumably into a .partial file, checks
 * size and SHA-256, unzips into staging and moves staging into current. The installed version
 * lives in two places, a marker file inside current and a prefs entry; readers take the larger of
 * the two and isInstalled writes it back to the other. Progress is reported through the caller's
 * callback as each stage starts.
 */
package com.drarotor.pasaj.util.assetpack

import android.content.Context
import com.google.firebase.perf.network.FirebasePerfOkHttpClient
import com.drarotor.pasaj.api.Endpoints
import com.drarotor.pasaj.component.app.MainApplication
import com.drarotor.pasaj.logger.Logger
import com.drarotor.pasaj.network.OkHttpClientSingleton
import com.drarotor.pasaj.util.assetpack.AssetPackIo.deleteQuietly
import com.drarotor.pasaj.util.assetpack.AssetPackIo.unzipSafely
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.withContext
import okhttp3.Request
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.util.concurrent.ConcurrentHashMap

/**
 * Lightweight API → download → verify → install pipeline for game asset packs.
 */
object AssetPackManager {
    const val PACK_TRIVIA = "trivia"
    const val PACK_LUDO = "ludo"
    const val PACK_CORRIDOR = "corridor"
    const val PACK_BATTLESHIP = "battleship"
    const val PACK_SNAKES = "snakes"
    const val PACK_JACKPOT = "jackpot"

    private const val ROOT_DIR = "asset_packs"
    private const val CURRENT = "current"
    private const val STAGING = "staging"
    private const val ZIP_NAME = "pack.zip"
    private const val PARTIAL_SUFFIX = ".partial"
    private const val VERSION_MARKER = ".version"
    /**
     * Last parsed catalog; it is replaced only after a successful fetch and is reused until its
     * fetchedAtMs is older than CATALOG_TTL_MS.
     */
    @Volatile
    private var catalog: AssetPackCatalog? = null
    private val catalogMutex = Mutex()
    private const val CATALOG_TTL_MS = 5 * 60 * 1000L // 5 minutes

    // One mutex per pack id — avoids global lock across all packs
    private val packMutexes = ConcurrentHashMap<String, Mutex>()

    private fun appContext(): Context = MainApplication.getAppContext()

    // ── Public API ────────────────────────────────────────────────────────────

    suspend fun prefetchCatalog() {
        // Failures are logged and swallowed, so prefetching never throws; a success fills the
        // cache that ensurePack reads later.
        runCatching { fetchCatalog(force = false) }
            .onFailure { Logger.log(AssetPackManager::class.java, "Catalog prefetch failed", it) }
    }

    /**
     * Holding the lock lets concurrent callers share one request. Example: a catalog fetched at
     * t=0 is reused at t=200000 ms and refetched at t=300000 ms; force skips the age check. A
     * non-2xx status or a null body throws IOException and leaves the old cache in place.
     */
    suspend fun fetchCatalog(force: Boolean = false): AssetPackCatalog = catalogMutex.withLock {
        catalog?.takeIf { !force && System.currentTimeMillis() - it.fetchedAtMs < CATALOG_TTL_MS }
            ?: withContext(Dispatchers.IO) {
                val request = Request.Builder()
                    .url(Endpoints.bindApi(CATALOG_PATH))
                    .get()
                    .build()
                FirebasePerfOkHttpClient.execute(OkHttpClientSingleton.getInstance().newCall(request)).use { response ->
                    if (!response.isSuccessful) {
                        throw IOException("Catalog HTTP ${response.code}")
                    }
                    val body = response.body?.string() ?: throw IOException("Empty catalog body")
                    AssetPackCatalog.fromJson(body).also { catalog = it }
                }
            }
    }

    /** Ensures pack is on disk and version matches catalog. */
    suspend fun ensurePack(
        packId: String,
        onProgress: (AssetPackProgress) -> Unit = {},
    ): AssetPackProgress {
        // Calls for the same pack run one after another, while different packs proceed in
        // parallel; entries are never removed from the map.
        val mutex = packMutexes.getOrPut(packId) { Mutex() }
        return mutex.withLock {
            ensurePackLocked(packId, onProgress)
        }
    }

    /** True when pack files exist on disk; version only used when caller needs a minimum bar. */
    fun isInstalled(packId: String, minVersion: Int = 1): Boolean {
        // A missing current directory, or one holding only the version marker, counts as not
        // installed whatever version is recorded.
        if (!hasPackContent(packId)) return false
        // Either record alone is enough. Example: marker 3 and prefs 2 give version 3, and prefs
        // is raised to 3.
        var version = maxOf(readDiskVersion(packId), prefs().getInstalledVersion(packId))
        // Repair a missing or out-of-sync version marker / prefs entry; failures are ignored.
        if (version <= 0) {
            runCatching {
                writeDiskVersion(packId, 1)
                prefs().setInstalledVersion(packId, 1)
            }
            // Content with no version record is treated as version 1, so the default minVersion
            // passes.
            version = 1
        } else {
            if (prefs().getInstalledVersion(packId) < version) {
                runCatching { prefs().setInstalledVersion(packId, version) }
            }
            if (readDiskVersion(packId) < version) {
                runCatching { writeDiskVersion(packId, version) }
            }
        }
        return version >= minVersion
    }

    fun installedVersion(packId: String): Int {
        // Without content this returns the prefs value as stored, which may be 0.
        if (!hasPackContent(packId)) return prefs().getInstalledVersion(packId)
        val version = maxOf(readDiskVersion(packId), prefs().getInstalledVersion(packId))
        // Same rule as isInstalled, but nothing is written back.
        return if (version > 0) version else 1
    }

    fun currentDir(packId: String, context: Context = appContext()): File =
        File(packDir(packId, context), CURRENT)

    fun getFile(packId: String, relativePath: String, context: Context = appContext()): File? {
        // Example: "\\img\\a.png" becomes "img/a.png". Any path containing "..", even inside a
        // name, yields null, as do directories and missing files.
        val normalized = relativePath.replace('\\', '/').trim('/')
        if (normalized.isEmpty() || normalized.contains("..")) return null
        val file = File(currentDir(packId, context), normalized.replace('/', File.separatorChar))
        return file.takeIf { it.isFile }
    }

    // ── Internal ──────────────────────────────────────────────────────────────

    private suspend fun ensurePackLocked(
        packId: String,
        onProgress: (AssetPackProgress) -> Unit,
    ): AssetPackProgress {
        onProgress(AssetPackProgress.Checking)

        val info = try {
            fetchCatalog(force = false).find(packId)
        } catch (e: Exception) {
            // When the catalog cannot be fetched, any pack already on disk at version 1 or more is
            // accepted as is.
            if (isInstalled(packId)) {
                onProgress(AssetPackProgress.AlreadyInstalled)
                return AssetPackProgress.AlreadyInstalled
            }
            val failure = AssetPackProgress.Failed(e.message ?: "catalog", e)
            onProgress(failure)
            return failure
        }

        // A pack id absent from the catalog is reported as AlreadyInstalled without checking the
        // disk.
        if (info == null) {
            onProgress(AssetPackProgress.AlreadyInstalled)
            return AssetPackProgress.AlreadyInstalled
        }

        // Example: recorded version 2 and catalog version 3 means a reinstall.
        if (isInstalled(packId, info.version)) {
            onProgress(AssetPackProgress.AlreadyInstalled)
            return AssetPackProgress.AlreadyInstalled
        }

        // Install errors are logged and returned as Failed rather than rethrown.
        return try {
            downloadAndInstall(info, onProgress)
            onProgress(AssetPackProgress.Ready)
            AssetPackProgress.Ready
        } catch (e: Exception) {
            Logger.log(AssetPackManager::class.java, "Pack $packId install failed", e)
            val failure = AssetPackProgress.Failed(e.message ?: "install", e)
            onProgress(failure)
            failure
        }
    }

    private suspend fun downloadAndInstall(info: AssetPackInfo, onProgress: (AssetPackProgress) -> Unit) =
        withContext(Dispatchers.IO) {
            // Layout under asset_packs/<id>: pack.zip.partial while downloading, pack.zip after
            // verification, staging during unzip, current once installed.
            val dir = packDir(info.id).apply { mkdirs() }
            val zipFile = File(dir, ZIP_NAME)
            val partialZip = File(dir, "$ZIP_NAME$PARTIAL_SUFFIX")
            val stagingDir = File(dir, STAGING)
            val currentDir = File(dir, CURRENT)

            downloadResumable(info, partialZip, onProgress)
            onProgress(AssetPackProgress.Verifying)

            // The checks run on the partial file; a bad file is deleted, so the next attempt
            // starts from zero instead of resuming corrupt bytes.
            val downloadedSize = partialZip.length()
            if (downloadedSize != info.size) {
                deleteQuietly(partialZip)
                throw IOException("Size mismatch: got $downloadedSize, expected ${info.size}")
            }
            if (!AssetPackIo.sha256Hex(partialZip).equals(info.sha256, ignoreCase = true)) {
                deleteQuietly(partialZip)
                throw IOException("SHA-256 mismatch")
            }

            deleteQuietly(zipFile)
            // If rename fails, for example across filesystems, the file is copied and the partial
            // removed.
            if (!partialZip.renameTo(zipFile)) {
                partialZip.copyTo(zipFile, overwrite = true)
                deleteQuietly(partialZip)
            }

            onProgress(AssetPackProgress.Installing)
            try {
                unzipSafely(zipFile, stagingDir)
                // The old content is removed before the swap; otherwise renaming staging onto an
                // existing directory could fail.
                deleteQuietly(currentDir)
                if (!stagingDir.renameTo(currentDir)) {
                    stagingDir.copyRecursively(currentDir)
                    deleteQuietly(stagingDir)
                }
                // The marker is written only after the swap, because a marker written earlier
                // would sit in the directory that was just deleted.
                writeDiskVersion(info.id, info.version)
                prefs().setInstalledVersion(info.id, info.version)
            } catch (e: Exception) {
                deleteQuietly(stagingDir)
                // Clearing prefs makes later version reads depend only on the marker and content
                // left on disk.
                prefs().clearInstalledVersion(info.id)
                throw e
            } finally {
                // Both zip files are removed whether install succeeds or fails, so resuming is
                // only possible after a failure during download.
                deleteQuietly(zipFile)
                deleteQuietly(partialZip)
            }
        }

    private fun downloadResumable(
        info: AssetPackInfo,
        partialFile: File,
        onProgress: (AssetPackProgress) -> Unit,
    ) {
        // The resume offset is the size of the existing partial file; a file larger than the
        // expected size is discarded and the download restarts.
        var downloaded = if (partialFile.exists()) partialFile.length() else 0L
        if (downloaded > info.size) {
            deleteQuietly(partialFile)
            downloaded = 0L
        }

        val request = Request.Builder()
            .url(info.url)
            .get()
            .apply {
                if (downloaded > 0L) {
                    // Example: 4096 bytes already on disk sends "bytes=4096-".
                    header("Range", "bytes=$downloaded-")
                }
            }
            .build()

        FirebasePerfOkHttpClient.execute(OkHttpClientSingleton.getInstance().newCall(request)).use { response ->
            if (response.code == 416) {
                if (partialFile.length() == info.size) return
                deleteQuietly(partialFile)
                throw IOException("Range not satisfiable")
            }
            if (response.code == 206) {
                // Server honoured the Range request – resume from existing bytes.
            } else if (response.isSuccessful) {
                // A 200 reply to a ranged request means the server ignored the Range header, so
                // the old bytes are dropped and the full body is written fresh.
                if (downloaded > 0L) {
                    deleteQuietly(partialFile)
                    downloaded = 0L
                }
            } else {
                throw IOException("Download HTTP ${response.code}")
            }

            val responseBody = response.body ?: throw IOException("Empty download body")
            // Bytes are appended only when a range was requested and the server answered 206;
            // otherwise the file is truncated.
            val appendMode = response.code == 206 && downloaded > 0L
            var written = if (appendMode) downloaded else 0L

            FileOutputStream(partialFile, appendMode).use { out ->
                responseBody.byteStream().use { input ->
                    val buffer = ByteArray(DEFAULT_BUFFER_SIZE)
                    while (true) {
                        val read = input.read(buffer)
                        if (read <= 0) break
                        out.write(buffer, 0, read)
                        written += read
                        // written includes resumed bytes. Example: 4096 resumed plus an 8192-byte
                        // read reports 12288 of info.size.
                        onProgress(AssetPackProgress.Downloading(written, info.size))
                    }
                }
                // Syncing pushes the bytes to storage, so the partial file's length is reliable as
                // a resume offset after a crash.
                out.fd.sync()
            }
        }
    }

    private fun packDir(packId: String, context: Context = appContext()): File =
        File(rootDir(context), packId)

    private fun rootDir(context: Context = appContext()): File =
        File(context.filesDir, ROOT_DIR)

    private fun hasPackContent(packId: String): Boolean {
        val dir = currentDir(packId)
        if (!dir.isDirectory) return false
        val names = dir.list() ?: return false
        // The version marker alone does not count as pack content.
        return names.any { it != VERSION_MARKER }
    }

    private fun versionMarker(packId: String, context: Context = appContext()): File =
        File(currentDir(packId, context), VERSION_MARKER)

    private fun readDiskVersion(packId: String): Int {
        val marker = versionMarker(packId)
        if (!marker.isFile) return 0
        // A missing or non-numeric marker reads as 0, which callers treat as no record.
        return marker.readText().trim().toIntOrNull() ?: 0
    }

    private fun writeDiskVersion(packId: String, version: Int) {
        // The directory is created first so the marker can be written even when current does not
        // exist yet.
        currentDir(packId).mkdirs()
        versionMarker(packId).writeText(version.toString())
    }

    private fun prefs(): AssetPackPrefs = AssetPackPrefs.getInstance()

    private const val CATALOG_PATH = "/api/assetpacks/catalog"
}

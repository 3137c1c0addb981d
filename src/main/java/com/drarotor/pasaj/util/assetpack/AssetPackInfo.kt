package com.drarotor.pasaj.util.assetpack

import org.json.JSONObject
import java.util.Locale

/**
 * Immutable descriptor for one installable asset pack.
 *
 * @property id          Stable identifier of the pack.
 * @property version     Pack version; never negative.
 * @property url         Download URL for the zip.
 * @property sha256      Lowercase hex SHA-256 of the zip.
 * @property size        Download byte length.
 */
data class AssetPackInfo(
    val id: String,
    val version: Int,
    val url: String,
    val sha256: String,
    val size: Long
) {
    companion object {
        /**
         * Strict parser. Returns null when a required field is missing, blank or
         * out of range.
         */
        fun fromJson(obj: JSONObject): AssetPackInfo? {
            val id = obj.optString("id").takeIf(String::isNotBlank) ?: return null
            // A missing version falls back to -1 so the range check below rejects it; 0 is a valid
            // version.
            val version = obj.optInt("version", -1)
            val url = obj.optString("url").takeIf(String::isNotBlank) ?: return null
            val sha = obj.optString("sha256").takeIf(String::isNotBlank) ?: return null
            // A missing size becomes -1; zero or negative sizes are rejected together below.
            val size = obj.optLong("size", -1L)
            if (version < 0 || size <= 0L) return null
            // The hash is lowercased with the root locale so comparison with sha256Hex output does
            // not depend on the device language.
            return AssetPackInfo(id, version, url, sha.lowercase(Locale.ROOT), size)
        }
    }
}

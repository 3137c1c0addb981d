/*
 * Parses the installable pack list from JSON and looks packs up by id, keeping only entries that
 * parse into `AssetPackInfo`.
 */
package com.drarotor.pasaj.util.assetpack

import org.json.JSONException
import org.json.JSONObject

/**
 * Catalog of installable asset packs.
 */
data class AssetPackCatalog(
    val packs: List<AssetPackInfo>,
    val fetchedAtMs: Long = System.currentTimeMillis(),
) {
    fun find(id: String): AssetPackInfo? = packs.firstOrNull { it.id == id }

    companion object {
        @Throws(JSONException::class)
        fun fromJson(text: String): AssetPackCatalog {
            val root = JSONObject(text)
            // A missing or non-array `packs` gives an empty catalog. JSON that does not parse as
            // an object throws `JSONException`.
            val packsArray = root.optJSONArray("packs") ?: return AssetPackCatalog(emptyList())
            val list = buildList {
                for (i in 0 until packsArray.length()) {
                    // Non-object entries, and entries for which `AssetPackInfo.fromJson` returns
                    // null, are skipped. For example, `[{...}, 5, {...}]` yields at most two
                    // packs.
                    val o = packsArray.optJSONObject(i) ?: continue
                    AssetPackInfo.fromJson(o)?.let(::add)
                }
            }
            return AssetPackCatalog(list)
        }
    }
}

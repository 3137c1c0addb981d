/*
 * Keeps each asset pack's installed version as an int in the "asset_packs" preferences, keyed by a
 * fixed prefix plus the pack id, and hands out one cached instance through getInstance.
 */
package com.drarotor.pasaj.util.assetpack

import android.content.Context
import com.drarotor.pasaj.component.app.MainApplication
import com.drarotor.pasaj.util.prefs.SharedPreference

/**
 * Tracks which version of each asset pack is currently installed.
 */
class AssetPackPrefs(context: Context) :
    SharedPreference(context, "asset_packs") {

    /**
     * A pack never recorded or since cleared yields default, which is 0 unless given.
     */
    fun getInstalledVersion(packId: String, default: Int = 0): Int =
        get(PREF_VERSION_PREFIX + packId, default)

    fun setInstalledVersion(packId: String, version: Int) {
        put(PREF_VERSION_PREFIX + packId, version).commit()
    }

    fun clearInstalledVersion(packId: String) {
        clear(PREF_VERSION_PREFIX + packId).commit()
    }

    companion object {
        private const val PREF_VERSION_PREFIX = "pack_version_"

        private var instance: AssetPackPrefs? = null

        /**
         * The first call's context builds the cached instance; later calls return it and ignore
         * their argument.
         */
        @JvmStatic
        @JvmOverloads
        fun getInstance(context: Context = MainApplication.getAppContext()): AssetPackPrefs =
            instance ?: AssetPackPrefs(context).also { instance = it }
    }
}

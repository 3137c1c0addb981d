/*
 * Loads the coreint native library on first use of this object and exposes its external functions,
 * together with Kotlin helpers that give the native side values drawn from this object, the app
 * and stored preferences. The string and long fields are passed through Config.md5 when read
 * through their helpers, and each long is first written into its own 8-byte buffer.
 */
package com.drarotor.pasaj.component.singleton

import android.content.Context

import androidx.annotation.Keep

import com.drarotor.pasaj.component.app.MainApplication
import com.drarotor.pasaj.util.Config
import com.drarotor.pasaj.util.prefs.SharedPreference

import java.nio.ByteBuffer
import java.security.NoSuchAlgorithmException

import kotlin.jvm.JvmField
import kotlin.jvm.JvmStatic
import kotlin.jvm.Throws

@Keep
object Native {
    init {
        // The init block runs on first access to the object, so the library is loaded before any
        // external function here is called.
        System.loadLibrary("coreint")
    }

    @JvmField
    var b: String = ""

    @JvmField
    var bgcdk: String = ""

    // Read by the native erb and drb as the seed of the trivia record batches.
    @JvmField
    var textSeed: String = ""

    /**
     * Each 8-byte buffer holds exactly one long, written at index 0 in ByteBuffer's default
     * big-endian order without moving the position.
     */
    private val bgiBuffer: ByteBuffer = ByteBuffer.allocate(8)
    private val rBuffer: ByteBuffer = ByteBuffer.allocate(8)
    private val tBuffer: ByteBuffer = ByteBuffer.allocate(8)

    // Hashed by bgi()
    @JvmField
    var bgi: Long = 0

    // Hashed by r()
    @JvmField
    var r: Long = 0

    // Hashed by t()
    @JvmField
    var t: Long = 0

    @JvmStatic
    external fun eva(data: ByteArray, key: ByteArray): ByteArray

    @JvmStatic
    external fun ensure(context: Context): Context

    @JvmStatic
    external fun gt(uid: String): ByteArray

    @JvmStatic
    external fun drb(msg: ByteArray?): ByteArray?

    @JvmStatic
    external fun erb(msg: ByteArray): ByteArray

    @JvmStatic
    external fun dtq(msg: ByteArray): ByteArray

    @JvmStatic
    external fun dbsp(msg: ByteArray): ByteArray

    @JvmStatic
    external fun etp(): String

    /**
     * Throws NullPointerException when MainApplication.getUserId_2 returns null.
     */
    @JvmStatic
    fun u(): String = MainApplication.getUserId_2()!!

    @JvmStatic
    fun c(): String = Config.clientId

    /**
     * Throws NullPointerException when no encryption key is stored.
     */
    @JvmStatic
    @Throws(NoSuchAlgorithmException::class)
    fun e(): ByteArray =
        Config.md5(SharedPreference.SecureDefault.getInstance().getEncKey()!!.toByteArray())

    @JvmStatic
    @Throws(NoSuchAlgorithmException::class)
    fun b(): ByteArray {
        return Config.md5(b.toByteArray())
    }

    @JvmStatic
    @Throws(NoSuchAlgorithmException::class)
    fun bgcdk(): ByteArray {
        return Config.md5(bgcdk.toByteArray())
    }

    @JvmStatic
    @Throws(NoSuchAlgorithmException::class)
    fun bgi(): ByteArray {
        bgiBuffer.putLong(0, bgi)
        // Passes a copy, so the array handed to Config.md5 is not the shared buffer that a later
        // call overwrites; r() and t() do the same.
        return Config.md5(bgiBuffer.array().copyOf())
    }

    @JvmStatic
    fun m() = SharedPreference.Default.getInstance().getMessageCoolDownMillis()

    @JvmStatic
    @Throws(NoSuchAlgorithmException::class)
    fun r(): ByteArray {
        rBuffer.putLong(0, r)
        return Config.md5(rBuffer.array().copyOf())
    }

    @JvmStatic
    @Throws(NoSuchAlgorithmException::class)
    fun t(): ByteArray {
        tBuffer.putLong(0, t)
        return Config.md5(tBuffer.array().copyOf())
    }
}

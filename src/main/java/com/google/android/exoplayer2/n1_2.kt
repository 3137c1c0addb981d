/*
 * Holds stateless helpers that each wrap a short, repeated sequence of steps. The helpers read
 * labelled fields from a CAVLCReader, inflate layouts, add up protobuf sizes and do small
 * arithmetic. Others build Gson instances and WebSocket requests or set request retry policy. None
 * of them keeps state between calls.
 */
package com.google.android.exoplayer2

import android.os.Parcel
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.google.protobuf.CodedOutputStream
import com.googlecode.mp4parser.h264.read.CAVLCReader
import com.drarotor.pasaj.component.gson.PostProcessingEnabler
import com.drarotor.pasaj.component.inflater
import com.drarotor.pasaj.messaging.request.WebSocketRequest
import com.drarotor.pasaj.messaging.request.model.Model
import com.drarotor.pasaj.model.common.changelog.VersionHistory
import com.drarotor.pasaj.network.JsonObjReq
import android.util.Log
import com.android.volley.DefaultRetryPolicy
import java.io.IOException
import java.util.ArrayList
import java.util.HashMap
import java.util.LinkedList
import java.util.Locale
import kotlin.math.max
import org.json.JSONObject

object n1_2 {
    /**
     * The label is built by concatenation, so ("a", 3, "b") reads a boolean labelled "a3b".
     */
    @JvmStatic
    @Throws(IOException::class)
    fun C(prefix: String, index: Int, suffix: String, reader: CAVLCReader): Boolean =
        reader.readBool(prefix + index + suffix)

    /**
     * Builds the same kind of label but reads an unsigned Exp-Golomb value.
     */
    @JvmStatic
    @Throws(IOException::class)
    fun e(prefix: String, index: Int, suffix: String, reader: CAVLCReader): Int =
        reader.readUE(prefix + index + suffix)

    /**
     * group supplies only the context, while root and attachToRoot decide the parent of the new
     * view.
     */
    @JvmStatic
    fun inflate(group: ViewGroup, layoutRes: Int, root: ViewGroup?, attachToRoot: Boolean): View =
        LayoutInflater.from(group.context).inflate(layoutRes, root, attachToRoot)

    @JvmStatic
    inline fun f(list: ArrayList<*>, parcel: Parcel): Int {
        // Only the size is written, not the elements, and the return value lets the caller loop
        // over them.
        parcel.writeInt(list.size)
        return list.size
    }

    @JvmStatic
    inline fun <T> invokeWithFailure(failure: Result<T>, callback: (Long, Result<T>) -> Unit, value: Long) {
        callback.invoke(value, failure)
    }

    @JvmStatic
    inline fun A(args: Array<out Any>, count: Int, locale: Locale, template: String, view: TextView) {
        // copyOf(count) trims or pads the arguments. For example, with 3 args and count 2 only the
        // first two are formatted, and a larger count pads with nulls that format prints as
        // "null".
        view.text = String.format(locale, template, *args.copyOf(count))
    }

    @JvmStatic
    inline fun c(fieldNumber: Int, first: Int, second: Int, third: Int): Int =
        CodedOutputStream.computeTagSize(fieldNumber) + first + second + third

    @JvmStatic
    inline fun throwUnlessNull(value: Any?) {
        // Only null passes, and any other value throws.
        if (value != null) throw ClassCastException()
    }

    @JvmStatic
    inline fun v(first: Int, map: HashMap<String, Int>, key1: String, second: Int, key2: String) {
        // If key1 equals key2, second overwrites first.
        map[key1] = first
        map[key2] = second
    }

    @JvmStatic
    inline fun x(prefix: String, message: String, tag: String) {
        Log.w(tag, prefix + message)
    }

    // The two outer strings are only used as messages for null checks.
    @JvmStatic
    inline fun q(localeMessage: String, text: String, resultMessage: String): String =
        text.lowercase(Locale.getDefault())

    @JvmStatic
    inline fun b(fieldNumber: Int, first: Int, second: Int): Int =
        CodedOutputStream.computeTagSize(fieldNumber) + first + second

    /**
     * The division is integer division done before the offset is added. For example, d(10, 3, 4,
     * 1, 5) gives 30 / 4 = 7, then 7 + 1 = 8, then max(8, 5) = 8.
     */
    @JvmStatic
    inline fun d(value: Int, numerator: Int, denominator: Int, offset: Int, minSize: Int): Int =
        max(value * numerator / denominator + offset, minSize)

    @JvmStatic
    inline fun y(
        list: LinkedList<VersionHistory>,
        entry: VersionHistory,
        versionCode: Int,
        versionName: String,
        layoutAlgorithmVersion: Int
    ) {
        // entry is added before the newly built VersionHistory.
        list.add(entry)
        list.add(VersionHistory.of(versionCode, versionName, layoutAlgorithmVersion))
    }

    @JvmStatic
    inline fun p(value: Float, factor: Float, addend: Float): Float? =
        (value * factor) + addend

    @JvmStatic
    inline fun setFrameLayoutParams(width: Int, height: Int, view: View) {
        view.layoutParams = FrameLayout.LayoutParams(width, height)
    }

    @JvmStatic
    inline fun r(builder: StringBuilder, prefix: String): String =
        prefix + builder.toString()

    @JvmStatic
    inline fun a(value: Int, flags: Int, mask: Int): Int =
        value or flags or mask or 128

    @JvmStatic
    inline fun <T> ioFailure(): Result<T> =
        Result.failure(IOException())

    @JvmStatic
    inline fun setRetryPolicy(initialTimeoutMs: Int, maxNumRetries: Int, request: JsonObjReq) {
        // Only the timeout and retry count vary, and the backoff multiplier is the library
        // default.
        request.setRetryPolicy(DefaultRetryPolicy(initialTimeoutMs, maxNumRetries, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT))
    }

    @JvmStatic
    inline fun B(value: Any?): Boolean =
        value != null

    /**
     * Inflates the same way as inflate, and tag does not affect the result.
     */
    @JvmStatic
    inline fun D(
        group: ViewGroup,
        layoutRes: Int,
        root: ViewGroup?,
        attachToRoot: Boolean,
        tag: String
    ): View {
        val inflater = LayoutInflater.from(group.context)
        return inflater.inflate(layoutRes, root, attachToRoot)
    }

    @JvmStatic
    inline fun createPostProcessingGson(builder: GsonBuilder): Gson =
        builder.registerTypeAdapterFactory(PostProcessingEnabler()).create()

    @JvmStatic
    inline fun createGson(): Gson =
        GsonBuilder().create()

    @JvmStatic
    inline fun buildActionRequest(address: String, timeout: Int, clazz: Class<*>): WebSocketRequest =
        WebSocketRequest.Builder.create()
            .setAction(clazz, address)
            .setInitialTimeout(timeout)
            .build()

    @JvmStatic
    inline fun buildWithParameter(builder: WebSocketRequest.Builder, param: String, value: String?, timeout: Int): WebSocketRequest =
        builder.addParameter(param, value)
            .setInitialTimeout(timeout)
            .build()

    @JvmStatic
    inline fun h(
        group: ViewGroup,
        layoutRes: Int,
        root: ViewGroup?,
        attachToRoot: Boolean,
        tag: String
    ): View {
        // Gets the inflater through the inflater extension on group instead of
        // LayoutInflater.from.
        return group.inflater.inflate(layoutRes, root, attachToRoot)
    }

    @JvmStatic
    inline fun removeErrorHandlerAndCreateGson(errorHandlerId: Long): Gson {
        // The error handler is removed before the Gson is created, and the returned Gson uses
        // default settings.
        Model.removeErrorHandler(errorHandlerId)
        return GsonBuilder().create()
    }

    @JvmStatic
    inline fun actionBuilderWithParameter(action: Class<*>, method: String, key: String, value: Long): WebSocketRequest.Builder =
        WebSocketRequest.Builder.create()
            .setAction(action, method)
            .addParameter(key, value)

    @JvmStatic
    inline fun k(errorHandlerId: Long, tag: String, json: JSONObject): Gson {
        // Performs the same two steps as removeErrorHandlerAndCreateGson.
        Model.removeErrorHandler(errorHandlerId)
        return GsonBuilder().create()
    }
}

/*
 * Gathers independent static helpers behind an abstract base whose integer type changes how
 * instances print and hash. The helpers build and URL-encode request parameters from the
 * configuration in w_2.g, read a stored configuration that expires, strip non-printable characters
 * and format %s templates. They also check component registrations for dependency cycles, read a
 * DRM device id and look up serializers through caches. buildQueryString can render the map that
 * buildRequestParams returns, and checkForUpdate acts on what getSdkConfig returns.
 */
package app.util2

import android.app.Application
import android.media.MediaDrm
import android.os.Build
import android.os.SystemClock
import android.util.Base64
import app.lang.FailedResult
import app.loader.ListFactory
import app.module.SerialModule
import app.module.SerialModuleImpl
import app.platform.TypeSupport
import app.serial.FallbackSerializer
import app.serial.Serializer
import app.serial.SerializerCaches
import com.google.android.exoplayer2.analytics.l_2
import com.google.android.exoplayer2.trackselection.s_2
import com.google.common.util.concurrent.j0_2
import com.google.firebase.components.DependencyCycleException
import com.google.firebase.components.j_2
import com.google.firebase.components.k_2
import com.google.firebase.messaging.w_2
import com.google.gson.Gson
import com.drarotor.pasaj.util.SwitchInvoker
import ir.tapsell.plus.m_2
import ir.tapsell.sdk.models.requestModels.userExtraInfo.UserExtraInfo
import ir.tapsell.sdk.models.responseModels.SdkConfigurationResponseModel
import ir.tapsell.sdk.utils.b_2
import okio.Buffer
import java.io.UnsupportedEncodingException
import java.net.URLDecoder
import java.net.URLEncoder
import java.util.Arrays
import java.util.HashMap
import java.util.HashSet
import java.util.UUID
import java.util.logging.Level
import java.util.logging.Logger
import kotlin.collections.b0_2
import kotlin.reflect.p
import kotlin.text.e_2

/**
 * With type 10, toString and hashCode follow the concrete class's simple name; any other value
 * keeps Object's identity-based behavior.
 */
abstract class BaseHelper(
    @JvmField val type: Int
) {

    companion object {

        /**
         * Volatile, so a write made on one thread is seen by reads on other threads.
         */
        @JvmField
        @Volatile
        var cachedValue: String? = null

        /**
         * Renders the map as ?k=v&k=v, form-encoding keys and non-null values as UTF-8 and placing
         * & only between entries; the order follows HashMap iteration. An empty map gives ?, and a
         * single entry a to "x y" gives ?a=x+y.
         */
        @JvmStatic
        @Throws(UnsupportedEncodingException::class)
        fun buildQueryString(map: HashMap<String, String?>): String {

            val sb = StringBuilder()

            val iterator = map.entries.iterator()

            sb.append("?")

            while (iterator.hasNext()) {

                val entry = iterator.next()

                sb.append(URLEncoder.encode(entry.key, "UTF-8"))

                sb.append("=")

                // A null value bypasses encoding, and StringBuilder appends it as the text null.
                sb.append(if (entry.value == null) entry.value else URLEncoder.encode(
                    entry.value,
                    "UTF-8"
                ))
                if (iterator.hasNext())
                    sb.append("&")
            }
            return sb.toString()
        }


        /**
         * Collects the request parameters from w_2.g, taking the package name from its c field as
         * an Application and device details from its e field as UserExtraInfo. Numbers and
         * booleans become text. Where the code tolerates a null e, they default to 0, 0.0 or false
         * and strings default to empty.
         */
        @JvmStatic
        fun buildRequestParams(extraParams: HashMap<String, String>?): HashMap<String, String?> {

            val params = HashMap<String, String?>()
            val config = w_2.g
            params["secretKey"] = w_2.W()
            params["targetPlatform"] = "1"
            params["dev-platform"] =  "Android"
            params["app-package-name"] = (config.c as Application).packageName
            params["device-imei"] = (config.e as UserExtraInfo?).let { if (it == null) "" else it.getImei() }
            params["osAdvertisingId"] = (config.e as UserExtraInfo).getAdInfo().let { if (it == null) "" else it.getAdvertisingId() }
            // takeIf turns an empty id into null, so a missing id and an empty id both end up as
            // an empty string.
            params["app_set_id"] = (config.e as UserExtraInfo).getAdInfo()?.getAppSetId()?.let { it.takeIf { !it.isNullOrEmpty() } } ?: ""
            params["app_set_scope"] = (config.e as UserExtraInfo).getAdInfo()?.getAppSetScope()?.let { it.takeIf { !it.isNullOrEmpty() } } ?: ""
            params["device-model"] =  (config.e as UserExtraInfo?).let { if (it == null) "" else it.getDeviceModel() }
            params["osVersion"] = Build.VERSION.SDK_INT.toString()
            params["deviceManufacturer"] =  (config.e as UserExtraInfo?).let { if (it == null) "" else it.getDeviceManufacturer() }
            params["networkType"] = (config.e as UserExtraInfo?)?.getNetworkType()?.toString() ?: ""
            params["carrier"] =  (config.e as UserExtraInfo?).let { if (it == null) "" else it.getCarrier() }
            params["sdkVersion"]="4.7.4"
            params["osId"] =  (config.e as UserExtraInfo?).let { if (it == null) "" else it.getAndroidId() }
            // The key is written only when the flag exists; otherwise it is absent from the map.
            if((config.e as UserExtraInfo).getAdInfo()?.getLimitAdTrackingEnabled() != null)
                params["limitAdTrackingEnabled"] = (config.e as UserExtraInfo).getAdInfo()?.getLimitAdTrackingEnabled().toString()
            params["appVersionCode"] = ((config.e as UserExtraInfo?)?.getAppVersionCode() ?: 0).toString()
            params["appVersionName"] =  (config.e as UserExtraInfo?).let { if (it == null) "" else it.getAppVersionName() }
            params["dataAvailability"] = ((config.e as UserExtraInfo?)?.getDataAvailability() ?: false).toString()
            params["deviceBrand"] =  (config.e as UserExtraInfo?).let { if (it == null) "" else it.getDeviceBrand() }
            params["deviceLanguage"] =  (config.e as UserExtraInfo?).let { if (it == null) "" else it.getDeviceLanguage() }
            params["screenDensity"] =  ((config.e as UserExtraInfo?)?.getScreenDensity() ?: 0.0f).toString()
            params["screenHeight"] =  ((config.e as UserExtraInfo?)?.getScreenHeight() ?: 0).toString()
            params["screenOrientation"] =  ((config.e as UserExtraInfo?)?.getScreenOrientation() ?: 0).toString()
            params["screenWidth"] =  ((config.e as UserExtraInfo?)?.getScreenWidth() ?: 0).toString()
            params["t-user-id"] = (config.e as UserExtraInfo?).let { if (it == null) "" else it.getUserId() }
            params["customer-user-id"] = (config.e as UserExtraInfo?).let { if (it == null) "" else it.getCustomerUserId() }
            params["device-os"] = (config.e as UserExtraInfo?).let { if (it == null) "" else it.getOs() }
            params["device-client-date"] = System.currentTimeMillis().toString()
            params["npa"] = (w_2.g.e as UserExtraInfo).getNpa().toString()
            b_2.h()
            // A null or empty map adds nothing; otherwise Gson packs it into one JSON string under
            // extraParams.
            if (extraParams != null && extraParams.size > 0) {
                val gson = Gson()
                val paramsString = gson.toJson(extraParams)
                params["extraParams"] = paramsString
            }
            return params
        }


        /**
         * Returns the stored configuration only while config-expire lies after now; a missing key
         * defaults to now and so counts as expired. With now at 1000, a stored 1500 returns the
         * configuration and a stored 1000 returns null.
         */
        @JvmStatic
        fun getSdkConfig(): SdkConfigurationResponseModel? {
            val store = ir.tapsell.sdk.d.e()
            val now = System.currentTimeMillis()
            val sdkConfigUpdateTime = store.f().getLong("config-expire", now)
            if (sdkConfigUpdateTime <= now) return null
            return ir.tapsell.sdk.d.e().g()
        }


        /**
         * Logs through m_2.k when a current configuration names a non-empty latest version that
         * differs from the hard-coded one. The comparison is plain string inequality, so a lower
         * value also triggers the message.
         */
        @JvmStatic
        fun checkForUpdate() {
            val sdkConfig = getSdkConfig()
            if (sdkConfig != null) {
                val latestVersion = sdkConfig.getTapsellLatestSdkVersion()
                if (latestVersion != null && latestVersion.isNotEmpty() && "4.7.4" != latestVersion) {
                     m_2.k("Tapsell SDK is outdated! Latest version is " + latestVersion + ". Please update.")
                }
            }
        }

        /**
         * Wraps the checked UnsupportedEncodingException in a RuntimeException, so callers need no
         * throws clause.
         */
        @JvmStatic
        fun decodeUrl(url: String?): String {
            return try {
                URLDecoder.decode(url, "utf-8")
            } catch (exp: UnsupportedEncodingException) {
                throw RuntimeException("Error decoding url", exp)
            }
        }


        /**
         * Drops every code point outside 32 to 126. A clean string is returned as it is. At the
         * first bad code point, the prefix is copied into an okio Buffer and the rest is filtered,
         * stepping by charCount so a surrogate pair is handled as one unit. A tab between a and b
         * gives ab, and café gives caf.
         */
        @JvmStatic
        fun stripControlChars(q: String): String {
            var c: Int
            var i = 0
            val total = q.length
            while (i < total) {
                c = q.codePointAt(i)
                if (c <= 31 || c >= 127) {
                    val result = Buffer()
                    result.writeUtf8(q, 0, i)
                    while (i < total) {
                        c = q.codePointAt(i)
                        if (!(c <= 31 || c >= 127)) result.writeUtf8CodePoint(c)
                        i += Character.charCount(c)
                    }
                    return result.readUtf8()
                }
                i += Character.charCount(c)
            }
            return q
        }



        /**
         * Requires min < medium < max strictly: 1, 1, 3 fails on the minimum check and 1, 2, 2
         * fails on the medium check.
         */
        @JvmStatic
        fun validateZoomLevels(minZoom: Float, mediumZoom: Float, maximumZoom: Float) {
            if (minZoom >= mediumZoom) {
                throw IllegalArgumentException("Minimum zoom has to be less than Medium " +
                        "zoom. Call setMinimumZoom() with a more appropriate value")
            } else if (mediumZoom >= maximumZoom) {
                throw IllegalArgumentException("Medium zoom has to be less than Maximum " +
                        "zoom. Call setMaximumZoom() with a more appropriate value")
            }
        }



        /**
         * Counts the indices for which c returns true, passing every call the same elapsedRealtime
         * reading, and returns l_2 built from the length and that count.
         */
        @JvmStatic
        fun countActiveTracks(selection: s_2): l_2 {
            var active = 0
            val lastIndex = SystemClock.elapsedRealtime()
            val length = selection.length()
            for (i in 0 until length) {
                if (selection.c(i, lastIndex)) {
                    active++
                }
            }
            return l_2(length, active)
        }

        /**
         * Throws when two e-zero components provide one interface or when the dependency graph has
         * a cycle. Each component gets one j_2 node, shared by all its interfaces, and
         * dependencies with c zero become edges. Nodes with an empty c set are then peeled off
         * repeatedly, and the visit count decides the result.
         */
        @JvmStatic
        fun resolveComponentDependencies(components: ArrayList<Any?>) {
            val componentsSnapshot = HashMap<k_2, HashSet<j_2>>(components.size)

            // Register every component under each interface it provides.
            for (componentRegistrar in components) {
                val component: com.google.firebase.components.a_2 = componentRegistrar as com.google.firebase.components.a_2

                val componentNode = j_2(component)
                for (anInterface in component.b) {
                    // Keying by whether e is non-zero keeps e-set providers apart, and those may
                    // share a key freely; in the e-zero group, a second provider of an interface
                    // throws.
                    val snapshotKey = k_2(anInterface, component.e != 0)
                    if (!componentsSnapshot.containsKey(snapshotKey)) {
                        componentsSnapshot[snapshotKey] = HashSet()
                    }

                    val components1: HashSet<j_2> = componentsSnapshot.get(snapshotKey)!!
                    if (components1.isNotEmpty() && component.e == 0) {
                        throw IllegalArgumentException("Multiple components provide $anInterface.")
                    }
                    components1.add(componentNode)
                }
            }
            // Verify that the graph contains no cycles.

            // Incorporate the dependencies as edges in the graph.
            for (components1 in componentsSnapshot.values) {
                for (node in components1) {
                    for (dependency in node.a.c) {
                        // The lookup pairs the dependency's a with whether its b equals 2; a key
                        // with no providers is skipped by continue.
                        if (dependency.c == 0) {
                            for (provider in
                            componentsSnapshot[k_2(dependency.a, dependency.b == 2)] ?: continue) {
                                // Edges are kept in both directions: the provider goes into the
                                // dependent's b set and the dependent into the provider's c set,
                                // which the peeling reads.
                                node.b.add(provider)
                                provider.c.add(node)
                            }
                        }
                    }
                }
            }

            val allNodes: MutableSet<j_2> = HashSet()
            for (mutableSet in componentsSnapshot.values) {
                allNodes.addAll(mutableSet)
            }

            val withoutDependencies = HashSet<j_2>()
            for (nnd in allNodes) {
                if (nnd.c.isEmpty()) {
                    withoutDependencies.add(nnd)
                }
            }

            var visited = 0
            // Removing a node takes it out of the c sets of its b nodes and queues any that become
            // empty. If A depends on B, only A starts; visiting A frees B, and visited reaches 2.
            // If A and B depend on each other, neither starts.
            while (!withoutDependencies.isEmpty()) {
                val node: j_2 = withoutDependencies.iterator().next()
                withoutDependencies.remove(node)
                visited++

                for (nnd in node.b) {
                    nnd.c.remove(node)
                    if (nnd.c.isEmpty()) {
                        withoutDependencies.add(nnd)
                    }
                }
            }

            if (visited == components.size) {
                return  // no cycles
            }

            val involvedDeps = ArrayList<Any>()
            for (node in allNodes) {
                // Nodes left with entries in both sets are reported in the exception by their a
                // values.
                if (!node.c.isEmpty() && !node.b.isEmpty()) {
                    involvedDeps.add(node.a)
                }
            }

            throw DependencyCycleException(
                "Dependency cycle detected: " + Arrays.toString(involvedDeps.toTypedArray())
            )
        }

        /**
         * Writes size bytes of value, lowest byte first, as two bytes each taken from e_2.a, into
         * data from v up to v + 2*size, filling backwards. With v 0 and size 2, the lowest byte's
         * entry lands at indices 2 and 3, with its low 8 bits at 3.
         */
        @JvmStatic
        fun encodeLongBytes(v: Int, size: Int, value: Long, data: ByteArray) {
            var value = value
            var i = v + size * 2
            for (k in 0 until size) {
                val remainder = (value and 0xff).toInt()
                val encoded: Int = e_2.a[remainder.toInt()].toInt()
                data[--i] = encoded.toByte()
                data[--i] = (encoded shr 8).toByte()
                value = value shr 8
            }
        }

        /**
         * A non-hyphen character throws IllegalArgumentException; an offset outside the string
         * throws earlier, from the indexing itself.
         */
        @JvmStatic
        fun checkHyphenAt(offset: Int, uuidStr: String) {
            require(uuidStr[offset] == '-') { "Expected '-' (hyphen) at index $offset, but was '${uuidStr[offset]}'" }
        }

        /**
         * Returns the first 16 Base64 characters (flags 0, Base64.DEFAULT) of the deviceUniqueId
         * property, read from a MediaDrm built with the UUID in WIDEVINE, and releases it in
         * finally. Any exception, including a result shorter than 16 characters, gives null.
         */
        @JvmStatic
        fun getDeviceUniqueId(): String? {
            val WIDEVINE =
                UUID(-0x121074568629b532L, -0x5c37d8232ae2de13L)
            return try {
                val mediaDrm = MediaDrm(WIDEVINE)
                try {
                    Base64.encodeToString(
                        mediaDrm.getPropertyByteArray("deviceUniqueId"), 0
                    ).substring(0, 16)
                } finally {
                    mediaDrm.release()
                }
            } catch (exception: Exception) {
                null
            }
        }

        /**
         * Substitutes arguments for %s in order, appends leftover arguments in brackets and leaves
         * surplus placeholders as text. For example, x=%s with 1, 2 gives x=1 [2], and %s+%s with
         * 1 gives 1+%s.
         */
        @JvmStatic
        fun formatMessage(template: String, vararg args: Any?): String {
            // Replace each argument by its string form; a failing toString() is logged and described instead
            @Suppress("UNCHECKED_CAST")
            val values = args as Array<Any?>
            // values is args itself, so the in-place conversion means the appends below read
            // finished strings.
            for (index in values.indices) {
                val arg = values[index]
                values[index] = if (arg == null) {
                    "null"
                } else {
                    try {
                        arg.toString()
                    } catch (e: Exception) {
                        // Built from the class name and the identity hash, so the failing toString
                        // is not called again.
                        val objectToString = arg.javaClass.name + "@" + Integer.toHexString(System.identityHashCode(arg))
                        Logger.getLogger("com.google.common.base.Strings")
                            .log(Level.WARNING, "Exception during lenientFormat for $objectToString", e)
                        "<" + objectToString + " threw " + e.javaClass.name + ">"
                    }
                }
            }

            val builder = StringBuilder(template.length + 16 * args.size)
            var templateStart = 0
            var i = 0
            while (i < args.size) {
                val placeholderStart = template.indexOf("%s", templateStart)
                if (placeholderStart == -1) {
                    break
                }
                builder.append(template, templateStart, placeholderStart)
                builder.append(args[i++])
                templateStart = placeholderStart + 2
            }
            builder.append(template, templateStart, template.length)

            // if we run out of placeholders, append the extra args in square braces
            if (i < args.size) {
                builder.append(" [")
                builder.append(args[i++])
                while (i < args.size) {
                    builder.append(", ")
                    builder.append(args[i++])
                }
                builder.append(']')
            }

            return builder.toString()
        }

        /**
         * Finds a serializer for type and wraps it with j0_2.s when isMarkedNullable is set. Types
         * with arguments go through the parameterized caches and then argument serializers; all
         * others go through the plain or nullable cache and then ListFactory.serializerFor. Both
         * paths then try the module and FallbackSerializer, and return null when nothing matches.
         */
        @JvmStatic
        fun createSerializableType(
            module: SerialModule,
            type: p,
            isApi2: Boolean
        ): Serializer? {

            val classifier = TypeSupport.classOf(type)
            val isMarkedNullable = type.a()

            // Each type argument gives its type; a star projection has none and is rejected
            val arguments = type.getArguments().map {
                it.type ?: throw NullPointerException()
            }

            if (arguments.isEmpty()) {
                // The caches are skipped when the classifier supports fallback and the module
                // already has a serializer for it.
                if (!TypeSupport.supportsFallback(classifier) || module.findSerializer(classifier, b0_2) == null)
                {
                    val cached = if (isMarkedNullable) SerializerCaches.nullableCache.get(classifier)
                        else SerializerCaches.plainCache.get(classifier)

                    if (cached != null) return cached
                }
                // a missing cached serializer falls through to the lookup below
            } else {

                // Throws unless module is a SerialModuleImpl; when bypassCache is set, the
                // parameterized caches are skipped.
                if (!(module as SerialModuleImpl).bypassCache) {

                    val compute =
                        if (isMarkedNullable) SerializerCaches.nullableParameterizedCache.getParameterized(classifier, arguments)
                        else SerializerCaches.parameterizedCache.getParameterized(classifier, arguments)

                    // a failed or empty cache lookup falls through to building the serializer
                    if (compute !is FailedResult && compute != null) return compute as Serializer
                }

                // A null from argumentSerializers makes the method return null before any lookup.
                val serializer =
                    ListFactory.argumentSerializers(module, arguments, isApi2) ?: return null

                // Takes the first non-null of parameterizedSerializer, the module queried with the
                // argument serializers, and FallbackSerializer where the classifier supports it.
                return (ListFactory.parameterizedSerializer(serializer, classifier, SwitchInvoker(arguments, 12) )
                    ?: module.findSerializer(classifier, serializer)
                    ?: if (TypeSupport.supportsFallback(classifier)) FallbackSerializer(classifier) else null)?.let {
                    if (isMarkedNullable) j0_2.s(it)
                    else it
                }
            }

            return (ListFactory.serializerFor(classifier)
                ?: module.findSerializer(classifier, b0_2)
                ?:
                if (TypeSupport.supportsFallback(classifier)) FallbackSerializer(classifier) else null)?.let {
                if (isMarkedNullable) j0_2.s(it) else it
            }
        }

    }


    /**
     * Does nothing unless a subclass overrides it.
     */
    open fun onMessage(message: String) {

    }

    open fun onSetup() {

    }

    /**
     * Type 10 hashes the simple name, so all instances of one subclass share one hash.
     */
    override fun hashCode(): Int {
        return when (type) {
            10 -> {
                toString().hashCode();
            }
            else -> super.hashCode()
        }

    }


    /**
     * For type 10, simpleName is null for anonymous classes, which makes !! throw.
     */
    override fun toString(): String {
        return when (type) {
            10 -> {
                this::class.simpleName!!
            }

            else -> super.toString()
        }

}
}

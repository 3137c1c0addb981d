// Stand-in for net.gotev:uploadservice 4.x (the registry serves only 3.3, whose API the code does not use).
// The server's answer to an upload.
package net.gotev.uploadservice.network

data class ServerResponse(val code: Int, val body: ByteArray, val headers: LinkedHashMap<String, String>) {
    val bodyString: String
        get() = String(body, Charsets.UTF_8)

    override fun toString(): String = "ServerResponse(code=$code, body=$bodyString)"
}

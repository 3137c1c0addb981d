// Part of the stand-in for the app's backend (stubs/server), which can't be had: a local server on loopback only.
package server;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/** Stand-in for the backend (see Backend): one HTTP request, its parameters from the query, a form, JSON or multipart body. */
final class Call {
    /** One multipart file part. */
    static final class Part {
        final String fileName, type;
        final byte[] data;

        Part(String fileName, String type, byte[] data) {
            this.fileName = fileName;
            this.type = type;
            this.data = data;
        }
    }

    final Backend backend;
    final String method, path;
    final Map<String, List<String>> params = new LinkedHashMap<>();
    final Map<String, Part> files = new LinkedHashMap<>();
    final JsonElement json;
    final Map<String, String> headers = new LinkedHashMap<>();
    State.User user;
    /** Set by a handler that answers with a redirect. */
    String redirect;

    Call(Backend backend, HttpExchange x) throws IOException {
        this.backend = backend;
        method = x.getRequestMethod();
        path = x.getRequestURI().getRawPath();
        x.getRequestHeaders().forEach((k, v) -> headers.put(k.toLowerCase(), v.get(0)));
        parse(x.getRequestURI().getRawQuery());
        byte[] body = x.getRequestBody().readAllBytes();
        String type = headers.getOrDefault("content-type", "").toLowerCase();
        JsonElement j = null;
        if (type.startsWith("application/x-www-form-urlencoded")) parse(new String(body, StandardCharsets.UTF_8));
        else if (type.startsWith("multipart/")) multipart(body, headers.get("content-type"));
        else if (body.length > 0) {
            try {
                j = J.parse(new String(body, StandardCharsets.UTF_8));
            } catch (RuntimeException e) {
                j = null;
            }
        }
        json = j;
    }

    private void parse(String q) {
        if (q == null || q.isEmpty()) return;
        for (String pair : q.split("&")) {
            int eq = pair.indexOf('=');
            String k = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), StandardCharsets.UTF_8);
            String v = eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8);
            params.computeIfAbsent(k, key -> new ArrayList<>()).add(v);
        }
    }

    private void multipart(byte[] body, String contentType) {
        int b = contentType.indexOf("boundary=");
        if (b < 0) return;
        String boundary = contentType.substring(b + 9).replace("\"", "").split(";")[0].trim();
        byte[] delim = ("--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
        int pos = indexOf(body, delim, 0);
        while (pos >= 0) {
            int start = pos + delim.length + 2; // past the boundary and its CRLF
            int headEnd = indexOf(body, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), start);
            int next = indexOf(body, delim, start);
            if (headEnd < 0 || next < 0) return;
            String head = new String(body, start, headEnd - start, StandardCharsets.UTF_8);
            byte[] data = java.util.Arrays.copyOfRange(body, headEnd + 4, next - 2);
            String name = attr(head, "name"), fileName = attr(head, "filename"), type = "application/octet-stream";
            for (String line : head.split("\r\n"))
                if (line.toLowerCase().startsWith("content-type:")) type = line.substring(13).trim();
            if (name != null) {
                if (fileName != null) files.put(name, new Part(fileName, type, data));
                else params.computeIfAbsent(name, k -> new ArrayList<>()).add(new String(data, StandardCharsets.UTF_8));
            }
            pos = next;
        }
    }

    private static String attr(String head, String name) {
        int i = head.indexOf(" " + name + "=\"");
        if (i < 0) i = head.indexOf(";" + name + "=\"");
        if (i < 0) return null;
        int s = i + name.length() + 3;
        return head.substring(s, head.indexOf('"', s));
    }

    private static int indexOf(byte[] a, byte[] p, int from) {
        outer:
        for (int i = Math.max(from, 0); i <= a.length - p.length; i++) {
            for (int j = 0; j < p.length; j++) if (a[i + j] != p[j]) continue outer;
            return i;
        }
        return -1;
    }

    JsonObject body() {
        return json != null && json.isJsonObject() ? json.getAsJsonObject() : new JsonObject();
    }

    /** A parameter from the query, the form or the JSON body; null when absent. */
    String s(String name) {
        List<String> v = params.get(name);
        if (v != null && !v.isEmpty()) return v.get(0);
        return J.str(body(), name);
    }

    String s(String name, String def) {
        String v = s(name);
        return v == null || v.isEmpty() ? def : v;
    }

    long l(String name, long def) {
        String v = s(name);
        try {
            return v == null || v.isEmpty() ? def : (long) Double.parseDouble(v);
        } catch (NumberFormatException e) {
            return def;
        }
    }

    int i(String name, int def) {
        return (int) l(name, def);
    }

    boolean b(String name) {
        String v = s(name);
        return "true".equalsIgnoreCase(v) || "1".equals(v);
    }

    /** Every value of a repeated parameter (query "id=1&id=2" or a JSON array). */
    List<String> all(String name) {
        List<String> out = new ArrayList<>(params.getOrDefault(name, List.of()));
        JsonElement e = body().get(name);
        if (e != null && e.isJsonArray()) e.getAsJsonArray().forEach(x -> out.add(x.isJsonPrimitive() ? x.getAsString() : x.toString()));
        else if (e != null && e.isJsonPrimitive()) out.add(e.getAsString());
        return out;
    }

    State.User me() {
        if (user == null) throw new Backend.Fail(401, J.o("message", "Authorization has been denied for this request."));
        return user;
    }

    boolean is(String m) {
        return method.equalsIgnoreCase(m);
    }
}

// Stand-in for the app's backend API, which can't be reached here: reads the requests BackendStub answers.
package backend;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * One parsed request of the backend stand-in: path segments, query, and a body read as form,
 * JSON or multipart according to its Content-Type.
 */
final class Req {
    final String method;
    final List<String> seg = new ArrayList<>();
    final Map<String, String> query;
    final Map<String, String> form = new LinkedHashMap<>();
    final Map<String, Part> parts = new LinkedHashMap<>();
    JsonObject json;
    final String baseUrl;
    final String auth;
    final boolean isJson;
    String uid;

    /** A multipart part; filename is null for plain fields. */
    static final class Part {
        String name, filename, type;
        byte[] data;

        String text() {
            return new String(data, StandardCharsets.UTF_8);
        }
    }

    Req(HttpExchange ex) throws IOException {
        method = ex.getRequestMethod().toUpperCase();
        for (String s : ex.getRequestURI().getPath().split("/")) {
            if (!s.isEmpty()) seg.add(s);
        }
        query = parseForm(ex.getRequestURI().getRawQuery());
        String host = ex.getRequestHeaders().getFirst("Host");
        baseUrl = "http://" + (host != null ? host : "127.0.0.1:" + ex.getLocalAddress().getPort());
        auth = ex.getRequestHeaders().getFirst("Authorization");
        byte[] body = ex.getRequestBody().readAllBytes();
        String ct = String.valueOf(ex.getRequestHeaders().getFirst("Content-Type")).toLowerCase();
        isJson = ct.contains("json");
        if (ct.contains("x-www-form-urlencoded")) {
            form.putAll(parseForm(new String(body, StandardCharsets.UTF_8)));
        } else if (ct.startsWith("multipart/")) {
            Matcher m = Pattern.compile("boundary=\"?([^\";]+)").matcher(ex.getRequestHeaders().getFirst("Content-Type"));
            if (m.find()) parseMultipart(body, m.group(1));
        } else if (isJson && body.length > 0) {
            JsonElement e = new JsonParser().parse(new String(body, StandardCharsets.UTF_8));
            json = e.isJsonObject() ? e.getAsJsonObject() : new JsonObject();
        }
    }

    /** The i-th path segment, or null past the end. */
    String at(int i) {
        return i < seg.size() ? seg.get(i) : null;
    }

    /** A parameter from the form, then the multipart text fields, then the query. */
    String p(String name) {
        if (form.containsKey(name)) return form.get(name);
        Part part = parts.get(name);
        if (part != null && part.filename == null) return part.text();
        return query.get(name);
    }

    boolean has(String name) {
        return form.containsKey(name) || parts.containsKey(name) || query.containsKey(name);
    }

    /** A JSON body value as a string, or null when absent or JSON null. */
    String j(String name) {
        if (json == null || !json.has(name) || json.get(name).isJsonNull()) return null;
        JsonElement e = json.get(name);
        return e.isJsonPrimitive() ? e.getAsString() : e.toString();
    }

    static Map<String, String> parseForm(String s) {
        Map<String, String> m = new LinkedHashMap<>();
        if (s == null || s.isEmpty()) return m;
        for (String kv : s.split("&")) {
            if (kv.isEmpty()) continue;
            int eq = kv.indexOf('=');
            String k = eq < 0 ? kv : kv.substring(0, eq);
            String v = eq < 0 ? "" : kv.substring(eq + 1);
            m.put(URLDecoder.decode(k, StandardCharsets.UTF_8), URLDecoder.decode(v, StandardCharsets.UTF_8));
        }
        return m;
    }

    private void parseMultipart(byte[] body, String boundary) {
        byte[] delim = ("--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
        int pos = indexOf(body, delim, 0);
        while (pos >= 0) {
            int start = pos + delim.length;
            if (start + 1 < body.length && body[start] == '-' && body[start + 1] == '-') break;
            start += 2; // CRLF after the delimiter
            int headEnd = indexOf(body, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), start);
            int next = indexOf(body, delim, start);
            if (headEnd < 0 || next < 0) break;
            String head = new String(body, start, headEnd - start, StandardCharsets.UTF_8);
            Part part = new Part();
            part.name = match(head, "(?<![a-z])name=\"([^\"]*)\"");
            part.filename = match(head, "filename=\"([^\"]*)\"");
            part.type = match(head, "(?i)content-type:\\s*([^\\r\\n]+)");
            int dataEnd = next - 2; // CRLF before the next delimiter
            part.data = java.util.Arrays.copyOfRange(body, headEnd + 4, Math.max(headEnd + 4, dataEnd));
            if (part.name != null) parts.put(part.name, part);
            pos = next;
        }
    }

    private static String match(String s, String regex) {
        Matcher m = Pattern.compile(regex).matcher(s);
        return m.find() ? m.group(1) : null;
    }

    private static int indexOf(byte[] a, byte[] b, int from) {
        outer:
        for (int i = from; i <= a.length - b.length; i++) {
            for (int k = 0; k < b.length; k++) {
                if (a[i + k] != b[k]) continue outer;
            }
            return i;
        }
        return -1;
    }
}

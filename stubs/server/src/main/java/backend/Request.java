/*
 * One request to the replacement server (see ReplacementServer): host, path and the parameters
 * merged from the query string and the body, whether the body is a form (x-www-form-urlencoded) or
 * a JSON object; a nested JSON value is kept as its JSON text.
 */
package backend;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.Locale;
import java.util.Map;

public final class Request {
    public final String method;
    public final String host;
    public final String path;
    public final Map<String, String> params = new LinkedHashMap<>();

    public Request(String method, String host, String path) {
        this.method = method;
        this.host = host.toLowerCase(Locale.ROOT).replaceAll(":\\d+$", "");
        this.path = path;
    }

    static Request read(HttpExchange exchange) throws IOException {
        String host = exchange.getRequestHeaders().getFirst("Host");
        Request request = new Request(exchange.getRequestMethod(), host == null ? "" : host, exchange.getRequestURI().getPath());
        request.addForm(exchange.getRequestURI().getRawQuery());
        String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8).trim();
        String type = String.valueOf(exchange.getRequestHeaders().getFirst("Content-Type"));
        if (type.contains("json") || body.startsWith("{")) request.addJson(body);
        else request.addForm(body);
        return request;
    }

    public void addForm(String form) {
        if (form == null || form.isEmpty()) return;
        for (String pair : form.split("&")) {
            int eq = pair.indexOf('=');
            String name = eq < 0 ? pair : pair.substring(0, eq);
            String value = eq < 0 ? "" : pair.substring(eq + 1);
            params.put(URLDecoder.decode(name, StandardCharsets.UTF_8), URLDecoder.decode(value, StandardCharsets.UTF_8));
        }
    }

    public void addJson(String body) {
        if (body.isEmpty()) return;
        JsonObject object = JsonParser.parseString(body).getAsJsonObject();
        for (Map.Entry<String, JsonElement> entry : object.entrySet()) {
            JsonElement value = entry.getValue();
            params.put(entry.getKey(), value.isJsonPrimitive() ? value.getAsString() : value.isJsonNull() ? "" : value.toString());
        }
    }

    /** The parameter, or "" when absent. */
    public String get(String name) {
        String value = params.get(name);
        return value == null ? "" : value.trim();
    }

    public int getInt(String name, int fallback) {
        try {
            return (int) Double.parseDouble(get(name));
        } catch (NumberFormatException e) {
            return fallback;
        }
    }

    /** The last path segment, e.g. "getnotes.php". */
    public String file() {
        return path.substring(path.lastIndexOf('/') + 1);
    }
}

/*
 * A reply of the replacement server (see ReplacementServer). JSON is written with every non-ASCII
 * character as a \\u escape, as the app reads its replies as ISO-8859-1.
 */
package backend;

import com.google.gson.JsonElement;

import java.nio.charset.StandardCharsets;

public final class Reply {
    public final int code;
    public final String contentType;
    public final byte[] body;

    public Reply(int code, String contentType, byte[] body) {
        this.code = code;
        this.contentType = contentType;
        this.body = body;
    }

    public static Reply json(JsonElement value) {
        String text = value.toString();
        StringBuilder ascii = new StringBuilder(text.length());
        for (char c : text.toCharArray()) {
            if (c < 0x80) ascii.append(c);
            else ascii.append(String.format("\\u%04x", (int) c));
        }
        return new Reply(200, "application/json", ascii.toString().getBytes(StandardCharsets.US_ASCII));
    }

    public static Reply html(String html) {
        return new Reply(200, "text/html; charset=utf-8", html.getBytes(StandardCharsets.UTF_8));
    }

    public static Reply text(String text) {
        return new Reply(200, "text/plain; charset=utf-8", text.getBytes(StandardCharsets.UTF_8));
    }

    public static Reply pdf(byte[] bytes) {
        return new Reply(200, "application/pdf", bytes);
    }

    public static Reply status(int code, String message) {
        return new Reply(code, "text/plain; charset=utf-8", message.getBytes(StandardCharsets.UTF_8));
    }
}

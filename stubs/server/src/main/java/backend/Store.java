/*
 * The replacement server's store (see ReplacementServer): named tables of JSON objects, loaded from
 * the plain data file store.json that ships beside the server, changed by the requests it serves.
 * Also the small helpers the parts share (rows, ids, dates, a one-page PDF of a stored text).
 */
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;

import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.List;
import java.util.function.Predicate;

public final class Store {
    public static final DateTimeFormatter DATE_TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");
    private JsonObject root;
    private final List<String> messages = new ArrayList<>();

    public Store(JsonObject root) {
        this.root = root;
    }

    /** A fresh store from store.json, its "today", "today+N" and "today-N" texts made dates. */
    public static Store seeded() throws IOException {
        return new Store(datesOf(JsonParser.parseString(resourceText("store.json"))).getAsJsonObject());
    }

    private static JsonElement datesOf(JsonElement e) {
        if (e.isJsonObject()) {
            for (String key : e.getAsJsonObject().keySet()) e.getAsJsonObject().add(key, datesOf(e.getAsJsonObject().get(key)));
        } else if (e.isJsonArray()) {
            JsonArray a = e.getAsJsonArray();
            for (int i = 0; i < a.size(); i++) a.set(i, datesOf(a.get(i)));
        } else if (e.isJsonPrimitive() && e.getAsString().matches("today([+-]\\d+)?")) {
            String days = e.getAsString().substring(5).replace("+", "");
            return new JsonPrimitive(today().plusDays(days.isEmpty() ? 0 : Long.parseLong(days)).toString());
        }
        return e;
    }

    /** Back to the data file's rows; the messages sent so far are dropped. */
    public synchronized void reload() throws IOException {
        root = seeded().root;
        messages.clear();
    }

    static String resourceText(String name) throws IOException {
        try (InputStream in = Store.class.getResourceAsStream("/backend/" + name)) {
            if (in == null) throw new IOException("missing resource backend/" + name);
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
    }

    /** The table of that name (made empty when the data file has none). */
    public synchronized JsonArray table(String name) {
        if (!root.has(name)) root.add(name, new JsonArray());
        return root.getAsJsonArray(name);
    }

    /** A single settings object of the data file. */
    public synchronized JsonObject object(String name) {
        if (!root.has(name)) root.add(name, new JsonObject());
        return root.getAsJsonObject(name);
    }

    public List<JsonObject> rows(String table, Predicate<JsonObject> filter) {
        List<JsonObject> rows = new ArrayList<>();
        for (JsonElement e : table(table)) {
            if (filter.test(e.getAsJsonObject())) rows.add(e.getAsJsonObject());
        }
        return rows;
    }

    /** The first row whose field equals value (compared as text), or null. */
    public JsonObject find(String table, String field, String value) {
        for (JsonElement e : table(table)) {
            JsonObject row = e.getAsJsonObject();
            if (row.has(field) && str(row, field).equals(value)) return row;
        }
        return null;
    }

    public JsonObject insert(String table, JsonObject row) {
        table(table).add(row);
        return row;
    }

    public boolean remove(String table, JsonObject row) {
        return table(table).remove(row);
    }

    /** One more than the largest numeric "id" in the table. */
    public int nextId(String table, String field) {
        int max = 0;
        for (JsonElement e : table(table)) max = Math.max(max, num(e.getAsJsonObject(), field));
        return max + 1;
    }

    /** A text "sent" to a phone or mailbox (OTPs); kept in order, printed to the server log. */
    public synchronized void send(String to, String text) {
        messages.add(to + ": " + text);
        System.out.println("backend message to " + to + ": " + text);
    }

    public synchronized List<String> messages() {
        return new ArrayList<>(messages);
    }

    public static String str(JsonObject row, String field) {
        JsonElement e = row.get(field);
        return e == null || e.isJsonNull() ? "" : e.isJsonPrimitive() ? e.getAsString() : e.toString();
    }

    public static int num(JsonObject row, String field) {
        try {
            return (int) Double.parseDouble(str(row, field));
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    /** A copy of row with only the named fields, in that order (absent ones as ""). */
    public static JsonObject pick(JsonObject row, String... fields) {
        JsonObject out = new JsonObject();
        for (String f : fields) out.addProperty(f, str(row, f));
        return out;
    }

    public static JsonObject obj(Object... pairs) {
        JsonObject out = new JsonObject();
        for (int i = 0; i + 1 < pairs.length; i += 2) {
            Object v = pairs[i + 1];
            if (v instanceof JsonElement) out.add((String) pairs[i], (JsonElement) v);
            else if (v instanceof Number) out.addProperty((String) pairs[i], (Number) v);
            else out.addProperty((String) pairs[i], String.valueOf(v));
        }
        return out;
    }

    public static JsonArray array(Iterable<? extends JsonElement> items) {
        JsonArray out = new JsonArray();
        for (JsonElement e : items) out.add(e);
        return out;
    }

    public static LocalDate today() {
        return LocalDate.now();
    }

    public static String now() {
        return LocalDateTime.now().format(DATE_TIME);
    }

    /** A minimal one-page PDF showing the lines (ASCII; other characters as '?'). */
    public static byte[] pdf(String... lines) {
        StringBuilder text = new StringBuilder("BT /F1 14 Tf 50 780 Td 18 TL");
        for (String line : lines) {
            text.append(" (").append(line.replaceAll("[^ -~]", "?").replace("\\", "\\\\").replace("(", "\\(").replace(")", "\\)"))
                .append(") Tj T*");
        }
        text.append(" ET");
        String[] objects = {
            "<< /Type /Catalog /Pages 2 0 R >>",
            "<< /Type /Pages /Kids [3 0 R] /Count 1 >>",
            "<< /Type /Page /Parent 2 0 R /MediaBox [0 0 595 842] /Resources << /Font << /F1 5 0 R >> >> /Contents 4 0 R >>",
            "<< /Length " + text.length() + " >>\nstream\n" + text + "\nendstream",
            "<< /Type /Font /Subtype /Type1 /BaseFont /Helvetica >>"
        };
        StringBuilder pdf = new StringBuilder("%PDF-1.4\n");
        int[] offsets = new int[objects.length];
        for (int i = 0; i < objects.length; i++) {
            offsets[i] = pdf.length();
            pdf.append(i + 1).append(" 0 obj\n").append(objects[i]).append("\nendobj\n");
        }
        int xref = pdf.length();
        pdf.append("xref\n0 ").append(objects.length + 1).append("\n0000000000 65535 f \n");
        for (int offset : offsets) pdf.append(String.format("%010d 00000 n \n", offset));
        pdf.append("trailer\n<< /Size ").append(objects.length + 1).append(" /Root 1 0 R >>\nstartxref\n").append(xref).append("\n%%EOF\n");
        return pdf.toString().getBytes(StandardCharsets.US_ASCII);
    }
}

// Stands in for the app's backend server: the state it keeps. Loaded from backend-data.json (a
// class-path resource beside the server) into a Gson tree: each top-level key is a section, most
// of them arrays of objects with a string "id". Routes read and change it in place.
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.function.Predicate;

public class Data {

    public static final String RESOURCE = "backend-data.json";

    private final JsonObject root;

    public Data(JsonObject root) {
        this.root = root;
    }

    /** Reads the starting data from the class path. */
    public static Data load() {
        InputStream in = Data.class.getClassLoader().getResourceAsStream(RESOURCE);
        if (in == null) {
            throw new IllegalStateException(RESOURCE + " is not on the class path");
        }
        try (Reader reader = new InputStreamReader(in, StandardCharsets.UTF_8)) {
            return new Data(JsonParser.parseReader(reader).getAsJsonObject());
        } catch (IOException e) {
            throw new IllegalStateException("cannot read " + RESOURCE, e);
        }
    }

    public JsonObject root() {
        return root;
    }

    /** The section as an array; an absent section is created empty. */
    public JsonArray list(String section) {
        if (!root.has(section) || !root.get(section).isJsonArray()) {
            root.add(section, new JsonArray());
        }
        return root.getAsJsonArray(section);
    }

    /** The section as an object (e.g. "config"); an absent section is created empty. */
    public JsonObject map(String section) {
        if (!root.has(section) || !root.get(section).isJsonObject()) {
            root.add(section, new JsonObject());
        }
        return root.getAsJsonObject(section);
    }

    /** The rows of the section that match, in file order. */
    public List<JsonObject> where(String section, Predicate<JsonObject> test) {
        List<JsonObject> rows = new ArrayList<>();
        for (JsonElement element : list(section)) {
            JsonObject row = element.getAsJsonObject();
            if (test.test(row)) {
                rows.add(row);
            }
        }
        return rows;
    }

    /** The first row whose key holds the value, or null. */
    public JsonObject find(String section, String key, String value) {
        if (value == null || value.isEmpty()) {
            return null;
        }
        for (JsonObject row : where(section, r -> value.equals(str(r, key)))) {
            return row;
        }
        return null;
    }

    public JsonObject byId(String section, String id) {
        return find(section, "id", id);
    }

    public JsonObject user(String id) {
        return byId("users", id);
    }

    public JsonObject userByAccount(String account) {
        return find("users", "account", account);
    }

    public JsonObject userByToken(String token) {
        return find("users", "token", token);
    }

    /** One more than the largest numeric id in the section, as text. */
    public String nextId(String section) {
        long max = 0;
        for (JsonObject row : where(section, r -> true)) {
            try {
                max = Math.max(max, Long.parseLong(str(row, "id")));
            } catch (NumberFormatException ignored) {
                // ids that are not numbers take no part
            }
        }
        return String.valueOf(max + 1);
    }

    /** Appends the row, giving it the next id when it has none; returns it. */
    public JsonObject add(String section, JsonObject row) {
        if (!row.has("id")) {
            row.addProperty("id", nextId(section));
        }
        list(section).add(row);
        return row;
    }

    public boolean remove(String section, JsonObject row) {
        return list(section).remove(row);
    }

    /**
     * Adds points (negative to take) to the user's "integral" and keeps a record of it in the
     * "integralRecords" section: {id, userId, integral, title, createTime}.
     */
    public void addPoints(JsonObject user, int points, String title) {
        user.addProperty("integral", num(user, "integral") + points);
        JsonObject record = new JsonObject();
        record.addProperty("userId", str(user, "id"));
        record.addProperty("integral", points);
        record.addProperty("title", title);
        record.addProperty("createTime", now());
        add("integralRecords", record);
    }

    /** The value as text; "" when the key is missing or null. */
    public static String str(JsonObject o, String key) {
        JsonElement value = o == null ? null : o.get(key);
        if (value == null || value.isJsonNull()) {
            return "";
        }
        return value.isJsonPrimitive() ? value.getAsString() : value.toString();
    }

    /** The value as a whole number; 0 when missing or not a number. */
    public static int num(JsonObject o, String key) {
        try {
            return (int) Math.round(Double.parseDouble(str(o, key)));
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    /** The value as a decimal; 0 when missing or not a number. */
    public static double dec(JsonObject o, String key) {
        try {
            return Double.parseDouble(str(o, key));
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    /** The array under the key, created empty when missing. */
    public static JsonArray arr(JsonObject o, String key) {
        if (!o.has(key) || !o.get(key).isJsonArray()) {
            o.add(key, new JsonArray());
        }
        return o.getAsJsonArray(key);
    }

    /** True when the array under the key holds the text value. */
    public static boolean holds(JsonObject o, String key, String value) {
        for (JsonElement element : arr(o, key)) {
            if (element.isJsonPrimitive() && element.getAsString().equals(value)) {
                return true;
            }
        }
        return false;
    }

    /** The time now as "yyyy-MM-dd HH:mm:ss". */
    public static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
    }
}

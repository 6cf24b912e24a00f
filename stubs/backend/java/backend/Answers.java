// Stands in for the app's backend server: helpers that build the answers' common shapes, used
// by the area route classes (import static backend.Answers.*).
package backend;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

public final class Answers {

    static final Gson GSON = new Gson();

    /** Rows per page on every paged list. */
    public static final int PAGE_SIZE = 10;

    private Answers() {
    }

    /** {status, message, object}; object is left out when null. */
    public static JsonObject ok(String status, String message, Object object) {
        JsonObject answer = new JsonObject();
        answer.addProperty("status", status);
        answer.addProperty("message", message);
        if (object != null) {
            answer.add("object", tree(object));
        }
        return answer;
    }

    /** A "200" answer with the object (null for none) and the rows under "list". */
    public static JsonObject list(Object object, List<JsonObject> rows) {
        JsonObject answer = ok("200", "查询成功", object);
        answer.add("list", array(rows));
        return answer;
    }

    /** The object as a Gson tree (a JsonElement stays as it is). */
    public static JsonElement tree(Object object) {
        return object instanceof JsonElement ? (JsonElement) object : GSON.toJsonTree(object);
    }

    /** The rows as a JsonArray. */
    public static JsonArray array(List<JsonObject> rows) {
        JsonArray array = new JsonArray();
        for (JsonObject row : rows) {
            array.add(row);
        }
        return array;
    }

    /** Rows of the 1-based page (pages of PAGE_SIZE); a page below 1 counts as 1. */
    public static List<JsonObject> page(List<JsonObject> rows, int page) {
        int from = (Math.max(page, 1) - 1) * PAGE_SIZE;
        if (from >= rows.size()) {
            return new ArrayList<>();
        }
        return new ArrayList<>(rows.subList(from, Math.min(rows.size(), from + PAGE_SIZE)));
    }

    /** True when rows go on after the 1-based page. */
    public static boolean more(List<JsonObject> rows, int page) {
        return Math.max(page, 1) * PAGE_SIZE < rows.size();
    }

    /** A new object with the given keys copied from the source (missing keys are left out). */
    public static JsonObject pick(JsonObject source, String... keys) {
        JsonObject copy = new JsonObject();
        for (String key : keys) {
            if (source.has(key)) {
                copy.add(key, source.get(key).deepCopy());
            }
        }
        return copy;
    }
}

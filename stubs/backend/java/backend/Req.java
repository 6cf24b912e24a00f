// Stands in for the app's backend server: one request as a route sees it. Parameters come from
// the query string and from an x-www-form-urlencoded body, merged (the body wins on a clash).
package backend;

import com.google.gson.JsonObject;

import java.util.Map;

public class Req {

    public final String method;
    /** The path without its leading slash, e.g. "small/login.html". */
    public final String path;
    public final Map<String, String> params;
    public final Data data;
    private final String baseUrl;

    Req(String method, String path, Map<String, String> params, Data data, String baseUrl) {
        this.method = method;
        this.path = path;
        this.params = params;
        this.data = data;
        this.baseUrl = baseUrl;
    }

    /** The parameter, trimmed, or "" when it is missing (the app sends a missing value as "null"). */
    public String p(String name) {
        String value = params.get(name);
        if (value == null || value.equals("null")) {
            return "";
        }
        return value.trim();
    }

    /** The parameter as a whole number, or def when it is missing or not a number. */
    public int intP(String name, int def) {
        try {
            return Integer.parseInt(p(name));
        } catch (NumberFormatException e) {
            return def;
        }
    }

    /** "http://127.0.0.1:PORT/", for links the answers carry. */
    public String baseUrl() {
        return baseUrl;
    }

    /** The user whose token is the tk parameter, or null. */
    public JsonObject user() {
        return data.userByToken(p("tk"));
    }

    /** The user of tk; refuses with status "300" when the token is unknown (logged out). */
    public JsonObject needUser() {
        JsonObject user = user();
        if (user == null) {
            throw new Refused("300", "登录已失效，请重新登录");
        }
        return user;
    }
}

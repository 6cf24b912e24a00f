// Stands in for the app's backend server: one endpoint of it. A route turns a request into the
// object that the server sends back as JSON (Gson), computed from the request and the kept Data.
package backend;

public interface Route {

    /**
     * Returns the answer (a JsonElement, a Map, a bean, a String, or a byte[] sent as a file) for the request. Throwing
     * Refused answers {status, message} instead.
     */
    Object handle(Req r);
}

// Stands in for the app's backend server: a refused request. Thrown by a route, it becomes the
// answer {"status": status, "message": message}, the status and text that the app shows.
package backend;

public class Refused extends RuntimeException {

    private static final long serialVersionUID = 1L;

    public final String status;

    public Refused(String status, String message) {
        super(message);
        this.status = status;
    }
}

// Stand-in for EasyPermissions (pub.devrel.easypermissions.EasyPermissions), whose served release
// needs AndroidX: checks and requests runtime permissions through the support library.
package pub.devrel.easypermissions;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;

public class EasyPermissions {

    private EasyPermissions() {
    }

    /** Whether every one of the permissions is granted. */
    public static boolean hasPermissions(Context context, String... perms) {
        for (String perm : perms) {
            if (ContextCompat.checkSelfPermission(context, perm) != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }

    /**
     * Asks the system for the permissions; the answer comes to the activity's
     * onRequestPermissionsResult with requestCode. The rationale is not shown here.
     */
    public static void requestPermissions(Activity host, String rationale, int requestCode,
                                          String... perms) {
        ActivityCompat.requestPermissions(host, perms, requestCode);
    }
}

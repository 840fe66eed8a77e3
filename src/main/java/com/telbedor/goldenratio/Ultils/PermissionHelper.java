/*
 * Checks and requests three runtime permissions (read storage, camera and write storage) for one
 * Activity through the support library. Each check method compares the current grant state to
 * PERMISSION_GRANTED. Each request method either shows a long Toast, when the system reports that
 * a rationale is due, or asks for the permission with its own request code. The answer arrives
 * later in the Activity's onRequestPermissionsResult, where the codes 1, 2 and 3 tell the three
 * requests apart.
 */
package com.telbedor.goldenratio.Ultils;

import android.Manifest;
import android.app.Activity;
import android.content.pm.PackageManager;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.widget.Toast;

public class PermissionHelper {

    /**
     * The codes must stay distinct so the result callback can tell which request it is answering.
     */
    public static final int PERMISSION_REQUEST_CODE_GALLERY = 1;
    public static final int PERMISSION_REQUEST_CODE_CAMERA = 2;
    public static final int PERMISSION_REQUEST_CODE_WRITE = 3;
    private Activity activity;

    public PermissionHelper(Activity activity) {
        this.activity = activity;
    }

    public boolean checkPermissionGallery() {
        int result = ContextCompat.checkSelfPermission(activity, Manifest.permission.READ_EXTERNAL_STORAGE);


        return result == PackageManager.PERMISSION_GRANTED;
    }

    public void requestPermissionGallery() {
        // When a rationale is due, typically after an earlier denial, only the Toast is shown and
        // no system dialog appears on this call.
        if (ActivityCompat.shouldShowRequestPermissionRationale(activity, Manifest.permission.READ_EXTERNAL_STORAGE)) {
            Toast.makeText(activity, "READ EXTERNAL STORAGE permission allows us to access location data. Please allow in App Settings for additional functionality.", Toast.LENGTH_LONG).show();
        } else {

            // Returns at once; the grant or denial is reported afterwards under
            // PERMISSION_REQUEST_CODE_GALLERY.
            ActivityCompat.requestPermissions(activity, new String[]{Manifest.permission.READ_EXTERNAL_STORAGE}, PERMISSION_REQUEST_CODE_GALLERY);
        }
    }

    public boolean checkPermissionCamera() {
        int result = ContextCompat.checkSelfPermission(activity, Manifest.permission.CAMERA);

        return result == PackageManager.PERMISSION_GRANTED;
    }

    public void requestPermissionCamera() {
        if (ActivityCompat.shouldShowRequestPermissionRationale(activity, Manifest.permission.CAMERA)) {
            Toast.makeText(activity, "CAMERA permission allows us to access location data. Please allow in App Settings for additional functionality.", Toast.LENGTH_LONG).show();
        } else {
            // Like the gallery request, this returns immediately and the outcome comes back with
            // code 2.
            ActivityCompat.requestPermissions(activity, new String[]{Manifest.permission.CAMERA}, PERMISSION_REQUEST_CODE_CAMERA);
        }
    }

    public boolean checkPermissionWrite() {
        int result = ContextCompat.checkSelfPermission(activity, Manifest.permission.WRITE_EXTERNAL_STORAGE);

        return result == PackageManager.PERMISSION_GRANTED;
    }

    public void requestPermissionWrite() {
        if (ActivityCompat.shouldShowRequestPermissionRationale(activity, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
            Toast.makeText(activity, "WRITE EXTERNAL STORAGE permission allows us to access location data. Please allow in App Settings for additional functionality.", Toast.LENGTH_LONG).show();
        } else {

            ActivityCompat.requestPermissions(activity, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, PERMISSION_REQUEST_CODE_WRITE);
        }
    }
}

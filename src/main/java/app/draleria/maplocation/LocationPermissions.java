/*
 * Fine and coarse location, held in one array to pass to a permission request.
 */
package app.draleria.maplocation;

import android.Manifest;

/** The permissions a location request needs. */
public class LocationPermissions {

    public static final String[] PERMISSIONS = {
            Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION};
}

package nz.co.valvavio.mynlapp.shared;

import android.location.Location;

/**
 * Gets location permission changes and, when permission is granted, location updates.
 */
public interface BoundedLocationListener {

    /**
     * Method will be invoked when location permission state changes
     *
     * @param isAllowed is location permission allowed or not
     */
    void locationPermissionChanged(boolean isAllowed);

    /**
     * Method will be invoked when location permission state is defined and allowed
     * when location coordinates are calculated
     *
     * @param location location coordinates
     */
    void locationChanged(Location location);
}

/*
 * Reports whether the device's GPS or network location providers are switched on, asking the
 * LocationManager obtained from the application instance on every call.
 */
package nz.co.valvavio.mynlapp.infrastructure.helpers;

import android.content.Context;
import android.location.LocationManager;

import nz.co.valvavio.mynlapp.NLApp;

public final class ConnectivityUtil {

    public static final ConnectivityUtil INSTANCE = new ConnectivityUtil();

    private ConnectivityUtil() { }

    public static boolean isAnyLocationProviderEnabled() {
        return isGpsLocationEnabled() || isNetworkLocationEnabled();
    }

    public static boolean isGpsLocationEnabled() {
        return isEnabled("gps");
    }

    public static boolean isNetworkLocationEnabled() {
        return isEnabled("network");
    }

    /**
     * Any failure, including a missing LocationManager or an exception from the system service,
     * yields false rather than propagating.
     */
    private static boolean isEnabled(String provider) {
        try {
            LocationManager locationManager = (LocationManager) NLApp.instance.getSystemService(Context.LOCATION_SERVICE);

            return locationManager != null && locationManager.isProviderEnabled(provider);
        }
        catch (Exception ignored) {

        }

        return false;
    }
}

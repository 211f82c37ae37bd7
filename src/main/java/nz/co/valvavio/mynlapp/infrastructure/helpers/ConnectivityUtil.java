package nz.co.valvavio.mynlapp.infrastructure.helpers;

import android.content.Context;
import android.location.LocationManager;

import nz.co.valvavio.mynlapp.NLApp;

public final class ConnectivityUtil {

    public static final ConnectivityUtil INSTANCE = new ConnectivityUtil();

    private ConnectivityUtil() { }

    /**
     * True if either the "gps" or the "network" provider is on.
     */
    public final boolean isAnyLocationProviderEnabled() {
        return isGpsLocationEnabled() || isNetworkLocationEnabled();
    }

    public final boolean isGpsLocationEnabled() {
        return isEnabled("gps");
    }

    public final boolean isNetworkLocationEnabled() {
        return isEnabled("network");
    }

    /**
     * Any exception from the system service is swallowed and reported as disabled, as is a null
     * LocationManager.
     */
    private final boolean isEnabled(String provider) {
        try {
            LocationManager locationManager = (LocationManager) NLApp.instance.getSystemService(Context.LOCATION_SERVICE);

            return locationManager != null && locationManager.isProviderEnabled(provider);
        }
        catch (Exception ignored) {

        }

        return false;
    }
}

package nz.co.valvavio.mynlapp.screens.scan.fragments

import android.location.LocationListener

/**
 * A location listener whose implementations only need onLocationChanged: provider switches are
 * ignored.
 */
abstract class AbstractLocationListener : LocationListener {
    /**
     * Empty on purpose: subclasses need only onLocationChanged, and provider changes have no
     * effect.
     */
    override fun onProviderEnabled(provider: String) {}

    override fun onProviderDisabled(provider: String) {}
}

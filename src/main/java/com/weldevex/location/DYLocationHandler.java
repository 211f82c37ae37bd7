/*
 * Looks up the device location once after SDK init, when the settings' useLocation flag is "1",
 * and publishes it as a DY_ON_NEW_LOCATION event. onEvent starts the lookup on an executor thread.
 * That thread prepares a Looper, requests a single location update with this object as the
 * LocationListener, and blocks in Looper.loop until onLocationChanged publishes the fix and quits
 * that Looper. Separately, the static helpers reverse-geocode a Location into a map or JSON of
 * street, city, state, country, country code and continent.
 */
package com.weldevex.location;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Context;
import android.location.Address;
import android.location.Criteria;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Looper;

import com.weldevex.dylogger.DYLogger;
import com.weldevex.dyutils.permission.DYPermissionHelper;
import com.weldevex.dyutils.threads.DYRunnable;
import com.weldevex.engine.DYEngine;
import com.weldevex.eventsdispatcher.DYAbstractEventsDispatcher;
import com.weldevex.eventsdispatcher.DYEventMsgHolder;
import com.weldevex.eventsdispatcher.DYEvents;
import com.weldevex.eventsdispatcher.msgs.DYOnNewLocationEventMsg;
import com.weldevex.settings.DYSettingsHandler;

import java.io.IOException;
import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

import org.json.JSONObject;

public class DYLocationHandler extends DYAbstractEventsDispatcher implements LocationListener {

    private LocationManager mLocationMgr;
    /**
     * Held weakly so the handler does not keep the context alive; get() may return null once the
     * context is collected.
     */
    private WeakReference<Context> mContex;

    public DYLocationHandler(Context context) {
        mContex = new WeakReference<>(context);
    }

    /**
     * Returns null when the location is null, geocoding throws IOException, or no address is
     * found. Otherwise it returns a map of only the non-null fields of the first address.
     */
    public static HashMap<String, String> getMapAddressFromLocation(Location location) {
        List<Address> addresses = null;
        HashMap<String, String> addMap = null;

        if (location != null) {
            try {
                // Asks for at most one result, so only the best match is used.
                addresses = (new Geocoder(DYEngine.getContext(), Locale.getDefault())).getFromLocation(location.getLatitude(), location.getLongitude(), 1);
            } catch (IOException e) {
                DYLogger.w("geocoder failed, " + e);
            }

            if (addresses != null && addresses.size() > 0) {
                DYLogger.d(addresses);
                addMap = new HashMap<>();
                Address entry = addresses.get(0);
                String adminValue = null;

                adminValue = entry.getThoroughfare();
                if (adminValue != null)  addMap.put("Street", adminValue);

                adminValue = entry.getLocality();
                if (adminValue != null) addMap.put("City", adminValue);

                adminValue = entry.getAdminArea();
                if (adminValue != null) addMap.put("State", adminValue);

                adminValue = entry.getCountryName();
                if (adminValue != null) addMap.put("Country", adminValue);

                adminValue = entry.getCountryCode();
                if (adminValue != null) addMap.put("CountryCode", adminValue);

                DYCountryToContinent toContinent = new DYCountryToContinent();
                // The continent is derived from the country code through DYCountryToContinent and,
                // like the other fields, added only when non-null.
                adminValue = toContinent.getContinentName(entry.getCountryCode());
                if (adminValue != null) addMap.put("Continent", adminValue);

                DYLogger.d("Address found: ", addMap);
            }
        }

        return addMap;
    }

    public static JSONObject getJsonAddressFromLocation(Location location) {
        JSONObject jsonify = null;
        HashMap<String, String> values = getMapAddressFromLocation(location);

        // A null map from the helper stays null here rather than becoming an empty JSON object.
        if (values != null)
            jsonify = new JSONObject(values);

        return jsonify;
    }


    private void startFindingLocation(final Context context) {
        DYRunnable runnable = new DYRunnable("locationHandlerInit") {
            @Override
            public void onRun() {
                // The executor thread needs its own Looper because requestSingleUpdate below gets
                // a null Looper, which makes location callbacks arrive on the calling thread's
                // Looper.
                Looper.prepare();
                findLocation(context);
            }
        };

        getExecutor().execute(runnable);
    }

    @SuppressLint("MissingPermission")
    private void findLocation(final Context context) {
        try {
            // Re-wraps the context passed in. If that reference was already cleared, usedContext
            // is null and the next call throws, which the catch below logs.
            mContex = new WeakReference<>(context);

            Context usedContext = mContex.get();
            mLocationMgr = (LocationManager) usedContext.getSystemService(Context.LOCATION_SERVICE);
            Criteria criteria = new Criteria();
            criteria.setAccuracy(Criteria.ACCURACY_COARSE);

            // Both branches issue the same coarse-accuracy request; the checks only decide whether
            // a request is made and what is logged. Without a matching permission and enabled
            // provider, the method returns before Looper.loop and the thread ends at once.
            if (DYPermissionHelper.permissionExist(Manifest.permission.ACCESS_FINE_LOCATION) && mLocationMgr.isProviderEnabled(LocationManager.GPS_PROVIDER)) {
                mLocationMgr.requestSingleUpdate(criteria, this, null);
                DYLogger.d("Location: GPS_PROVIDER found");
            } else if (DYPermissionHelper.permissionExist(Manifest.permission.ACCESS_COARSE_LOCATION) && mLocationMgr.isProviderEnabled(LocationManager.NETWORK_PROVIDER)) {
                mLocationMgr.requestSingleUpdate(criteria, this, null);
                DYLogger.d("Location: NETWORK_PROVIDER found");
            } else {
                DYLogger.d("Location: No location found");
                return;
            }
            // Blocks this thread, processing location callbacks, until onLocationChanged quits the
            // Looper.
            Looper.loop();
        } catch (Throwable e) {
            // Catches Throwable, so a missing permission, an unavailable service or a null context
            // is only logged.
            DYLogger.e(e, "Location: Exception in DYLocationHandler: ", e);
        }
    }


    @Override
    public void onLocationChanged(final Location locationFound) {
        if (locationFound != null) {
            DYLogger.d("Location: ", locationFound);
            mEventsDispatcher.onEvent(new DYEventMsgHolder(DYEvents.DY_ON_NEW_LOCATION, new DYOnNewLocationEventMsg(locationFound)));
            // Runs on the looping executor thread, so quitting its Looper lets loop() return and
            // findLocation finish. A null location leaves the loop running.
            Looper.myLooper().quit();
        }
    }

    @Override
    public void onStatusChanged(String provider, int status, Bundle extras) {

    }

    @Override
    public void onProviderEnabled(String provider) {

    }

    @Override
    public void onProviderDisabled(String provider) {

    }


    @Override
    public void onEvent(DYEventMsgHolder eventData) {
        switch (eventData.getEventType()) {
            case DY_INIT_CALLED:
                // Compared with the string "1", so any other value skips the lookup;
                // getUseLocation returning null would throw here.
                if (DYSettingsHandler.getSettings().getUseLocation().equals("1"))
                    startFindingLocation(mContex.get());
                break;

        } // end switch event type


    }


    @Override
    public String getName() {
        return "DYLocationHandler";
    }


}

/*
 * Holds a single shared manager built from the two warehouse services. On construction it starts a
 * fresh thumbs map and reads the PREF_THUMBS preference. Once init is called, it listens to the
 * app-wide RxEventBus.
 */
package nz.co.valvavio.mynlapp.infrastructure.managers;

import android.content.SharedPreferences;
import android.text.TextUtils;

import com.drateza.coreui.bus.RxEventBus;
import com.drateza.middleware.services.WarehouseService;
import com.drateza.middleware.services.WarehouseTokenizeService;

import java.util.HashMap;
import java.util.Map;

import nz.co.valvavio.mynlapp.NLApp;

public class ReviewManager
{
    private WarehouseService warehouseService;
    private WarehouseTokenizeService warehouseTokenizeService;

    private final Map thumbsRequest = new HashMap();
    private Map thumbs;

    /**
     * Volatile, so the double-checked lock in getInstance publishes a fully built instance.
     */
    private static volatile ReviewManager instance;

    public static ReviewManager getInstance(
            WarehouseService warehouseService,
            WarehouseTokenizeService warehouseTokenizeService)
    {
        // Only the first call's services are used; later arguments are ignored once the instance
        // exists.
        if (instance == null) {
            synchronized (ReviewManager.class) {
                if (instance == null) {
                    instance = new ReviewManager(warehouseService, warehouseTokenizeService);
                }
            }
        }
        return instance;
    }

    private ReviewManager(WarehouseService warehouseService, WarehouseTokenizeService warehouseTokenizeService) {
        this.warehouseService = warehouseService;
        this.warehouseTokenizeService = warehouseTokenizeService;

        refreshThumbsFromStore();
    }

    private synchronized void refreshThumbsFromStore() {
        // Replaced before the early returns, so a missing preference store or an empty value still
        // leaves an empty map.
        thumbs = new HashMap();
        SharedPreferences prefs = NLApp.instance.getPref();

        if (prefs == null) {
            return;
        }

        String thumbsJson = prefs.getString("PREF_THUMBS", null);

        if (TextUtils.isEmpty(thumbsJson)) {
            return;
        }
    }

    /**
     * Each call to init adds another subscription.
     */
    public void init() {
        hookEventBusBus();
    }

    private void hookEventBusBus() {
        RxEventBus.getInstance().getEventBus().subscribe(this::onEventBusEvent);
    }

    private void onEventBusEvent(Object event) {
    }

}

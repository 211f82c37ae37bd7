package com.weldevex.dyapi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;

import com.weldevex.dyjshandler.DYJSHandler;
import com.weldevex.dyutils.file.DYFilePaths;
import com.weldevex.dyutils.preferences.DYPreferencesHelper;
import com.weldevex.engine.DYPageContext;
import com.weldevex.listener.itf.DYListenerItf;
import com.weldevex.state.DYExperimentsState;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.LooperMode;
import org.robolectric.shadows.ShadowLooper;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicReference;

import stubs.server.ShopServer;

/**
 * The SDK as the app drives it (WeldeVexManager / WeldeVexRepository): started with the app's
 * context and section secret, a listener set, and a product-page recommendation request. Its init,
 * scripts and recommendations come from the backend stand-in. The SDK keeps its engine in
 * statics, so the test gets a sandbox of its own (legacy looper) and a plain application that
 * starts nothing else.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
@LooperMode(LooperMode.Mode.LEGACY)
public class DYApiRecommendationTest {

    @BeforeClass
    public static void startServer() throws Exception {
        ShopServer.start();
    }

    @AfterClass
    public static void stopServer() {
        ShopServer.stop();
    }

    /** The SDK's HTTP answers come through the main looper (Volley's delivery), which the test thread runs. */
    private static boolean awaitOnMainLooper(CountDownLatch latch) throws InterruptedException {
        long deadline = System.currentTimeMillis() + 30_000;
        while (!latch.await(20, TimeUnit.MILLISECONDS)) {
            if (System.currentTimeMillis() > deadline) return false;
            ShadowLooper.idleMainLooper();
        }
        return true;
    }

    @Test
    public void productPageRequestIsAnsweredWithCatalogueProductsOnceTheSectionsScriptsAreLoaded() throws Exception {
        DYApi api = DYApi.setContextAndSecret(RuntimeEnvironment.getApplication(), "local-section");
        // A first start has no scripts cached: nothing is ready until init and the downloads are done.
        assertEquals(DYExperimentsState.DY_NOT_READY, DYJSHandler.getInstance().getExpState());
        // A home tile asked for meanwhile has no data yet: an empty object, which the tiles skip.
        assertEquals(0, api.getSmartObjectData("home-tile").length());

        final AtomicReference<DYExperimentsState> readyState = new AtomicReference<>();
        final CountDownLatch ready = new CountDownLatch(1);
        api.setListener(new DYListenerItf() {
            @Override
            public void experimentsReadyWithState(DYExperimentsState state) {
                readyState.set(state);
                ready.countDown();
            }

            @Override
            public void onSmartObjectLoadResult(String smartObjId, String html, View view) {
            }

            @Override
            public void onSmartActionReturned(String smartActionId, JSONObject smartActionData) {
            }
        });

        // A request without page context data is refused at once (the repository then fails).
        assertFalse(api.sendRecommendationsRequest("pdp-similar", new DYPageContext((JSONObject) null), false,
                (slots, widgetId) -> { }, 0, 20));

        // Made while the scripts are still on their way: it waits in the engine until they are loaded.
        final AtomicReference<String> answeredWidget = new AtomicReference<>();
        final AtomicReference<JSONArray> answeredSlots = new AtomicReference<>();
        final CountDownLatch answered = new CountDownLatch(1);
        DYPageContext kettlePage = new DYPageContext("en_NZ", DYPageContext.PRODUCT, new JSONArray().put("R100001"));
        assertTrue(api.sendRecommendationsRequest("pdp-similar", kettlePage, false, (slots, widgetId) -> {
            answeredSlots.set(slots);
            answeredWidget.set(widgetId);
            answered.countDown();
        }, 0, 20));

        assertTrue(awaitOnMainLooper(ready));
        assertEquals(DYExperimentsState.DY_READY_AND_UPDATED, readyState.get());
        assertTrue(awaitOnMainLooper(answered));
        assertEquals("pdp-similar", answeredWidget.get());
        // As many products as the section's widget holds (four), each a catalogue product under its name.
        JSONArray products = new JSONArray(Files.readString(Path.of(System.getProperty("stubs.server.data"), "products.json")));
        Map<String, String> catalogueNames = new HashMap<>();
        for (int i = 0; i < products.length(); i++) {
            catalogueNames.put(products.getJSONObject(i).getString("productId"), products.getJSONObject(i).getString("productName"));
        }
        assertEquals(4, answeredSlots.get().length());
        for (int i = 0; i < answeredSlots.get().length(); i++) {
            JSONObject item = answeredSlots.get().getJSONObject(i).getJSONObject("item");
            assertEquals(catalogueNames.get(item.getString("sku")), item.getString("name"));
        }

        // A restart builds the paths anew, with the log file suffix that the last switch saved.
        String saved = DYFilePaths.getLogFilePath().getName().endsWith("#1.txt") ? "#2.txt" : "#1.txt";
        new DYPreferencesHelper(RuntimeEnvironment.getApplication()).saveString("DYFileName", saved);
        assertTrue(DYFilePaths.resetDYFiles());
        assertEquals("DYFileName" + saved, DYFilePaths.getLogFilePath().getName());
    }
}

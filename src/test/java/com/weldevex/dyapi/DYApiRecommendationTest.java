package com.weldevex.dyapi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.view.View;


import com.weldevex.engine.DYEngine;
import com.weldevex.engine.DYPageContext;
import com.weldevex.eventsdispatcher.DYEventMsgHolder;
import com.weldevex.eventsdispatcher.DYEvents;
import com.weldevex.eventsdispatcher.msgs.DYExperimentsReadyMsg;
import com.weldevex.listener.itf.DYListenerItf;
import com.weldevex.state.DYExperimentsState;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.LooperMode;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicReference;

/**
 * The SDK as the app drives it (WeldeVexRepository / WeldeVexRepositoryImpl): started with the
 * app's context and secret, a listener set, and a product-page recommendation request. The SDK
 * keeps its engine in statics, so the test gets a sandbox of its own (legacy looper) and a plain
 * application that starts nothing else.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
@LooperMode(LooperMode.Mode.LEGACY)
public class DYApiRecommendationTest {

    @Test
    public void productPageRequestIsAnsweredOnTheAppListenerOnceExperimentsAreReady() throws Exception {
        DYApi api = DYApi.setContextAndSecret(RuntimeEnvironment.getApplication(), "8765001");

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
        assertFalse(api.sendRecommendationsRequest("pdp-widget", new DYPageContext((JSONObject) null), false,
                (slots, widgetId) -> { }, 0, 20));

        final AtomicReference<String> answeredWidget = new AtomicReference<>();
        final AtomicReference<JSONArray> answeredSlots = new AtomicReference<>(new JSONArray());
        final CountDownLatch answered = new CountDownLatch(1);
        DYPageContext productPage = new DYPageContext("en_NZ", DYPageContext.PRODUCT, new JSONArray().put("SKU-1"));
        assertTrue(api.sendRecommendationsRequest("pdp-widget", productPage, false, (slots, widgetId) -> {
            answeredSlots.set(slots);
            answeredWidget.set(widgetId);
            answered.countDown();
        }, 0, 20));

        // Calls wait in the engine until the experiments are ready.
        assertFalse(answered.await(500, TimeUnit.MILLISECONDS));

        // The experiments the scripts would load become ready; the queued request is released.
        DYEngine.getDispatcher().onEvent(new DYEventMsgHolder(DYEvents.DY_ON_EXPERIMENTS_READY,
                new DYExperimentsReadyMsg(DYExperimentsState.DY_READY_LOCAL_CACHE)));

        assertTrue(ready.await(10, TimeUnit.SECONDS));
        assertEquals(DYExperimentsState.DY_READY_LOCAL_CACHE, readyState.get());
        // No loaded script knows the widget, so the listener is answered without slots.
        assertTrue(answered.await(10, TimeUnit.SECONDS));
        assertEquals("pdp-widget", answeredWidget.get());
        assertNull(answeredSlots.get());
    }
}

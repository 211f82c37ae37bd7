/*
 * Turns push messages into native notifications and posts their tracking events to a remote
 * logging endpoint. handlePushMessage parses the notification payload, marks the tracking events
 * as impressions, raises the notification and sends the tracking object through sendReport.
 * extractDataForClickReport builds the matching click payload from a notification's extras bundle.
 * Parsing failures are caught and passed to DYLogger.sendErrorLogMsg rather than thrown.
 */
package com.weldevex.dypush;

import android.content.Context;
import android.os.Bundle;

import com.weldevex.dylogger.DYLogger;
import com.weldevex.dyutils.str.DYStrUtils;
import com.weldevex.http.volley.NetworkResponse;
import com.weldevex.http.volley.RequestQueue;
import com.weldevex.http.volley.Response;
import com.weldevex.http.volley.VolleyError;
import com.weldevex.http.volley.toolbox.BasicNetwork;
import com.weldevex.http.volley.toolbox.HttpHeaderParser;
import com.weldevex.http.volley.toolbox.HurlStack;
import com.weldevex.http.volley.toolbox.NoCache;
import com.weldevex.http.volley.toolbox.StringRequest;
import com.weldevex.ui.DYNativeNotifHolder;
import com.weldevex.ui.DYNotificationHandler;
import com.weldevex.ui.DYUIUtils;
import com.google.firebase.messaging.RemoteMessage;

import java.nio.charset.Charset;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public class DYPushNotifHandler {

    private static DYPushNotifHandler INSTANCE = null;

    private DYPushNotifHandler() {
    }

    /**
     * Creates the instance on first call; the handler keeps no state of its own.
     */
    public static DYPushNotifHandler getInstance() {
        if (INSTANCE == null) {
            INSTANCE = new DYPushNotifHandler();
        }
        return INSTANCE;
    }

    public void handlePushMessage(RemoteMessage remoteMessage, Context ctx) {
        try{
            Map<String, String> remoteMessageData = remoteMessage.getData();

            String receivedNotificationData = remoteMessageData.get("notificationData");
            // Messages without a notificationData entry are ignored. A malformed value throws and
            // is caught below, so neither a notification nor a report is produced.
            if (receivedNotificationData != null) {
                JSONObject notificationData = new JSONObject(receivedNotificationData);
                // This is null when extraction fails, and sendReport then skips the report.
                JSONObject trackingData = extractDataForReport(remoteMessageData, "imp");
                DYNativeNotifHolder nativeNotifHolder = new DYNativeNotifHolder(notificationData, trackingData);
                DYNotificationHandler.raiseNotification(nativeNotifHolder, ctx);
                sendReport(trackingData);
            }
        }catch (Throwable e){
            DYLogger.sendErrorLogMsg(e, "Handle push message failed");
        }
    }

    /**
     * Parses the tracking entry and sets each event's type to the given value, such as imp for a
     * shown notification. If parsing fails, null is returned. If the object parses but has no
     * events array, the parsed object is returned with no types set.
     */
    public static JSONObject extractDataForReport(Map<String, String> remoteMessageData, String type) {
        JSONObject jsonTracking = null;
        try {
            String tracking = remoteMessageData.get("tracking");
            jsonTracking = new JSONObject(tracking);
            JSONArray events = jsonTracking.getJSONArray("events");
            for (int i = 0; i < events.length(); i++) {
                JSONObject singleEvent = events.getJSONObject(i);
                singleEvent.put("type", type);
            }
        } catch (Throwable e) {
            DYLogger.sendErrorLogMsg(e, "extractDataForReport for push notification failed ");
        }
        return jsonTracking;
    }

    public static JSONObject extractDataForClickReport(Bundle notificationExtras) {
        JSONObject trackData = null;
        // Only bundles flagged with dyNotification are read, so extras from other notifications
        // yield null.
        if (notificationExtras.getBoolean("dyNotification")) {
            try {
                String trackingDataString = notificationExtras.getString("dyTrackingData");
                if (trackingDataString != null) {
                    trackData = new JSONObject(trackingDataString);
                    JSONArray events = trackData.getJSONArray("events");
                    for (int i = 0; i < events.length(); i++) {
                        JSONObject singleEvent = events.getJSONObject(i);
                        // Clicks are typed c and also carry useExpSessionPlaceholder as the string
                        // true, while impressions carry only a type.
                        singleEvent.put("type", "c");
                        singleEvent.put("useExpSessionPlaceholder", "true");
                    }
                }
            } catch (Throwable e) {
                DYLogger.sendErrorLogMsg(e, "extractDataForClickReport from push notification failed ");
            }
        }
        return trackData;
    }

    public static void sendReport(final JSONObject params) {
        // Nothing is sent for a null or empty object, or while in preview mode.
        if (params != null && params.length() != 0 && !DYUIUtils.getInstance().inPreviewMode()) {
            try {
                BasicNetwork network = new BasicNetwork(new HurlStack());
                // Each report builds a new queue with no cache and a single network thread. Both
                // listeners stop it after the one response, so its threads do not linger.
                final RequestQueue queue = new RequestQueue(new NoCache(), network, 1);
                String url = DYStrUtils.buildStr("https://", "rest.report.example", "/services/customer/logVar");
                StringRequest stringRequest = new StringRequest(com.weldevex.http.volley.Request.Method.POST, url,
                        new com.weldevex.http.volley.Response.Listener<String>() {
                            @Override
                            public void onResponse(String response) {
                                DYLogger.d("Push sendReport response ", response);
                                queue.stop();
                            }
                        },
                        new com.weldevex.http.volley.Response.ErrorListener() {
                            @Override
                            public void onErrorResponse(VolleyError error) {
                                DYLogger.d("Push sendReport error ", error.toString());
                                queue.stop();
                            }
                        }) {
                    @Override
                    public String getBodyContentType() {
                        return "application/json; charset=utf-8";
                    }

                    @Override
                    public byte[] getBody() {
                        try {
                            // The tracking JSON is sent as the UTF-8 request body.
                            return params == null ? null : params.toString().getBytes(Charset.forName("UTF-8"));
                        } catch (Throwable e) {
                            byte[] result1 = null;
                            return result1;
                        }
                    }

                    @Override
                    protected com.weldevex.http.volley.Response<String> parseNetworkResponse(
                            NetworkResponse response) {
                        // The response body is dropped and only the HTTP status code reaches the
                        // listener as text, so a success logs a line such as 200.
                        return com.weldevex.http.volley.Response.success(
                                response != null ? String.valueOf(response.statusCode) : "",
                                HttpHeaderParser.parseCacheHeaders(response));
                    }
                };
                queue.add(stringRequest);
                queue.start();
            } catch (Throwable e) {
                // reporting failures are ignored
            }
        }
    }
}

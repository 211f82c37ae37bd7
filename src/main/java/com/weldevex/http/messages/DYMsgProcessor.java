/*
 * Turns a batch of queued HTTP messages into JSON payloads and hands each payload to the async
 * HTTP sender. startSendingMsgsToServer walks the batch once and skips null and expired entries.
 * Init, settings, user data, logs, custom messages and recommendation requests are sent at once
 * through their own builders. Track-unit, custom-event and page-view events, recommendation
 * tracking events and smart-type events are gathered into three arrays and sent afterwards as at
 * most three batch requests. Payloads are built from shared pieces: timing fields from
 * getJsonForEvents, experiment fields from addMutableEventParams and the global inner user data.
 * Every request leaves through launchTask, which also rebroadcasts each sent body locally.
 */
package com.weldevex.http.messages;

import android.annotation.SuppressLint;
import android.content.Intent;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.weldevex.dyapi.DYApiResults.DYCompletionHandler;
import com.weldevex.dyapi.enums.DYRcomFilter;
import com.weldevex.dylogger.DYLogger;
import com.weldevex.dyutils.json.DYJsonHelper;
import com.weldevex.engine.DYEngine;
import com.weldevex.eventsdispatcher.msgs.DYCustomHttpMsg;
import com.weldevex.eventsdispatcher.msgs.DYErrorLogMsg;
import com.weldevex.eventsdispatcher.msgs.DYEventsMsg;
import com.weldevex.eventsdispatcher.msgs.DYGetRecommendationMsg;
import com.weldevex.eventsdispatcher.msgs.DYInitEventMsg;
import com.weldevex.eventsdispatcher.msgs.DYOptConsentMsg;
import com.weldevex.eventsdispatcher.msgs.DYPageViewEventMsg;
import com.weldevex.eventsdispatcher.msgs.DYProductActivityDataMsg;
import com.weldevex.eventsdispatcher.msgs.DYReportScriptDataToServerMsg;
import com.weldevex.eventsdispatcher.msgs.DYSetUserDataEventMsg;
import com.weldevex.eventsdispatcher.msgs.DYSettingsMsg;
import com.weldevex.eventsdispatcher.msgs.DYTrackCustomEventMsg;
import com.weldevex.eventsdispatcher.msgs.DYTrackRcomEvent;
import com.weldevex.eventsdispatcher.msgs.DYTrackSmartTypeMsg;
import com.weldevex.eventsdispatcher.msgs.DYTrackUnitEventMsg;
import com.weldevex.http.DYAsyncHttpRequest;
import com.weldevex.settings.DYSettingsHandler;
import com.weldevex.state.DYOptConsent;
import com.weldevex.userdata.DYUserDataHandler;

import java.text.SimpleDateFormat;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Holds no per-instance state; every payload is built fresh from the message and from the global
 * user data and settings handlers.
 */
public class DYMsgProcessor {
    /**
     * Version tag written as "version" into the recommendation-tracking and smart-type batch
     * payloads; the general events batch is sent without it.
     */
    private static String BATCH_EVENTS_VERSION = "2";

    public DYMsgProcessor() {
        DYLogger.d("Building DYMsgProcessor");
    }

    /**
     * Convert a queue of messages to JSON that will be sent to the server.
     * Different msgs have different objects saved in the JSON object.
     *
     * @param msgQueue
     */
    void startSendingMsgsToServer(ArrayDeque<DYHttpBaseMsg> msgQueue) {
        // Three accumulators, one per batch request; events are appended as the loop meets them,
        // so each array keeps the order in which the messages were queued.
        JSONArray jsonArrayOfAllEvents = new JSONArray();
        JSONArray jsonArrayOfAllRcomEvents = new JSONArray();
        JSONArray jsonArrayOfAllSmartTypeEvents = new JSONArray();
        // Only track-unit, custom-event and page-view messages add their handler here, and this
        // one list is handed to all three batch messages built after the loop.
        ArrayList<DYCompletionHandler> completionHandlers = new ArrayList<>();
        for (DYHttpBaseMsg msg : msgQueue) {
            if (msg == null) {
                DYLogger.w("message is null??");
                continue;
            }
            // Expired messages are dropped silently: their handler is not collected and nothing is
            // sent for them.
            if (timeOutPassed(msg)) {
                DYLogger.d("message is too much time in the queue,not sending");
                continue;
            }
            DYHttpBaseMsg.DYHttpMsgType msgType = msg.getMsgType();
            DYLogger.developer("Processing msg ", msgType);
            // Cases that call a send method start their own request right away, before the batched
            // events of this same pass are sent.
            switch (msgType) {
                case MSG_EVENTS:
                    break;
                case MSG_TRACK_UNIT:
                    completionHandlers.add(msg.getCompletionHandler());
                    JSONObject jsonTrackUnit = getTrackUnitObject((DYTrackUnitEventMsg) msg);
                    jsonArrayOfAllEvents.put(jsonTrackUnit);
                    break;
                case MSG_CUSTOM_EVENT:
                    completionHandlers.add(msg.getCompletionHandler());
                    JSONObject jsonCustomEvent = getCustomEventObject((DYTrackCustomEventMsg) msg);
                    jsonArrayOfAllEvents.put(jsonCustomEvent);
                    break;
                case MSG_PAGE_VIEW:
                    completionHandlers.add(msg.getCompletionHandler());
                    JSONObject jsonPageView = getPageViewObject((DYPageViewEventMsg) msg);
                    jsonArrayOfAllEvents.put(jsonPageView);
                    break;
                case MSG_INIT:
                    sendIdToServer((DYInitEventMsg) msg);
                    break;
                case MSG_SETTINGS:
                    sendSettingsMsg((DYSettingsMsg) msg);
                    break;
                case MSG_USER_IDENTIFIER:
                    sendUserDataToServer((DYSetUserDataEventMsg) msg);
                    break;
                case MSG_ERROR_LOG:
                    sendLogToServer((DYErrorLogMsg) msg);
                    break;
                case MSG_CUSTOM_MSG:
                    sendCustomMsg((DYCustomHttpMsg) msg);
                    break;
                case MSG_GET_DATA:
                    launchTask(msg, null);
                    break;
                case MSG_GET_SCRIPTS:
                    launchTask(msg, null);
                    break;
                case MSG_GET_RECOMMENDATION:
                    sendRecommendationRequst((DYGetRecommendationMsg) msg);
                    break;
                case MSG_TRACK_RCOM:
                    // Recommendation tracking events are batched without adding a completion
                    // handler.
                    jsonArrayOfAllRcomEvents.put(getRcomEventObject((DYTrackRcomEvent) msg));
                    break;
                // Smart object and smart action messages share one array and one builder.
                case MSG_TRACK_SMART_OBJECT:
                case MSG_TRACK_SMART_ACTION:
                    jsonArrayOfAllSmartTypeEvents.put(getTrackSmartTypeObject((DYTrackSmartTypeMsg) msg));
                    break;
                case MSG_REPORT_DATA_TO_SERVER:
                    handleSendScriptDataToServer((DYReportScriptDataToServerMsg) msg);
                    break;
                case MSG_PRODUCT_ACTIVITY_DATA:
                    sendProductActivityDataReq((DYProductActivityDataMsg) msg);
                    break;
                case MSG_OPT_CONSENT:
                    sendOptConsent((DYOptConsentMsg) msg);
                    break;
            }
        }
        // send batch events
        int countOfEvents = jsonArrayOfAllEvents.length();
        // Each batch request is sent only when its array is non-empty, so a pass holding only
        // immediate messages sends no batch at all.
        if (countOfEvents > 0) {
            DYLogger.d("Sending ", countOfEvents, " msgs");
            sendEvents(jsonArrayOfAllEvents, completionHandlers);
        }
        int countOfRCOMEvents = jsonArrayOfAllRcomEvents.length();
        if (countOfRCOMEvents > 0) {
            DYLogger.d("Sending rcom events ", countOfRCOMEvents, " msgs");
            sendRcomEvents(jsonArrayOfAllRcomEvents, completionHandlers);
        }
        // sending smart type events
        int countOfSmartTypeEvents = jsonArrayOfAllSmartTypeEvents.length();
        if (countOfSmartTypeEvents > 0) {
            DYLogger.d("Sending smartType events ", countOfSmartTypeEvents, " msgs");
            sendSmartTypeEvent(jsonArrayOfAllSmartTypeEvents, completionHandlers);
        }
    }

    private void sendOptConsent(DYOptConsentMsg msg) {
        // Starts from the full inner user data so the consent flag travels with the user's
        // identifiers.
        JSONObject json = getJsonInnerUserDataMap();
        String given = "0";
        // Any consent value other than OPT_IN is reported as "0".
        if (msg.getConsent() == DYOptConsent.OPT_IN) {
            given = "1";
        }
        try {
            json.put("given", given);
            launchTask(msg, json);
        } catch (Throwable e) {

        }
    }

    private void sendSmartTypeEvent(JSONArray jsonArrayOfAllSmartTypeEvents, ArrayList<DYCompletionHandler> completionHandlers) {
        JSONObject data = getJsonInnerUserDataMap();
        try {
            data.put("version", BATCH_EVENTS_VERSION);
            data.put("events", jsonArrayOfAllSmartTypeEvents);

            // The batch is tagged MSG_TRACK_SMART_OBJECT even when it carries smart action events,
            // so the request type does not depend on the mix of events.
            launchTask(new DYEventsMsg(DYHttpBaseMsg.DYHttpMsgType.MSG_TRACK_SMART_OBJECT, completionHandlers), data);
        } catch (JSONException e) {
            // do nothing
        }
    }

    private void handleSendScriptDataToServer(DYReportScriptDataToServerMsg msg) {
        DYLogger.d("Sending DYReportScriptDataToServerMsg msg");
        // Payload keys are copied on top of the full event and user map, so a payload key with the
        // same name replaces the generated value.
        JSONObject data = getFullMapForMsg(msg);
        try {
            for (Iterator<String> iter = msg.getPayload().keys(); iter.hasNext();) {
                String key = iter.next();
                data.put(key, msg.getPayload().get(key));
            }
            launchTask(msg, data);
        } catch (Throwable e) {
            // do nothing
        }
    }

    private JSONObject getTrackSmartTypeObject(DYTrackSmartTypeMsg event) {
        // Starts from the common timing and experiment fields, then adds the experiment, variation
        // and tracking identifiers of the smart type event.
        JSONObject jsonToReturn = getJsonForEvents(event);
        try {
            jsonToReturn.put("type", event.getType());
            jsonToReturn.put("exp", event.getExpId());
            jsonToReturn.put("pageViewsNum", event.getPageViewsNum());
            jsonToReturn.put("ver", event.getVerId());
            jsonToReturn.put("vars", event.getVarsToReport());

            // add tracking stuff
            jsonToReturn.put("expVisitId", event.getExpVisitId());
            jsonToReturn.put("mech", event.getMechanism());
            jsonToReturn.put("smech", event.getSubMechanisms());
            jsonToReturn.put("eri", event.getExpRi());

            addMutableEventParams(jsonToReturn, event);

        } catch (Throwable e) {
            // do nothing
        }
        return jsonToReturn;
    }

    private JSONObject getRcomEventObject(DYTrackRcomEvent event) {
        // Result shape: common event fields plus "data" holding "ctx" and "widgets", where widgets
        // maps the widget id to its expData, feed id and events list.
        JSONObject jsonToReturn = getJsonForEvents(event);
        try {
            // Replaces any "audience" already set by the common fields with this event's
            // audiences.
            jsonToReturn.put("audience", event.getAudiences());
            // "-1" marks no session load sequence, in which case "expSes" is left out.
            if (!event.getSesLoadSeq().equals("-1")) {
                jsonToReturn.put("expSes", event.getSesLoadSeq());
            }

            JSONObject dataToReturn = new JSONObject();
            dataToReturn.put("ctx", event.getContext());

            JSONObject widgetsToReturn = new JSONObject();
            JSONObject widgetToReturn = new JSONObject();
            widgetToReturn.put("expData", event.getRecommendations().optJSONObject("expData"));
            widgetToReturn.put("fId", event.getFeedId());
            JSONArray eventsToReturn;
            // PRIMP and PCLICK get one built event holding the matched slots, WIMP passes through
            // the events the message already carries, and any other type sends an empty events
            // list.
            switch (event.getType()) {
                case "PRIMP":
                case "PCLICK":
                    eventsToReturn = new JSONArray();
                    JSONObject eventObj = new JSONObject();
                    eventObj.put("type", event.getType());
                    eventObj.put("slotsData", getRcomSlotsData(event));
                    eventsToReturn.put(eventObj);
                    break;
                case "WIMP":
                    eventsToReturn = event.getEventsFromWIMP();
                    break;
                default:
                    eventsToReturn = new JSONArray();
                    break;
            }

            widgetToReturn.put("events", eventsToReturn);

            widgetsToReturn.put(event.getWidgetId(), widgetToReturn);
            dataToReturn.put("widgets", widgetsToReturn);

            jsonToReturn.put("data", dataToReturn);

        } catch (JSONException e) {
            DYLogger.w("can't get RCOM data");
        }
        return jsonToReturn;
    }

    private JSONArray getRcomSlotsData(DYTrackRcomEvent event) {
        // Stays null when the recommendations have no "slots" array, and slotsData is then sent
        // without a value.
        JSONArray arrayToRetrun = null;
        String[] skusForEvent = event.getSkus();
        JSONArray skusOfRecommendations = null;
        JSONArray dataToReturn;
        try {
            skusOfRecommendations = event.getRecommendations().optJSONArray("slots");
        } catch (Exception e) {
            DYLogger.w("can't get slots data");
        }
        if (skusOfRecommendations != null) {
            try {
                arrayToRetrun = new JSONArray();
                // The outer loop runs over the event's SKUs, so the result follows SKU order; each
                // slot whose item sku matches is added with its index in the slots array. Example:
                // skus ["B","A"] against slots [A,B] yields [B with pos 1, A with pos 0]. A SKU
                // listed twice adds its slot twice, and an unmatched SKU adds nothing.
                for (String skuOfPV : skusForEvent) {
                    for (int i = 0; i < skusOfRecommendations.length(); i += 1) {
                        JSONObject currentSkuData = skusOfRecommendations.getJSONObject(i);
                        JSONObject item = currentSkuData.getJSONObject("item");
                        String sku = item.getString("sku");
                        if (sku.equals(skuOfPV)) {
                            currentSkuData.put("pos", i);
                            arrayToRetrun.put(currentSkuData);
                        }
                    }
                }
            } catch (Throwable e) {
                DYLogger.e(e, "getRcomSlotsData err= ", e.getMessage());
            }
        }
        dataToReturn = arrayToRetrun;

        return dataToReturn;
    }

    /**
     * Send the product activity data request to the server
     *
     * @param msg - contains the request data
     */
    private void sendProductActivityDataReq(DYProductActivityDataMsg msg) {
        // The request body is sent exactly as the message built it; no user data or timing fields
        // are added here.
        JSONObject jsonReq = msg.getRequestData();
        launchTask(msg, jsonReq);
    }


    /**
     * Send a recommendation request for a widget to the server
     *
     * @param msg - contains the widget, context, paging and filters
     */
    private void sendRecommendationRequst(DYGetRecommendationMsg msg) {
        JSONObject jsonReq = new JSONObject();
        try {
            // Only the section and user ids are sent with a recommendation request, not the full
            // user data map.
            jsonReq.put("sec", DYUserDataHandler.getInnerUserData().getSectionID());
            jsonReq.put("uid", DYUserDataHandler.getInnerUserData().getUserID());
            jsonReq.put("skusOnly", msg.getItemsIdOnly());
            jsonReq.put("ctx", msg.getContext());
            int pageNumber = msg.getPageNumber();
            int pageSize = msg.getPageSize();
            //add widget data.
            JSONObject widget = msg.getWidget();
            JSONObject recommendations = new JSONObject();
            recommendations.put("wId", msg.getWidgetId());
            // optInt falls back to 0 when the widget has no feedId or numOfItems.
            recommendations.put("fId", widget.optInt("feedId"));
            recommendations.put("maxProducts", widget.optInt("numOfItems"));
            recommendations.put("rules", widget.optJSONArray("rules"));
            // -1 marks no paging; both numbers must be set for the page fields to be sent, so a
            // page number without a page size sends neither.
            if (pageNumber != -1 && pageSize != -1) {
                recommendations.put("page", pageNumber);
                recommendations.put("pageSize", pageSize);
            }
            String affinities = msg.getAffinities();
            if (affinities != null) {
                // Affinities arrive as a JSON string; if it does not parse, the JSONException
                // skips the whole request.
                recommendations.put("affinities", new JSONObject(affinities));
            }

            // Each filter serializes itself; a null filter list leaves "filtering" out, while an
            // empty list sends an empty array.
            if (msg.getFilters() != null) {
                JSONArray filtering = new JSONArray();
                for (DYRcomFilter filter : msg.getFilters()) {
                    filtering.put(filter.createJSON());
                }
                recommendations.put("filtering", filtering);
            }
            // The request body takes a list of widget requests; this one always holds exactly one.
            JSONArray dataArray = new JSONArray();
            dataArray.put(recommendations);
            jsonReq.put("data", dataArray);
            launchTask(msg, jsonReq);
        } catch (JSONException e) {
            // do nothing
        }
    }


    /**
     * Check if msg stayed too much in the queue (depending on tolerance
     * amount)
     *
     * @param msg - message that was held in the queue
     * @return true if time out passed, otherwise return false
     */
    private boolean timeOutPassed(DYHttpBaseMsg msg) {
        // Age in milliseconds is compared with the tolerance setting times 1000, so the setting
        // counts seconds, and the long literal keeps the product in long arithmetic. Example: with
        // tolerance 30, a message created 30001 ms ago gives 30001 > 30000 and is dropped; at
        // exactly 30000 ms it is still sent.
        return System.currentTimeMillis()
                - msg.getTimeCreated() > DYSettingsHandler.getSettings()
                .getMessageDelayTolerance()
                * 1000L;
    }

    /**
     * The formatter below is built without an explicit locale, which is what this lint suppression
     * allows.
     */
    @SuppressLint("SimpleDateFormat")
    private JSONObject getJsonForEvents(DYHttpBaseMsg msg) {
        JSONObject json = new JSONObject();
        // createdBefore is the queue delay measured now, when the message is converted, not when
        // its request goes out.
        long msgDelay = System.currentTimeMillis() - msg.getTimeCreated();
        try {
            json.put("timestamp", Long.toString(msg.getTimeCreated()));
            json.put("createdBefore", Long.toString(msgDelay));
            json.put("pageViewsCounter", Integer.toString(msg.getPageViews()));
            // "time" is the current hour and minute in the default time zone, not the creation
            // time: a message queued at 09:59 and converted at 10:00 reports "10:00".
            json.put("time", new SimpleDateFormat("HH:mm").format(new Date()));
            addMutableEventParams(json, msg);
        } catch (JSONException e) {
            // do nothing
        }
        return json;
    }

    /**
     * Convert a custom event message into its JSON event object
     *
     * @param msg - message about custom event
     */
    private JSONObject getCustomEventObject(DYTrackCustomEventMsg msg) {
        JSONObject jsonToReturn = getJsonForEvents(msg);
        try {
            jsonToReturn.put("action", "customEvent");
            jsonToReturn.put("eventName", msg.getEventName());
            jsonToReturn.put("eventProps", msg.getProps());
            addMutableEventParams(jsonToReturn, msg);
        } catch (JSONException e) {
            // do nothing
        }
        return jsonToReturn;
    }

    /**
     * Convert a page view event message into its JSON event object
     *
     * @param msg - message about page view event
     */
    private JSONObject getPageViewObject(DYPageViewEventMsg msg) {
        JSONObject jsonToReturn = getJsonForEvents(msg);
        try {
            jsonToReturn.put("action", "pageViews");
            jsonToReturn.put("uniqueID", msg.getUniqueID());
            jsonToReturn.put("ctx", msg.getContext());
            addMutableEventParams(jsonToReturn, msg);
        } catch (JSONException e) {
            // do nothing
        }
        return jsonToReturn;
    }

    /**
     * Convert a track unit event message into its JSON event object
     *
     * @param msg - message about track unit event
     */
    private JSONObject getTrackUnitObject(DYTrackUnitEventMsg msg) {
        JSONObject jsonToReturn = getJsonForEvents(msg);
        try {
            String unitEvent = null;
            // Any action outside the three listed leaves unitEvent null, and JSONObject.put with a
            // null value removes the key, so such an event is sent with no "action".
            switch (msg.getAction()) {
                case UNIT_CLICKED:
                    unitEvent = "clicks";
                    break;
                case UNIT_REAL_IMPRESSION:
                    unitEvent = "rimps";
                    break;
                case UNIT_IMPRESSION:
                    unitEvent = "imps";
                    break;
            }
            jsonToReturn.put("action", unitEvent);
            jsonToReturn.put("units", msg.getNames());
            addMutableEventParams(jsonToReturn, msg);
        } catch (JSONException e) {
            // do nothing
        }
        return jsonToReturn;
    }

    private void sendLogToServer(DYErrorLogMsg msg) {
        JSONObject map = getFullMapForMsg(msg);
        try {
            // These user-data fields are taken out so the error report leaves out profile,
            // audience and init data from the user map; removing a key that is absent does
            // nothing.
            ArrayList<String> fieldsToRemove = new ArrayList<>();
            fieldsToRemove.add("audienceRules");
            fieldsToRemove.add("chc");
            fieldsToRemove.add("email");
            fieldsToRemove.add("firstName");
            fieldsToRemove.add("lastName");
            fieldsToRemove.add("age");
            fieldsToRemove.add("gender");
            fieldsToRemove.add("pushID");
            fieldsToRemove.add("userInitData");
            fieldsToRemove.add("svars");
            fieldsToRemove.add("externalUserID");

            for (String fieldToRemove : fieldsToRemove) {
                map.remove(fieldToRemove);
            }
            // putOpt skips the key when the error is null, so the log is still sent, just without
            // "errorMsg".
            map.putOpt("errorMsg", msg.getJsonError());
        } catch (JSONException e) {
            // do nothing
        }

        // Outside the try, so the log is sent even when building the map failed partway.
        launchTask(msg, map);
    }

    private void sendCustomMsg(DYCustomHttpMsg msg) {
        JSONObject map = getFullMapForMsg(msg);
        HashMap<String, String> params = msg.getParams();
        // Plain string params take precedence: the JSON params are merged only when the string map
        // is null, so a message with both sends only the string params.
        if (params != null) {
            for (Map.Entry<String, String> entry : params.entrySet()) {
                try {
                    // Each param overwrites a same-named field of the generated map; a failing
                    // entry is skipped and the rest are still added.
                    map.put(entry.getKey(), entry.getValue());
                } catch (JSONException e) {
                    //do nothing
                }
            }
        } else {
            JSONObject paramsJson = msg.getParamsJson();
            if (paramsJson != null) {
                map = DYJsonHelper.mergeJsonObjects(map, paramsJson);
            }
        }
        launchTask(msg, map);
    }

    private void sendEvents(JSONArray jsonArray, ArrayList<DYCompletionHandler> completionHandlers) {
        // Full user data plus the event array; unlike the other two batches no "version" is added.
        JSONObject data = getJsonInnerUserDataMap();
        try {
            data.put("events", jsonArray);
        } catch (JSONException e) {
            // do nothing
        }
        DYLogger.d("Events Data: ", data);
        launchTask(new DYEventsMsg(DYHttpBaseMsg.DYHttpMsgType.MSG_EVENTS, completionHandlers), data);
    }

    private void sendRcomEvents(JSONArray jsonArray, ArrayList<DYCompletionHandler> completionHandlers) {
        // Built from only the section, user and session ids rather than the full user data map.
        JSONObject dataToServer = new JSONObject();

        try {
            addBatchEventsDataForRcom(dataToServer);

            dataToServer.put("version", BATCH_EVENTS_VERSION);
            dataToServer.put("events", jsonArray);

            DYLogger.d("Events rcom Data: ", dataToServer);

            launchTask(new DYEventsMsg(DYHttpBaseMsg.DYHttpMsgType.MSG_TRACK_RCOM, completionHandlers), dataToServer);
        } catch (Throwable e) {
            // Unlike the other builders, a failure here is passed to DYLogger.sendErrorLogMsg
            // instead of being ignored.
            DYLogger.sendErrorLogMsg(e, "Failed to sendRcomEvents");
        }
    }

    private void addBatchEventsDataForRcom(JSONObject dataToServer) {
        try {
            dataToServer.put("sectionID", DYUserDataHandler.getInnerUserData().getSectionID());
            dataToServer.put("userID", DYUserDataHandler.getInnerUserData().getUserID());
            dataToServer.put("sessionID", DYUserDataHandler.getInnerUserData().getSessionID());
        } catch (JSONException e) {
            // do nothing
        }
    }

    private JSONObject getFullMapForMsg(DYHttpBaseMsg msg) {
        // Common timing and experiment fields merged with the full inner user data; used by each
        // message that needs both the event context and the user's identity.
        return DYJsonHelper.mergeJsonObjects(getJsonForEvents(msg),
                getJsonInnerUserDataMap());
    }

    private JSONObject getJsonInnerUserDataMap() {
        // Read again for each payload, so every request reflects the user data at the moment it is
        // built.
        return DYUserDataHandler.getInnerUserData().toJson();
    }

    /**
     * Every request built in this class passes through here; the data and script fetches call it
     * with a null body.
     */
    private void launchTask(DYHttpBaseMsg msg, JSONObject dataToServer) {
        switch (msg.getMsgType()) {
            // Data and script fetches are left out of the developer log; every other type is
            // logged.
            case MSG_GET_DATA:
            case MSG_GET_SCRIPTS:
                break;
            default:
                DYLogger.developer("sending msg ", msg.getMsgType());
                break;
        }
        try {
            // The request is started first, and the local broadcast follows only if starting it
            // did not throw.
            DYAsyncHttpRequest.sendHttpReq(msg, dataToServer);
            // Only requests with a body are broadcast, carrying that body as a string plus the
            // message itself, for in-process listeners registered on this action.
            if (dataToServer != null) {
                Intent intent = new Intent("dy_impl_helper_event_notif");
                intent.putExtra("params", dataToServer.toString());
                intent.putExtra("msg", msg);
                LocalBroadcastManager.getInstance(DYEngine.getContext()).sendBroadcast(intent);
            }
        } catch (Throwable e) {
            DYLogger.e(e, "Failed to start http post req err=" + e.getMessage());
        }
    }

    private void sendUserDataToServer(DYSetUserDataEventMsg msg) {
        try {
            JSONObject mapToAdd = getFullMapForMsg(msg);
            // properties and customerUserIdentifier are added on top of the full event and user
            // map.
            mapToAdd.put("properties", msg.getUserData());
            mapToAdd.put("customerUserIdentifier", msg.getExternalUserID());
            DYLogger.d("user data: \n", mapToAdd);
            launchTask(msg, mapToAdd);
        } catch (JSONException e) {
            // do nothing
        }
    }

    private void sendIdToServer(DYInitEventMsg msg) {
        try {
            JSONObject mapToAdd = getFullMapForMsg(msg);
            // logged before the secret is added so it never reaches the log
            DYLogger.d("init data: \n", mapToAdd);
            mapToAdd.put("secret", DYUserDataHandler.getInnerUserData().getSecret());
            launchTask(msg, mapToAdd);
        } catch (JSONException e) {
            // do nothing
        }
    }

    private void sendSettingsMsg(DYSettingsMsg msg) {

        // Settings requests carry only the common event fields and user data, nothing taken from
        // the message itself.
        JSONObject mapToAdd = getFullMapForMsg(msg);
        DYLogger.d("settings data: \n", mapToAdd);
        launchTask(msg, mapToAdd);
    }

    /**
     * Adds the experiment context shared by event payloads: exps and audience only when present,
     * and expSes only when the sequence is not the "-1" marker.
     */
    private void addMutableEventParams(JSONObject jsonToReturn, DYHttpBaseMsg event) {
        try {
            String exps = event.getExperiments();
            JSONArray audiences = event.getAudiences();
            String sesLoadSeq = event.getSesLoadSeq();

            if (exps != null) {
                jsonToReturn.put("exps", exps);
            }

            if (audiences != null) {
                jsonToReturn.put("audience", audiences);
            }

            if (!sesLoadSeq.equals("-1")) {
                jsonToReturn.put("expSes", sesLoadSeq);
            }
        } catch (JSONException e) {
        }
    }
}

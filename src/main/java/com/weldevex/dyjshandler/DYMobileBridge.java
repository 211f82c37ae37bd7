/*
 * Static entry points that take strings, usually JSON, and turn them into engine events or DYApi
 * calls. The report methods and triggerInAppNotification post a DYEventMsgHolder to DYEngine's
 * dispatcher. The track and identify methods parse their arguments and call DYApi.getInstance().
 * Bad input is handled per method: the input is dropped silently, dropped with an error log, or
 * sent on without the part that failed to parse.
 */
package com.weldevex.dyjshandler;

import com.weldevex.dyapi.DYApi;
import com.weldevex.dylogger.DYLogger;
import com.weldevex.dyutils.str.DYStrUtils;
import com.weldevex.engine.DYEngine;
import com.weldevex.engine.DYPageContext;
import com.weldevex.eventsdispatcher.DYEventMsgHolder;
import com.weldevex.eventsdispatcher.DYEvents;
import com.weldevex.eventsdispatcher.msgs.DYCustomHttpMsg;
import com.weldevex.eventsdispatcher.msgs.DYMobileBridgeMsg;
import com.weldevex.eventsdispatcher.msgs.DYReportScriptDataToServerMsg;
import com.weldevex.userdata.external.DYUserData;

import org.json.JSONException;
import org.json.JSONObject;

public class DYMobileBridge {

    public static void triggerInAppNotification(String data) {
        // The data string is forwarded as is, with no parsing and no empty check.
        DYEngine.getDispatcher().onEvent(new DYEventMsgHolder(DYEvents.DY_SMART_ACTION, new DYMobileBridgeMsg(data)));
        DYLogger.d(DYStrUtils.buildStr("triggerInAppNotification received data=", data));
    }

    public static void reportSmartToServer(String data) {
        DYLogger.d(DYStrUtils.buildStr("reportSmartToServer received data=", data));
        JSONObject jsonData = null;
        try {
            jsonData = new JSONObject(data);
        } catch (JSONException e) {
        }
        // Invalid JSON leaves jsonData null, so nothing is dispatched and only the debug line
        // above records the call.
        if (jsonData != null) {
            DYEventMsgHolder msgHolder = new DYEventMsgHolder(DYEvents.DY_REPORT_SCRIPT_DATA_TO_SERVER,
                    new DYReportScriptDataToServerMsg(jsonData));
            DYEngine.getDispatcher().onEvent(msgHolder);
        }
    }

    public static void reportDataToUrl(String data, String url) {
        try {
            // Both arguments must be non-empty; otherwise the call does nothing.
            if (!DYStrUtils.isEmpty(data) && !DYStrUtils.isEmpty(url)) {
                JSONObject jsonData = new JSONObject(data);
                DYCustomHttpMsg msg = new DYCustomHttpMsg(url, jsonData);
                DYEventMsgHolder msgHolder = new DYEventMsgHolder(DYEvents.DY_SEND_MSGS_TO_SERVER, msg);
                DYEngine.getDispatcher().onEvent(msgHolder);
            }
        }catch (Throwable t) {
            DYLogger.sendErrorLogMsg(t, "reportData from mobilebridge error");
        }
    }

    public static void trackEvent(String eventName, String props) {
        if (DYStrUtils.isEmpty(eventName)) {
            return;
        }
        // Stays null when props is empty or unparsable, so the event is still tracked. For
        // example, props "{bad" is logged and then trackEvent(name, null) runs.
        JSONObject eventProps = null;
        try {
            if (!DYStrUtils.isEmpty(props)) {
                eventProps = new JSONObject(props);
            }
        }catch (Throwable t) {
            DYLogger.sendErrorLogMsg(t, "trackEvent from mobilebridge props error, sending event anyway");
        }
        DYApi.getInstance().trackEvent(eventName, eventProps);
    }

    public static void trackPageView(String url, String title, String OS, String context) {
        // Stays null when context is empty or malformed; trackPageView is still called with the
        // url as given.
        DYPageContext pageContext = null;
        try {
            if (!DYStrUtils.isEmpty(context)) {
                JSONObject contextJson = new JSONObject(context);
                pageContext = new DYPageContext(contextJson);
            }
        } catch (Throwable t) {
            DYLogger.sendErrorLogMsg(t,"trackPageView from mobilebridge error");
        }
        DYApi.getInstance().trackPageView(url, pageContext);
    }

    public static void identifyUser(String userDataStr) {
        try {
            // A null or malformed string throws here and is logged, and identifyUser is not
            // called.
            JSONObject userDataObj = new JSONObject(userDataStr);
            DYUserData userData = new DYUserData(userDataObj);
            DYApi.getInstance().identifyUser(userData);
        }catch (Throwable t) {
            DYLogger.sendErrorLogMsg(t, "identifyUser from mobilebridge failed");
        }
    }


}

/*
 * Builds the shared state and endpoint address for outgoing HTTP messages, and routes their
 * responses back into the event system. Each message records its creation time when it is created.
 * The constructor then copies the current experiments, audiences and session load sequence from
 * the JS handler, the page view counter, and the engine's dispatcher, so later getters return
 * those values rather than live ones. Subclasses supply the HTTP method and message type. The
 * message type picks the endpoint in getFullUrl. completeFunc wraps a response in a
 * server-response event for the dispatcher.
 */
package com.weldevex.http.messages;

import com.weldevex.dyapi.DYApiResults.DYCompletionHandler;
import com.weldevex.dyjshandler.DYJSHandler;
import com.weldevex.dyutils.str.DYStrUtils;
import com.weldevex.engine.DYEngine;
import com.weldevex.eventsdispatcher.DYEventMsgHolder;
import com.weldevex.eventsdispatcher.DYEvents;
import com.weldevex.eventsdispatcher.DYEventsDispatcher;
import com.weldevex.eventsdispatcher.msgs.DYServerResponseEventMsg;
import com.weldevex.http.DYHttpResponse;
import com.weldevex.settings.DYSettingsGetterItf;
import com.weldevex.settings.DYSettingsHandler;
import com.weldevex.userdata.DYUserDataHandler;

import java.io.Serializable;

import org.json.JSONArray;

public abstract class DYHttpBaseMsg implements Serializable {

    /**
     * The getFullUrl switch maps only some of these values. The rest leave the endpoint null.
     */
    public enum DYHttpMsgType {
        MSG_INIT, MSG_CUSTOM_EVENT, MSG_USER_IDENTIFIER, MSG_SETTINGS, MSG_PAGE_VIEW, MSG_TRACK_UNIT,
        MSG_EVENTS, MSG_ERROR_LOG, MSG_GET_SCRIPTS, MSG_GET_DATA, MSG_CUSTOM_MSG, MSG_TRACK_SMART_OBJECT,
        MSG_UNDEFINED, MSG_GET_RECOMMENDATION, MSG_TRACK_RCOM, MSG_TRACK_SMART_ACTION,
        MSG_REPORT_DATA_TO_SERVER, MSG_PRODUCT_ACTIVITY_DATA, MSG_OPT_CONSENT
    }

    private String mExperiments;
    private JSONArray mAudiences;
    private String mSesLoadSeq;

    /**
     * Stays 0 when no inner user data exists at construction time.
     */
    private int mPageViewsCounter = 0;

    /**
     * Field initializers run before the constructor body, so this time is taken just before the JS
     * handler and user data are read.
     */
    private long mTimeCreated = System.currentTimeMillis();

    /**
     * Not assigned in this class. When a subclass sets it, getFullUrl returns it unchanged and
     * skips the settings lookup.
     */
    protected String mFullUrl;
    protected DYEventsDispatcher mDispatcher;
    protected DYCompletionHandler mCompletionHandler;

    public DYHttpBaseMsg() {
        setExpsAndAudiences();
        mDispatcher = DYEngine.getDispatcher();

        // The inner user data is fetched twice. A null result means no data is available, so the
        // page view count keeps its default.
        if (DYUserDataHandler.getInnerUserData() != null) {
            mPageViewsCounter = DYUserDataHandler.getInnerUserData().getPageViewCounter();
        }
    }

    private void setExpsAndAudiences() {
        DYJSHandler jsHandler = DYJSHandler.getInstance();
        mExperiments = jsHandler.getExperiments();
        mAudiences = jsHandler.getAudiences();
        mSesLoadSeq = jsHandler.getSesLoadSeq();
    }

    //////  Public methods /////////////

    public DYCompletionHandler getCompletionHandler() {
        return mCompletionHandler;
    }

    public String getExperiments() {
        return mExperiments;
    }

    public JSONArray getAudiences() {
        return mAudiences;
    }

    public String getSesLoadSeq() {
        return mSesLoadSeq;
    }

    public long getTimeCreated() {
        return mTimeCreated;
    }

    /**
     * The URL is rebuilt on every call from the current settings. It is not stored in mFullUrl.
     */
    public String getFullUrl() {
        if (mFullUrl != null) {
            return mFullUrl;
        }

        String endPointUrl = null;
        DYSettingsGetterItf settingsGetter = DYSettingsHandler.getSettings();
        String host = settingsGetter.getRestHost();
        String backendScheme = settingsGetter.getBackendScheme();

        // Message types without a case fall through with a null endpoint, which is still passed to
        // buildStr.
        switch (getMsgType()) {
            case MSG_TRACK_SMART_OBJECT:
            case MSG_TRACK_SMART_ACTION:
            case MSG_REPORT_DATA_TO_SERVER:
                endPointUrl = settingsGetter.getLogVariationAddress();
                break;

            case MSG_USER_IDENTIFIER:
                endPointUrl = settingsGetter.getIdentifyUserAddress();
                break;

            case MSG_ERROR_LOG:
                endPointUrl = settingsGetter.getErrorLogAddress();
                break;

            case MSG_INIT:
                // A fixed path, unlike the other cases, which read their path from settings.
                endPointUrl = "/services/customer/init";
                break;

            case MSG_EVENTS:
            case MSG_PAGE_VIEW:
            case MSG_TRACK_UNIT:
            case MSG_CUSTOM_EVENT:
                endPointUrl = settingsGetter.getEventsAddress();
                break;

            case MSG_SETTINGS:
                endPointUrl = settingsGetter.getSettingsAddress();
                break;

            case MSG_GET_RECOMMENDATION:
                // The only case that replaces the REST host, so recommendation requests go to the
                // recommendation host.
                host = settingsGetter.getRcomHost();
                endPointUrl = settingsGetter.getRecommendationAddress();
                break;

            case MSG_TRACK_RCOM:
                endPointUrl = settingsGetter.getRcomEventAddress();
                break;

            case MSG_OPT_CONSENT:
                endPointUrl = settingsGetter.getOptConsentAddress();
                break;
        }

        // Joins scheme, host and path in that order, for example scheme, rest host and the events
        // path for a page view.
        return DYStrUtils.buildStr(backendScheme, host, endPointUrl);
    }

    public int getPageViews() {
        return mPageViewsCounter;
    }

    //////  Overrides /////////////

    abstract public int getHTTPMethod();
    abstract public DYHttpMsgType getMsgType();

    /**
     * Subclasses can override this. The base version only dispatches the response and does not
     * call mCompletionHandler.
     */
    public void completeFunc(DYHttpResponse response) {
        mDispatcher.onEvent(new DYEventMsgHolder(DYEvents.DY_ON_SERVER_RESPONSE, new DYServerResponseEventMsg(response)));
    }
}

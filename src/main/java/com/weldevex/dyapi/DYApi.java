package com.weldevex.dyapi;

import android.app.NotificationManager;
import android.content.Context;
import android.os.Bundle;
import android.webkit.WebView;
import android.widget.ImageView;

import com.weldevex.dyapi.DYApiResults.DYEvaluatorSet;
import com.weldevex.dyapi.DYApiResults.DYLoadSmartObjectResult;
import com.weldevex.dyapi.DYApiResults.DYSetSecretResult;
import com.weldevex.dyapi.DYApiResults.DYTrackResult;
import com.weldevex.dyapi.enums.DYRcomFilter;
import com.weldevex.dyjshandler.DYJSHandler;
import com.weldevex.dylogger.DYLogger;
import com.weldevex.dypush.DYPushNotifHandler;
import com.weldevex.engine.DYCustomSettings;
import com.weldevex.engine.DYEngine;
import com.weldevex.engine.DYPageContext;
import com.weldevex.engine.DYProductActivityDataListener;
import com.weldevex.engine.DYRecommendationListenerItf;
import com.weldevex.listener.itf.DYListenerItf;
import com.weldevex.userdata.DYInnerUserDataGetterItf;
import com.weldevex.userdata.DYUserDataHandler;
import com.weldevex.userdata.external.DYUserData;

import java.nio.charset.Charset;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Android mobile API with details on the workflows. This is a top level DY entry point and should be referenced when working with the DY Android API. To get started import DYApi class, call getInstance and use the provided method to start augmenting your data with DY's smart AI.
 * <br><br>
 * <p>To start calling the DY API, first import DYApi and call <i>DYApi.setContextAndSecret</i> with your application context and API key, then use <i>DYApi.getInstance</i> to get a DYAPi object with which you can call DY APIs methods</p>
 */
public class DYApi {

    /**
     * A static field shared by every instance. Every instance method dereferences it, so calling
     * them before setContextAndSecret throws a NullPointerException, which an initialized() check
     * does not prevent.
     */
    private static DYEngine mEngine;

    /**
     * Stays null until setContextAndSecret is first called, and getInstance returns it as is.
     */
    private static DYApi sDYApi;

    protected DYApi(Context context, String secret, String prevSecret, DYSetSecretResult setSecretResult) {
        // The constructor only builds the engine while no singleton exists. An instance created
        // while one is already set holds no new engine, and mEngine keeps pointing at the first
        // one.
        if (sDYApi != null) {
            return;
        }
        mEngine = new DYEngine(context, secret, prevSecret, setSecretResult);
        DYLogger.d("init ended, DYTime: ", DYLogger.getTimeSinceStartImMillis());
        DYLogger.developer("DYApi initialized");
    }


    /**
     * Use for getting an instance of the DYApi class, use only if you are already initialized, else use the method setContextAndSecret.
     *
     * @return A DYApi object on which you can publish your data and perform actions on, or NULL if not initialized
     */
    public static DYApi getInstance() {
        return sDYApi;
    }

    /**
     * Use for initializing DYApi with a context and secret, this should be called at least once with a unique secret.
     *
     * @param context Application context to be used by DY.
     * @param secret  DY's secret key (a.k.a API token), for data highlighting and segregation, unique per dashboard
     * @return A DYApi object on which you can publish your data and perform actions on
     */
    public static DYApi setContextAndSecret(Context context, String secret) {
        return setContextAndSecret(context, secret, null);
    }

    /**
     * Use for initializing DYApi with a context and secret, this should be called at least once with a unique secret.
     * This can also be used to switch sections(secrets) with the parameter setSecretResult to override data.
     *
     * @param context         Application context to be used by DY.
     * @param secret          DY's secret key (a.k.a API token), for data highlighting and segregation, unique per dashboard
     * @param setSecretResult A listener for async events, return true (override) or false (don't override) if the callback is to clear the persistent data
     * @return A DYApi object on which you can publish your data and perform actions on
     */
    public static DYApi setContextAndSecret(Context context, String secret, DYSetSecretResult setSecretResult) {
        // The stored secret is read before any engine is built, so it reflects the previous run or
        // call. It is null on the very first run, which skips both the section switch and the
        // result callback below.
        String prevSecret = DYEngine.getSecret(context);
        // Only the first call creates the singleton. Later calls reuse it, even when they pass a
        // different context.
        if (sDYApi == null) {
            DYLogger.developer("DYApi start initializing with secret: ", secret);
            sDYApi = new DYApi(context, secret, prevSecret, setSecretResult);
        }
        // On the first call, a differing stored secret is handed to switchSections right after
        // construction. With a matching secret, the caller's listener gets the current experiment
        // state instead, and nothing is overridden.
        if (prevSecret != null) {
            // The secret is dereferenced here, so a null secret throws once a previous secret
            // exists.
            if (!secret.equals(prevSecret)) {
                mEngine.switchSections(secret, setSecretResult);
            } else if (setSecretResult != null) {
                setSecretResult.setState(DYJSHandler.getInstance().getExpState()).sendResult();
            }
        }
        return sDYApi;
    }

    /**
     * Use for setting custom headers and endpoint - only if needed
     *
     * @param customSettings Instance containing custom headers and endpoint, user-agent - only if needed
     */
    public static void setCustomSettings(DYCustomSettings customSettings) {
        // Applied straight to the engine class, so it can be called before any instance exists.
        DYEngine.setCustomSettings(customSettings);
    }

    /**
     * Use to include a push notifications click in DY's reports, where intent is that of the push notification you would like to include
     *
     * @param messageData      The notification's intent extras - included automatically in DY's payload
     * @param notificationsMng Context used to get the notifications manager for cancelling the shown notification, null for no cancellation
     */
    public static void trackNotificationClick(Bundle messageData, Context notificationsMng) {
        // A null Bundle skips both the cancellation and the report.
        if (messageData == null) {
            return;
        }

        // Bundle.getInt returns 0 when the key is missing, and only positive IDs are cancelled.
        // This means a notification with ID 0 or a negative ID is never dismissed here.
        int notificationId = messageData.getInt("dyNotificationId");
        if (notificationsMng != null && notificationId > 0) {
            // The caller's Context is used only to reach the system NotificationManager. A null
            // manager just skips the cancellation.
            NotificationManager nm = (NotificationManager) notificationsMng.getSystemService(Context.NOTIFICATION_SERVICE);
            if (nm != null) {
                nm.cancel(notificationId);
            }
        }

        // The click is reported independently of the cancellation, so the report still goes out
        // when no context is given.
        JSONObject clickData = DYPushNotifHandler.extractDataForClickReport(messageData);
        if (clickData != null) {
            DYPushNotifHandler.sendReport(clickData);
        }
    }

    /**
     * Use for tracking your events
     *
     * @param eventName       Any name you wish to use for your event
     * @param eventProperties JSON String of property and values related to the event
     * @return Is request valid
     */
    public boolean trackEvent(String eventName, JSONObject eventProperties) {
        return trackEvent(eventName,eventProperties,null);
    }

    /**
     * Use for tracking your events
     *
     * @param eventName       Any name you wish to use for your event
     * @param eventProperties JSON String of property and values related to the event
     * @param trackResult A listener for async events
     * @return Is request valid
     */
    public boolean trackEvent(String eventName, JSONObject eventProperties, DYTrackResult trackResult) {
        if (eventName != null) {
            try {
                // Re-encodes the name by turning its UTF-8 bytes into one char per byte. For
                // example, "é" (UTF-8 bytes C3 A9) becomes the two chars "Ã©". ASCII names come
                // through unchanged. On failure the name is kept as it was, and a null name passes
                // through without being converted.
                eventName = new String(eventName.getBytes(Charset.forName("UTF-8")), "ISO8859-1");
            } catch (Exception ignored) {
            }
        }
        DYLogger.developer("DYApi trackEvent called with eventName: ", eventName, " and properties: ", eventProperties);
        // Unlike trackPageView, this call does not check mEngine.initialized() first, so the
        // engine itself decides what happens to events sent before initialization.
        return mEngine.onTrackEvent(eventName, eventProperties, trackResult);
    }

    /**
     * Use for tracking your page views & context details
     *
     * @param pageUniqueID Any name you wish to use for your page
     * @param context      A context object containing data regarding this page
     * @return Is request valid
     */
    public boolean trackPageView(String pageUniqueID, DYPageContext context) {
        return trackPageView(pageUniqueID,context,null);
    }

    /**
     * Use for tracking your page views & context details, this will anonymously associate the page view to the user associated with the request (see DYApi#identifyUser}).
     *
     * @param pageUniqueID Any name you wish to use for your page
     * @param context      A context object containing data regarding this page
     * @param trackResult A listener for async events
     * @return Is request valid
     */
    public boolean trackPageView(String pageUniqueID, DYPageContext context, DYTrackResult trackResult) {
        if (pageUniqueID != null) {
            try {
                // Applies the same UTF-8 to ISO8859-1 byte re-interpretation as trackEvent, so a
                // non-ASCII page ID grows by one char for each extra UTF-8 byte. On failure the ID
                // stays as given.
                pageUniqueID = new String(pageUniqueID.getBytes(Charset.forName("UTF-8")), "ISO8859-1");
            } catch (Exception ignored) {
            }
        }
        DYLogger.developer("DYApi trackPageView called with uniqueID: ", pageUniqueID, " and context: ", context);
        // The && short-circuits, so onTrackPageView is never reached before the engine reports
        // initialized, and the call then returns false.
        return mEngine.initialized() && mEngine.onTrackPageView(pageUniqueID, context, trackResult);
    }

    /**
     * Use for setting a listener that triggers new event on relevant action
     *
     * @param dyListenerItf A class who's implementing the listener
     */
    public void setListener(DYListenerItf dyListenerItf) {
        // A null listener is logged as "null" and is still forwarded to the engine when
        // initialized.
        DYLogger.developer("DYApi setListener called with listener: ", dyListenerItf != null ? dyListenerItf.getClass().toString() : "null");
        if (mEngine.initialized()) {
            mEngine.onListenerSet(dyListenerItf);
        }
    }

    /**
     * Use for getting all the user's audiences
     *
     * @return Array of Strings representing the user's audiences
     */
    public JSONArray getUserAudiences() {
        DYLogger.developer("DYApi getUserAudiences called");
        return mEngine.initialized() ? mEngine.getUserAudiences() : null;
    }

    /**
     * Use for assigning users with Identify JSON (will receive an anonymous UserID)
     * <br>
     * User attributes and events are associated with unique User ID and persist until deleted
     *
     * @param userData DYUserData object containing all the data to be sent
     * @return Is request valid
     */
    public boolean identifyUser(DYUserData userData) {
        DYLogger.developer("DYApi identifyUser called with: ", userData);
        return mEngine.initialized() && mEngine.setUserData(userData);
    }

    /**
     * Use for getting user's affinity
     *
     * @param onlyOnce Send true if you would like to receive values only once (else receive values each session)
     * @return Object representing the user's affinities, or NULL if not initialized
     */
    public JSONObject getUserAffinityProfile(boolean onlyOnce) {
        DYLogger.developer("DYApi getUserAffinity called");
        return (mEngine.initialized()) ? mEngine.getUserAffinityProfile(onlyOnce) : null;
    }

    /**
     * Use to fetch available smart objects
     *
     * @param smartVarKey  Smart object unique identified, you can get this information from your DYApi account)
     * @param defaultValue Object representing default fallback value
     * @return Object received from DY if available, defaultValue otherwise
     */
    public Object getSmartVariable(String smartVarKey, final Object defaultValue) {
        // Without an initialized engine the caller's default is returned unchanged.
        Object response = defaultValue;
        if (mEngine.initialized()) {
            response = mEngine.getSmartVariableValue(smartVarKey, defaultValue);
        }
        DYLogger.developer("DYApi getSmartVariable called with: ", smartVarKey, " result is: ", response, " defaultValue: ", defaultValue);
        return response;
    }


    /**
     * Use for loading a web page smart object (with Android Web API)
     *
     * @param htmlView   WebView to which your smart object will be placed
     * @param variableId Smart object unique identified, you can get this information from your DYApi account)
     * @param callback   Function name to be called with the object
     */
    public void loadSmartObject(android.webkit.WebView htmlView, String variableId, String callback) {
        loadSmartObject(htmlView,variableId,callback,null);
    }

    /**
     * Use for loading a web page smart object (with Android Web API)
     *
     * @param htmlView   WebView to which your smart object will be placed
     * @param variableId Smart object unique identified, you can get this information from your DYApi account)
     * @param callback   Function name to be called with the object
     * @param loadSmartObjectResult A listener for async events
     */
    public void loadSmartObject(android.webkit.WebView htmlView, String variableId, String callback, DYLoadSmartObjectResult loadSmartObjectResult) {
        if (mEngine.initialized()) {
            mEngine.loadSmartObject(variableId, htmlView, callback,loadSmartObjectResult);
            DYLogger.developer("DYApi loadSmartObject called with: ", variableId);
        }
    }

    /**
     * Use for loading an image smart object (with Android Image API)
     *
     * @param imageView ImageView to which your smart object will be placed
     * @param variableId  Smart object unique identified, you can get this information from your DYApi account)
     * @param defaultSrc   Default image to show if no smart object can be retrieved
     */
    public void loadSmartObject(ImageView imageView, String variableId, String defaultSrc) {
        loadSmartObject(imageView,variableId,defaultSrc,null);
    }

    /**
     * Use for loading an image smart object (with Android Image API)
     *
     * @param imageView ImageView to which your smart object will be placed
     * @param variableId  Smart object unique identified, you can get this information from your DYApi account)
     * @param defaultSrc   Default image to show if no smart object can be retrieved
     * @param loadSmartObjectResult A listener for async events
     */
    public void loadSmartObject(ImageView imageView, String variableId, String defaultSrc, DYLoadSmartObjectResult loadSmartObjectResult) {
        if (mEngine.initialized()) {
            mEngine.loadSmartObject(variableId, imageView, defaultSrc,loadSmartObjectResult);
            DYLogger.developer("DYApi loadSmartObject called with: ", variableId);
        }
    }

    /**
     * Use for fetching a smart object data
     *
     * @param variableId Smart object unique identified, you can get this information from your DYApi account)
     * @return Data of the smart object, or NULL if not initialized
     */
    public JSONObject getSmartObjectData(String variableId) {
        return (mEngine.initialized()) ? mEngine.getSmartObjectData(variableId) : null;
    }

    /**
     * Use for tracking smart object impression
     *
     * @param variableId Smart object unique identifier
     */
    public void trackSmartObjectImpression(String variableId) {
        DYLogger.developer("DYApi trackSmartObjectImpression called with: ", variableId);
        // "imp" and "c" are the action codes passed to the engine for impressions and clicks.
        // Neither tracking call checks initialized().
        mEngine.trackSmartObject(variableId, "imp");
    }

    /**
     * Use for tracking smart object click
     *
     * @param variableId Smart object unique identifier
     */
    public void trackSmartObjectClick(String variableId) {
        DYLogger.developer("DYApi trackSmartObjectClick called with: ", variableId);
        mEngine.trackSmartObject(variableId, "c");
    }

    /**
     * Use for fetching recommendations
     *
     * @param zoneId     String representing the zone to be used for fetching recommendations
     * @param context    Context by which the results will be filtered
     * @param dyListener Listener for DY library events on the recommendations
     * @return Is request valid
     */
    public boolean sendRecommendationsRequest(String zoneId, DYPageContext context, boolean onlyOnce, DYRecommendationListenerItf dyListener) {
        // A pageNumber and pageSize of -1 are what every overload passes when paging is not
        // requested.
        return sendRecommendationsRequest(zoneId, context, null, -1, -1, onlyOnce, dyListener);
    }

    /**
     * Use for fetching recommendations
     *
     * @param zoneId     String representing the zone to be used for fetching recommendations
     * @param context    Context by which the results will be filtered
     * @param dyListener Listener for DY library events on the recommendations
     * @return Is request valid
     */
    public boolean sendRecommendationsRequest(String zoneId, DYPageContext context, DYRecommendationListenerItf dyListener) {
        return sendRecommendationsRequest(zoneId, context, null, -1, -1, false, dyListener);
    }

    /**
     * Use for fetching recommendations with filters
     *
     * @param zoneId     String representing the zone to be used for fetching recommendations
     * @param context    Context by which the results will be filtered
     * @param filters    Filters by which the results will be filtered
     * @param dyListener Listener for DY library events on the recommendations
     * @return Is request valid
     */
    public boolean sendRecommendationsRequest(String zoneId, DYPageContext context, ArrayList<DYRcomFilter> filters, DYRecommendationListenerItf dyListener) {
        return sendRecommendationsRequest(zoneId, context, filters, -1, -1, false, dyListener);
    }

    /**
     * Use for fetching recommendations with page number and size to return recommendations in bulk according to page number or size
     *
     * @param zoneId     String representing the zone to be used for fetching recommendations
     * @param context    Context by which the results will be filtered
     * @param pageNumber Number of page to be presented
     * @param pageSize   Page size number
     * @param dyListener Listener for DY library events on the recommendations
     * @return Is request valid
     */
    public boolean sendRecommendationsRequest(String zoneId, DYPageContext context, boolean onlyOnce, DYRecommendationListenerItf dyListener, int pageNumber, int pageSize) {
        return sendRecommendationsRequest(zoneId, context, null, pageNumber, pageSize, onlyOnce, dyListener);
    }

    /**
     * Use for fetching recommendations with filters and page number and size to return recommendations in bulk according to page number or size
     *
     * @param zoneId     String representing the zone to be used for fetching recommendations
     * @param context    Context by which the results will be filtered
     * @param filter     filter by which the results will be filtered by
     * @param pageNumber Number of page to be presented
     * @param pageSize   Page size number
     * @param dyListener Listener for DY library events on the recommendations
     * @return Is request valid
     */
    public boolean sendRecommendationsRequest(String zoneId, DYPageContext context, DYRcomFilter filter, int pageNumber, int pageSize, DYRecommendationListenerItf dyListener) {
        // A single filter is wrapped in a one-element list. A null filter stays null rather than
        // becoming an empty list.
        ArrayList<DYRcomFilter> filters = null;
        if (filter != null) {
            filters = new ArrayList<>();
            filters.add(filter);
        }
        return sendRecommendationsRequest(zoneId, context, filters, pageNumber, pageSize, false, dyListener);
    }

    private boolean sendRecommendationsRequest(String zoneId, DYPageContext context, ArrayList<DYRcomFilter> filters, int pageNumber,int pageSize, boolean onlyOnce, DYRecommendationListenerItf dyListener) {
        boolean result = false;
        JSONObject contextJson;
        // The assignment inside the condition runs only after the engine and context checks pass.
        // A null context JSON or a null zone makes the request invalid, and no request is sent.
        if (mEngine.initialized() && context != null && (contextJson = context.getContext()) != null && zoneId != null) {
            mEngine.getRecommendations(zoneId, contextJson, filters, onlyOnce, dyListener,pageNumber,pageSize);
            result = true;
        }
        DYLogger.developer("DYApi sendRecommendationsRequest called with: ", zoneId, ", context: ", context, ", pageNumber: ", pageNumber, ", pageSize: ", pageSize);
        return result;
    }


    /**
     * Use for setting affinities for item based recommendations
     *
     * @param affinities Object containing the affinities
     * @return Is request valid
     */
    public boolean setRecommendationAffinities(JSONObject affinities) {
        boolean result = mEngine.initialized() && affinities != null && mEngine.setAffinities(affinities);
        DYLogger.developer("DYApi setRecommendationAffinities called with: ", affinities);
        return result;
    }

    /**
     * Use to define custom audiences that are triggered by product and activity based on affinity and activity values
     * and saves them in the user’s audiences array for use in campaign targeting.
     *
     * @param name                 Label of evaluator that will be added to the user’s audiences array
     * @param conditions           Array of condition J objects to evaluate for the user
     * @param shouldSaveBetweenSes True if you want the evaluator to persist the data betweeen sessions, false if you want it to reset for each session.
     * @return Is request valid
     */
    public boolean setEvaluator(String name, JSONArray conditions, boolean shouldSaveBetweenSes) {
        // The cast picks the DYEvaluatorSet overload, because a bare null would match both it and
        // the Runnable overload.
        return setEvaluator(name,conditions,shouldSaveBetweenSes,(DYEvaluatorSet)null);
    }

    /**
     * Use to define custom audiences that are triggered by product and activity based on affinity and activity values
     * and saves them in the user’s audiences array for use in campaign targeting.
     *
     * @param name                 Label of evaluator that will be added to the user’s audiences array
     * @param conditions           Array of condition J objects to evaluate for the user
     * @param shouldSaveBetweenSes True if you want the evaluator to persist the data betweeen sessions, false if you want it to reset for each session.
     * @param evaluatorSet Executor callback
     * @return Is request valid
     */
    public boolean setEvaluator(String name, JSONArray conditions, boolean shouldSaveBetweenSes, final Runnable evaluatorSet) {
        // The Runnable is wrapped so that it ignores the evaluator's arguments and runs through
        // runOnExecutor.
        return setEvaluator(name,conditions,shouldSaveBetweenSes, new DYEvaluatorSet() {
            @Override
            public void onEvaluatorSet(String evaluatorID, JSONArray evaluatorValue, boolean isPersistent) {
                runOnExecutor(evaluatorSet);
            }
        });
    }

    /**
     * Use to define custom audiences that are triggered by product and activity based on affinity and activity values
     * and saves them in the user’s audiences array for use in campaign targeting.
     *
     * @param name                 Label of evaluator that will be added to the user’s audiences array
     * @param conditions           Array of condition J objects to evaluate for the user
     * @param shouldSaveBetweenSes True if you want the evaluator to persist the data betweeen sessions, false if you want it to reset for each session.
     * @param evaluatorSet Executor callback
     * @return Is request valid
     */
    public boolean setEvaluator(String name, JSONArray conditions, boolean shouldSaveBetweenSes, DYEvaluatorSet evaluatorSet) {
        boolean result = false;
        // Only the name is checked. A null conditions array is passed to the engine as it is.
        if (mEngine.initialized() && name != null) {
            mEngine.setEvaluator(name, conditions, shouldSaveBetweenSes, evaluatorSet);
            result = true;
        }
        DYLogger.developer("DYApi setEvaluator called with: ", name, ", params: ", conditions, ", saveBetweenSessions: ", shouldSaveBetweenSes);
        return result;
    }

    /**
     * Use for tracking recommendation item clicks
     *
     * @param zoneID Recommendation zone representing itemID
     * @param itemID ID of item to track click on
     * @return Is request valid
     */
    public boolean trackRecomItemClick(String zoneID, String itemID) {
        // The && chain stops at the first failing check, so a click with a null zone or item never
        // reaches the engine.
        boolean result = mEngine.initialized() && zoneID != null && itemID != null && mEngine.trackRcomClick(zoneID, itemID);
        DYLogger.developer("DYApi trackRecomItemClick called with: ", zoneID, ", itemId: ", itemID);
        return result;
    }

    /**
     * Use for tracking recommendation item impressions
     *
     * @param zoneID  Recommendation zone representing items
     * @param itemIDs Array of IDs of shown items
     * @return Is request valid
     */
    public boolean trackRecomItemRealImpression(String zoneID, String[] itemIDs) {
        // A non-null but empty itemIDs array still passes this check and is forwarded to the
        // engine.
        boolean result = mEngine.initialized() && zoneID != null && itemIDs != null && mEngine.trackRcomRealImpression(zoneID, itemIDs);
        DYLogger.developer("DYApi trackRecomItemRealImpression called with: ", zoneID, ", itemsId: ", itemIDs);
        return result;
    }

    /**
     * Enable developer log messages, use for debugging
     *
     * @param showLog Display log messages
     */
    public void enableDeveloperLogs(boolean showLog) {
        // A static logger setting, so it applies to every instance.
        DYLogger.setShowDeveloperLogs(showLog);
    }

    /**
     * Push notifications include setPushNotificationId
     *
     * @param id Id to send for push notifications
     * @return Is request valid
     */
    public boolean setPushNotificationId(String id) {
        boolean result = false;
        // The result is true as soon as the inputs are valid, and does not depend on what the
        // engine does with the ID.
        if (mEngine.initialized() && id != null) {
            result = true;
            mEngine.setPushNotificationId(id);
        }
        return result;
    }

    /**
     * Subscribe for push notifications
     * @return Is request valid
     */
    public boolean subscribeToPushNotifications() {
        return mEngine.initialized() && mEngine.subscribeToPushNotification(true);
    }

    /**
     * Unsubscribe from push notifications
     * @return Is request valid
     */
    public boolean unSubscribeFromPushNotifications() {
        return mEngine.initialized() && mEngine.subscribeToPushNotification(false);
    }

    /**
     * Use for fetching product data, format of each product object: {\"id\":"+product_id+", \"data\":"+product_data+"}
     *
     * @param skus         Array of skus of target products object
     * @param requestedIds Array of Objects representing requested product id fields, note that slot and id fields are always supplied.
     * @param slot         Data slot (feed ID)
     * @param forMergeOnly If true, data is not propagated and will be used in the merge field of recommendation/smart objects etc.
     * @param activityData Listener called on response
     * @return Is request valid
     */
    public boolean getProductActivityData(JSONArray skus, JSONArray requestedIds, String slot, boolean forMergeOnly, DYProductActivityDataListener activityData) {
        boolean result = false;
        // An empty skus array is rejected the same way as a null one, and no request is sent.
        if (mEngine.initialized() && skus != null && skus.length() > 0) {
            result = true;
            mEngine.getProductActivityData(skus, requestedIds, slot, forMergeOnly, activityData);
        }
        return result;
    }

    /**
     * Use for getting the sessions DY user ID associated, will return null if no user data is available
     *
     * @return Session's DY user ID
     */
    public String getDYId() {
        String result = null;
        // This reads from the user-data handler directly rather than through mEngine, so it
        // neither needs nor checks initialization.
        DYInnerUserDataGetterItf userDataInner = DYUserDataHandler.getInnerUserData();
        if (userDataInner != null) {
            result = userDataInner.getUserID();
        }
        return result;
    }

    /**
     * Use for consent, use in case of user opt-out
     *
     * @return Is request valid
     */
    public boolean consentOptOut() {
        // The result reports only whether the engine was initialized. Consent is changed only in
        // that case.
        boolean result = mEngine.initialized();
        if (result) {
            mEngine.consentOpt(false);
        }
        return result;
    }

    /**
     * Use for consent, use in case of user opt-in
     * @return Is request valid
     */
    public boolean consentOptIn() {
        boolean result = mEngine.initialized();
        if (result) {
            mEngine.consentOpt(true);
        }
        return result;
    }

}

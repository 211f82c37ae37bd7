/*
 * Drives a JavaScript experiment engine from dispatched SDK events and decides when cached script
 * files on disk can be loaded into it. A load needs three things: every script URL in the state
 * has a matching file in the scripts folder, there are at least as many files as URLs, and a
 * section ID exists. On success it pushes init data and user conditions into the engine, runs a
 * page load, and announces readiness with a state that says whether the scripts came from cache or
 * from a fresh download. The public query methods forward to the engine only while it reports
 * ready, and otherwise return null or a default. User conditions build up in one JSON object that
 * is guarded by its own lock and resent to the engine after each change, while engine calls are
 * guarded by the instance lock.
 */
package com.weldevex.dyjshandler;

import android.annotation.SuppressLint;

import com.weldevex.dyapi.DYApiResults.DYCompletionHandler;
import com.weldevex.dylogger.DYLogger;
import com.weldevex.dyutils.file.DYFileHelper;
import com.weldevex.dyutils.file.DYFilePaths;
import com.weldevex.dyutils.str.DYStrUtils;
import com.weldevex.dyutils.threads.DYRunnable;
import com.weldevex.eventsdispatcher.DYAbstractEventsDispatcher;
import com.weldevex.eventsdispatcher.DYEventMsgHolder;
import com.weldevex.eventsdispatcher.DYEvents;
import com.weldevex.eventsdispatcher.msgs.DYBatteryChangeMsg;
import com.weldevex.eventsdispatcher.msgs.DYCustomHttpMsg;
import com.weldevex.eventsdispatcher.msgs.DYEventsMsg;
import com.weldevex.eventsdispatcher.msgs.DYExperimentsReadyMsg;
import com.weldevex.eventsdispatcher.msgs.DYNetworkTypeChangeMsg;
import com.weldevex.eventsdispatcher.msgs.DYOnNewLocationEventMsg;
import com.weldevex.eventsdispatcher.msgs.DYProductActivityDataMsg;
import com.weldevex.eventsdispatcher.msgs.DYServerResponseEventMsg;
import com.weldevex.eventsdispatcher.msgs.DYSetEvaluatorMsg;
import com.weldevex.eventsdispatcher.msgs.DYStateChangedMsg;
import com.weldevex.eventsdispatcher.msgs.DYTrackCustomEventMsg;
import com.weldevex.http.DYHttpResponse;
import com.weldevex.location.DYLocationHandler;
import com.weldevex.os.info.DYDeviceAndOs;
import com.weldevex.settings.DYSettingsGetterItf;
import com.weldevex.settings.DYSettingsHandler;
import com.weldevex.state.DYExperimentsState;
import com.weldevex.state.DYStateHandler;
import com.weldevex.userdata.DYUserDataHandler;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Timer;
import java.util.TimerTask;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

@SuppressLint("UseSparseArrays")
public class DYJSHandler extends DYAbstractEventsDispatcher {
    /**
     * Created eagerly; the private constructor keeps getInstance the only way to reach it.
     */
    private static DYJSHandler INSTANCE = new DYJSHandler();
    /**
     * Static and set from the engine after each successful load; it stays -1 until a load
     * completes.
     */
    private static double SCRIPT_VERSION = -1;
    /**
     * Set by a dev-mode preview update and cleared on disconnect; while it is non-null,
     * getSmartVariableValue passes it to the engine along with the variable name.
     */
    private JSONObject mSmartVariablePreviewData;
    /**
     * The previous audience list, compared in developerLogAudiences so that developer logs print
     * only when the set changes.
     */
    private JSONArray mLastAudiences;
    /**
     * Counts timer-driven retries. Trace: fires 1 to 4 raise it from 0 to 4 and each tries a load;
     * on fire 5 the check 4 > 3 is true, so it resets to 0 and stops. A successful load also
     * resets it.
     */
    private int mRetryCount = 0;
    /**
     * Passed to loadFilesIfPossible. Only TIMER lets a failed engine load schedule another timed
     * attempt.
     */
    private int TIMER = 1;
    private int NO_TIMER = 0;

    /**
     * Reset to not ready at the start of every load attempt; set to a ready variant on success, or
     * to no-update-needed when a download batch brings nothing new.
     */
    private DYExperimentsState mExpState = DYExperimentsState.DY_NOT_READY;

    /**
     * Number of outstanding script and data downloads. It is set from the init response,
     * decremented per download response, and refilled from the state when it reaches zero.
     */
    private int mScriptUrlsCount = 0;
    /**
     * Cleared when a load begins and set when any download response in the current batch returns
     * 200; at the end of the batch it chooses between reloading and reporting no update.
     */
    private boolean mShouldProcessFiles = true;

    private DYJSEngine mJsEngine = new DYJSEngine();
    /**
     * Final so it can act as its own lock; every condition write and every push to the engine
     * happens while it is held.
     */
    private final JSONObject mUserConditions = new JSONObject();

    /**
     * Holds the one-shot retry tasks; once it is cancelled in shutDownNow, java.util.Timer rejects
     * any further schedule calls.
     */
    private Timer mTimer = new Timer();

    private DYJSHandler() {
    }

    public static DYJSHandler getInstance() {
        return INSTANCE;
    }

    public DYExperimentsState getExpState() {
        return mExpState;
    }

    /**
     * Stops the dispatcher, drops pending retry tasks, then deletes the engine scope under the
     * instance lock.
     */
    public void shutDownNow() {
        super.shutDownNow();
        mTimer.cancel();
        closeEngine();
    }

    private void closeEngine() {
        synchronized (this) {
            if (mJsEngine != null) {
                mJsEngine.deleteScope();
            }
        }
    }

    /**
     * True for any ready variant, whether from local cache, updated or no-update-needed.
     */
    public boolean isReady(){
        synchronized (this){
            return mExpState != DYExperimentsState.DY_NOT_READY;
        }
    }

    /**
     * Schedules one retry 1200 ms later. The TimerTask only hands the work to the dispatcher's
     * executor, so the load does not run on the Timer thread. The retry passes TIMER, so a further
     * failure chains another attempt, bounded by mRetryCount.
     */
    private void startLoadingTimer(final boolean isUpdated){
        synchronized (this){
            TimerTask task = new TimerTask() {
                @Override
                public void run() {
                    getExecutor().execute(new DYRunnable("JsFilesTimerLoading") {
                        @Override
                        public void onRun() {
                            synchronized (this) {
                                // Ends the chain once loading has succeeded or after the fourth
                                // retry, and zeroes the counter so a later cycle starts fresh.
                                if (DYJSHandler.this.isReady() || mRetryCount > 3) {
                                    mRetryCount = 0;
                                    DYLogger.d("Not firing JS file loading timer");
                                    return;
                                }
                                mRetryCount++;
                                DYLogger.d("Incresing file loading retry count=",mRetryCount);
                            }
                            DYLogger.d("Timer fired trying to load JS files");
                            loadFilesIfPossible(TIMER,isUpdated);
                        }
                    });
                }
            };
            mTimer.schedule(task,1200);
        }
    }

    /**
     * Checks its preconditions in a fixed order: URLs and files known, at least one file, no fewer
     * files than URLs, a section ID, then every URL key present as a file. Only after all of them
     * pass does it touch the engine.
     */
    private void loadFilesIfPossible(int timer,boolean isUpdated) {
        synchronized (this){
            // Marking not ready first means isReady reports false until this attempt succeeds.
            // Clearing the flag means a later download batch needs a fresh 200 to trigger another
            // reload.
            mExpState = DYExperimentsState.DY_NOT_READY;
            mShouldProcessFiles = false;
        }

        HashMap<String,String> scriptsUrls = DYStateHandler.getState().getScriptUrls();
        HashMap<String,String> filesEntrys = readCacheFilesEntrys(DYFilePaths.getScriptsFolder());
        // Every early return from here through the per-name check skips the retry scheduling at
        // the end, so only an attempt that reaches the engine block can schedule another timed
        // attempt.
        if (scriptsUrls == null || filesEntrys == null){
            DYLogger.d("ScriptUrls= ",scriptsUrls, " scriptFiles=",filesEntrys , ", not loading files");
            return;
        }
        int filesSize = filesEntrys.size();
        if (filesSize == 0){
            DYLogger.d("No js files to load");
            return;
        }
        // Fewer files than URLs means some download has not landed yet. For example, 3 URLs and 2
        // files stop here, while 3 URLs and 4 files go on to the per-name check.
        if (scriptsUrls.size() > filesSize){
            DYLogger.d("There are more script download urls than files on disk, not loading files");
            return;
        }

        String section = DYUserDataHandler.getInnerUserData().getSectionID();
        if (section == null){
            DYLogger.d("There is no section id, not loading files and starting timer");
            return;
        }

        // Each key of the URL map is matched against a file name in the folder; one missing name
        // aborts the load.
        boolean allFilesExsists = true;
        for (String listedFile : scriptsUrls.keySet()){
            if (!filesEntrys.containsKey(listedFile)){
                allFilesExsists = false;
                break;
            }
        }
        if (!allFilesExsists){
            return;
        }
        DYLogger.d("All files exsists");
        synchronized (this){
            // Engine work runs under the instance lock, so the synchronized query methods cannot
            // run against a half-loaded scope. Load runs only if the scope reset succeeds.
            if(mJsEngine.resetJsScope()){
                mJsEngine.Load(filesEntrys,section);
                if (mJsEngine.isReady()){
                    JSONObject additionalData = DYStateHandler.getState().getInitData();
                    // Order matters: init data goes in first, then geo and weather from init, then
                    // the full device condition set, all before pageLoad, so the first page
                    // evaluation already sees the conditions.
                    setDataFromInit(additionalData);
                    processUserConditionsFromInit(additionalData);
                    updateUserConditions(null);

                    mJsEngine.pageLoad(null);
                    SCRIPT_VERSION = mJsEngine.getScriptVersion();
                    DYLogger.d("script version: ", SCRIPT_VERSION);

                    mRetryCount = 0;

                    DYExperimentsState expState;
                    // isUpdated is true after a fresh download batch and false at init, which
                    // gives ready-and-updated versus ready-from-local-cache.
                    if (isUpdated) {
                        expState = DYExperimentsState.DY_READY_AND_UPDATED;
                    } else {
                        expState = DYExperimentsState.DY_READY_LOCAL_CACHE;
                    }
                    mExpState = expState;
                    // The event goes out only when a dispatcher is attached; the state is recorded
                    // either way.
                    if (mEventsDispatcher != null){
                        DYLogger.d("sending experimentsState: ", expState);
                        mEventsDispatcher.onEvent(new DYEventMsgHolder(DYEvents.DY_ON_EXPERIMENTS_READY,
                                new DYExperimentsReadyMsg(mExpState)));
                    }
                }
            }
            // Retries only when the caller allowed timed retries and this attempt still did not
            // reach ready.
            if (!isReady() & timer == TIMER){
                startLoadingTimer(isUpdated);
            }
        }
    }

    /**
     * Maps each name returned for the folder to its full path under the folder's canonical path.
     * It returns null when the folder is null or the canonical path cannot be resolved, which
     * makes loadFilesIfPossible stop.
     */
    private HashMap<String,String> readCacheFilesEntrys(File folder) {
        if (folder == null){
            return null;
        }
        String path = null;
        try {
            path = folder.getCanonicalPath();
        } catch (IOException e) {
            DYLogger.e(e,"Failed to get canonical path for folder");
        }
        HashMap<String,String> retVal = null;
        if (path != null){
            ArrayList<String> filesNames = DYFileHelper.getFolderContent(folder);
            retVal = new HashMap<String, String>();
            for(String fileName : filesNames){
                retVal.put(fileName, DYFileHelper.appendPath(path,fileName));
            }


        }
        return retVal;
    }


    /**
     * Returns null when the engine is not ready or props is null; otherwise the engine gets the
     * script ID and the serialized props.
     */
    public JSONObject getSmartObjectRes(String scriptID, JSONObject props) {
        JSONObject retVal = null;
        if (mJsEngine.isReady()) {
            DYLogger.d("getSmartObject called: jsEngine is ready");
            if (props != null) {
                Object[] objects = new Object[]{scriptID, props.toString()};
                retVal = mJsEngine.getSmartObject(objects);
            }
        }
        return retVal;
    }

    /**
     * Makes the same engine call as getSmartObjectRes without taking the lock, and serializes
     * scriptProps whatever its value, so callers must pass a non-null object.
     */
    public JSONObject getSmartObjectData(String smartObjectID, JSONObject scriptProps){
        JSONObject smartObjectData = null;
        if (mJsEngine.isReady()) {
            Object[] objects = new Object[]{smartObjectID, scriptProps.toString()};
            smartObjectData = mJsEngine.getSmartObject(objects);
        }
        return smartObjectData;
    }

    /**
     * Builds a string map of name, dynamic value, default and a millisecond timestamp. It hands
     * the map to the dispatcher for sending to a URL made by joining scheme, REST host and the
     * dynamic-variable path.
     */
    private void reportSmartVariable(String name, Object dynamicValue, Object defValue) {
        HashMap<String,String> msg = new HashMap<String, String>();
        msg.put("name",name);
        msg.put("value",String.valueOf(dynamicValue));
        msg.put("defValue",String.valueOf(defValue));
        msg.put("timestamp",String.valueOf(System.currentTimeMillis()));

        DYSettingsGetterItf settings = DYSettingsHandler.getSettings();
        String host = settings.getRestHost();
        String address = DYStrUtils.buildStr(settings.getBackendScheme(),host, settings.getDynamicVarAddress());

        DYCustomHttpMsg customHttpMsg = new DYCustomHttpMsg(address,msg);
        mEventsDispatcher.onEvent(new DYEventMsgHolder(DYEvents.DY_SEND_MSGS_TO_SERVER,customHttpMsg));
    }

    /**
     * The engine receives a single true argument; the result is null while the engine is not
     * ready.
     */
    public String getExperiments() {
        String experiments = null;
        synchronized (this) {
            if (mJsEngine.isReady()) {
                Object[] objects = new Object[]{true};
                experiments = mJsEngine.getExperiments(objects);
                DYLogger.d("Experiments=", experiments);
            }
        }
        return experiments;
    }

    /**
     * Returns the input unchanged when the engine is not ready or the input is null.
     */
    public JSONObject sanitizeOverlayParams(JSONObject overlayParams) {
        synchronized (this) {
            if (mJsEngine.isReady() && overlayParams != null) {
                overlayParams = mJsEngine.sanitizeOverlayParams(overlayParams);
                DYLogger.d("sanitizeOverlayParams result= ", overlayParams);
            }
        }
        return overlayParams;
    }

    /**
     * Returns null, not defValue, when the engine is not ready. When ready, a non-null engine
     * value is reported and returned; otherwise defValue comes back. Example: the engine yields 5
     * for default 3, so 5 is reported and returned; the engine yields null, so 3 is returned and
     * nothing is sent.
     */
    public Object getSmartVariableValue(String smartVarName, Object defValue) {
        synchronized (this) {
            if (mJsEngine.isReady()) {

                Object[] objects;
                if (mSmartVariablePreviewData != null) {//dev mode check
                    objects = new Object[]{smartVarName, mSmartVariablePreviewData.toString()};
                } else {
                    objects = new Object[]{smartVarName};
                }
                Object dynamicValue = mJsEngine.getDynamicVariableValue(objects);
                if (dynamicValue != null) {
                    reportSmartVariable(smartVarName,dynamicValue,defValue);
                    defValue = dynamicValue;
                }
                DYLogger.d("Dynamic variable value is: ", defValue , "for variable=", smartVarName);
                return defValue;
            }
        }
        return null;
    }

    /**
     * Returns the string "-1" while the engine is not ready.
     */
    public String getSesLoadSeq() {
        synchronized (this) {
            String sessionId = "-1";
            if (mJsEngine.isReady()) {
                DYLogger.d("getSesLoadSeq called: jsEngine is ready");
                sessionId = mJsEngine.getSesLoadSeq();
                DYLogger.d(DYStrUtils.buildStr("getSesLoadSeq returned=", sessionId));
            }
            return sessionId;
        }
    }

    /**
     * Needs string values under expId, versionData, attributionProps and varId. If any is missing,
     * JSONException is logged and null returned. varId goes to the engine wrapped in its own
     * array, and a non-null result gets the original props added under propsData.
     */
    public JSONObject logVariation(JSONObject props,String currentDate) {
        if (props == null) {
            return null;
        }
        Object[] objects = null;
        try {
            //[currentDate, expId, VersionData, AttProps, varIds]
            objects = new Object[]{currentDate, props.getString("expId"), props.getString("versionData"),
                    props.getString("attributionProps"), new Object[]{props.getString("varId")}};
        } catch (JSONException e) {
            DYLogger.e(e,"logVariation crashed1");
        }
        JSONObject logVariation = null;
        if (objects != null) {
            synchronized (this) {
                if (mJsEngine.isReady()) {
                    DYLogger.d("logVariation called: jsEngine is ready");
                    logVariation = mJsEngine.logVariations(objects);
                }
            }
            if (logVariation != null) {
                try {
                    logVariation.put("propsData", props);
                } catch (JSONException e) {
                    DYLogger.e(e,"logVariation crashed2");
                }
            }
            DYLogger.d(DYStrUtils.buildStr("getLogVariation ExpsData for ",objects," returned json=", logVariation));
        }
        return logVariation;
    }

    /**
     * Copies geoData and weatherData from the init JSON into the conditions. It then pushes
     * whenever any condition exists, including ones gathered earlier, so a null response can still
     * trigger a push.
     */
    private void processUserConditionsFromInit(JSONObject jsonResponse) {
        synchronized (mUserConditions) {
            if (jsonResponse != null) {
                try {
                    JSONObject geoData = jsonResponse.optJSONObject("geoData");
                    JSONObject weatherData = jsonResponse.optJSONObject("weatherData");
                    if (geoData != null) {
                        mUserConditions.put("geoData", geoData);
                    }
                    if (weatherData != null) {
                        mUserConditions.put("weatherData", weatherData);
                    }
                } catch (JSONException e) {
                    DYLogger.e(e,DYStrUtils.buildStr("Error creating jsonProps for setUserCondition err=",e.getMessage()));
                }
            }
            if (mUserConditions.length() == 0) {
                DYLogger.d("No conditions to set, returning");
                return;
            }
            setUserConditions();
        }
    }

    /**
     * Sends the whole conditions object as one JSON string. When it is empty or the engine is not
     * ready, nothing is sent; the values stay accumulated and go out on the next push, such as the
     * one made during a successful load.
     */
    private void setUserConditions() {
        synchronized (mUserConditions) {
            if (mUserConditions.length() > 0 && mJsEngine.isReady()) {
                DYLogger.d("setUserConditions called: jsEngine is ready");
                Object[] objects = new Object[]{mUserConditions.toString()};
                mJsEngine.setUserConditions(objects);
                DYLogger.d("setUserConditions for ", mUserConditions.toString());
            }
        }
    }

    public JSONArray getAudiences() {
        synchronized (this) {
            JSONArray auds = null;
            if (mJsEngine.isReady()) {
                DYLogger.d("getAudiences called: jsEngine is ready");
                auds = mJsEngine.getAudiences();
                DYLogger.d(DYStrUtils.buildStr("getAudiences returned: ", auds));
                developerLogAudiences(auds);
            }
            return auds;
        }
    }

    /**
     * Runs only with developer logs on. The answer counts as the same when every current ID
     * appears in the last list and the current list is not shorter. Examples: last [a,b] and
     * current [b,a] is silent; last [a,b] and current [a] logs; last [a] and current [a,b] logs
     * because b is new.
     */
    private void developerLogAudiences(JSONArray auds) {
        if (DYLogger.isDeveloperLogsOn()) {
            boolean sameAnswer = false;
            try {
                if (mLastAudiences != null){
                    sameAnswer = true;
                    for (int i=0; i < auds.length(); i++){
                        String currentAudID = auds.getString(i);
                        boolean twoAnswersSame = false;
                        for (int j=0; j<mLastAudiences.length(); j++){
                            if (currentAudID.equals(mLastAudiences.getString(j))){
                                twoAnswersSame = true;
                                break;
                            }
                        }
                        if (!twoAnswersSame){
                            sameAnswer = false;
                            break;
                        }
                    }
                }
            } catch(Throwable e){
                DYLogger.e(e,"developerLogAudiences crashed");
            }
            if (sameAnswer && mLastAudiences != null && auds.length() < mLastAudiences.length()){
                sameAnswer = false;
            }
            if (!sameAnswer || mLastAudiences == null){
                DYLogger.developer(DYStrUtils.buildStr("Audiences returned: ", auds));
            }
            mLastAudiences = auds;
        }
    }

    /**
     * The engine is called with an empty argument array; the result is null while it is not ready.
     */
    public String getSpv() {
        synchronized (this) {
            String spv = null;
            if (mJsEngine.isReady()) {
                DYLogger.d("getSpv called: jsEngine is ready");
                Object[] objects = new Object[0];
                spv = mJsEngine.getSpv(objects);
                DYLogger.d(DYStrUtils.buildStr("getSpv return ", objects));
            }
            return spv;
        }
    }

    public JSONObject getWidgetById(String id) {
        synchronized (this) {
            JSONObject widget = null;
            if (mJsEngine.isReady() ) {
                DYLogger.d("getWidgetById called: jsEngine is ready");
                Object[] objects = new Object[]{id};
                widget = mJsEngine.getWidgetById(objects);
                DYLogger.d(DYStrUtils.buildStr("getWidgetById returned: ", widget));
            }
            return widget;
        }
    }

    /**
     * For a page view, the conditions (including the recommendation context) are updated before
     * pageLoad runs with the message's unique ID, so the engine evaluates the page with the new
     * context.
     */
    @Override
    public void onEvent(DYEventMsgHolder eventHolder) {
        switch (eventHolder.getEventType()) {
            case DY_INIT_CALLED:
                handleInitCalled();
                break;
            case DY_ON_SERVER_RESPONSE:
                handleServerResponse(eventHolder.getDYServerResponseEventMsg());
                break;
            case DY_PAGE_VIEW_CALLED:
                updateUserConditions(eventHolder);
                handlePageView(eventHolder.getDYPageViewEventMsg().getUniqueID());
                break;
            case DY_BATTERY_CHANGE:
            case DY_CONNECTIVITY_CHANGE:
            case DY_ON_NEW_LOCATION:
            case DY_GET_RECOMMENDATION:
                updateUserConditions(eventHolder);
                break;
            case DY_TRACK_EVENT_CALLED:
                handleTrackEvent(eventHolder.getDYTrackCustomEventMsg());
                break;
            case DY_STATE_CHANGED:
                handleStateChange(eventHolder.getDYStateChanged());
                break;
            case DY_SET_EVALUATOR:
                handleSetEvaluator(eventHolder.getDYSetEvaluatorMsg());
                break;
            default:
                break;
        }
    }

    /**
     * Evaluators from the state go into the conditions first. The load then runs with retries
     * allowed and isUpdated false, so success here means ready from local cache.
     */
    private void handleInitCalled() {
        initSets();
        loadFilesIfPossible(TIMER,false);
    }

    private void initSets() {
        synchronized (mUserConditions) {
            JSONObject evaluators = DYStateHandler.getState().getEvaluators();
            if (evaluators != null && evaluators.length() > 0) {
                try {
                    mUserConditions.put("evaluators", evaluators);
                } catch (JSONException e) {
                    DYLogger.e(e,"handleInitCalled crashed");
                }
            }
        }
    }

    /**
     * A null holder records a full device snapshot: language, manufacturer, platform "1", OS name
     * and version, battery and network. An event records only its own field. Page-view and
     * recommendation events with an empty context skip the push. Any throwable is logged and sent
     * as an error report.
     */
    private void updateUserConditions(DYEventMsgHolder eventHolder) {
        synchronized (mUserConditions) {
            boolean shouldSetConditions = true;
            try {
                if (eventHolder != null) {
                    switch (eventHolder.getEventType()) {
                        case DY_PAGE_VIEW_CALLED:
                            JSONObject context = eventHolder.getDYPageViewEventMsg().getContext();
                            shouldSetConditions = setRecommendationCtx(context);
                            break;
                        case DY_BATTERY_CHANGE:
                            DYBatteryChangeMsg msg = eventHolder.getDYBatteryChangeMsg();
                            mUserConditions.put("batteryPercent", msg.getBatteryLeft());
                            break;
                        case DY_CONNECTIVITY_CHANGE:
                            DYNetworkTypeChangeMsg networkTypeChange = eventHolder.getDYNetworkTypeChangeMsg();
                            mUserConditions.put("currentNetwork", networkTypeChange.getCurrentType());
                            break;
                        case DY_ON_NEW_LOCATION:
                            DYOnNewLocationEventMsg locMsg = eventHolder.getDYOnNewLocationEventMsg();
                            JSONObject deviceLocation = DYLocationHandler.getJsonAddressFromLocation(locMsg.getLocation());
                            mUserConditions.put("deviceLocation", deviceLocation);
                            break;
                        case DY_GET_RECOMMENDATION:
                            JSONObject ctx = eventHolder.getDYGetRecommendationMsg().getContext();
                            shouldSetConditions = setRecommendationCtx(ctx);
                            break;
                        default:
                            break;

                    }
                } else {
                    String language = DYUserDataHandler.getInnerUserData().getLanguage();
                    String manufacturer = DYUserDataHandler.getInnerUserData().getManufacturer();
                    String osName = DYUserDataHandler.getInnerUserData().getOsName();
                    String osVersion = DYUserDataHandler.getInnerUserData().getOsVersion();
                    int batteryLeft = DYDeviceAndOs.getRemainingBatteryPercentage();
                    int currentNetwork = DYDeviceAndOs.getNetworkType();

                    mUserConditions.put("language", language);
                    mUserConditions.put("manufacturer", manufacturer);
                    mUserConditions.put("platform", "1");
                    mUserConditions.put("osName", osName);
                    mUserConditions.put("osVersion", osVersion);
                    mUserConditions.put("batteryPercent", batteryLeft);
                    mUserConditions.put("currentNetwork", currentNetwork);
                }
                if (shouldSetConditions) {
                    setUserConditions();
                }
            } catch (Throwable e) {
                DYLogger.d(DYStrUtils.buildStr("Failed to update user conditions err=",e.getMessage()));
                DYLogger.sendErrorLogMsg(e,"Failed to update user conditions err=");
            }
        }
    }

    /**
     * Returns whether a context was stored; a null or empty one leaves any earlier
     * recommendationContext in place.
     */
    private boolean setRecommendationCtx(JSONObject context) throws JSONException{
        synchronized (mUserConditions) {
            boolean res;
            if (context == null || context.length() == 0) {
                res = false;
            } else {
                mUserConditions.put("recommendationContext", context);
                res = true;
            }
            return res;
        }
    }

    /**
     * Adds the params under the evaluator ID inside the existing evaluators object, using an empty
     * array when params is null. It then pushes the conditions and signals the completion handler,
     * even if the put failed.
     */
    private void handleSetEvaluator(DYSetEvaluatorMsg msg) {
        synchronized (mUserConditions) {
            JSONObject evaluators = mUserConditions.optJSONObject("evaluators");
            if (evaluators == null) {
                evaluators = new JSONObject();
            }
            JSONArray params = msg.getParams();
            if (params == null) {
                params = new JSONArray();
            }
            try {
                evaluators.put(msg.getEvaluatorID(), params);
                mUserConditions.put("evaluators", evaluators);
            } catch (JSONException e) {
                DYLogger.e(e,"handleSetEvaluator crashed");
            }
            setUserConditions();
            if (msg.getCompetionHandler() != null) {
                msg.getCompetionHandler().sendResult();
            }
        }
    }

    /**
     * Only dev-mode update and disconnect change anything here; other state changes are ignored.
     */
    private void handleStateChange(DYStateChangedMsg stateChange) {
        switch (stateChange.getStateEnum()) {
            case DEV_MODE_UPDATED:
                handleDevModeUpdate(stateChange);
                break;
            case DEV_MODE_DISCONNECTED:
                handleDevModeDisconnected();
                break;
            default:
                break;
        }
    }

    private void handleDevModeDisconnected() {
        synchronized (this) {
            mSmartVariablePreviewData = null;
        }
    }

    /**
     * Stores the preview's variation object. If the variation is missing, the error is logged and
     * the previous preview data stays.
     */
    private void smartVariablePreviewUpdate(JSONObject varToPreview) {
        try {
            synchronized (this) {
                mSmartVariablePreviewData = varToPreview.getJSONObject("variation");
            }
        } catch (Throwable e) {
            DYLogger.e(e, "Error setting variation for smart variable preview");
        }
    }

    /**
     * Applies only previews whose objectType is smartVariable. A missing varToPreview or
     * objectType throws inside the try and is only logged.
     */
    private void handleDevModeUpdate(DYStateChangedMsg stateChange) {
        JSONObject changeData = stateChange.getChangeData();
        try {
            JSONObject varToPreview = changeData.getJSONObject("varToPreview");
            String objectType = varToPreview.getString("objectType");
            if (objectType == null) {
                DYLogger.e(null,"Got preview update but objectType is null");
                return;
            }
            if ("smartVariable".equals(objectType)) {
                smartVariablePreviewUpdate(varToPreview);
            }
        } catch (Throwable e) {
            DYLogger.e(e,"handleDevModeUpdate crashed");
        }
    }

    /**
     * Builds a {name, properties} object with empty properties as the default. The event is
     * dropped when the engine is not ready.
     */
    private void handleTrackEvent(DYTrackCustomEventMsg trackEvent) {
        JSONObject trackEventJson = new JSONObject();
        try {
            trackEventJson.put("name", trackEvent.getEventName());
            JSONObject props = trackEvent.getProps();
            if (props == null) {
                props = new JSONObject();
            }
            trackEventJson.put("properties", props);
        } catch (JSONException e) {
            DYLogger.e(e,"handleTrackEvent crashed");
        }
        synchronized (this) {
            if (mJsEngine.isReady()) {
                DYLogger.d("fireEvent called: jsEngine is ready");
                Object[] objects = new Object[]{trackEventJson.toString()};
                mJsEngine.fireEvent(objects);
                DYLogger.d(DYStrUtils.buildStr("fireEvent for ", objects));
                DYLogger.d(DYStrUtils.buildStr("fireEvent auds ", mJsEngine.getAudiences()));
            }
        }

    }

    /**
     * Page views arriving before the engine is ready are not queued; the load itself runs
     * pageLoad(null) once.
     */
    private void handlePageView(String uniqueID) {
        synchronized (this) {
            if (mJsEngine.isReady()) {
                mJsEngine.pageLoad(uniqueID);
            }
        }
    }


    /**
     * Data and script responses both count as one completed download toward the current batch.
     */
    private void handleServerResponse(DYServerResponseEventMsg msg) {
        DYHttpResponse httpResponse = msg.getHttpResponse();
        if (httpResponse != null) {
            switch (httpResponse.getMsgType()) {
                case MSG_INIT:
                    handleInitResponse(httpResponse);
                    break;
                case MSG_GET_DATA:
                case MSG_GET_SCRIPTS:
                    handleScriptUpdate(httpResponse);
                    break;
                case MSG_EVENTS:
                    DYEventsMsg eventsMsg = (DYEventsMsg)httpResponse.getMsg();
                    handleEventsReturned(eventsMsg);
                    break;
                case MSG_CUSTOM_EVENT:
                    DYLogger.d("ss");
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * Calls every non-null completion handler attached to the returned events message.
     */
    private void handleEventsReturned(DYEventsMsg eventsMsg) {
        for(DYCompletionHandler handler : eventsMsg.getTrackResultsCompletion()){
            if (handler != null){
                handler.sendResult();
            }
        }
    }

    /**
     * The download count is set first, so the script responses that follow decrement from the new
     * total. The init data reaches the engine only if it is already ready; otherwise a later load
     * reapplies it from the state.
     */
    private void handleInitResponse(DYHttpResponse httpResponse) {
        if (httpResponse == null) {
            return;
        }
        JSONObject jsonResponse = httpResponse.getResponseJson();
        if (jsonResponse == null) {
            return;
        }
        updateScriptCountFromInit(jsonResponse);
        setDataFromInit(jsonResponse);
        processUserConditionsFromInit(jsonResponse);
    }

    /**
     * Called when the count reaches zero, so when scriptUrls is null the new total is just the
     * number of data URLs.
     */
    private void updateScriptCountFromState(){
        HashMap<String, String> scriptUrls = DYStateHandler.getState().getScriptUrls();
        HashMap<String, String> dataUrls = DYStateHandler.getState().getDataUrls();
        if (scriptUrls != null) {
            mScriptUrlsCount = scriptUrls.size();
        }
        if (dataUrls != null) {
            mScriptUrlsCount += dataUrls.size();
        }
        DYLogger.d("mScriptUrlsCount FromState is: ", mScriptUrlsCount);
    }

    /**
     * Counts keys under scriptsURL and dataURL; for example, 3 script entries and 2 data entries
     * give 5. When scriptsURL is absent, the data count is added to whatever the count held
     * before.
     */
    private void updateScriptCountFromInit(JSONObject jsonResponse) {
        JSONObject scriptUrl = jsonResponse.optJSONObject("scriptsURL");
        if (scriptUrl != null) {
            mScriptUrlsCount = scriptUrl.length();
        }
        scriptUrl = jsonResponse.optJSONObject("dataURL");
        if (scriptUrl != null) {
            mScriptUrlsCount += scriptUrl.length();
        }
        DYLogger.d("mScriptUrlsCount FromInit is: ", mScriptUrlsCount);
    }

    /**
     * Each response decrements the count, and any 200 marks the batch for processing. Example:
     * count 2, then a 200 gives 1 with the flag set, then a non-200 gives 0, and the flag still
     * triggers a reload with updated state and no retry timer. The count is then refilled from the
     * state for the next batch.
     */
    private void handleScriptUpdate(DYHttpResponse httpResponse) {
        mScriptUrlsCount--;
        DYLogger.d("mScriptUrlsCount is: ", mScriptUrlsCount);
        if (httpResponse != null){
            if (httpResponse.getStatusCode() == 200){
                DYLogger.d("mScriptUrlsCount mShouldProcessFiles = true");
                mShouldProcessFiles = true;
            }
        }
        if (mScriptUrlsCount == 0) {
            if (mShouldProcessFiles){
                loadFilesIfPossible(NO_TIMER,true);
            } else {
                // Announces no-update-needed only when the engine had already loaded from cache;
                // the state is recorded regardless.
                if (mExpState == DYExperimentsState.DY_READY_LOCAL_CACHE && mEventsDispatcher != null){
                    // already ready from local cache, report that no update is needed
                    mEventsDispatcher.onEvent(new DYEventMsgHolder(DYEvents.DY_ON_EXPERIMENTS_READY,
                            new DYExperimentsReadyMsg(DYExperimentsState.DY_READY_NO_UPDATE_NEEDED)));
                }
                mExpState = DYExperimentsState.DY_READY_NO_UPDATE_NEEDED;
            }

            updateScriptCountFromState();
        }
    }

    @Override
    public String getName() {
        return "DYJSHandler";
    }

    /**
     * Returns null for missing or empty SKUs, or while the engine is not ready. A null timeframe
     * is passed to the engine as null rather than as a string.
     */
    public JSONObject getProductActivityDataRequest(DYProductActivityDataMsg msg) {
        JSONObject retVal = null;
        JSONArray skusArray = msg.getSkus();
        if (skusArray == null || skusArray.length() == 0) {
            DYLogger.d("getProductActivityDataRequest called: skus is null or empty");
            return null;
        }
        synchronized (this) {
            if (mJsEngine.isReady()) {
                DYLogger.d("getProductActivityDataRequest called: jsEngine is ready");
                JSONArray timeframeArray = msg.getTimeframe();
                String timeFrame = null;
                if (timeframeArray != null) {
                    timeFrame = timeframeArray.toString();
                }
                Object[] objects = new Object[]{skusArray.toString(), timeFrame, msg.getIncludeProductInterest(), msg.isIncludeProductData()};
                retVal = mJsEngine.getProductActivityDataRequest(objects);
            }
            return retVal;
        }

    }

    /**
     * Forwards the whole init JSON as one string. It is ignored while the engine is not ready,
     * which is why a successful load reapplies the init data kept in the state.
     */
    private void setDataFromInit(JSONObject jsonResponse) {
        if (jsonResponse == null) {
            return;
        }
        DYLogger.d("setDataFromInit dataFromInit: = " + jsonResponse.toString());
        synchronized (this) {
            if (mJsEngine.isReady()) {
                DYLogger.d("setDataFromInit called: jsEngine is ready");
                Object[] objects = new Object[]{jsonResponse.toString()};
                mJsEngine.setUserInitData(objects);
            }
        }
    }

}

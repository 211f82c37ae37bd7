package com.weldevex.http.messages;

import android.app.Activity;
import android.content.Intent;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.weldevex.dyapi.DYApi;
import com.weldevex.dyjshandler.DYJSHandler;
import com.weldevex.dylogger.DYLogger;
import com.weldevex.dyutils.threads.DYRunnable;
import com.weldevex.dyutils.timer.DYTimer;
import com.weldevex.engine.DYEngine;
import com.weldevex.eventsdispatcher.DYAbstractEventsDispatcher;
import com.weldevex.eventsdispatcher.DYEventMsgHolder;
import com.weldevex.eventsdispatcher.DYEvents;
import com.weldevex.eventsdispatcher.msgs.DYActivityLifeCycleChangedMsg;
import com.weldevex.eventsdispatcher.msgs.DYCustomHttpMsg;
import com.weldevex.eventsdispatcher.msgs.DYDownloadFileMsg;
import com.weldevex.eventsdispatcher.msgs.DYErrorLogMsg;
import com.weldevex.eventsdispatcher.msgs.DYGetRecommendationMsg;
import com.weldevex.eventsdispatcher.msgs.DYInitEventMsg;
import com.weldevex.eventsdispatcher.msgs.DYPageViewEventMsg;
import com.weldevex.eventsdispatcher.msgs.DYProductActivityDataMsg;
import com.weldevex.eventsdispatcher.msgs.DYPushNotifDataMsg;
import com.weldevex.eventsdispatcher.msgs.DYRCOMResponseMsg;
import com.weldevex.eventsdispatcher.msgs.DYSendMsgsEventMsg;
import com.weldevex.eventsdispatcher.msgs.DYSetUserDataEventMsg;
import com.weldevex.eventsdispatcher.msgs.DYTrackCustomEventMsg;
import com.weldevex.eventsdispatcher.msgs.DYTrackRcomEvent;
import com.weldevex.eventsdispatcher.msgs.DYTrackSmartTypeMsg;
import com.weldevex.eventsdispatcher.msgs.DYTrackUnitEventMsg;
import com.weldevex.http.DYHttpResponse;
import com.weldevex.settings.DYSettingsHandler;
import com.weldevex.state.DYStateHandler;
import com.weldevex.userdata.DYUserDataHandler;

import java.net.HttpURLConnection;
import java.net.InetAddress;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.TimerTask;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * This class handles the batching and sending msgs to server.
 * <br/>
 * It handles the events from {@link com.weldevex.state.DYStateHandler} that are trigger from server init responses to call file downloading<br/>
 * It handles events from {@link com.weldevex.dyapi.DYApi} that requesting the add of msg to the msg queue.
 * All out going msg to our server let it be reports,custom calls to server and page views for example can be batched and sent once in a period of session interval or once MaxQueue exceeded<br/>
 * It handles requests to download new JS files from our servers.
 * only once its init returned from the server it will fire this requests
 */
public class DYMsgQueueHandler extends DYAbstractEventsDispatcher {

    //this boolean array purpose is to track response for requests such init call and file downloads
    //As file downloading can take some time we try to avoid sending a new download request if a previous one was initiated and didn't return
    private final boolean[] mMsgReturned = new boolean[DYHttpBaseMsg.DYHttpMsgType.values().length];

    //this queue will hold all msgs sent to server that need to be batched such as reports,customer pageviews etc
    private DYMsgQueue mMsgQueue = new DYMsgQueue();

    //this object is responsible to send msgs to server
    private DYMsgProcessor mMsgProcessor = new DYMsgProcessor();

    //this boolean value tells whether the mobile script should still be downloaded
    private boolean mShouldDownloadMobileScript = true;

    //this timer main task will be to send msgs to server
    private DYTimer mMsgTimer;

    private DYTimer mFilesUpdateTimer;

    //This list will hold any push notification events until the JS handler is ready.
    private ArrayList<DYEventMsgHolder> mPushEventsList = new ArrayList<>();

    public DYMsgQueueHandler() {
        // Every slot starts as true ("returned"), so the first init and the first script or data
        // download are not blocked by a request that was never sent; the array is indexed by
        // DYHttpMsgType ordinal.
        Arrays.fill(mMsgReturned, true);
    }

    /**
     * used to shutdown the dispatcher, no new events will be added to its queue after this method is called at.
     */
    @Override
    public void shutDownNow() {

        // The dispatcher is shut down before the final flush, so no new events reach the queue
        // while it is being drained.
        super.shutDownNow();

        //this will force send any stored events or msgs in the queue
        sendMsgsToServer(mMsgQueue.size());

        //cancel the two timers (this will cancel only future tasks and should have very small influence
        if (mMsgTimer != null) {
            mMsgTimer.cancelTimer();
        }

        if (mFilesUpdateTimer != null) {
            mFilesUpdateTimer.cancelTimer();
        }
    }

    /**
     * Enqueues a task that checks whether the queued msgs should be sent to server.
     * Msgs are sent only when there is internet and the init msg returned.
     *
     * @param forceSend - used to ask the queue to flush the msg queue and send all msgs
     *
     */
    private void checkIfToSendMsg(final boolean forceSend) {

        // The size is read on the caller's thread before the task is queued, and the task compares
        // this snapshot with maxQueueSize rather than the size at run time.
        int  actualQueueSize = mMsgQueue.size();
        //Queue is empty
        if(actualQueueSize == 0){
            // An empty queue schedules no task, so an idle msg timer does not trigger a DNS lookup
            // on every tick.
            return;
        }

        //create a new task for the queue executor to execute
        DYRunnable sendMsgCheckTask = new DYRunnable("sendMsgCheck") {
            @Override
            public void onRun() {

                DYLogger.v("checkIfToSendMsg started");

                //by default we say we are ready to send msgs to server
                boolean shouldSendMsgs = true;

                //check if internet is available
                if (!haveInternet()) {
                    //cancel sending msg process
                    DYLogger.d("No internet, waiting");
                    // No internet does not stop the init check below, so an init at the front may
                    // still be handed to the processor while offline.
                    shouldSendMsgs = false;
                } else {
                    DYLogger.v("internet available, continuing");
                }

                // get the msgs count till we can send msgs to server
                int maxQueueSize = DYSettingsHandler.getSettings().getMaxQueueSize();

                // check if init is at the front of the queue
                // in that case we send it alone first
                if (mMsgQueue.isInitFirst()) {
                    DYLogger.d("init first,sending init");
                    // Only the init msg is taken from the front here, so it travels alone;
                    // everything queued behind it waits for the init response to mark MSG_INIT
                    // returned again.
                    setMsgSent(DYHttpBaseMsg.DYHttpMsgType.MSG_INIT);
                    sendMsgsToServer(1);
                    //we need to wait for init result to arrive before allowing to send other types of msgs
                    shouldSendMsgs = false;
                } else {
                    DYLogger.v("init not first ");
                }

                //check if the init call we made returned from server
                //if it didn't returned we need to wait with sending msgs to server as some msgs like dPv are depended on
                //the prev sess ids that can be send to us by init response
                if (!getMsgReturned(DYHttpBaseMsg.DYHttpMsgType.MSG_INIT) || !DYUserDataHandler.getInnerUserData().isUserDataReadyForReports()) {
                    DYLogger.d("init didn't returned ");
                    // Reports also wait until user data is ready, even when the init response has
                    // already come back.
                    shouldSendMsgs = false;
                }

                DYLogger.d("queueSize: ", actualQueueSize, ", maxQueueSize: ", maxQueueSize);

                //checking queue size need to be bigger then max queue size or force send flag is set to true
                if (shouldSendMsgs) {
                    // With forceSend false, a queue shorter than maxQueueSize is held; for example
                    // 3 queued msgs against a max of 10 wait for the msg timer, which calls this
                    // with forceSend true.
                    if (actualQueueSize >= maxQueueSize || forceSend) {
                        shouldSendMsgs = true;
                    } else {
                        shouldSendMsgs = false;
                    }
                }

                //send msgs to server
                if (shouldSendMsgs) {
                    //flush msgs from queue
                    sendMsgsToServer(DYSettingsHandler.getSettings().getMaxMsgToFlush());
                }

                DYLogger.d("sending msgs: ", shouldSendMsgs);
                DYLogger.v("checkIfToSendMsg ended");
            }
        };

        getExecutor().execute(sendMsgCheckTask);
    }

    //Timer that will be responsible to send msgs to server every sendMsgsIntervalSec determined in dynamic settings
    private void startAndConfigureMsgTimer() {
        DYLogger.d("configuring msg timer ");

        // The setting is a string; a value that is not a number throws NumberFormatException here
        // and the timer is not configured.
        int interval = Integer.parseInt(DYSettingsHandler.getSettings().getSendMsgsIntervalSec());

        //check that we didn't configured this timer yet
        if (mMsgTimer != null) {
            //check if we need to change the interval of the current timer to a new one
            if (interval != mMsgTimer.getTimerInterval()) {
                //must cancel old task first other wise hold a copy of the dispatcher
                mMsgTimer.setTimerTask(getMsgTask());
                mMsgTimer.startFixRateTimer(interval);
                DYLogger.d("rescheduling  msg timer");
            } else {
                //nothing to do
                DYLogger.d("doing nothing with  msg timer");
            }
        } else {
            // The msg timer is first started from handleInitCalled, so no periodic flush happens
            // before init is called.
            mMsgTimer = new DYTimer("MsgTimer", getMsgTask());
            mMsgTimer.startFixRateTimer(interval);

            DYLogger.d("creating msg timer");
        }
    }

    //task that the timer mMsgTimer will trigger
    private TimerTask getMsgTask() {
        return new TimerTask() {
            @Override
            public void run() {
                DYLogger.d("msgTimerTask triggered");
                //call for check if need to send msgs to server with force send to true
                checkIfToSendMsg(true);
            }
        };
    }


    //Timer that will be responsible to download files every refreshSettingsIntervalInSeconds determined in dynamic settings
    private void startAndConfigureFilesUpdateTimer() {
        // This interval comes from the settings file; the timer is configured again after each
        // settings response and after each init response.
        int interval = Integer.parseInt(DYSettingsHandler.getSettings().getRefreshSettingsIntervalInSeconds());

        //check that we didn't configured this timer yet
        if (mFilesUpdateTimer != null) {
            //check if we need to change the interval of the current timer to a new one
            if (interval != mFilesUpdateTimer.getTimerInterval()) {
                //must cancel old task first other wise hold a copy of the dispatcher
                mFilesUpdateTimer.setTimerTask(getUpdateFilesTask());
                mFilesUpdateTimer.startFixRateTimer(interval);
                DYLogger.d("rescheduling files update timer");
            } else {
                //nothing to do
                DYLogger.d("doing nothing with files update timer");
            }
        } else {
            mFilesUpdateTimer = new DYTimer("SettingsTimer", getUpdateFilesTask());
            mFilesUpdateTimer.startFixRateTimer(interval);

            DYLogger.d("creating files update timer");
        }
    }

    /**
     * This method is the actual runnable that the mFilesUpdateTimer will use to update settings or mobile JS files
     */
    private TimerTask getUpdateFilesTask() {
        return new TimerTask() {
            @Override
            public void run() {
                boolean hasInternet = haveInternet();
                boolean init = getMsgReturned(DYHttpBaseMsg.DYHttpMsgType.MSG_INIT);
                // Downloads are only refreshed after the init response has returned, because the
                // script and data URLs come from the init response state.
                if (hasInternet && init) {
                    sendDownloadFilesReq(DYHttpBaseMsg.DYHttpMsgType.MSG_GET_SCRIPTS);
                    sendDownloadFilesReq(DYHttpBaseMsg.DYHttpMsgType.MSG_GET_DATA);
                } else {
                    DYLogger.d("Cant send  download files req internet=", hasInternet, ", initialized=", init);
                }
            }
        };
    }

    //send download file requests unless a previous request of the same type didn't return yet
    private void sendDownloadFilesReq(DYHttpBaseMsg.DYHttpMsgType msgType) {

        boolean initAndUserData = getMsgReturned(msgType);
        if (initAndUserData) {
            DYLogger.d("sending request: ", msgType);
            //previous request returned, start to download files
            setMsgSent(msgType);
            HashMap<String, String> fileInfo = getFilesInfo(msgType);
            //send download file request
            sendFilesDownloadRequest(msgType, fileInfo);
        } else {
            DYLogger.d("Cant send ", msgType, " req, last req didnt returned yet");
        }

    }

    /**
     * Sending file download requests
     */
    private void sendFilesDownloadRequest(DYHttpBaseMsg.DYHttpMsgType msgType, HashMap<String, String> filesUrl) {
        if (filesUrl != null) {
            //create msgs for files downloading
            ArrayDeque<DYHttpBaseMsg> msgDeque = new ArrayDeque<>();
            Iterator<Map.Entry<String, String>> iterator = filesUrl.entrySet().iterator();
            while (iterator.hasNext()) {
                Map.Entry<String, String> next = iterator.next();
                String fileKey = next.getKey();
                // Once the mobile script answered with 200 or 304, it is skipped on later
                // refreshes, while other files are still downloaded on every tick.
                if (fileKey.equals("mobileScript.bin")) {
                    if (!mShouldDownloadMobileScript) {
                        continue;
                    }
                }
                String key = next.getKey();
                // Keys are turned into local file names by replacing "URL", for example
                // "staticURL" becomes "static.bin".
                String fileName = key.replace("URL", ".bin");
                msgDeque.add(new DYDownloadFileMsg(next.getValue(), msgType, fileName));
            }

            if (msgDeque.size() > 0) {
                DYLogger.d("Start sending file downloading msgs to server msgType=", msgType);
                mMsgProcessor.startSendingMsgsToServer(msgDeque);
            }
        }
    }

    //return the file download data by the msgType
    private HashMap<String, String> getFilesInfo(DYHttpBaseMsg.DYHttpMsgType msgType) {
        HashMap<String, String> list = null;
        // Only scripts and data have URL maps; any other type gives null and nothing is sent.
        switch (msgType) {
            case MSG_GET_SCRIPTS:
                list = DYStateHandler.getState().getScriptUrls();
                break;
            case MSG_GET_DATA:
                list = DYStateHandler.getState().getDataUrls();
                break;
        }

        DYLogger.d("Get download files info list=", msgType, ", map=", list);
        return list;
    }

    //this method is used to set value indicating that the server response to our msg request has returned
    private void setMsgReturned(DYHttpBaseMsg.DYHttpMsgType msgType) {
        // The flags are read from the timer threads and written from the executor thread, so every
        // access locks on the array itself.
        synchronized (mMsgReturned) {
            mMsgReturned[msgType.ordinal()] = true;
        }
    }

    //this method is used to set value indicating that the server response to our msg request was sent
    private void setMsgSent(DYHttpBaseMsg.DYHttpMsgType msgType) {
        synchronized (mMsgReturned) {
            mMsgReturned[msgType.ordinal()] = false;
        }
    }

    /**
     * This method is used for msgs from type MSG_GET_SCRIPTS,MSG_GET_DATA and MSG_INIT
     * To check if we can send new request via server.
     * By default it will be set to true so system can handle msgs and new init calls correctly
     * When a request is sent the returned value will be set to false and after server responds the value will be set to true
     *
     * @param msgType - get msgType
     * @return true if server returned to previous msg with type msgType or false if we are still waiting for response from server
     */
    private boolean getMsgReturned(DYHttpBaseMsg.DYHttpMsgType msgType) {
        synchronized (mMsgReturned) {
            return mMsgReturned[msgType.ordinal()];
        }
    }

    /**
     * This method is used to add msgs to main msg queue.
     * The msg is added on the getExecutor thread
     *
     * @param msg        - the msg to add
     * @param forceCheck - if to check to flush the queue and send msg to server
     */
    private void addToQueue(final DYHttpBaseMsg msg, final boolean forceCheck) {

        DYRunnable runnable = new DYRunnable("addToQueue") {
            @Override
            public void onRun() {
                // Adding to the queue runs on the executor thread, so queue changes are serialized
                // with the send check tasks queued after them.
                DYLogger.d("DYTime: ", DYLogger.getTimeSinceStartImMillis(), ", MsgType ", msg.getMsgType(), " added to queue,force check: ", forceCheck);
                mMsgQueue.addToQueue(msg);
                //finish to add objects to queue then enqueuing new task to check if to flush the queue and clear from msgs
                if (forceCheck) {
                    // The check is queued after the add, so it sees the new msg; forceSend false
                    // means only a full queue is flushed right away.
                    checkIfToSendMsg(false);
                }
            }
        };

        getExecutor().execute(runnable);

    }

    /**
     * This method is used to send msg to server
     *
     * @param msgCount - number of msgs we need to send
     */
    private void sendMsgsToServer(int msgCount) {

        //Checking that msgCount is lower then max msgs to flush as defined in settings
        int maxQueueSize = Math.min(DYSettingsHandler.getSettings().getMaxMsgToFlush(), mMsgQueue.size());
        // The count is capped by both the flush limit and the real queue size; for example
        // msgCount 50, flush limit 20 and 7 queued msgs gives 7, and an empty queue gives 0 so
        // nothing is sent.
        int msgsToSend = Math.min(msgCount, maxQueueSize);
        DYLogger.d("sending ", msgsToSend, " msgs.");
        // Msgs taken from the queue here are handed to the processor and are not put back by this
        // class if sending fails, except for an init msg that comes back as an error response.
        startSendingMsgs(new ArrayDeque<DYHttpBaseMsg>(mMsgQueue.getFromQueue(msgsToSend)));
    }

    //send the parsed msg to server
    private void startSendingMsgs(ArrayDeque<DYHttpBaseMsg> msgDeque) {
        if (msgDeque.size() > 0) {
            // Both checks skip empty deques, so no DY_REPORT_MSGS_SENT event is fired for an empty
            // send.
            sendAndNotifyMsgs(msgDeque);
        }
    }

    //send msgs and notify about sending the msgs to server
    private void sendAndNotifyMsgs(ArrayDeque<DYHttpBaseMsg> msgDeque) {
        if (msgDeque.size() > 0) {
            mMsgProcessor.startSendingMsgsToServer(msgDeque);
            DYEventMsgHolder dyEventMsgHolder = new DYEventMsgHolder(DYEvents.DY_REPORT_MSGS_SENT, new DYSendMsgsEventMsg(msgDeque));
            // Listeners are told about sent msgs as soon as they are handed to the processor,
            // before any server response.
            mEventsDispatcher.onEvent(dyEventMsgHolder);
        }
    }


    /**
     * Check if the rest host can be resolved, usually shouldn't be executed on the same thread
     *
     * @return true if the rest host is resolved by the client
     */
    private boolean haveInternet() {
        //might be nice to make this a task, but must be done in a separated thread as executing on the getExecutor thread will block the thread.
        boolean haveInternet = false;

        try {
            //this is a blocking call in case we don't have internet
            InetAddress ipAddr = InetAddress.getByName(DYSettingsHandler.getSettings().getRestHost());
            if (ipAddr != null) {
                if (ipAddr.toString().equals("")) {
                    haveInternet = false;
                } else {
                    haveInternet = true;
                }
            }
        } catch (Throwable ex) {
        }

        return haveInternet;
    }


    /**
     * Handles the server response for events such msg request.
     * Marks the msg type as returned so new requests of this type can be sent.
     * In case of download files update the download flags.
     * Init response also contains scriptUrls and dataUrls to download.
     */
    private void handleServerResponse(DYHttpResponse response) {
        if (response != null) {
            DYLogger.d("Server response msg received: ", response.getMsgType());
            //update response flag
            setMsgReturned(response.getMsgType());
            switch (response.getMsgType()) {
                case MSG_GET_DATA:
                    break;
                case MSG_GET_SCRIPTS:
                    //Type of server response that we should handle is MSG_GET_SCRIPTS
                    handleScriptResponse(response);
                    break;
                case MSG_INIT:
                    //Type of server response that we should handle is INIT
                    handleInitResponse(response);
                    break;
                case MSG_SETTINGS:
                    //Type of server response that we should handle is MSG_SETTINGS
                    //we have just received our new settings file, we need to start the mFilesUpdateTimer to follow on that settings file update interval
                    startAndConfigureFilesUpdateTimer();
                    break;
            }
        }

    }

    //handle the server response from mobile script download request
    private void handleScriptResponse(DYHttpResponse response) {
        //Stop downloading the mobile script once the server responds with 200 or 304 not modified for it
        //we need to do that so we won't do multiple HTTP requests of mobile.JS
        if (response == null) return;
        if (mShouldDownloadMobileScript) {
            // The response URL is matched against the stored mobileScript.bin URL, so other script
            // files never clear the download flag.
            if (response.getMsg().getFullUrl().equals(DYStateHandler.getState().getScriptUrls().get("mobileScript.bin"))) {   //making sure we are handling the server response for mobile JS
                //server responded with a status code of not modified, we have the newest version
                if (response.getStatusCode() == HttpURLConnection.HTTP_NOT_MODIFIED || response.getStatusCode() == HttpURLConnection.HTTP_OK) { //we have the newest version of mobile JS stored on device, or just got the new version from server
                    //we no longer need to do that
                    mShouldDownloadMobileScript = false;
                }
            }
        }
    }

    //handle the server response from init request
    private void handleInitResponse(DYHttpResponse response) {
        if (response != null) {
            DYLogger.d("Server init response msg=", response.getResponseJson());

            //if init response is error then we add msg to queue again
            if (response.isError()) {
                DYLogger.w("init msg has been added again");
                // A failed init is queued again without a send check; the msg timer's next forced
                // check sends it from the front of the queue.
                addToQueue(response.getMsg(), false);
                return;
            } else {
                //result returned ok
                JSONObject responseJson = response.getResponseJson();
                if (responseJson != null) {
                    addUrlsAndSend(responseJson);
                }
            }
        }
    }

    //create msgs for file download from response json returned from server,queue them and send to server
    private void addUrlsAndSend(JSONObject response) {

        ArrayDeque<DYHttpBaseMsg> msgDeque = new ArrayDeque<>();

        //process scripts
        JSONObject scriptsUrlQuery = response.optJSONObject("scriptsURL");
        DYLogger.getLogLevel();

        if(DYSettingsHandler.useAutomationUrls()){
            // When automation URLs are enabled they replace the scripts URLs from the init
            // response, while the data URLs still come from the response.
            scriptsUrlQuery = DYSettingsHandler.getAutomationUrlsJson();
        }

        if (scriptsUrlQuery != null) {
            //add msgs to msgDeque
            addDownloadMsgs(scriptsUrlQuery, DYHttpBaseMsg.DYHttpMsgType.MSG_GET_SCRIPTS, msgDeque);
        }

        //process data
        JSONObject dataUrlQuery = response.optJSONObject("dataURL");
        if (dataUrlQuery != null) {
            //add msgs to msgDeque
            addDownloadMsgs(dataUrlQuery, DYHttpBaseMsg.DYHttpMsgType.MSG_GET_DATA, msgDeque);
        }

        //Send data msgs and script msgs to server
        mMsgProcessor.startSendingMsgsToServer(msgDeque);

        //mark scripts and data requests as sent until these requests return
        setMsgSent(DYHttpBaseMsg.DYHttpMsgType.MSG_GET_SCRIPTS);
        setMsgSent(DYHttpBaseMsg.DYHttpMsgType.MSG_GET_DATA);

        //update file update timer that we have now new file URL to download
        startAndConfigureFilesUpdateTimer();

    }

    private JSONObject overrideUrls() {
        JSONObject ret = new JSONObject();
        try {
            ret.put("static.bin", "https://www.scripts-host.example/files/scripts/api_static.js");
            ret.put("mobileScript.bin", "https://static.weldevex.com/scripts/<SITE_ID_1>/dy-mobile-min.js");
            ret.put("dynamic.bin", "https://api.weldevex.com/api/<SITE_ID_2>/api_dynamic.js");
            return ret;
        } catch (JSONException e) {
        }

        return ret;
    }

    //add msgs to msgDeque
    private void addDownloadMsgs(JSONObject scriptsUrlQuery, DYHttpBaseMsg.DYHttpMsgType msgType, ArrayDeque<DYHttpBaseMsg> msgDeque) {
        Iterator<String> iterator = scriptsUrlQuery.keys();
        while (iterator.hasNext()) {
            String key = iterator.next();
            String url = null;
            try {
                // A key whose value is not a string is logged and skipped, and the other keys are
                // still processed.
                url = scriptsUrlQuery.getString(key);
            } catch (JSONException e) {
                DYLogger.e(e, e, "Failed to extract url from json err=" + e.getMessage());
            }

            if (url != null) {
                // The same key to file name rule as the refresh path, so both paths write to the
                // same local files.
                String filename = key.replace("URL", ".bin");
                msgDeque.add(new DYDownloadFileMsg(url, msgType, filename));
            }
        }
    }


    /**
     * Handle Custom trackEvent msgs
     * Will add these to the queue and then send.
     *
     * @param eventMsg - TrackEvent msg
     */
    private void handleTrackEvent(DYTrackCustomEventMsg eventMsg) {
        addToQueue(eventMsg, true);
    }

    /**
     * Handle Unit trackEvent msgs
     * Will add these to the queue and then send.
     */
    private void handleTrackUnit(DYTrackUnitEventMsg dyTrackUnitEventMsg) {
        addToQueue(dyTrackUnitEventMsg, true);
    }

    /**
     * Handle smart obj trackEvent msgs
     * Will add these to the queue and then send.
     */
    private void handleTrackSmartObj(DYTrackSmartTypeMsg msg) {
        addToQueue(msg, true);
    }


    /**
     * Handle page view trackEvent
     *
     * @param eventMsg - the msg to add
     */
    private void handlePageView(DYPageViewEventMsg eventMsg) {
        addToQueue(eventMsg, true);
    }

    /**
     * handle the set user data msg
     *
     * @param eventMsg - the msg to add
     */
    private void handleSetUserData(DYSetUserDataEventMsg eventMsg) {
        //This event was received from user
        //we are only using forceCheck to true for checking to send msgs to server
        addToQueue(eventMsg, true);
    }

    /**
     * Check if we need to send any update event to server.
     *
     * 1.call to pushNotification.id/optIn/optOut is equal to push notifications in progress
     * 2.we had received push notification events before dyJsHandler was ready(js injected successfully and object wrapped)
     * 3.adding these to list of events will allow us to send notifications later on once dyJsHandler is ready
     */
    private void checkPushRegistrationEvents() {
        // Push events wait until the JS handler is ready; they are checked again before each later
        // event, and then the list is cleared.
        if (mPushEventsList.size() > 0 && DYJSHandler.getInstance().isReady()) {
            for (DYEventMsgHolder dyEventMsgHolder : mPushEventsList) {
                switch (dyEventMsgHolder.getEventType()) {
                    case DY_PUSH_NOTIFICATION_ID:
                        handlePushNotificationID(dyEventMsgHolder.getDYPushNotifIdMsg());
                        break;
                    case DY_PUSH_NOTIFICATION_SUBSCRIPTION:
                        handleSubscribeToPushNotification(dyEventMsgHolder.getDYPushNotifIdMsg());
                        break;
                }
            }
            //clear the push events list after all the events have been handled
            mPushEventsList.clear();
        }
    }


    /**
     * Handles the events dispatched to this class by their event type
     */

    @Override
    public void onEvent(DYEventMsgHolder eventMsg) {

        //before we handle any new event we will check the pending push events
        checkPushRegistrationEvents();


        switch (eventMsg.getEventType()) {
            case DY_PUSH_NOTIFICATION_ID:
            case DY_PUSH_NOTIFICATION_SUBSCRIPTION:

                // push events are held in a list until dyJsHandler is ready
                mPushEventsList.add(eventMsg);
                //check if we can handle those now (if not they'll be handled with a later event)
                checkPushRegistrationEvents();
                break;
            case DY_INIT_CALLED:
                DYInitEventMsg msg = eventMsg.getDYInitEventMsg();
                handleInitCalled(msg);
                break;
            case DY_ON_SERVER_RESPONSE:
                handleServerResponse(eventMsg.getDYServerResponseEventMsg().getHttpResponse());
                break;
            case DY_TRACK_EVENT_CALLED:
                DYTrackCustomEventMsg trackCustomEventMsg = eventMsg.getDYTrackCustomEventMsg();
                handleTrackEvent(trackCustomEventMsg);
                break;
            case DY_PAGE_VIEW_CALLED:
                DYPageViewEventMsg pageViewMsg = eventMsg.getDYPageViewEventMsg();
                handlePageView(pageViewMsg);
                break;
            case DY_SET_USER_DATA:
                DYSetUserDataEventMsg setUserDataMsg = eventMsg.getDYSetUserDataEventMsg();
                handleSetUserData(setUserDataMsg);
                break;

            case DY_ON_EXCEPTION_HAPPENED:
                DYErrorLogMsg dyStackTraceMsg = eventMsg.getDYErrorLogEventMsg();
                handleException(dyStackTraceMsg);
                break;
            case DY_SEND_MSGS_TO_SERVER:
                DYCustomHttpMsg dyCustomHttpMsg = eventMsg.getDYCustomHttpMsg();
                handleSendMsgs(dyCustomHttpMsg);
                break;
            case DY_ACTIVITY_LIFE_CYCLE_CHANGED:
                DYActivityLifeCycleChangedMsg dyActivityLifeCycleChangedMsg = eventMsg.getDYActivityLifeCycleChangedMsg();
                handleActivityChange(dyActivityLifeCycleChangedMsg);
                break;
            case DY_GET_RECOMMENDATION:
                DYGetRecommendationMsg dyGetRecommendationMsg = eventMsg.getDYGetRecommendationMsg();
                handleGetRecommendation(dyGetRecommendationMsg);
                break;
            case DY_TRACK_RCOM_EVENT:
                DYTrackRcomEvent dyTrackRcomEvent = eventMsg.getDYTrackRcomEvent();
                handleTrackRcomEvent(dyTrackRcomEvent);
                break;
            case DY_TRACK_SMART_ACTION:
                DYTrackSmartTypeMsg dyTrackSmartActionTypeMsg = eventMsg.getDYTrackSmartTypeMsg();
                addToQueue(dyTrackSmartActionTypeMsg,true);
                break;
            case DY_TRACK_SMART_OBJECT:
                DYTrackSmartTypeMsg dyTrackSmartObjectTypeMsg = eventMsg.getDYTrackSmartTypeMsg();
                handleTrackSmartObj(dyTrackSmartObjectTypeMsg);
                break;
            case DY_REPORT_SCRIPT_DATA_TO_SERVER:
                addToQueue(eventMsg.getDYReportScriptDataToServerMsg(),true);
                break;
            case DY_PRODUCT_ACTIVITY_DATA:
                DYProductActivityDataMsg dyProductActivityDataMsg = eventMsg.getDYProductActivityDataMsg();
                handleProductActivityData(dyProductActivityDataMsg);
                break;
            case DY_OPT_CONSENT:
                addToQueue(eventMsg.getDYOptConsentMsg(),true);
        }

    }


    /**
     * This method will create a json trackEvent that should set on user as push notification id for later usage
     * for example
     * <br/>
     * if user did the following:
     * 1. insert app
     * 2. use gave appropriate permissions
     * 3. user is able to receive push notifications
     * <br/>
     * This trackEvent will be sent to our servers<br/>
     * @param dyPushNotifIdMsg - msg that include the push notification id value
     */
    private void handlePushNotificationID(DYPushNotifDataMsg dyPushNotifIdMsg) {

        //extract id value and store it on user
        String pushId = dyPushNotifIdMsg.getToken();
        // The id is stored on the user even if building or sending the opt-in event fails.
        DYUserDataHandler.getInnerUserData().setPushNotifId(pushId);

        //send trackEvent to my server
        JSONObject extraData = new JSONObject();

        try {
            extraData.put("pushID", pushId);
            extraData.put("dyType", "message-optin-v1");
            sendPushNotifChanges(extraData);
        } catch (Throwable t) {
        }
    }


    /**
     * This method will  create a json trackEvent that will set the opt in/out of the user on our servers.
     * Incase that we don't have pushNotificationID nothing is sent
     *
     * @param dyPushNotifIdMsg - msg that includes the subscribe flag
     */
    private void handleSubscribeToPushNotification(DYPushNotifDataMsg dyPushNotifIdMsg) {
        //extract id
        boolean subscribe = dyPushNotifIdMsg.getSubscribe();

        //check if we have user pushID
        String pushId = DYUserDataHandler.getInnerUserData().getPushNotifId();
        // An opt in or out without a stored push id is dropped, not kept for later.
        if (pushId == null) {
            //we don't have push notification id saved on user,we shouldn't send any message
            return;
        }
        //Create json
        JSONObject extraData = new JSONObject();
        //send trackEvent to DY server
        try {
            extraData.put("pushID", pushId);
            if (subscribe) {
                extraData.put("dyType", "message-optin-v1");
            } else {
                extraData.put("dyType", "message-optout-v1");
            }

            sendPushNotifChanges(extraData);
        } catch (Throwable e) {
        }
    }

    /**
     * This method will complete send push notification trackEvent to our servers
     */
    private void sendPushNotifChanges(JSONObject extraData) {
        try {
            extraData.put("cuidType", "pushID");

            //create action
            DYApi.getInstance().trackEvent("Push Notification Opt In", extraData);

        } catch (Throwable e) {
        }

    }

    private void handleTrackRcomEvent(DYTrackRcomEvent dyTrackRcomEvent) {
        DYLogger.d("handleTrackRcomEvent called");
        addToQueue(dyTrackRcomEvent,true);
    }

    private void handleProductActivityData(DYProductActivityDataMsg dyProductActivityDataMsg) {

        JSONObject requestData = DYJSHandler.getInstance().getProductActivityDataRequest(dyProductActivityDataMsg);
        if (requestData != null && requestData.length() > 0) {
            dyProductActivityDataMsg.setRequestData(requestData);
            ArrayDeque<DYHttpBaseMsg> msgArrayDeque = new ArrayDeque<>();
            msgArrayDeque.add(dyProductActivityDataMsg);
            mMsgProcessor.startSendingMsgsToServer(msgArrayDeque);
        }else{
            // With no request data from the script, the listener is called with null at once and
            // no request is sent.
            dyProductActivityDataMsg.reportToListener(null);
            DYLogger.d("handleProductActivityData request data from script is empty or null");
        }
    }

    private void handleGetRecommendation(DYGetRecommendationMsg dyGetRecommendationMsg) {
        String widgetId = dyGetRecommendationMsg.getWidgetId();
        JSONObject widget = DYJSHandler.getInstance().getWidgetById(widgetId);

        if (widget != null) {
            dyGetRecommendationMsg.setWidget(widget);
            ArrayDeque<DYHttpBaseMsg> dequeArray = new ArrayDeque<>();
            dequeArray.add(dyGetRecommendationMsg);
            mMsgProcessor.startSendingMsgsToServer(dequeArray);
        } else {
            //we don't have a widget, we call on failure automatically
            DYRCOMResponseMsg dyrcomResponseMsg = new DYRCOMResponseMsg(null, dyGetRecommendationMsg);
            DYEventMsgHolder dyEventMsgHolder = new DYEventMsgHolder(DYEvents.DY_RECOMMENDATION_RESPONSE, dyrcomResponseMsg);
            mEventsDispatcher.onEvent(dyEventMsgHolder);
        }

        // The local broadcast is sent whether or not the request went to the server.
        sendDyImplHelperIntent(dyGetRecommendationMsg);
    }

    private void sendDyImplHelperIntent(DYGetRecommendationMsg dyGetRecommendationMsg) {
        Intent intent = new Intent("dy_impl_helper_rcom_request_notif");
        intent.putExtra("msg",dyGetRecommendationMsg);
        LocalBroadcastManager.getInstance(DYEngine.getContext()).sendBroadcast(intent);
    }

    private void handleActivityChange(DYActivityLifeCycleChangedMsg dyActivityLifeCycleChangedMsg) {

        switch (dyActivityLifeCycleChangedMsg.getState()) {

            case ACTIVITY_RESUMED:
                // The activity is held through a weak reference, so it may already be gone; in
                // that case no page view is tracked.
                if (dyActivityLifeCycleChangedMsg.getActivity() != null && dyActivityLifeCycleChangedMsg.getActivity().get() != null) {

                    if (DYSettingsHandler.getSettings().getAutoSendPageViews()) {
                        Activity activity = dyActivityLifeCycleChangedMsg.getActivity().get();
                        String className = activity.getClass().getSimpleName();
                        DYLogger.d("tracking page views automatically");
                        // The page view is named after the activity's simple class name and goes
                        // back through the public API to this queue.
                        DYApi.getInstance().trackPageView(className, null);
                    }
                }
                break;
        }

    }

    private void handleException(DYErrorLogMsg dyStackTraceMsg) {
        DYLogger.d("on handleException");
        addToQueue(dyStackTraceMsg, true);
    }

    /**
     * Force sending the msg to server ASAP
     */
    private void handleSendMsgs(DYCustomHttpMsg customHttpMsg) {

        ArrayDeque<DYHttpBaseMsg> msgs = new ArrayDeque<>();
        msgs.add(customHttpMsg);
        // Custom msgs skip the queue and the init wait, and are sent at once.
        sendAndNotifyMsgs(msgs);
    }

    /**
     * Add to queue msg - init
     *
     * @param initEventMsg init Msg
     */
    private void handleInitCalled(final DYInitEventMsg initEventMsg) {
        DYLogger.d("Sending init msg to server");
        //sending this message no matter what
        addToQueue(initEventMsg, true);

        //start the msgTimer for the first time
        startAndConfigureMsgTimer();
    }


    /**
     * return the class name so it will be easier to identify the class running in a getExecutor when printing it
     *
     * @return - name of this class
     */
    @Override
    public String getName() {
        return "DYMsgQueueHandler";
    }

}

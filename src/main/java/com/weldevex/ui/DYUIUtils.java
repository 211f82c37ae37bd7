/*
 * Drives an in-app preview mode from dispatched engine events. It tracks the last resumed activity
 * and watches for the preview gesture. On that gesture it shows a thin top strip and opens a
 * WebSocket to the host and port from settings. Once connected, it sends user data tagged
 * "startDevMode". Replies arrive as WebSocket text or TCP callbacks and are parsed as JSON; they
 * start the impl helper or the simulation panel, show the previewed variation, or tear both down,
 * and each transition is re-dispatched as DY_STATE_CHANGED. Bitmap loading and copy-to-clipboard
 * helpers sit alongside.
 */
package com.weldevex.ui;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.TransitionDrawable;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.weldevex.dylogger.DYLogger;
import com.weldevex.dyutils.threads.DYRunnable;
import com.weldevex.dyutils.timer.DYTimer;
import com.weldevex.engine.DYEngine;
import com.weldevex.eventsdispatcher.DYAbstractEventsDispatcher;
import com.weldevex.eventsdispatcher.DYEventMsgHolder;
import com.weldevex.eventsdispatcher.DYEvents;
import com.weldevex.eventsdispatcher.msgs.DYActivityLifeCycleChangedMsg;
import com.weldevex.eventsdispatcher.msgs.DYGestureRecognizedMsg;
import com.weldevex.eventsdispatcher.msgs.DYStateChangedMsg;
import com.weldevex.settings.DYSettingsHandler;
import com.weldevex.state.DYStateHandler;
import com.weldevex.tcp.DYTcpListenerITF;
import com.weldevex.ui.implhelper.DYImplHelper;
import com.weldevex.userdata.DYUserDataHandler;
import com.weldevex.wsclient.DYWebSocketClient;
import com.weldevex.wsclient.DYWebSocketListener;

import java.io.IOException;
import java.io.InputStream;
import java.lang.ref.WeakReference;
import java.net.URL;
import java.util.TimerTask;

import org.json.JSONException;
import org.json.JSONObject;

public class DYUIUtils extends DYAbstractEventsDispatcher implements DYTcpListenerITF, DYWebSocketListener {

    /**
     * Created eagerly at class load, so the constructor runs then and needs DYEngine.getContext()
     * to already return a usable context.
     */
    private static DYUIUtils mInstance = new DYUIUtils();

    /**
     * Weak so the tracked activity is not kept alive. It is set only on ACTIVITY_RESUMED and
     * handed to the helper or panel when they are created, so it can be null if no activity has
     * resumed yet.
     */
    private WeakReference<Activity> mLatestActivity;
    /**
     * Non-null while the impl helper is running; inPreviewMode reads this together with
     * mSimulationPanel.
     */
    private DYImplHelper mImplHelper;
    private DYSimulationPanel mSimulationPanel;
    /**
     * Replaced on every preview gesture, and the previous client is disconnected first.
     */
    private DYWebSocketClient mWebSocketClient;

    public static DYUIUtils getInstance() {
        return mInstance;
    }

    /**
     * Registers a local broadcast receiver for "start_dy_impl_helper" that starts the impl helper
     * with null data. The receiver is held only by the manager, since it is a local variable here.
     */
    private DYUIUtils() {

        BroadcastReceiver mReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                DYUIUtils.this.startImplHelper(null);
            }
        };

        LocalBroadcastManager.getInstance(DYEngine.getContext())
                .registerReceiver(mReceiver, new IntentFilter("start_dy_impl_helper"));
    }

    /**
     * Opens the URL and decodes its stream on the calling thread. Any Throwable, such as a bad URL
     * or a network failure, is swallowed and gives null; an undecodable stream also gives null.
     */
    public static Bitmap getBitmapFromImageURL(String src) {
        Bitmap retVal = null;
        try {
            URL url = new URL(src);
            InputStream input = url.openConnection().getInputStream();
            retVal = BitmapFactory.decodeStream(input);
        } catch (Throwable e) {
        }
        return retVal;
    }

    /**
     * The toast is built and shown inside a runnable posted to the UI thread rather than on the
     * calling thread.
     */
    private void showPreviewTopLine() {
        DYLogger.d("sensor showing preview toast");

        DYUiThreadExecutor.post(new DYRunnable("showPreviewToast") {
            @Override
            public void onRun() {
                Toast toast = Toast.makeText(DYEngine.getContext(), "", Toast.LENGTH_SHORT);
                toast.setGravity(Gravity.START | Gravity.TOP, 0, 0);

                // thin coloured strip across the top of the screen
                View view = toast.getView();
                view.setBackgroundColor(Color.parseColor("#61D1FF"));
                view.setAlpha(0.75f);
                // An oversized minimum width makes the strip as wide as the window allows, with a
                // height of 1.
                view.setMinimumWidth(1000000);
                view.setMinimumHeight(1);

                toast.show();

                // Cancels the strip by timer instead of waiting out LENGTH_SHORT.
                startCancelTask(toast);
            }
        });
    }

    private void startCancelTask(Toast toast) {
        TimerTask cancelToastTask = new TimerTask() {
            @Override
            public void run() {
                DYUiThreadExecutor.post(new DYRunnable("showPreviewToast") {
                    @Override
                    public void onRun() {
                        toast.cancel();
                    }
                });
            }
        };

        // One-shot timer. The TimerTask runs off the UI thread, which is why the cancel is posted
        // back through DYUiThreadExecutor.
        new DYTimer("toast Task", cancelToastTask).startOneTimeWithDelay(1);
    }

    /**
     * On each click, copies the view's current text at click time and flashes its background from
     * white to transparent over 500 ms. This replaces whatever background the view had.
     */
    public void addCopyActionToViews(final TextView view) {

        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ClipboardManager clipboard = (ClipboardManager) DYEngine.getContext()
                        .getSystemService(Context.CLIPBOARD_SERVICE);
                ClipData clip = ClipData.newPlainText("DYImpl Copy", view.getText());
                clipboard.setPrimaryClip(clip);
                ColorDrawable[] color = {new ColorDrawable(Color.WHITE), new ColorDrawable(Color.TRANSPARENT)};
                TransitionDrawable trans = new TransitionDrawable(color);
                // With cross-fade on, the white layer fades out while the transparent one fades
                // in, rather than drawing over it.
                trans.setCrossFadeEnabled(true);

                view.setBackground(trans);

                trans.startTransition(500);
                Toast.makeText(DYEngine.getContext(), "Copied to clipboard", Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * True whenever either the impl helper or the simulation panel exists.
     */
    public boolean inPreviewMode() {
        if (mImplHelper != null || mSimulationPanel != null)
            return true;
        return false;
    }

    /**
     * Reads from class-loader resources, not Android resources, and returns null when the name is
     * not found. The decoded bitmap is tagged with DENSITY_DEFAULT (160 dpi). The stream is closed
     * in every case, and close errors are ignored.
     */
    public Bitmap getBitmapFromFile(String imageName) {
        Bitmap img = null;
        InputStream inputStream = null;
        try {
            inputStream = DYUIUtils.class.getClassLoader().getResourceAsStream(imageName);
            if (inputStream != null) {
                final BitmapFactory.Options options = new BitmapFactory.Options();
                options.inDensity = DisplayMetrics.DENSITY_DEFAULT;
                img = BitmapFactory.decodeStream(inputStream, null, options);
            }
        } finally {
            if (inputStream != null) {
                try {
                    inputStream.close();
                } catch (IOException ignored) {

                }
            }
        }
        return img;
    }

    private void startSimulationPanel(){
        // Binds the panel to the weak reference of the last resumed activity and overwrites the
        // field.
        mSimulationPanel = new DYSimulationPanel(mLatestActivity);
    }


    private void stopSimulationPanel() {

        if (mSimulationPanel != null) {
            mSimulationPanel.stop();
            mSimulationPanel = null;
        }
    }

    private void startImplHelper(JSONObject data) {
        // Stopping first keeps at most one impl helper alive. The data is null when this is
        // started from the broadcast.
        stopImplHelper();
        mImplHelper = new DYImplHelper(mLatestActivity,  data);
    }

    private void stopImplHelper() {

        if (mImplHelper != null) {
            mImplHelper.stop();
            mImplHelper = null;
        }
    }

    @Override
    public void onEvent(DYEventMsgHolder eventMsgHolder) {
        // Only activity lifecycle and gesture events are handled; other event types fall through
        // silently.
        switch (eventMsgHolder.getEventType()) {
            case DY_ACTIVITY_LIFE_CYCLE_CHANGED:
                handleActivity(eventMsgHolder.getDYActivityLifeCycleChangedMsg());
                break;
            case DY_GESTURE_RECOGNIZED:
                handleGestureRecognized(eventMsgHolder.getDYGestureRecognized());
                break;
        }
    }


    private void handleGestureRecognized(DYGestureRecognizedMsg dYGestureRecognized) {
        switch (dYGestureRecognized.getGesture()) {
            case PREVIEW_EXP_GESTURE:
                onDevModeRecognized();
                break;
        }
    }

    private void onDevModeRecognized() {

        DYLogger.d("DevModePreview: onDevModeRecognized ");

        showPreviewTopLine();

        if(mWebSocketClient != null){
             mWebSocketClient.disconnect();
        }

        mWebSocketClient  = new DYWebSocketClient(this);

        String socketIP = DYSettingsHandler.getSettings().getMobileConnectorHost();
        int socketPort = DYSettingsHandler.getSettings().getMobileConnectorWebSocketPort();
        String socket = "ws://" + socketIP + ":" + socketPort;
        mWebSocketClient.connectAsynchronously(socket);
    }


    private void handleActivity(DYActivityLifeCycleChangedMsg dYActivityLifeCycleChangedMsg) {
        // Only resumes are handled, so after a pause the reference still points at the last
        // resumed activity. A running helper or panel is told about the new activity so it can
        // follow it.
        switch (dYActivityLifeCycleChangedMsg.getState()) {
            case ACTIVITY_RESUMED:
                mLatestActivity = dYActivityLifeCycleChangedMsg.getActivity();
                if (mImplHelper != null)
                    mImplHelper.handleActivity(mLatestActivity);
                if (mSimulationPanel!= null)
                    mSimulationPanel.handleActivity(mLatestActivity);
                break;
        }
    }

    @Override
    public void callbackMessageReceiver(String data) {
        // The TCP path feeds the same handler as WebSocket text.
        respondToPreviewMessage(data);
    }


    /**
     * Maps in two steps: first the "response" string to a code, then the code to an action. A
     * missing or unknown response reads as "" from optString, stays -1, and does nothing. Codes 3
     * and 4 share the teardown. Invalid JSON is logged, and the raw message is logged either way.
     */
    private void respondToPreviewMessage(String data) {
        try {
            JSONObject json = new JSONObject(data);
            String response = json.optString("response");

            int responseID = -1;
            switch (response) {
                case "devModeUpdated":
                    responseID = 2;
                    break;
                case "simulationModeStarted":
                    responseID = 1;
                    break;
                case "simulationModeStopped":
                    responseID = 4;
                    break;
                case "devModeConnected":
                    responseID = 0;
                    break;
                case "devModeDisconnected":
                    responseID = 3;
                    break;
            }

            switch (responseID) {
                case 0:
                    //start impl Helper
                    devModeConnected(json, false);
                    break;
                case 1:
                    //start simulation Panel
                    devModeConnected(json, true);
                    break;
                case 2:
                    HandleDevModeUpdate(json);
                   break;
                case 3:
                case 4:
                    //disconnect
                    devModeDisconnected();
                    break;
            }

        } catch (JSONException err) {
            DYLogger.d("DevModePreview: callbackMessageReceiver err=", err.getMessage());
        }
        DYLogger.d("DevModePreview: callbackMessageReceiver message= ", data);
    }

    private void HandleDevModeUpdate(final JSONObject data) {

        // The toast is posted to the UI thread, while the state event below is dispatched right
        // away on the calling thread.
        DYUiThreadExecutor.post(new DYRunnable("Toast") {
            @Override
            public void onRun() {
                String name = getVariationName(data);
                Toast.makeText(DYEngine.getContext(), "Previewing variation " + name, Toast.LENGTH_LONG).show();
            }
        });
        mEventsDispatcher.onEvent(new DYEventMsgHolder(DYEvents.DY_STATE_CHANGED, new DYStateChangedMsg(
                DYStateHandler.getState(), DYStateChangedMsg.DYStateEnum.DEV_MODE_UPDATED , data) ));
    }

    /**
     * Falls back from variation.name to variationName to objectName. optString yields "" for a
     * missing key, so the result can be "". It is null only when varToPreview is absent, and the
     * toast then reads "Previewing variation null".
     */
    private String getVariationName(JSONObject data) {
        String varName = null;
        JSONObject varToPreview = data.optJSONObject("varToPreview");
        if (varToPreview != null) {
            if(varToPreview.optJSONObject("variation") != null) {
                varName = varToPreview.optJSONObject("variation").optString("name");
            }
            if (varName == null || varName.isEmpty()) {
                varName = varToPreview.optString("variationName");
            }
            if (varName == null || varName.isEmpty()) {
                varName = varToPreview.optString("objectName");
            }
        }
        return varName;
    }

    /**
     * Forces log writing to file, starts either the panel or the helper on the singleton (which is
     * this instance), then dispatches DEV_MODE_CONNECTED carrying the received JSON.
     */
    private void devModeConnected(JSONObject json, boolean simulationMode) {
        enableLogsInDevMode();


        if (simulationMode) {
            getInstance().startSimulationPanel();
        } else {
            getInstance().startImplHelper(json);
        }

        mEventsDispatcher.onEvent(new DYEventMsgHolder(DYEvents.DY_STATE_CHANGED,  new DYStateChangedMsg(
                DYStateHandler.getState(), DYStateChangedMsg.DYStateEnum.DEV_MODE_CONNECTED ,json) ));
    }


    /**
     * Each stop does nothing when its component is not running, so this can run from both close
     * callbacks and the disconnect messages. The state event carries null data.
     */
    private void devModeDisconnected() {
        getInstance().stopImplHelper();
        getInstance().stopSimulationPanel();
          mEventsDispatcher.onEvent(new DYEventMsgHolder(DYEvents.DY_STATE_CHANGED,  new DYStateChangedMsg(
                DYStateHandler.getState(), DYStateChangedMsg.DYStateEnum.DEV_MODE_DISCONNECTED , null) ));
    }


    private void enableLogsInDevMode() {
        DYSettingsHandler.setForceWriteLogTofile();
    }

    @Override
    public void connectionOpened() {
        DYLogger.d("DevModePreview: Connection opened ");
    }

    /**
     * Closing the TCP connection tears down preview mode the same way as a disconnect message.
     */
    @Override
    public void connectionClosed() {
        DYLogger.d("DevModePreview: Connection closed ");
        devModeDisconnected();
    }

    @Override
    public void webSocketOnTextMessage(String data) {
        respondToPreviewMessage(data);
    }

    /**
     * Connect errors are ignored; no retry or teardown happens here.
     */
    @Override
    public void webSocketOnConnectError() {

    }

    /**
     * Sends the user data JSON with "action" set to "startDevMode". If the put fails, the message
     * is still sent without it. The send goes through the current mWebSocketClient field.
     */
    @Override
    public void webSocketOnConnected() {
        DYLogger.d("DevModePreview: Connection opened ");
        JSONObject message = DYUserDataHandler.getInnerUserData().toJson();
        try {
            message.put("action", "startDevMode");
        } catch (JSONException ignored) {
        }

        String messageAsJson = message.toString();
        mWebSocketClient.sendMessage(messageAsJson);
        DYLogger.d("DevModePreview: onDevModeRecognized send websocket msg=", messageAsJson);
    }

    @Override
    public void webSocketOnDisconnected() {
        DYLogger.d("DevModePreview: Connection closed ");
        devModeDisconnected();
    }

    @Override
    public String getName() {
        return "DYUIUtils";
    }
}

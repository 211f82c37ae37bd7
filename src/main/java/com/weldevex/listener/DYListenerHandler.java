/*
 * Relays engine events to the app. Experiment readiness, smart-object loads, smart-action loads
 * and recommendation responses arrive through onEvent and go to the registered DYListenerItf, to
 * per-request listeners or completion handlers, and, for readiness and recommendations, out as
 * local broadcasts. The listener is held statically, so every instance and the static getter share
 * it. Readiness is reported when the ready event arrives and again when a listener is set after
 * the JS handler is already ready, so a late listener still gets the current state. DY_INIT_CALLED
 * must come before readiness for the stored setSecret result to be completed.
 */
package com.weldevex.listener;

import android.content.Intent;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.weldevex.dyapi.DYApiResults.DYSetSecretResult;
import com.weldevex.dyjshandler.DYJSHandler;
import com.weldevex.dylogger.DYLogger;
import com.weldevex.dyutils.str.DYStrUtils;
import com.weldevex.engine.DYEngine;
import com.weldevex.eventsdispatcher.DYAbstractEventsDispatcher;
import com.weldevex.eventsdispatcher.DYEventMsgHolder;
import com.weldevex.eventsdispatcher.msgs.DYRCOMResponseMsg;
import com.weldevex.eventsdispatcher.msgs.DYSmartActionLoadedMsg;
import com.weldevex.eventsdispatcher.msgs.DYSmartObjFinishLoadingMsg;
import com.weldevex.listener.itf.DYListenerItf;
import com.weldevex.state.DYExperimentsState;

import org.json.JSONObject;

public class DYListenerHandler extends DYAbstractEventsDispatcher {

    /**
     * Static, so it is shared by all instances. The listener constructor and DY_LISTENER_SET
     * overwrite it, and reset clears it for every instance.
     */
    private static DYListenerItf mListener;
    /**
     * Set on DY_INIT_CALLED and null until then; while it is null, onExperimentsReady skips
     * completing it.
     */
    private DYSetSecretResult mSetSecretResult;

    public DYListenerHandler() {
    }

    public DYListenerHandler(DYListenerItf listener) {
        mListener = listener;
    }

    public static DYListenerItf getListener() {
        return mListener;
    }

    public void reset() {
        mListener = null;
    }

    /**
     * The broadcast goes out whether or not a listener is registered; the listener callback is
     * made only when one is.
     */
    private void sendExperimentsUpdatedAndReady(DYExperimentsState state) {
        sendStateToImplHelper(state);
        if (mListener != null)
            mListener.experimentsReadyWithState(state);
    }

    private void sendStateToImplHelper(DYExperimentsState state) {
        Intent intent = new Intent("dy_impl_helper_exps_ready_notif");
        intent.putExtra("state", state);
        intent.putExtra("timestamp", System.currentTimeMillis());
        // Stays empty for any state not listed below, and the broadcast still goes out with that
        // empty description.
        String stateDesc = "";
        switch (state) {
            case DY_NOT_READY:
                stateDesc = "Experiments are not ready to use";
                break;
            case DY_READY_LOCAL_CACHE:
                stateDesc = "Experiments loaded from local cache";
                break;
            case DY_READY_AND_UPDATED:
                stateDesc = "Experiments has been updated from the server and ready to use";
                break;
            case DY_READY_NO_UPDATE_NEEDED:
                stateDesc = "Experiments loaded from local cache and no more update is needed";
                break;
        }
        intent.putExtra("stateDescription", stateDesc);
        // Uses the engine's context, so DYEngine must hold a context before any readiness or
        // recommendation event is relayed.
        LocalBroadcastManager.getInstance(DYEngine.getContext()).sendBroadcast(intent);
    }

    @Override
    public void onEvent(DYEventMsgHolder eventData) {
        switch (eventData.getEventType()) {
            case DY_SMART_OBJECT_FINISH_LOADING:
                notifySmartObjFinishLoading(eventData.getDYSmartObjFinishLoadingMsg());
                break;
            case DY_ON_EXPERIMENTS_READY:
                onExperimentsReady(eventData);
                break;
            case DY_LISTENER_SET:
                // Replaces any listener set earlier, including one passed to the constructor.
                mListener = eventData.getDYDelegetaSetMsg().getListener();
                // Replays the current state to the new listener if experiments became ready before
                // it was set.
                notifyIfNeeded();
                break;
            case DY_RECOMMENDATION_RESPONSE:
                notifyRCOMRespond(eventData.getDYRCOMResponseMsg());
                break;
            case DY_SMART_ACTION_LOADED:
                notifySmartAction(eventData.getDYSmartActionLoaded());
                break;
            case DY_INIT_CALLED:
                // The cast assumes the init message's completion handler is a DYSetSecretResult;
                // any other type throws ClassCastException here.
                mSetSecretResult = (DYSetSecretResult)eventData.getDYInitEventMsg().getCompletionHandler();
                break;
        }
    }

    private void onExperimentsReady(DYEventMsgHolder eventData) {
        DYExperimentsState state = eventData.getDYExperimentsReadyMsg().getExperimentsState();
        sendExperimentsUpdatedAndReady(state);
        DYLogger.developer("All experiments are ready!, state: " + state);
        // Completed only if DY_INIT_CALLED arrived earlier. The result is sent on every readiness
        // event, not only the first.
        if (mSetSecretResult != null)
            mSetSecretResult.setState(state).sendResult();
    }

    private void notifyRCOMRespond(DYRCOMResponseMsg data) {
        // The callback goes to the listener attached to this recommendation request, not the
        // global mListener. The broadcast below is sent even when that listener is null.
        if (data.getRcomMsg().getListener() != null) {
            data.getRcomMsg().getListener().onRecommendationResult(data.getSlots(),data.getRcomMsg().getWidgetId());
            DYLogger.developer(DYStrUtils.buildStr("onRecommendationResult ", data.getSlots()));
        }
         Intent intent = new Intent("dy_impl_helper_rcom_response_notif");
        intent.putExtra("msg", data);
        LocalBroadcastManager.getInstance(DYEngine.getContext()).sendBroadcast(intent);
    }

    private void notifySmartAction(DYSmartActionLoadedMsg data) {
        if (mListener != null) {
            String saId = data.getSmartActionId();
            JSONObject saData = data.getSmartActionData();
            mListener.onSmartActionReturned(saId, saData);
            DYLogger.developer("Smart action has finished loading: ", saId, ", data: ", saData);
        }
    }

    private void notifySmartObjFinishLoading(DYSmartObjFinishLoadingMsg data) {
        DYLogger.developer("Smart object has finished loading: ", data.getSmartObjId(), ", with data:", data.getData());
        // The global listener and the request's own completion handler are independent, so either,
        // both or neither may receive the same id, data and view.
        if (mListener != null)
            mListener.onSmartObjectLoadResult(data.getSmartObjId(), data.getData(), data.getView());
        if (data.getCompletionHandler() != null)
            data.getCompletionHandler().setAndSendResults(data.getSmartObjId(), data.getData(), data.getView());
    }


    private void notifyIfNeeded() {
        // Readiness is read from the JS handler rather than from an earlier event, so this works
        // even if the ready event fired before any listener existed.
        if (DYJSHandler.getInstance().isReady()) {
            DYLogger.developer("Listener set,All experiments are ready! ");
            sendExperimentsUpdatedAndReady(DYJSHandler.getInstance().getExpState());
        }
    }

    @Override
    public String getName() {
        return "DYListenerHandler";
    }


}

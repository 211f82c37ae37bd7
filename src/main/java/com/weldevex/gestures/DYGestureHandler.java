/*
 * Registers device motion listeners with the platform SensorManager and ties them to the activity
 * life cycle reported by the events dispatcher. Listeners are first registered when the dispatcher
 * is attached, registered again when an activity resumes, and unregistered once all activities are
 * removed. The mRegistered flag turns a repeated register or unregister call into a no-op, so each
 * registration round adds exactly one listener to the list. That listener, a
 * DYPreviewSensorEventListener, gets the dispatcher and executor so it can raise gesture events
 * itself.
 */
package com.weldevex.gestures;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;

import com.weldevex.dylogger.DYLogger;
import com.weldevex.engine.DYEngine;
import com.weldevex.eventsdispatcher.DYAbstractEventsDispatcher;
import com.weldevex.eventsdispatcher.DYEventMsgHolder;
import com.weldevex.eventsdispatcher.DYEventsDispatcher;
import com.weldevex.eventsdispatcher.msgs.DYActivityLifeCycleChangedMsg;

import java.util.ArrayDeque;

public class DYGestureHandler extends DYAbstractEventsDispatcher {
    private ArrayDeque<SensorEventListener> mListenerList=new ArrayDeque<>();
    private boolean mRegistered = false;
    /**
     * Sampling period in microseconds for registerListener, so 1,000,000 requests roughly one
     * reading per second.
     */
    private static final int SENSOR_DELAY = 1000000;

    public DYGestureHandler(){
        super();
    }

    @Override
    public void setEventDispatcher(DYEventsDispatcher dispatcherRef) {
        // The dispatcher must be set before registering, because the new listener is built with
        // mEventsDispatcher.
        super.setEventDispatcher(dispatcherRef);
        registerListeners();
    }

    public void unRegisterListeners() {
        DYLogger.d("mRegistered = ", mRegistered);
        if (mRegistered) {
            SensorManager sensorManager = (SensorManager) DYEngine.getContext().getSystemService(Context.SENSOR_SERVICE);
            for (SensorEventListener listener : mListenerList) {
                try {
                    sensorManager.unregisterListener(listener);
                } catch (Throwable t) {
                    DYLogger.e(t, "Faild to unregister to sensor manager");
                }
            }
            // Cleared so the next registerListeners call starts from an empty list.
            mListenerList.clear();
            mRegistered = false;
        }
    }

    private void registerListeners() {
        DYLogger.d("mRegistered = ", mRegistered);
        if (!mRegistered) {
            SensorManager sensorManager = (SensorManager) DYEngine.getContext().getSystemService(Context.SENSOR_SERVICE);
            //add all the listeners should be attached to the sensor manager
            mListenerList.add(getAndRegisterPreviewExpListener(sensorManager));
            mRegistered = true;
        }
    }

    private SensorEventListener getAndRegisterPreviewExpListener(SensorManager sensorManager) {
        // Uses the rotation-vector sensor; the listener turns its readings into a roll angle.
        Sensor gravitySensor = sensorManager.getDefaultSensor(Sensor.TYPE_ROTATION_VECTOR);
        DYPreviewSensorEventListener previewSensorListener = new DYPreviewSensorEventListener(mEventsDispatcher, getExecutor());
        try {
            sensorManager.registerListener(previewSensorListener, gravitySensor, SENSOR_DELAY);
        } catch (Throwable t) {
            // A failed registration is only logged; the listener is still returned and kept in the
            // list.
            DYLogger.sendErrorLogMsg(t, "Failed to register to senser manager");
        }
        return previewSensorListener;
    }

    @Override
    public void onEvent(DYEventMsgHolder event) {
        switch (event.getEventType()) {
            case DY_ACTIVITY_LIFE_CYCLE_CHANGED:
                handleActivity(event.getDYActivityLifeCycleChangedMsg());
                break;
        }
    }

    private void handleActivity(DYActivityLifeCycleChangedMsg msg) {
        switch (msg.getState()) {
            case ACTIVITY_RESUMED:
                registerListeners();
                break;

            case ALL_ACTIVITIES_REMOVED:
                unRegisterListeners();
                break;
        }
    }

    @Override
    public String getName() {
        return "DYGestureHandler";
    }
}

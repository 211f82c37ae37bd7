/*
 * Tracks started and resumed activities as keys of a weak map. Each resume sends ACTIVITY_RESUMED.
 * Stopping or destroying a tracked activity sends ALL_ACTIVITIES_REMOVED when that leaves the map
 * empty. Every event carries a weak reference to the activity and a copy of the map. With a null
 * dispatcher, nothing is sent.
 */
package com.weldevex.activity.callback;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import com.weldevex.eventsdispatcher.DYEventMsgHolder;
import com.weldevex.eventsdispatcher.DYEvents;
import com.weldevex.eventsdispatcher.DYEventsDispatcher;
import com.weldevex.eventsdispatcher.msgs.DYActivityLifeCycleChangedMsg;

import java.lang.ref.WeakReference;
import java.util.WeakHashMap;

/**
 * Registered on the application by DYStateHandler: tells the handlers when an activity resumes and
 * when the last started activity stopped (the app went to the background).
 */
public class DYActivityCallBackListener implements Application.ActivityLifecycleCallbacks {

    public enum DYActivityLifeCycle {
        ACTIVITY_RESUMED,
        ALL_ACTIVITIES_REMOVED
    }

    private final DYEventsDispatcher mDispatcher;
    /**
     * Only the presence of a key matters. Weak keys let a finished activity be collected even if
     * no callback removes it.
     */
    private final WeakHashMap<Activity, Boolean> mActivities = new WeakHashMap<>();

    public DYActivityCallBackListener(DYEventsDispatcher dispatcher) {
        mDispatcher = dispatcher;
    }

    /**
     * The map is copied so receivers see it as it was at send time, not after later puts and
     * removes.
     */
    private void send(DYActivityLifeCycle state, Activity activity) {
        if (mDispatcher != null) {
            mDispatcher.onEvent(new DYEventMsgHolder(DYEvents.DY_ACTIVITY_LIFE_CYCLE_CHANGED,
                    new DYActivityLifeCycleChangedMsg(state, new WeakReference<>(activity), new WeakHashMap<>(mActivities))));
        }
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
    }

    @Override
    public void onActivityStarted(Activity activity) {
        // An activity counts as soon as it starts, even before it resumes.
        mActivities.put(activity, true);
    }

    @Override
    public void onActivityResumed(Activity activity) {
        mActivities.put(activity, true);
        send(DYActivityLifeCycle.ACTIVITY_RESUMED, activity);
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivityStopped(Activity activity) {
        // remove returns null for an activity already gone, so stop then destroy sends only once.
        // For example, A stops and the map empties, so the event is sent; when A is destroyed,
        // remove gives null and nothing more is sent.
        if (mActivities.remove(activity) != null && mActivities.isEmpty()) {
            send(DYActivityLifeCycle.ALL_ACTIVITIES_REMOVED, activity);
        }
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        if (mActivities.remove(activity) != null && mActivities.isEmpty()) {
            send(DYActivityLifeCycle.ALL_ACTIVITIES_REMOVED, activity);
        }
    }
}

/*
 * Carries an activity lifecycle change as an event payload: the new state, a weak reference to the
 * activity and the shared activity map. It also carries the page-view flag. A second form carries
 * only that flag. The getters return exactly what a constructor stored.
 */
package com.weldevex.eventsdispatcher.msgs;

import android.app.Activity;

import com.weldevex.activity.callback.DYActivityCallBackListener;
import com.weldevex.settings.DYSettingsHandler;

import java.lang.ref.WeakReference;
import java.util.WeakHashMap;

public class DYActivityLifeCycleChangedMsg implements DYEventBaseMsgItf {

    private DYActivityCallBackListener.DYActivityLifeCycle mState;
    private WeakHashMap<Activity,Boolean> mActivitiesList;
    private WeakReference<Activity> mActivity;
    private boolean mAutoSendPageViews;

    /**
     * Only the flag is set here; state, activity and activity map stay null, so code reading this
     * form must not rely on them.
     */
    public DYActivityLifeCycleChangedMsg(boolean autoSendPageViews) {
        this.mAutoSendPageViews = autoSendPageViews;
    }

    public DYActivityLifeCycleChangedMsg(DYActivityCallBackListener.DYActivityLifeCycle state , WeakReference<Activity> activity,WeakHashMap<Activity,Boolean> pActivitiesList) {
        this.mActivitiesList = pActivitiesList;
        this.mState = state;
        this.mActivity = activity;
        // Reads the flag from the current settings when the message is built, so later settings
        // changes do not affect this message.
        this.mAutoSendPageViews = DYSettingsHandler.getSettings().getAutoSendPageViews();
    }

    public WeakHashMap<Activity,Boolean> getActivitiesList() {
        return this.mActivitiesList;
    }

    public WeakReference<Activity> getActivity() {
        return this.mActivity;
    }

    public DYActivityCallBackListener.DYActivityLifeCycle getState() {
        return this.mState;
    }

    public boolean getAutoSendPageViews() {
        return this.mAutoSendPageViews;
    }
}

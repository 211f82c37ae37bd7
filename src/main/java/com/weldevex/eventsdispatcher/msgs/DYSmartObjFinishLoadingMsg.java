/*
 * Carries the outcome of loading a smart object through the events dispatcher: its id, the loaded
 * data string, the target view and the caller's result callback.
 */
package com.weldevex.eventsdispatcher.msgs;

import android.view.View;

import com.weldevex.dyapi.DYApiResults.DYLoadSmartObjectResult;

import java.lang.ref.WeakReference;

public class DYSmartObjFinishLoadingMsg implements DYEventBaseMsgItf {
    private String mObjId;
    private String mData;
    /**
     * Held weakly so a queued message never keeps the view from being garbage collected.
     */
    private WeakReference<View> mViewRef;
    private DYLoadSmartObjectResult mCompletionHandler;

    public DYSmartObjFinishLoadingMsg(final String smartObjId, final String data, final View view, DYLoadSmartObjectResult completionHandler) {
        mObjId = smartObjId;
        mData = data;
        mViewRef =  new WeakReference<View>(view);
        mCompletionHandler = completionHandler; // it can be null! make sure in the caller process
    }

    public String getSmartObjId() {
        return mObjId;
    }

    public String getData() {
        return mData;
    }

    /**
     * Returns null once the view has been collected, so callers must check the result before using
     * it.
     */
    public View getView() {
        return mViewRef.get();
    }

    public DYLoadSmartObjectResult getCompletionHandler() {
        return mCompletionHandler;
    }
}

/*
 * Holds a request to load a smart object into a view, with a fallback and a completion handler, as
 * an event payload.
 */
package com.weldevex.eventsdispatcher.msgs;

import android.view.View;

import com.weldevex.dyapi.DYApiResults.DYLoadSmartObjectResult;

import java.lang.ref.WeakReference;

public class DYLoadSmartObjectMsg implements DYEventBaseMsgItf {

    private String mSmartObjId;
    /**
     * Held weakly so the message does not keep the view alive.
     */
    private WeakReference<View> mWebViewWeekRef;
    private String mFallBackUrl;
    private DYLoadSmartObjectResult mCompletionHandler;

    public DYLoadSmartObjectMsg(String soId, View view, String fallback,DYLoadSmartObjectResult completionHandler) {
        this.mSmartObjId = soId;
        this.mWebViewWeekRef = new WeakReference<>(view);
        this.mFallBackUrl = fallback;
        this.mCompletionHandler = completionHandler;
    }

    public String getSmartObjId() {
        return this.mSmartObjId;
    }

    /**
     * Returns null once the view has been garbage-collected, so callers must check before using
     * it.
     */
    public View getView() {
        return this.mWebViewWeekRef.get();
    }

    public String getFallBack() {
        return this.mFallBackUrl;
    }

    public DYLoadSmartObjectResult getCompletionHandler() {
        return mCompletionHandler;
    }

}

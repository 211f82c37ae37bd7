/*
 * Base for a callback that receives a loaded smart object's ID, HTML and view: setAndSendResults
 * stores all three and immediately queues onSmartObjectLoadResult on the shared completion
 * executor.
 */
package com.weldevex.dyapi.DYApiResults;

import android.view.View;

import com.weldevex.dyutils.threads.DYRunnable;

public abstract class DYLoadSmartObjectResult extends DYCompletionHandler {
    private String mSmartObjId;
    private String mHtml;
    private View mView;

    public void setAndSendResults(String smartObjId, String html, View view) {
        mSmartObjId = smartObjId;
        mHtml = html;
        mView = view;
        sendResult();
    }

    @Override
    public void sendResult() {
        // The fields are read when the task runs, not when it is queued.
        sCompletionHandlerExecutor.execute(new DYRunnable("DYLoadSmartObjectResult") {
            @Override
            public void onRun() {
                onSmartObjectLoadResult(mSmartObjId, mHtml, mView);
            }
        });
    }

    public abstract void onSmartObjectLoadResult(String smartObjId, String html, View view);
}

package com.weldevex.eventsdispatcher.msgs;

import com.weldevex.dyapi.DYApiResults.DYCompletionHandler;
import com.weldevex.http.messages.DYHttpBaseMsg;

import java.util.ArrayList;

/**
 * A batch of tracked events sent in one request; when the server answers, each collected
 * completion handler gets its result.
 */
public class DYEventsMsg extends DYHttpBaseMsg implements DYEventBaseMsgItf {
    private final DYHttpMsgType mMsgType;
    /**
     * The list is kept as given, not copied, so later changes to it by the caller show here.
     */
    private final ArrayList<DYCompletionHandler> mTrackResultsCompletion;

    public DYEventsMsg(DYHttpMsgType msgType, ArrayList<DYCompletionHandler> completionHandlers) {
        // This type decides how the reply is routed to the handlers.
        mMsgType = msgType;
        mTrackResultsCompletion = completionHandlers;
    }

    public ArrayList<DYCompletionHandler> getTrackResultsCompletion() {
        return mTrackResultsCompletion;
    }

    @Override
    public int getHTTPMethod() {
        // POST
        return 1;
    }

    @Override
    public DYHttpMsgType getMsgType() {
        return mMsgType;
    }
}

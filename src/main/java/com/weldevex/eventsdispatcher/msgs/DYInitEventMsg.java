package com.weldevex.eventsdispatcher.msgs;

import com.weldevex.dyapi.DYApiResults.DYSetSecretResult;
import com.weldevex.http.messages.DYHttpBaseMsg;

/**
 * The init call: queued first, sent as a POST to the init endpoint; its completion handler is the
 * setContextAndSecret result that DYListenerHandler answers once experiments are ready.
 */
public class DYInitEventMsg extends DYHttpBaseMsg implements DYEventBaseMsgItf {

    public DYInitEventMsg(DYSetSecretResult completionHandler) {
        // mCompletionHandler is inherited from DYHttpBaseMsg.
        mCompletionHandler = completionHandler;
    }

    @Override
    public int getHTTPMethod() {
        // POST
        return 1;
    }

    @Override
    public DYHttpMsgType getMsgType() {
        return DYHttpMsgType.MSG_INIT;
    }
}

package com.weldevex.eventsdispatcher.msgs;

import com.weldevex.http.messages.DYHttpBaseMsg;

/**
 * A consent change (DYOptConsent.OPT_IN / OPT_OUT): DYStateHandler keeps it and the queue sends it
 * to the consent endpoint.
 */
public class DYOptConsentMsg extends DYHttpBaseMsg implements DYEventBaseMsgItf {
    /**
     * Not checked here to be one of the DYOptConsent values.
     */
    private final int mConsent;

    public DYOptConsentMsg(int consent) {
        mConsent = consent;
    }

    public int getConsent() {
        return mConsent;
    }

    @Override
    public int getHTTPMethod() {
        // POST
        return 1;
    }

    @Override
    public DYHttpMsgType getMsgType() {
        return DYHttpMsgType.MSG_OPT_CONSENT;
    }
}

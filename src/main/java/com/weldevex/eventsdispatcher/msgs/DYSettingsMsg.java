package com.weldevex.eventsdispatcher.msgs;

import com.weldevex.http.messages.DYHttpBaseMsg;

/**
 * Request for the section's settings, posted to the settings endpoint.
 */
public class DYSettingsMsg extends DYHttpBaseMsg implements DYEventBaseMsgItf {

    @Override
    public int getHTTPMethod() {
        // POST
        return 1;
    }

    @Override
    public DYHttpMsgType getMsgType() {
        // DYSettingsHandler applies replies of this type in the same way as init replies.
        return DYHttpMsgType.MSG_SETTINGS;
    }
}

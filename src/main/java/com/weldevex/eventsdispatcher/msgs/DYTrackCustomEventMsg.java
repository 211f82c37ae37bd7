/*
 * Event payload for tracking a named custom event with JSON properties; as an HTTP message it is
 * typed as a custom-event message and sent by POST.
 */
package com.weldevex.eventsdispatcher.msgs;

import com.weldevex.dyapi.DYApiResults.DYTrackResult;
import com.weldevex.http.messages.DYHttpBaseMsg;

import org.json.JSONObject;

public class DYTrackCustomEventMsg extends DYHttpBaseMsg implements DYEventBaseMsgItf {
    /*
    This message is used as payload for an event
     */

    private final String mEventName;
    private final JSONObject mProps;

    public DYTrackCustomEventMsg(String name, JSONObject props, DYTrackResult completionHandler){
        mEventName = name;
        mProps = props;
        // Kept in the field inherited from DYHttpBaseMsg rather than in this class.
        mCompletionHandler = completionHandler;
    }

    public String getEventName(){return mEventName;}

    public JSONObject getProps(){return mProps;}

    @Override
    public DYHttpMsgType getMsgType() {
        return DYHttpMsgType.MSG_CUSTOM_EVENT;
    }

    @Override
    public int getHTTPMethod() {
        // POST
        return 1;
    }
}

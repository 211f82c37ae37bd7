/*
 * Event payload for tracking an action on a list of units, sent by POST as a track-unit HTTP
 * message together with the caller's result callback.
 */
package com.weldevex.eventsdispatcher.msgs;

import com.weldevex.dyapi.DYApiResults.DYTrackResult;
import com.weldevex.dyconstants.DYunitAction;
import com.weldevex.http.messages.DYHttpBaseMsg;

import org.json.JSONArray;

public class DYTrackUnitEventMsg extends DYHttpBaseMsg implements DYEventBaseMsgItf {
    /*
    This message is used as payload for an event
     */

    private final JSONArray mNames;
    private final DYunitAction mAction;

    public DYTrackUnitEventMsg(JSONArray names, DYunitAction action, DYTrackResult completionHandler){
        mNames = names;
        mAction = action;
        // Kept in the field inherited from DYHttpBaseMsg.
        mCompletionHandler = completionHandler;
    }

    public JSONArray getNames(){
        return mNames;
    }

    public DYunitAction getAction(){
        return mAction;
    }

    @Override
    public DYHttpMsgType getMsgType() {
        return DYHttpMsgType.MSG_TRACK_UNIT;
    }

    @Override
    public int getHTTPMethod() {
        // POST
        return 1;
    }
}

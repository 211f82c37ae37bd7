/*
 * Immutable event payload reporting a state change: the state object, which kind of change
 * occurred, and a JSON object describing the change. All three are fixed at construction and only
 * read afterwards.
 */
package com.weldevex.eventsdispatcher.msgs;

import com.weldevex.state.DYStateItf;

import org.json.JSONObject;

public class DYStateChangedMsg implements DYEventBaseMsgItf {
    /*
    This message is used as payload for an event
     */

    private final DYStateItf mState;
    private final DYStateEnum mStateEnum;
    private final JSONObject mChangeData;

    public DYStateChangedMsg(DYStateItf state, DYStateEnum stateEnum, JSONObject changeData){
        mState = state;
        mStateEnum = stateEnum;
        mChangeData = changeData;
    }

    public DYStateItf getState(){
        return mState;
    }

    public DYStateEnum getStateEnum(){
        return mStateEnum;
    }

    public JSONObject getChangeData(){
        return mChangeData;
    }

    /**
     * Kinds of change a message can report: initial state, and dev-mode connect, disconnect and
     * update.
     */
    public enum DYStateEnum {
        INIT_STATE,
        DEV_MODE_CONNECTED,
        DEV_MODE_DISCONNECTED,
        DEV_MODE_UPDATED
    }
}

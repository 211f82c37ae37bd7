/*
 * Carries a smart action's ID together with its JSON data as an event payload; both are set in the
 * constructor and only read back.
 */
package com.weldevex.eventsdispatcher.msgs;

import org.json.JSONObject;

public class DYSmartActionLoadedMsg implements DYEventBaseMsgItf {

    private String mSmartActionId;
    private JSONObject  mJsonData;

    public DYSmartActionLoadedMsg(String smartActionId,JSONObject data)
    {
        this.mSmartActionId = smartActionId;
        this.mJsonData = data;
    }

    public  String getSmartActionId()
    {
        return this.mSmartActionId;
    }

    public JSONObject getSmartActionData()
    {
        return this.mJsonData;
    }

}

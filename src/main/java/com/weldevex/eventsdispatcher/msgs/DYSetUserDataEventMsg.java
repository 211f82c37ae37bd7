package com.weldevex.eventsdispatcher.msgs;

import com.weldevex.http.messages.DYHttpBaseMsg;

import org.json.JSONObject;

public class DYSetUserDataEventMsg extends DYHttpBaseMsg implements DYEventBaseMsgItf {

    private final JSONObject mUserData;
    private final String mExternalUserID;

    public DYSetUserDataEventMsg(JSONObject userData) {
        this.mUserData = userData;
        // Removes "externalUserID" from the caller's own JSON, so it is sent separately. A
        // non-string value is converted to its string form, and null userData throws.
        Object externalUserID = userData.remove("externalUserID");
        this.mExternalUserID = externalUserID != null ? externalUserID.toString() : null;
    }


    @Override
    public int getHTTPMethod() {
        return 1;
    }

    public JSONObject getUserData() {
        return this.mUserData;
    }

    public String getExternalUserID() {
        return this.mExternalUserID;
    }

    @Override
    public DYHttpMsgType getMsgType() {
        return DYHttpMsgType.MSG_USER_IDENTIFIER;
    }
}

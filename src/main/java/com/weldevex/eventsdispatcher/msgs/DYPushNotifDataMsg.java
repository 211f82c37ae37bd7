/*
 * Carries either a subscribe flag or a push token, depending on the constructor. The field that
 * form does not set keeps its default, false or null.
 */
package com.weldevex.eventsdispatcher.msgs;

public class DYPushNotifDataMsg implements DYEventBaseMsgItf {

    private boolean mSubscribe;
    private String mToken;

    public DYPushNotifDataMsg(boolean subscribe) {
        this.mSubscribe = subscribe;
    }

    public DYPushNotifDataMsg(String token) {
        this.mToken = token;
    }

    public boolean getSubscribe() {
        return this.mSubscribe;
    }

    public String getToken() {
        return this.mToken;
    }

    @Override
    public String toString() {
        // Returns the token, which is null for the flag form.
        return this.mToken;
    }
}

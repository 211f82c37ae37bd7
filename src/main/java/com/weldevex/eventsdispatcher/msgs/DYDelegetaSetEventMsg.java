/*
 * Event payload holding one listener reference, set in the constructor and returned unchanged by
 * its getter.
 */
package com.weldevex.eventsdispatcher.msgs;

import com.weldevex.listener.itf.DYListenerItf;

/**
 * Carries the listener given to DYApi.setListener to DYListenerHandler.
 */
public class DYDelegetaSetEventMsg implements DYEventBaseMsgItf {
    private final DYListenerItf mListener;

    public DYDelegetaSetEventMsg(DYListenerItf listener) {
        mListener = listener;
    }

    public DYListenerItf getListener() {
        return mListener;
    }
}

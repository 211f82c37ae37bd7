package com.weldevex.eventsdispatcher.msgs;

import com.weldevex.http.messages.DYHttpBaseMsg;

import java.util.ArrayDeque;

/**
 * Reports the messages the queue just handed to the server.
 */
public class DYSendMsgsEventMsg implements DYEventBaseMsgItf {
    /**
     * The deque is kept, not copied. ArrayDeque is not thread-safe, so it must not change while
     * handlers read it.
     */
    private final ArrayDeque<DYHttpBaseMsg> mMsgsToSend;

    public DYSendMsgsEventMsg(ArrayDeque<DYHttpBaseMsg> msgsToSend) {
        mMsgsToSend = msgsToSend;
    }

    public ArrayDeque<DYHttpBaseMsg> getMsgsToSend() {
        return mMsgsToSend;
    }
}

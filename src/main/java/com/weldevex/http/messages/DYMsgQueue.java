package com.weldevex.http.messages;

import com.weldevex.dylogger.DYLogger;

import java.util.ArrayDeque;

/**
 * Class for adding and removing messages to a queue data structure
 * (ArrayDeque).
 */
public class DYMsgQueue {

    /**
     * Holds messages in send order. An INIT message goes to the front, and everything else is
     * appended.
     */
    private ArrayDeque<DYHttpBaseMsg> mMsgQueue = new ArrayDeque<DYHttpBaseMsg>();

    /**
     * Add a message to the queue.
     *
     * @param msg - message to add
     */
    public void addToQueue(DYHttpBaseMsg msg) {
        synchronized (this) {
            // An INIT message goes ahead of everything already queued. Several INITs end up in
            // reverse order of arrival.
            if (msg.getMsgType() == DYHttpBaseMsg.DYHttpMsgType.MSG_INIT) { // priority init
                // msg
                if (mMsgQueue.size() == 0) {
                    mMsgQueue.add(msg);
                } else {
                    mMsgQueue.addFirst(msg);
                }
            } else {
                mMsgQueue.add(msg);
            }
            DYLogger.d(msg.getMsgType(), " added to queue, queue size: ",
                    size());
        }
    }

    /**
     * Remove a message from the queue.
     *
     * @return msg - message
     */
    public DYHttpBaseMsg getFromQueue() {
        DYHttpBaseMsg msg = null;
        synchronized (this) {
            if (mMsgQueue.size() > 0) {
                // This removes from the head, so a front-inserted INIT is taken first.
                msg = mMsgQueue.remove();
            }
        }
        return msg;
    }

    /**
     * Remove N messages from the queue.
     *
     * @param n
     * @return ArrayDeque of messages
     */
    public ArrayDeque<DYHttpBaseMsg> getFromQueue(int n) {
        final ArrayDeque<DYHttpBaseMsg> msgs = new ArrayDeque<DYHttpBaseMsg>();
        synchronized (this) {
            boolean queueIsNotEmpty = mMsgQueue.size() != 0;
            int i = 0;
            DYLogger.v("Sending: ");
            boolean needToSend = (i < n) & queueIsNotEmpty;
            while (needToSend) {
                final DYHttpBaseMsg msgToSend = getFromQueue();
                DYLogger.v("msg number: ", i, " Type: ",
                        msgToSend.getMsgType());
                msgs.add(msgToSend);
                ++i;
                queueIsNotEmpty = mMsgQueue.size() != 0;
                needToSend = (i < n) & queueIsNotEmpty;
            }
        }
        return msgs;
    }

    /**
     * Check the first message in the queue.
     *
     * @return msg - first message in queue
     */
    public DYHttpBaseMsg checkFirstObject() {
        DYHttpBaseMsg msg = null;
        synchronized (this) {
            if (mMsgQueue.size() > 0) {
                msg = mMsgQueue.getFirst();
            }
        }
        return msg;
    }

    /**
     * Check if the first message in the queue is INIT msg.
     *
     * @return true if init msg is first, otherwise false.
     */
    public boolean isInitFirst() {
        boolean isFirst = false;
        synchronized (this) {
            // The nested size() and checkFirstObject() calls lock the same monitor again, which
            // Java allows because its locks are reentrant.
            if (size() > 0) {
                DYLogger.d(checkFirstObject().getMsgType(), " is first.");
                isFirst = checkFirstObject().getMsgType() == DYHttpBaseMsg.DYHttpMsgType.MSG_INIT;
            }
        }
        return isFirst;
    }

    /**
     * Get amount of messages in the queue.
     *
     * @return queue size
     */
    public int size() {
        synchronized (this) {
            return mMsgQueue.size();
        }
    }
}

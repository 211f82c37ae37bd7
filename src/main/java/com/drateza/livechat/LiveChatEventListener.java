package com.drateza.livechat;

/**
 * Receives state changes from a live chat session: it becomes unavailable, it is queued, or it
 * connects.
 */
public interface LiveChatEventListener {

    /**
     * Issue with Live Chat
     * @param reason The reason
     */
    void onLiveChatUnavailable(String reason);

    /**
     * Chat in a queue
     */
    void onLiveChatInQueue();

    /**
     * Live chat connected
     */
    void onLiveChatConnect();
}

package com.salesforce.android.chat.core.model;

/** A value sent to the agent, shown to them or not; no agent is reached here. */
public class ChatUserData {
    public ChatUserData(String agentLabel, Object value, boolean displayedToAgent) {
    }

    /** A value that the visitor fills in before the chat. */
    public ChatUserData(String agentLabel, boolean displayedToAgent) {
        this(agentLabel, null, displayedToAgent);
    }
}

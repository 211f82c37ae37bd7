/*
 * Stand-in for the Salesforce Embedded Service Chat SDK (not served by any registry): only the
 * members this app calls. No live agent is reached: agent availability comes from a setting
 * (AgentAvailabilityClient.setAvailability, or the system properties it reads), and a session
 * only runs through its states locally.
 */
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

/*
 * Stand-in for the Salesforce Embedded Service Chat SDK (not served by any registry): only the
 * members this app calls. No live agent is reached: agent availability comes from a setting
 * (AgentAvailabilityClient.setAvailability, or the system properties it reads), and a session
 * only runs through its states locally.
 */
package com.salesforce.android.chat.core.model;

public final class ChatWindowButtonMenu {
    private ChatWindowButtonMenu() {
    }

    public interface Button {
    }
}

/*
 * Stand-in for the Salesforce Embedded Service Chat SDK (not served by any registry): only the
 * members this app calls. No live agent is reached: agent availability comes from a setting
 * (AgentAvailabilityClient.setAvailability, or the system properties it reads), and a session
 * only runs through its states locally.
 */
package com.salesforce.android.chat.core.model;

public final class AvailabilityState {
    public enum Status {
        AgentsAvailable,
        NoAgentsAvailable,
        Unknown
    }

    private final Status status;
    private final int estimatedWaitTime;
    private final String buttonId;

    public AvailabilityState(Status status, int estimatedWaitTime, String buttonId) {
        this.status = status;
        this.estimatedWaitTime = estimatedWaitTime;
        this.buttonId = buttonId;
    }

    public Status getStatus() {
        return status;
    }

    public int getEstimatedWaitTime() {
        return estimatedWaitTime;
    }

    public String getButtonId() {
        return buttonId;
    }
}

/*
 * Stand-in for the Salesforce Embedded Service Chat SDK (not served by any registry): only the
 * members this app calls. No live agent is reached: agent availability comes from a setting
 * (AgentAvailabilityClient.setAvailability, or the system properties it reads), and a session
 * only runs through its states locally.
 */
package com.salesforce.android.chat.core;

import com.salesforce.android.chat.core.model.AvailabilityState;

/**
 * Answers the availability check from a setting: setAvailability (a test or the backend
 * stand-in calls it), else the system properties "salesforce.chat.agentsAvailable"
 * (true/false) and "salesforce.chat.estimatedWaitTime" (seconds). With neither, the answer is
 * Unknown, as when the SDK cannot reach the pod.
 */
public final class AgentAvailabilityClient {
    private static AvailabilityState.Status setStatus;
    private static int setEstimatedWaitTime;

    private final ChatConfiguration configuration;

    AgentAvailabilityClient(ChatConfiguration configuration) {
        this.configuration = configuration;
    }

    /** Sets the answer of later checks; null returns to the system properties. */
    public static synchronized void setAvailability(AvailabilityState.Status status, int estimatedWaitTime) {
        setStatus = status;
        setEstimatedWaitTime = estimatedWaitTime;
    }

    public Async<AvailabilityState> check() {
        AvailabilityState.Status status;
        int wait;
        synchronized (AgentAvailabilityClient.class) {
            status = setStatus;
            wait = setEstimatedWaitTime;
        }
        if (status == null) {
            String available = System.getProperty("salesforce.chat.agentsAvailable");
            if (available == null) {
                status = AvailabilityState.Status.Unknown;
            } else {
                status = Boolean.parseBoolean(available)
                        ? AvailabilityState.Status.AgentsAvailable
                        : AvailabilityState.Status.NoAgentsAvailable;
            }
            wait = Integer.getInteger("salesforce.chat.estimatedWaitTime", 0);
        }
        Async<AvailabilityState> async = new Async<>();
        async.setResult(new AvailabilityState(status, wait, configuration.getButtonId()));
        return async;
    }
}

/*
 * Stand-in for the Salesforce Embedded Service Chat SDK (not served by any registry): only the
 * members this app calls. No live agent is reached: agent availability comes from a setting
 * (AgentAvailabilityClient.setAvailability, or the system properties it reads), and a session
 * only runs through its states locally.
 */
package com.salesforce.android.chat.core;

import com.salesforce.android.chat.core.model.ChatEntity;

import java.util.List;

public final class ChatConfiguration {
    private final String buttonId;

    private ChatConfiguration(Builder builder) {
        buttonId = builder.buttonId;
    }

    public String getButtonId() {
        return buttonId;
    }

    public static final class Builder {
        private final String organizationId;
        private final String buttonId;
        private final String deploymentId;
        private final String liveAgentPod;

        public Builder(String organizationId, String buttonId, String deploymentId, String liveAgentPod) {
            this.organizationId = organizationId;
            this.buttonId = buttonId;
            this.deploymentId = deploymentId;
            this.liveAgentPod = liveAgentPod;
        }

        /**
         * This list and the entities below are dropped here; the SDK sends them with the chat.
         */
        public Builder chatUserData(List<?> userData) {
            return this;
        }

        public Builder chatEntities(List<ChatEntity> entities) {
            return this;
        }

        /** Like the SDK, refuses a configuration that lacks one of its four ids. */
        public ChatConfiguration build() {
            if (isBlank(organizationId) || isBlank(buttonId) || isBlank(deploymentId) || isBlank(liveAgentPod)) {
                throw new IllegalArgumentException("Organization, button, deployment and pod are required");
            }
            return new ChatConfiguration(this);
        }

        private static boolean isBlank(String value) {
            return value == null || value.trim().isEmpty();
        }
    }
}

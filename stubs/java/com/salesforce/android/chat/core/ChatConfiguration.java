/*
 * Stand-in for the Salesforce Embedded Service Chat SDK (not served by any registry): only the
 * members this app calls. No live agent is reached: agent availability comes from a setting
 * (AgentAvailabilityClient.setAvailability, or the system properties it reads), and a session
 * only runs through its states locally.
 */
package com.salesforce.android.chat.core;

import com.salesforce.android.chat.core.model.ChatEntity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class ChatConfiguration {
    private final String organizationId;
    private final String buttonId;
    private final String deploymentId;
    private final String liveAgentPod;
    private final List<Object> chatUserData;
    private final List<ChatEntity> chatEntities;

    private ChatConfiguration(Builder builder) {
        organizationId = builder.organizationId;
        buttonId = builder.buttonId;
        deploymentId = builder.deploymentId;
        liveAgentPod = builder.liveAgentPod;
        chatUserData = Collections.unmodifiableList(new ArrayList<>(builder.chatUserData));
        chatEntities = Collections.unmodifiableList(new ArrayList<>(builder.chatEntities));
    }

    public String getOrganizationId() {
        return organizationId;
    }

    public String getButtonId() {
        return buttonId;
    }

    public String getDeploymentId() {
        return deploymentId;
    }

    public String getLiveAgentPod() {
        return liveAgentPod;
    }

    public List<Object> getChatUserData() {
        return chatUserData;
    }

    public List<ChatEntity> getChatEntities() {
        return chatEntities;
    }

    public static final class Builder {
        private final String organizationId;
        private final String buttonId;
        private final String deploymentId;
        private final String liveAgentPod;
        private List<?> chatUserData = Collections.emptyList();
        private List<ChatEntity> chatEntities = Collections.emptyList();

        public Builder(String organizationId, String buttonId, String deploymentId, String liveAgentPod) {
            this.organizationId = organizationId;
            this.buttonId = buttonId;
            this.deploymentId = deploymentId;
            this.liveAgentPod = liveAgentPod;
        }

        public Builder chatUserData(List<?> userData) {
            chatUserData = userData;
            return this;
        }

        public Builder chatEntities(List<ChatEntity> entities) {
            chatEntities = entities;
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

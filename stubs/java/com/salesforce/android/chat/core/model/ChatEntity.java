/*
 * Stand-in for the Salesforce Embedded Service Chat SDK (not served by any registry): only the
 * members this app calls. No live agent is reached: agent availability comes from a setting
 * (AgentAvailabilityClient.setAvailability, or the system properties it reads), and a session
 * only runs through its states locally.
 */
package com.salesforce.android.chat.core.model;

/** The record the chat would find or create on the agent's side, which isn't reached here. */
public final class ChatEntity {
    private ChatEntity() {
    }

    public static final class Builder {
        public Builder() {
        }

        public Builder linkToTranscriptField(String field) {
            return this;
        }

        public Builder showOnCreate(boolean value) {
            return this;
        }

        public Builder addChatEntityField(ChatEntityField field) {
            return this;
        }

        public ChatEntity build(String salesforceObjectType) {
            return new ChatEntity();
        }
    }
}

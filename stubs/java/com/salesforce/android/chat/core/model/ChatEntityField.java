/*
 * Stand-in for the Salesforce Embedded Service Chat SDK (not served by any registry): only the
 * members this app calls. No live agent is reached: agent availability comes from a setting
 * (AgentAvailabilityClient.setAvailability, or the system properties it reads), and a session
 * only runs through its states locally.
 */
package com.salesforce.android.chat.core.model;

/** A field of a ChatEntity, matched on the agent's side, which isn't reached here. */
public final class ChatEntityField {
    private ChatEntityField() {
    }

    public static final class Builder {
        public Builder() {
        }

        public Builder doFind(boolean value) {
            return this;
        }

        public Builder isExactMatch(boolean value) {
            return this;
        }

        public Builder doCreate(boolean value) {
            return this;
        }

        public ChatEntityField build(String fieldName, ChatUserData chatUserData) {
            return new ChatEntityField();
        }
    }
}

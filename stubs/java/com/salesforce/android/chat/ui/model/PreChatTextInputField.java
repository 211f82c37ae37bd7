/*
 * Stand-in for the Salesforce Embedded Service Chat SDK (not served by any registry): only the
 * members this app calls. No live agent is reached: agent availability comes from a setting
 * (AgentAvailabilityClient.setAvailability, or the system properties it reads), and a session
 * only runs through its states locally.
 */
package com.salesforce.android.chat.ui.model;

import com.salesforce.android.chat.core.model.ChatUserData;

/**
 * A text field the visitor fills in before the chat; with no pre-chat form here, nothing of it is
 * kept.
 */
public final class PreChatTextInputField extends ChatUserData {
    public interface Validator {
        boolean isValid(CharSequence input);
    }

    private PreChatTextInputField(String agentLabel) {
        super(agentLabel, true);
    }

    public static final class Builder {
        public Builder() {
        }

        public Builder required(boolean value) {
            return this;
        }

        public Builder initialValue(String value) {
            return this;
        }

        public Builder mapToChatTranscriptFieldName(String name) {
            return this;
        }

        public Builder validator(Validator value) {
            return this;
        }

        public Builder inputType(int value) {
            return this;
        }

        public Builder maxValueLength(int value) {
            return this;
        }

        public PreChatTextInputField build(String agentLabel, String label) {
            return new PreChatTextInputField(agentLabel);
        }
    }
}

/*
 * Stand-in for the Salesforce Embedded Service Chat SDK (not served by any registry): only the
 * members this app calls. No live agent is reached: agent availability comes from a setting
 * (AgentAvailabilityClient.setAvailability, or the system properties it reads), and a session
 * only runs through its states locally.
 */
package com.salesforce.android.chat.ui.model;

import com.salesforce.android.chat.core.model.ChatUserData;

/** A text field the visitor fills in before the chat, with the validator for its value. */
public final class PreChatTextInputField extends ChatUserData {
    public interface Validator {
        boolean isValid(CharSequence input);
    }

    private final String label;
    private final boolean required;
    private final String transcriptFieldName;
    private final Validator validator;
    private final int inputType;
    private final int maxValueLength;

    private PreChatTextInputField(String agentLabel, String label, Builder builder) {
        super(agentLabel, builder.initialValue, true);
        this.label = label;
        this.required = builder.required;
        this.transcriptFieldName = builder.transcriptFieldName;
        this.validator = builder.validator;
        this.inputType = builder.inputType;
        this.maxValueLength = builder.maxValueLength;
    }

    public String getLabel() {
        return label;
    }

    public boolean isRequired() {
        return required;
    }

    public String getTranscriptFieldName() {
        return transcriptFieldName;
    }

    public int getInputType() {
        return inputType;
    }

    public int getMaxValueLength() {
        return maxValueLength;
    }

    public Validator getValidator() {
        return validator;
    }

    public static final class Builder {
        private boolean required;
        private String initialValue;
        private String transcriptFieldName;
        private Validator validator;
        private int inputType;
        private int maxValueLength;

        public Builder() {
        }

        public Builder required(boolean value) {
            required = value;
            return this;
        }

        public Builder initialValue(String value) {
            initialValue = value;
            return this;
        }

        public Builder mapToChatTranscriptFieldName(String name) {
            transcriptFieldName = name;
            return this;
        }

        public Builder validator(Validator value) {
            validator = value;
            return this;
        }

        public Builder inputType(int value) {
            inputType = value;
            return this;
        }

        public Builder maxValueLength(int value) {
            maxValueLength = value;
            return this;
        }

        public PreChatTextInputField build(String agentLabel, String label) {
            return new PreChatTextInputField(agentLabel, label, this);
        }
    }
}

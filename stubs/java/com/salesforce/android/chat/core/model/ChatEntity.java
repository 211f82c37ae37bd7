/*
 * Stand-in for the Salesforce Embedded Service Chat SDK (not served by any registry): only the
 * members this app calls. No live agent is reached: agent availability comes from a setting
 * (AgentAvailabilityClient.setAvailability, or the system properties it reads), and a session
 * only runs through its states locally.
 */
package com.salesforce.android.chat.core.model;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class ChatEntity {
    private final String salesforceObjectType;
    private final String linkToTranscriptField;
    private final boolean showOnCreate;
    private final List<ChatEntityField> fields;

    private ChatEntity(String salesforceObjectType, Builder builder) {
        this.salesforceObjectType = salesforceObjectType;
        this.linkToTranscriptField = builder.linkToTranscriptField;
        this.showOnCreate = builder.showOnCreate;
        this.fields = Collections.unmodifiableList(new ArrayList<>(builder.fields));
    }

    public String getSalesforceObjectType() {
        return salesforceObjectType;
    }

    public String getLinkToTranscriptField() {
        return linkToTranscriptField;
    }

    public boolean showOnCreate() {
        return showOnCreate;
    }

    public List<ChatEntityField> getChatEntityFields() {
        return fields;
    }

    public static final class Builder {
        private String linkToTranscriptField;
        private boolean showOnCreate;
        private final List<ChatEntityField> fields = new ArrayList<>();

        public Builder() {
        }

        public Builder linkToTranscriptField(String field) {
            linkToTranscriptField = field;
            return this;
        }

        public Builder showOnCreate(boolean value) {
            showOnCreate = value;
            return this;
        }

        public Builder addChatEntityField(ChatEntityField field) {
            fields.add(field);
            return this;
        }

        public ChatEntity build(String salesforceObjectType) {
            return new ChatEntity(salesforceObjectType, this);
        }
    }
}

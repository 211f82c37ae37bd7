/*
 * Stand-in for the Salesforce Embedded Service Chat SDK (not served by any registry): only the
 * members this app calls. No live agent is reached: agent availability comes from a setting
 * (AgentAvailabilityClient.setAvailability, or the system properties it reads), and a session
 * only runs through its states locally.
 */
package com.salesforce.android.chat.core.model;

public final class ChatEntityField {
    private final String fieldName;
    private final ChatUserData chatUserData;
    private final boolean doFind;
    private final boolean isExactMatch;
    private final boolean doCreate;

    private ChatEntityField(String fieldName, ChatUserData chatUserData, Builder builder) {
        this.fieldName = fieldName;
        this.chatUserData = chatUserData;
        this.doFind = builder.doFind;
        this.isExactMatch = builder.isExactMatch;
        this.doCreate = builder.doCreate;
    }

    public String getFieldName() {
        return fieldName;
    }

    public ChatUserData getChatUserData() {
        return chatUserData;
    }

    public boolean doFind() {
        return doFind;
    }

    public boolean isExactMatch() {
        return isExactMatch;
    }

    public boolean doCreate() {
        return doCreate;
    }

    public static final class Builder {
        private boolean doFind;
        private boolean isExactMatch;
        private boolean doCreate;

        public Builder() {
        }

        public Builder doFind(boolean value) {
            doFind = value;
            return this;
        }

        public Builder isExactMatch(boolean value) {
            isExactMatch = value;
            return this;
        }

        public Builder doCreate(boolean value) {
            doCreate = value;
            return this;
        }

        public ChatEntityField build(String fieldName, ChatUserData chatUserData) {
            return new ChatEntityField(fieldName, chatUserData, this);
        }
    }
}

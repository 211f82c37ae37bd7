/*
 * Stand-in for the Salesforce Embedded Service Chat SDK (not served by any registry): only the
 * members this app calls. No live agent is reached: agent availability comes from a setting
 * (AgentAvailabilityClient.setAvailability, or the system properties it reads), and a session
 * only runs through its states locally.
 */
package com.salesforce.android.chat.ui;

import com.salesforce.android.chat.core.ChatConfiguration;
import com.salesforce.android.chat.ui.model.QueueStyle;

public final class ChatUIConfiguration {
    private final ChatConfiguration chatConfiguration;
    private final boolean defaultToMinimized;
    private final QueueStyle queueStyle;
    private final ChatEventListener chatEventListener;

    private ChatUIConfiguration(Builder builder) {
        chatConfiguration = builder.chatConfiguration;
        defaultToMinimized = builder.defaultToMinimized;
        queueStyle = builder.queueStyle;
        chatEventListener = builder.chatEventListener;
    }

    public ChatConfiguration getChatConfiguration() {
        return chatConfiguration;
    }

    public boolean isDefaultToMinimized() {
        return defaultToMinimized;
    }

    public QueueStyle getQueueStyle() {
        return queueStyle;
    }

    public ChatEventListener getChatEventListener() {
        return chatEventListener;
    }

    public static final class Builder {
        private ChatConfiguration chatConfiguration;
        private boolean defaultToMinimized;
        private QueueStyle queueStyle;
        private ChatEventListener chatEventListener;

        public Builder() {
        }

        public Builder chatConfiguration(ChatConfiguration value) {
            chatConfiguration = value;
            return this;
        }

        public Builder defaultToMinimized(boolean value) {
            defaultToMinimized = value;
            return this;
        }

        public Builder queueStyle(QueueStyle value) {
            queueStyle = value;
            return this;
        }

        public Builder chatEventListener(ChatEventListener value) {
            chatEventListener = value;
            return this;
        }

        public ChatUIConfiguration build() {
            if (chatConfiguration == null) {
                throw new IllegalStateException("A ChatConfiguration is required");
            }
            return new ChatUIConfiguration(this);
        }
    }
}

/*
 * Stand-in for the Salesforce Embedded Service Chat SDK (not served by any registry): only the
 * members this app calls. No live agent is reached: agent availability comes from a setting
 * (AgentAvailabilityClient.setAvailability, or the system properties it reads), and a session
 * only runs through its states locally.
 */
package com.salesforce.android.chat.ui;

import android.app.Activity;
import android.content.Context;

import com.salesforce.android.chat.core.SessionInfoListener;
import com.salesforce.android.chat.core.SessionStateListener;
import com.salesforce.android.chat.core.model.ChatEndReason;
import com.salesforce.android.chat.core.model.ChatSessionInfo;
import com.salesforce.android.chat.core.model.ChatSessionState;

import java.util.List;
import java.util.UUID;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Runs a session through its local states: starting reports Initializing, hands out the new
 * session's ids and puts the visitor InQueue (no agent picks it up here); ending reports
 * EndedByClient.
 */
public final class ChatUIClient {
    private final Context context;
    private final ChatUIConfiguration configuration;
    private final List<SessionStateListener> stateListeners = new CopyOnWriteArrayList<>();
    private final List<SessionInfoListener> infoListeners = new CopyOnWriteArrayList<>();
    private ChatSessionInfo session;

    ChatUIClient(Context context, ChatUIConfiguration configuration) {
        this.context = context;
        this.configuration = configuration;
    }

    public ChatUIClient addSessionStateListener(SessionStateListener listener) {
        stateListeners.add(listener);
        return this;
    }

    public ChatUIClient removeSessionStateListener(SessionStateListener listener) {
        stateListeners.remove(listener);
        return this;
    }

    public ChatUIClient addSessionInfoListener(SessionInfoListener listener) {
        infoListeners.add(listener);
        return this;
    }

    public ChatUIClient removeSessionInfoListener(SessionInfoListener listener) {
        infoListeners.remove(listener);
        return this;
    }

    /**
     * The activity goes unused in this stub, so no chat screen opens; the SDK shows its chat UI
     * from the activity it is given.
     */
    public void startChatSession(Activity activity) {
        if (session != null) {
            return;
        }
        report(ChatSessionState.Initializing);
        session = new ChatSessionInfo(UUID.randomUUID().toString(), UUID.randomUUID().toString());
        for (SessionInfoListener listener : infoListeners) {
            listener.onSessionInfoReceived(session);
        }
        report(ChatSessionState.InQueue);
    }

    private void report(ChatSessionState state) {
        for (SessionStateListener listener : stateListeners) {
            listener.onSessionStateChange(state);
        }
    }

    public void endChatSession() {
        if (session == null) {
            return;
        }
        session = null;
        for (SessionStateListener listener : stateListeners) {
            listener.onSessionEnded(ChatEndReason.EndedByClient);
        }
    }
}

/*
 * Stand-in for the Salesforce Embedded Service Chat SDK (not served by any registry): only the
 * members this app calls. No live agent is reached: agent availability comes from a setting
 * (AgentAvailabilityClient.setAvailability, or the system properties it reads), and a session
 * only runs through its states locally.
 */
package com.salesforce.android.chat.ui;

import com.salesforce.android.chat.core.model.AgentInformation;
import com.salesforce.android.chat.core.model.ChatFooterMenu;
import com.salesforce.android.chat.core.model.ChatMessage;
import com.salesforce.android.chat.core.model.ChatWindowButtonMenu;
import com.salesforce.android.chat.core.model.ChatWindowMenu;

public interface ChatEventListener {
    void processedOutgoingMessage(String message);

    void didSelectMenuItem(ChatWindowMenu.MenuItem menuItem);

    void didSelectFooterMenuItem(ChatFooterMenu.MenuItem footerMenuItem);

    void agentIsTyping(boolean isTyping);

    void didSelectButtonItem(ChatWindowButtonMenu.Button buttonItem);

    void didReceiveMessage(ChatMessage chatMessage);

    void agentJoined(AgentInformation agentInformation);

    void transferToButtonInitiated();
}

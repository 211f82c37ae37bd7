/*
 * Implements the chat UI's event callbacks by writing one debug log line per event through Timber
 * and doing nothing else. It keeps no state, so the callbacks may arrive in any order.
 */
package com.drateza.livechat

import com.salesforce.android.chat.core.model.AgentInformation
import com.salesforce.android.chat.core.model.ChatFooterMenu
import com.salesforce.android.chat.core.model.ChatMessage
import com.salesforce.android.chat.core.model.ChatWindowButtonMenu
import com.salesforce.android.chat.core.model.ChatWindowMenu
import com.salesforce.android.chat.ui.ChatEventListener
import timber.log.Timber

/**
 * The internal constructor means only code in this module can create it; LiveChatManager creates
 * one and hands it to every UI configuration it builds.
 */
class ChatEventListenerImpl internal constructor() : ChatEventListener {
    override fun processedOutgoingMessage(s: String?) {
        Timber.d("Processed outgoing message $s")
    }

    override fun didSelectMenuItem(item: ChatWindowMenu.MenuItem?) {
        Timber.d("Selected menu item $item")
    }

    override fun didSelectFooterMenuItem(item: ChatFooterMenu.MenuItem?) {
        Timber.d("Selected menu item $item")
    }

    override fun agentIsTyping(isTyping: Boolean) {
        Timber.d("Agent is typing $isTyping")
    }

    override fun didSelectButtonItem(button: ChatWindowButtonMenu.Button?) {
        Timber.d("Chat button selected $button")
    }

    override fun didReceiveMessage(message: ChatMessage?) {
        // A null message logs a dash in place of the text.
        Timber.d("Received chat message ${message?.text ?: "-"}")
    }

    override fun agentJoined(info: AgentInformation?) {
        // Each part of the agent info falls back to its own placeholder, so a null info logs both
        // placeholders.
        Timber.d("Agent joined - ${info?.agentId ?: "UnknownId"} - ${info?.agentName ?: "Unknown Agent Name"}")
    }

    override fun transferToButtonInitiated() {
        Timber.d("Transfer to button initiated")
    }
}

/*
 * Provides one process-wide entry point for starting a live chat session. init creates the
 * singleton, and instance() returns it or throws if init has not run. openLiveChat builds a
 * ChatConfiguration from the caller's LiveChatConfiguration, remembers the launching activity
 * weakly, and passes both to LiveChatManager. retryLiveChat reuses that stored configuration and
 * activity, so it depends on openLiveChat having run first. Both session paths catch any
 * exception, show a toast and log it, so callers never see the failure.
 */
package com.drateza.livechat

import android.app.Activity
import android.content.Context
import android.widget.Toast
import com.salesforce.android.chat.core.ChatConfiguration
import java.lang.ref.WeakReference
import timber.log.Timber

class TwgLiveChatLib private constructor(
    val applicationContext: Context,
    private val liveChatEventListener: LiveChatEventListener?
) {

    class UninitializedException(message: String): Exception(message)

    private val liveChatManager = LiveChatManager(liveChatEventListener)
    private lateinit var chatConfiguration: ChatConfiguration
    /**
     * Weak so this long-lived singleton does not keep a finished activity alive; once the activity
     * is collected, retry does nothing.
     */
    private var activityWeakReference: WeakReference<Activity>? = null

    companion object {
        @Volatile
        private var instance: TwgLiveChatLib? = null

        fun init(applicationContext: Context, listener: LiveChatEventListener?): TwgLiveChatLib {
            // A call that finds an instance already set returns it and ignores its own context and
            // listener.
            return instance ?: synchronized(this) {
                TwgLiveChatLib(applicationContext, listener).also { instance = it }
            }
        }

        @Throws(UninitializedException::class)
        fun instance(): TwgLiveChatLib {
            return instance ?: throw UninitializedException("TwgLiveChatLib.init() must be invoked before use.")
        }
    }

    /**
     * @param [activity]  Activity that starts the chat session; kept weakly so the session can be retried.
     */
    fun openLiveChat(
        activity: Activity,
        liveChatConfiguration: LiveChatConfiguration
    ) {
        // Set before the try, so a retry can still find the activity even if building the
        // configuration below fails.
        activityWeakReference = WeakReference(activity)
        try {
            chatConfiguration = ChatConfiguration
                .Builder(
                    liveChatConfiguration.organisationId,
                    liveChatConfiguration.buttonId,
                    liveChatConfiguration.deploymentId,
                    liveChatConfiguration.baseUrl
                )
                .chatUserData(LiveChatManager.getDefaultPreChatFields(liveChatConfiguration))
                .chatEntities(LiveChatManager.caseEntities)
                .build()
            liveChatManager.startLiveChatSession(
                activity,
                chatConfiguration,
                liveChatConfiguration.urlContactSupport
            )
        } catch (e: Exception) {
            // Reached by any failure in building the configuration or starting the session.
            Toast.makeText(
                applicationContext,
                "Live Chat currently unavailable.",
                Toast.LENGTH_LONG
            ).show()
            Timber.e(e, "Error invoking startLiveChatSession")
        }
    }

    /**
     * @param [urlContactSupport] Web URL of the contact support page
     */
    fun retryLiveChat(urlContactSupport: String) {
        try {
            // If no activity was stored or it has been collected, nothing happens and no toast
            // appears. chatConfiguration must already be set by openLiveChat; otherwise reading it
            // throws and lands in the catch below.
            activityWeakReference?.get()?.let {
                liveChatManager.startLiveChatSession(
                    it,
                    chatConfiguration,
                    urlContactSupport
                )
            }
        } catch (e: Exception) {
            Toast.makeText(
                applicationContext,
                "Live Chat currently unavailable.",
                Toast.LENGTH_LONG
            ).show()
            Timber.e(e, "Error invoking startLiveChatSession")
        }
    }
}

/*
 * Runs one live chat attempt at a time. startLiveChatSession checks agent availability behind a
 * progress dialog, then either creates a chat UI client and starts the session or opens
 * LiveChatUnavailableActivity. The isCheckingAvailability and isSessionActive flags block a second
 * start while a check is pending or a session is running. The session state listener sets the
 * active flag on Initializing, and onSessionEnded clears it through cleanUpChatSession, which also
 * detaches the listeners and drops the client. The companion supplies the default pre-chat fields
 * and a Case entity definition.
 */
package com.drateza.livechat

import android.app.Activity
import android.content.Intent
import android.text.InputType
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.salesforce.android.chat.core.ChatConfiguration
import com.salesforce.android.chat.core.ChatCore
import com.salesforce.android.chat.core.SessionInfoListener
import com.salesforce.android.chat.core.SessionStateListener
import com.salesforce.android.chat.core.model.AvailabilityState
import com.salesforce.android.chat.core.model.ChatEndReason
import com.salesforce.android.chat.core.model.ChatEntity
import com.salesforce.android.chat.core.model.ChatEntityField
import com.salesforce.android.chat.core.model.ChatSessionState
import com.salesforce.android.chat.core.model.ChatUserData
import com.salesforce.android.chat.ui.ChatUI
import com.salesforce.android.chat.ui.ChatUIClient
import com.salesforce.android.chat.ui.ChatUIConfiguration
import com.salesforce.android.chat.ui.model.PreChatTextInputField
import com.salesforce.android.chat.ui.model.QueueStyle
import com.synovo.common.utils.regex.REGEX_rfc2822
import timber.log.Timber
import java.lang.ref.WeakReference
import java.util.Locale

/**
 * The listener is nullable, and every notification to it is skipped when it is null.
 */
class LiveChatManager(private val liveChatEventListener: LiveChatEventListener?) {
    private var chatUiClient: ChatUIClient? = null
    /**
     * Held weakly so a finished activity can be collected; the dialog and unavailable-screen
     * helpers return silently once it has been cleared.
     */
    private var activityWeakReference: WeakReference<Activity>? = null
    private var dialog: AlertDialog? = null
    private var isSessionActive = false
    private var isCheckingAvailability = false
    /**
     * Kept from the last start call because showLiveChatUnavailable runs later from onSessionEnded
     * and must pass it to the unavailable screen.
     */
    private var urlContactSupport = ""
    /**
     * Besides being public, this is called by the session state listener when the state reaches
     * Initializing.
     */
    fun setSessionActive(sessionActive: Boolean) {
        isSessionActive = sessionActive
    }

    /**
     * The dialog has only a title and a message, with no buttons; it is stored so the availability
     * callback can dismiss it.
     */
    private fun showAvailabilityCheckDialog() {
        val activity: Activity = activityWeakReference?.get() ?: return
        val builder = MaterialAlertDialogBuilder(activity)
        builder.setTitle(activity.getString(R.string.live_chat))
        builder.setMessage(activity.getString(R.string.live_chat_connecting))
        dialog = builder.create()
        dialog?.show()
    }

    fun startLiveChatSession(
        activity: Activity,
        chatConfiguration: ChatConfiguration,
        urlContactSupport: String
    ) {
        // A repeated start is ignored while a check is pending or a session is live.
        if (isSessionActive || isCheckingAvailability) return
        // This must be stored before showAvailabilityCheckDialog, which reads the activity back
        // from this reference.
        this.activityWeakReference = WeakReference(activity)
        this.urlContactSupport = urlContactSupport
        val chatCore = ChatCore.configureAgentAvailability(chatConfiguration, true)
        showAvailabilityCheckDialog()
        // Set before the asynchronous check, so the guard above blocks re-entry until the result
        // arrives.
        isCheckingAvailability = true
        // For every status, the callback first clears the pending flag and dismisses the dialog,
        // and only then acts on the result.
        chatCore.check().onResult { _, result: AvailabilityState ->
            isCheckingAvailability = false
            dialog?.dismiss()
            when (result.status) {
                // With agents online, the UI opens expanded, shows the estimated wait time while
                // queued and routes its events to chatEventListener; the client is then created
                // asynchronously.
                AvailabilityState.Status.AgentsAvailable -> {
                    val uiConfig = ChatUIConfiguration.Builder().chatConfiguration(chatConfiguration)
                        .defaultToMinimized(false)
                        .queueStyle(QueueStyle.EstimatedWaitTime)
                        .chatEventListener(chatEventListener).build()
                    // The client is created with the application context, but the session starts
                    // with the activity captured by this lambda rather than the weak reference.
                    ChatUI.configure(uiConfig)
                        .createClient(activity.applicationContext)
                        .onResult { _, uiClient: ChatUIClient ->
                            chatUiClient = uiClient
                            // Both listeners are attached before startChatSession so that state
                            // changes from the very start, including the Initializing state that
                            // marks the session active, are received.
                            chatUiClient!!.addSessionStateListener(sessionStateListener)
                            chatUiClient!!.addSessionInfoListener(sessionInfoListener)
                            chatUiClient!!.startChatSession(activity)
                        }
                }
                // The unavailable screen gets the estimated wait time and the support URL as
                // extras, and then the listener is told.
                AvailabilityState.Status.NoAgentsAvailable -> {
                    val intent = Intent(activity, LiveChatUnavailableActivity::class.java)
                    intent.putExtra("estimated_wait_time", result.estimatedWaitTime)
                    intent.putExtra("url_contact_support", urlContactSupport)
                    activity.startActivity(intent)
                    liveChatEventListener?.onLiveChatUnavailable("No agents available")
                }
                // Handled like the case above, but with no wait time extra and a different reason
                // string.
                AvailabilityState.Status.Unknown -> {
                    val intent = Intent(activity, LiveChatUnavailableActivity::class.java)
                    intent.putExtra("url_contact_support", urlContactSupport)
                    activity.startActivity(intent)
                    liveChatEventListener?.onLiveChatUnavailable("Reason Unknown")
                }
                else -> {}
            }
        }
    }

    /**
     * Uses the application context from TwgLiveChatLib.instance(), so the toast does not depend on
     * the activity still existing.
     */
    private fun showUiFeedbackToastMessage(message: String) {
        Toast.makeText(TwgLiveChatLib.instance().applicationContext, message, Toast.LENGTH_LONG).show()
    }

    /**
     * Ends the session, detaches both listeners and drops the client; when there is no client it
     * still clears isSessionActive, so a later start is allowed.
     */
    private fun cleanUpChatSession() {
        if (chatUiClient != null) {
            chatUiClient!!.endChatSession()
            chatUiClient!!.removeSessionStateListener(sessionStateListener)
            chatUiClient!!.removeSessionInfoListener(sessionInfoListener)
        }
        chatUiClient = null
        isSessionActive = false
    }

    /**
     * Returns silently if the activity has been collected, and unlike the availability path it
     * sends no wait time.
     */
    private fun showLiveChatUnavailable() {
        val activity: Activity = activityWeakReference?.get() ?: return
        val intent = Intent(activity, LiveChatUnavailableActivity::class.java)
        intent.putExtra("url_contact_support", urlContactSupport)
        activity.startActivity(intent)
    }

    /**
     * Only logs the session and visitor IDs at debug level.
     */
    private val sessionInfoListener = SessionInfoListener { sessionInfo ->
        Timber.d("SessionId - " + sessionInfo.sessionId)
        Timber.d("VisitorId - " + sessionInfo.visitorId)
    }
    private val sessionStateListener: SessionStateListener = object : SessionStateListener {
        // Only three states trigger any action; every other state, including null, is just logged.
        override fun onSessionStateChange(state: ChatSessionState?) {
            Timber.d("Chat Session State Changed: $state")
            when (state) {
                ChatSessionState.Initializing -> setSessionActive(true)
                ChatSessionState.InQueue -> liveChatEventListener?.onLiveChatInQueue()
                ChatSessionState.Connected -> liveChatEventListener?.onLiveChatConnect()
                else -> {}
            }
        }

        // Cleanup runs first, so the manager's state is reset before any toast or screen appears.
        override fun onSessionEnded(endedReason: ChatEndReason?) {
            cleanUpChatSession()
            when (endedReason) {
                ChatEndReason.EndedByAgent -> showUiFeedbackToastMessage("Live Chat session was ended by support agent.")
                ChatEndReason.EndedByClient -> showUiFeedbackToastMessage("Live Chat session was ended by you.")
                // NoAgentsAvailable is the only end reason reported to the listener, and it also
                // opens the unavailable screen, which needs the activity to still exist.
                ChatEndReason.NoAgentsAvailable -> {
                    liveChatEventListener?.onLiveChatUnavailable("No agents available")
                    showLiveChatUnavailable()
                }
                else -> showUiFeedbackToastMessage("Live Chat session has ended.")
            }
        }
    }
    /**
     * A single logging listener, reused by every UI configuration this manager builds.
     */
    private val chatEventListener = ChatEventListenerImpl()

    companion object {
        // Returns pre-chat input fields and one user data entry together, typed as Any because the
        // two kinds share no type here. Initial values come from the configuration, so its empty
        // defaults leave the name and email fields blank.
        fun getDefaultPreChatFields(liveChatConfiguration: LiveChatConfiguration): List<Any> {
            return ArrayList<Any>().apply {
                // Names are trimmed of spaces and control characters (any char at or below a
                // space) and must then be 2 to 50 characters long: " Al " passes as "Al", "A"
                // fails, and null input fails.
                add(
                    PreChatTextInputField.Builder()
                        .required(true)
                        .initialValue(liveChatConfiguration.firstName)
                        .mapToChatTranscriptFieldName("FirstName__c")
                        .validator { input: CharSequence? ->
                            val value = input?.trim { it <= ' ' }
                            (value != null) && value.length in 2..50
                        }
                        .build("Please enter your first name", "FirstName")
                )
                // Applies the same 2 to 50 rule as the first name, mapped to a different
                // transcript field.
                add(
                    PreChatTextInputField.Builder()
                        .required(true)
                        .initialValue(liveChatConfiguration.lastName)
                        .mapToChatTranscriptFieldName("LastName__c")
                        .validator { input: CharSequence? ->
                            val value = input?.trim { it <= ' ' }
                            (value != null) && value.length in 2..50
                        }
                        .build("Please enter your last name", "LastName")
                )
                // After trimming, the email must be 1 to 80 characters and, once lowercased with
                // the root locale, must match REGEX_rfc2822 as a whole.
                add(
                    PreChatTextInputField.Builder()
                        .required(true)
                        .inputType(InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS)
                        .initialValue(liveChatConfiguration.email)
                        .validator { input: CharSequence? ->
                            val value = input?.trim { it <= ' ' }
                            (value != null) && value.isNotEmpty() && value.length <= 80 &&
                                    REGEX_rfc2822.matcher(value.toString().lowercase(Locale.ROOT)).matches()
                        }
                        .mapToChatTranscriptFieldName("Email__c")
                        .build("Please enter your email", "Email Address")
                )
                // Has no custom validator; only the required flag and the 200-character limit
                // apply.
                add(
                    PreChatTextInputField.Builder()
                        .required(true)
                        .inputType(InputType.TYPE_TEXT_VARIATION_LONG_MESSAGE)
                        .maxValueLength(200)
                        .mapToChatTranscriptFieldName("Subject__c")
                        .build("Please describe your problem", "Description")
                )
                // Carries the fixed value Case under the label Case Record Type, and unlike the
                // entries above it takes nothing from the configuration.
                add(
                    ChatUserData(
                        "Case Record Type",
                        "Case",
                        false)
                )
            }
        }

        // Each read builds a new list. The Subject field is filled from the user data labelled
        // Description, the same label as the description pre-chat field; with doFind and exact
        // match an existing record is looked up, and doCreate allows a new one.
        val caseEntities: List<ChatEntity>
            get() {
                // Create ChatUserData for ChatEntity to match on
                val chatUserData = ChatUserData("Description", true)

                // Create a ChatEntityField to specify which ChatUserData to attach to the field
                val chatEntityField: ChatEntityField = ChatEntityField.Builder()
                    .doFind(true)
                    .isExactMatch(true) // Match must be exact
                    .doCreate(true)
                    .build("Subject", chatUserData)
                // Builds one Case entity, linked to the transcript's Case field and shown when
                // created.
                return listOf(
                    ChatEntity.Builder()
                        .linkToTranscriptField("Case")
                        .showOnCreate(true)
                        .addChatEntityField(chatEntityField)
                        .build("Case")
                )
            }
    }
}

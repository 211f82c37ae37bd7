/*
 * A Hilt-injected dialog that offers a password-reset link. onCreate logs the screen name through
 * the analytics hub. onViewCreated wires two buttons: "try again" simply closes the dialog, and
 * "reset password" reads the reset URL from the config manager. It then hands the URL to the
 * hosting activity through ICallbacks and dismisses.
 */
package nz.co.valvavio.mynlapp.dialogs

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import nz.co.valvavio.mynlapp.ConfigManager
import nz.co.valvavio.mynlapp.R
import nz.co.valvavio.mynlapp.infrastructure.analytics.AnalyticsHub
import nz.co.valvavio.mynlapp.shared.ICallbacks

@AndroidEntryPoint
class ResetPasswordDialog : Hilt_ResetPasswordDialog() {

    /**
     * Hilt fills these fields during attach, before onCreate reads analyticsHub.
     */
    @Inject lateinit var analyticsHub: AnalyticsHub

    @Inject lateinit var configManager: ConfigManager
    private var mResetPassword: Button? = null
    private var mTryAgain: Button? = null
    private var mContent: View? = null
    private var mLoading: View? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        analyticsHub.setScreenName("Forgot Password")
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.dialog_password_reset, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        mResetPassword = view.findViewById(R.id.reset_password)
        mTryAgain = view.findViewById(R.id.try_again)
        mContent = view.findViewById(R.id.content)
        mLoading = view.findViewById(R.id.loading_spinner)

        // Allowing state loss keeps this dismissal from throwing if the host has already saved its
        // state.
        mTryAgain?.setOnClickListener { dismissAllowingStateLoss() }
        mResetPassword?.setOnClickListener { fetchResetPasswordLink() }
    }

    // Hands the configured reset link to the hosting activity, if it can open URLs
    private fun fetchResetPasswordLink() {
        // With no configured URL this returns early, and the dialog stays open with nothing
        // opened.
        val url = configManager.getResetPasswordUrl() ?: return

        // If the host activity doesn't implement ICallbacks, no URL opens, but the dialog is still
        // dismissed.
        val callbacks = activity as? ICallbacks
        callbacks?.openUrl(url)
        dismiss()
    }
}

package nz.co.valvavio.mynlapp.dialogs

import android.app.Application
import android.app.Dialog
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import nz.co.valvavio.mynlapp.NLApp
import nz.co.valvavio.mynlapp.R
import nz.co.valvavio.mynlapp.infrastructure.analytics.AnalyticsHub

@AndroidEntryPoint
class MaintenanceModeDialogFragment : Hilt_MaintenanceModeDialogFragment() {

    @Inject
    lateinit var application: Application

    @Inject
    lateinit var analyticsHub: AnalyticsHub

    // region companion object

    companion object {
        fun newInstance(): MaintenanceModeDialogFragment {
            return MaintenanceModeDialogFragment()
        }
    }

    // endregion

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setStyle(STYLE_NO_FRAME, R.style.FullScreenDialogFrag)
    }

    /**
     * Size the dialog to the full screen and track the screen view
     */
    override fun onResume() {
        super.onResume()

        // Despite its name, this is the injected Application cast to NLApp; the cast throws if the
        // app class is anything else.
        val activity = application as NLApp
        val screen = activity.screenDimensions

        // The window is sized to the full screen dimensions on each resume so it keeps covering
        // the whole display after rotation.
        dialog?.window?.setLayout(
            screen.x,
            screen.y
        )

        analyticsHub.setScreenName("Maintenance Mode", null, null, null, null)
    }

    // region lifecycle events

    /**
     * create a dialog that forwards back presses to the host activity
     */
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {

        // back press is passed on to the activity instead of dismissing the dialog
        val dialog = object : Dialog(requireContext(), theme) {
            // Back is forwarded to the host instead of dismissing the dialog, so the host decides
            // what happens. A host without IMaintenanceDialogEvents makes back do nothing.
            override fun onBackPressed() {
                val listener = activity as? IMaintenanceDialogEvents
                listener?.onMaintenanceDialogBackPressed()
            }
        }

        return dialog
    }

    /**
     * wire up the controls
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        wireControls(view)
    }

    // endregion

    // region private methods

    /**
     * set up the dialog
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?,
                              savedInstanceState: Bundle?): View? {
        val rootView: View = inflater.inflate(R.layout.dialog_maintenance_mode, container, false)

        // Make it so this dialog isn't cancelled by touching the outside region.
        dialog?.setCanceledOnTouchOutside(false)
        // Making the dialog non-cancelable blocks both outside taps and the default back
        // dismissal, so the only way forward is the website button or the host.
        dialog?.setCancelable(false)

        return rootView
    }


    /**
     * Open the website when the button is tapped
     */
    private fun wireControls(rootView: View) {

        val btnNavigate: Button = rootView.findViewById(R.id.go_to_website)

        btnNavigate.setOnClickListener {
            val url = getString(R.string.noel_leeming_website_url)
            val intent = Intent(Intent.ACTION_VIEW, Uri.parse(url))
            // This throws ActivityNotFoundException if no app on the device can open the URL.
            startActivity(intent)
        }
    }

    // endregion

    // region helper interfaces

    interface IMaintenanceDialogEvents {

        fun onMaintenanceDialogBackPressed()

    }

    // endregion

}

/*
 * Shows a half-card dialog for choosing camera or gallery, and reports the choice to the hosting
 * activity when that activity implements ImageOptionCallback. The VERSION argument set by
 * newInstance chooses one of two layouts, and both must contain btn_camera and btn_gallery. A
 * choice sets mIsSelected before dismissing. onDismiss runs on every dismissal, so it calls
 * onDismissedWithoutSelection only when the dialog closed some other way, such as a touch outside
 * it. onResume reports the screen name to analytics.
 */
package nz.co.valvavio.mynlapp.screens.picker

import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject

import nz.co.valvavio.mynlapp.R
import nz.co.valvavio.mynlapp.infrastructure.analytics.AnalyticsHub

@AndroidEntryPoint
class ImageOptionDialogFragment : Hilt_ImageOptionDialogFragment() {

    @Inject
    lateinit var analyticsHub: AnalyticsHub

    private var mIsSelected: Boolean = false

    protected val analyticsName: String = "Image Option"

    interface ImageOptionCallback {
        fun onSelectCamera()
        fun onSelectGallery()
        fun onDismissedWithoutSelection()
    }

    companion object {

        fun newInstance(version: Int): ImageOptionDialogFragment {
            val fragment = ImageOptionDialogFragment()
            val args = Bundle()
            args.putInt("VERSION", version)
            fragment.arguments = args
            return fragment
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?,
                              savedInstanceState: Bundle?): View? {
        dialog?.setCanceledOnTouchOutside(true)

        // Only VERSION 1 picks the image-search layout. A missing argument reads as 0, so it gets
        // the default layout.
        val view = if (arguments?.getInt("VERSION", 0) == 1) {
            inflater.inflate(R.layout.fragment_image_search_options_half_card, container, false)
        } else {
            inflater.inflate(R.layout.fragment_image_option_half_card, container, false)
        }

        wireControls(view)
        return view
    }

    private fun wireControls(v: View) {
        v.findViewById<View>(R.id.btn_camera).setOnClickListener { onSelectCamera() }
        v.findViewById<View>(R.id.btn_gallery).setOnClickListener { onSelectGallery() }
    }

    /**
     * If the host activity is not an ImageOptionCallback, the tap does nothing and the dialog
     * stays open.
     */
    private fun onSelectCamera() {
        val activity = activity
        if (activity is ImageOptionCallback) {
            mIsSelected = true
            // mIsSelected is set before dismissing so that onDismiss sees the selection and skips
            // the no-selection callback. dismissAllowingStateLoss lets the dismissal go ahead even
            // after the activity's state has been saved.
            dismissAllowingStateLoss()
            activity.onSelectCamera()
        }
    }

    private fun onSelectGallery() {
        val activity = activity
        if (activity is ImageOptionCallback) {
            mIsSelected = true
            dismissAllowingStateLoss()
            activity.onSelectGallery()
        }
    }

    override fun onResume() {
        super.onResume()
        analyticsHub.setScreenName(analyticsName, null, null, null, null)
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)

        val activity = activity
        if (activity is ImageOptionCallback) {
            if (!mIsSelected) {
                activity.onDismissedWithoutSelection()
            }
        }
    }
}

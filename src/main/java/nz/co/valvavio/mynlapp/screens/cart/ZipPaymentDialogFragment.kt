/*
 * Shows a help dialog with two buttons. onCreateView inflates the layout and passes it to
 * wireControls, which fills the lateinit button fields and sets their click handlers, so neither
 * field can be read before the view is created. The OK button only dismisses the dialog. The
 * learn-more button first opens an external page through openUrl and then dismisses.
 */
package nz.co.valvavio.mynlapp.screens.cart

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import dagger.hilt.android.AndroidEntryPoint
import nz.co.valvavio.mynlapp.R
import nz.co.valvavio.mynlapp.extensions.openUrl

@AndroidEntryPoint
class ZipPaymentDialogFragment : Hilt_ZipPaymentDialogFragment() {
	companion object {
		/**
		 * The arguments bundle is empty, but setting it means the fragment's arguments are never
		 * null.
		 */
		fun newInstance(): ZipPaymentDialogFragment {
			val args = Bundle()
			val fragment = ZipPaymentDialogFragment()
			fragment.arguments = args
			return fragment
		}
	}

	//region Private Variables
	private lateinit var mOkButton: Button
	private lateinit var mLearnMoreButton: Button
	//endregion Private Variables



	//region Fragment overridden functions
	override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
		val view = inflater.inflate(R.layout.dialog_zip_payment_help, container, false)
		wireControls(view)
		return view
	}
	//endregion Fragment overridden functions

	//region Private Functions
	private fun wireControls(view: View) {
		mOkButton = view.findViewById(R.id.btn_ok)
		mLearnMoreButton = view.findViewById(R.id.btn_learn_more)

		mOkButton.setOnClickListener { dismissAllowingStateLoss() }
		mLearnMoreButton.setOnClickListener {
			howItWorks()
			// Dismissal comes after the page is opened and uses the state-loss variant, so a tap
			// after the host has saved its state does not throw.
			dismissAllowingStateLoss()
		}
	}

	private fun howItWorks() {
		openUrl("https://partpay.co.nz/how-it-works/")
	}
	//endregion Private Functions
}

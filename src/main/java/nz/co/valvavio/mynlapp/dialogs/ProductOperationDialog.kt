/*
 * A progress dialog for an operation on a product, showing an optional product image and a message
 * until the caller reports the outcome. Callers build it with newInstance, which packs every
 * string into the arguments bundle. onCreate reads those strings back, and onViewCreated binds the
 * views and shows the initial message. The caller then calls success() or failure(). Each one
 * hides the spinner, swaps the text and shows the icon. Both must come after onViewCreated,
 * because the view fields are lateinit.
 */
package nz.co.valvavio.mynlapp.dialogs

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import com.facebook.drawee.view.SimpleDraweeView
import nz.co.valvavio.mynlapp.R

class ProductOperationDialog : DialogFragment() {

    /**
     * These are bound in onViewCreated. Calling success or failure earlier throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var mSuccessImage: ImageView
    private lateinit var mProgressBar: ProgressBar
    private lateinit var mMessage: TextView
    /**
     * These are filled from the arguments in onCreate. They stay null if the dialog was built
     * without newInstance.
     */
    private var productImageUrl: String? = null
    private var message: String? = null
    private var successMessage: String? = null
    private var errorMessage: String? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val rtn = inflater.inflate(R.layout.dialog_adding_to_cart, container, true)
        // Touches outside the dialog don't cancel it, but the back key still can, because
        // isCancelable is true.
        dialog?.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog?.setCanceledOnTouchOutside(false)
        this.isCancelable = true
        return rtn
    }

    override fun onResume() {
        super.onResume()
        // The fixed pixel size is reapplied on every resume, when the dialog window already
        // exists.
        val width = resources.getDimensionPixelSize(R.dimen.add_cart_dialog_width)
        val height = resources.getDimensionPixelSize(R.dimen.add_cart_dialog_height)
        dialog?.window?.setLayout(width, height)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Fragment arguments survive recreation, so these strings come back after a rotation
        // without extra saving.
        productImageUrl = arguments?.getString(EXTRA_PRODUCT_IMAGE_URL)
        message = arguments?.getString(EXTRA_MESSAGE)
        errorMessage = arguments?.getString(EXTRA_ERROR_MESSAGE)
        successMessage = arguments?.getString(EXTRA_SUCCESS_MESSAGE)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        mProgressBar = view.findViewById(R.id.progress_bar)
        mMessage = view.findViewById(R.id.message)
        mSuccessImage = view.findViewById(R.id.icon_tick)
        val productImageView = view.findViewById<SimpleDraweeView>(R.id.product_image)
        // The image loads only when a URL was given. Otherwise the drawee keeps whatever the
        // layout defines.
        productImageUrl?.let { productImageView.setImageURI(it) }

        mMessage.text = message
    }

    fun success() {
        mProgressBar.visibility = View.GONE
        mMessage.text = successMessage
        mSuccessImage.visibility = View.VISIBLE
    }

    fun failure(message: String?) {
        mProgressBar.visibility = View.GONE

        // An explicit message wins. For example, failure(null) falls back to the errorMessage
        // passed to newInstance.
        mMessage.text = message ?: errorMessage

        mSuccessImage.visibility = View.VISIBLE
        // Failure reuses the same icon view as success and replaces its drawable.
        mSuccessImage.setImageResource(R.drawable.ic_home_selected)
    }

    companion object {

        private const val EXTRA_PRODUCT_IMAGE_URL = "EXTRA_PRODUCT_IMAGE_URL"
        private const val EXTRA_MESSAGE = "EXTRA_MESSAGE"
        private const val EXTRA_ERROR_MESSAGE = "EXTRA_ERROR_MESSAGE"
        private const val EXTRA_SUCCESS_MESSAGE = "EXTRA_SUCCESS_MESSAGE"

        /**
         * The arguments bundle is the only channel from caller to dialog. The image URL may be
         * null, but the three texts may not.
         */
        fun newInstance(productImageUrl: String?, message: String, errorMessage: String, successMessage: String) = ProductOperationDialog().apply {
            arguments = Bundle().apply {
                putString(EXTRA_PRODUCT_IMAGE_URL, productImageUrl)
                putString(EXTRA_MESSAGE, message)
                putString(EXTRA_ERROR_MESSAGE, errorMessage)
                putString(EXTRA_SUCCESS_MESSAGE, successMessage)
            }
        }
    }

}

/*
 * A dialog that reports coupons which failed validation. The coupon list and a scroll position
 * come from newInstance arguments, or from saved state after recreation, and onSaveInstanceState
 * writes both back. onCreate also logs an invalid promo code event. The view shows a title chosen
 * by the coupon count and a message built from the Coupon entries. OK asks the host activity to
 * scroll to the stored position and then dismisses, while onResume widens the window to the screen
 * width.
 */
package nz.co.valvavio.mynlapp.screens.cart

import com.drateza.middleware.models.domain.Coupon
import android.os.Bundle
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.TextView
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import nz.co.valvavio.mynlapp.NLApp
import nz.co.valvavio.mynlapp.R
import nz.co.valvavio.mynlapp.infrastructure.analytics.AnalyticsHub
import nz.co.valvavio.mynlapp.infrastructure.helpers.TextFormatHelper

/**
 * Hilt injects analyticsHub through the generated base class, so it is set by the time onCreate
 * logs the event.
 */
@AndroidEntryPoint
class CouponValidationResultDialogFragment : Hilt_CouponValidationResultDialogFragment() {
    @Inject lateinit var analyticsHub: AnalyticsHub

    /**
     * The list holds Parcelable values. The title counts every entry, but only the Coupon
     * instances reach the message.
     */
    private lateinit var coupons: ArrayList<Parcelable>
    private var scrollToPos = 0

    private var mTitle: TextView? = null
    private var mMessage: TextView? = null
    private var mBtnOk: View? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Saved state takes precedence over the arguments when the dialog is recreated.
        if (savedInstanceState?.getParcelableArrayList<Parcelable>(EXTRA_COUPONS_LIST) != null) {
            coupons = savedInstanceState.getParcelableArrayList(EXTRA_COUPONS_LIST) ?: arrayListOf()
            // scrollToPos is saved alongside the list; -1 is used only if it is missing.
            scrollToPos = savedInstanceState.getInt(SCROLL_TO_POS, -1)
        } else {
            coupons = arguments?.getParcelableArrayList(EXTRA_COUPONS_LIST) ?: arrayListOf()
            // With no arguments at all, the position also falls back to -1.
            scrollToPos = arguments?.getInt(SCROLL_TO_POS, -1) ?: -1
        }

        // Track invalid coupon entered
        analyticsHub.logEvent(
                "Checkout",
                "Promo Code",
                "Invalid",
                0L
        )
    }

    /**
     * The coupons and the scroll position are saved.
     */
    override fun onSaveInstanceState(outState: Bundle) {
        outState.putParcelableArrayList(EXTRA_COUPONS_LIST, coupons)
        outState.putInt(SCROLL_TO_POS, scrollToPos)
        super.onSaveInstanceState(outState)
    }

    override fun onCreateView(
            inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View {
        // wire binds the fields during inflation, so onViewCreated can read them.
        return inflater.inflate(R.layout.dialog_product_validation, container, false).wire()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The plural form follows the list size; two coupons pick the form for 2 and put 2 into
        // the text.
        mTitle?.text = resources.getQuantityString(
                R.plurals.invalid_coupon_title,
                coupons.size,
                coupons.size
        )
        mMessage?.text = TextFormatHelper.instance.getFormattedMsgForInvalidCoupons(coupons.filterIsInstance<Coupon>())
    }

    private fun View.wire(): View {
        mTitle = findViewById(R.id.tv_title)

        mBtnOk = findViewById<View?>(R.id.btn_ok).also {
            it?.setOnClickListener {
                (activity as? IScrollToPosition)?.scrollToPosition(scrollToPos)
                dismissAllowingStateLoss()
            }
        }

        mMessage = findViewById(R.id.tv_msg)

        return this
    }

    override fun onResume() {
        super.onResume()

        // size our dialog on screen
        doDialogLayout()
    }

    private fun doDialogLayout() {
        // Without known screen dimensions the window keeps its default size. Otherwise it takes
        // the full screen width and wraps its height.
        NLApp.instance?.screenDimensions?.let { screenSize ->
            dialog?.window?.let {
                it.setLayout(screenSize.x, WindowManager.LayoutParams.WRAP_CONTENT)
            }
        }
    }

    companion object {
        private const val EXTRA_COUPONS_LIST = "EXTRA_COUPONS_LIST"
        private const val SCROLL_TO_POS = "SCROLL_TO_POS"

        fun newInstance(
                coupons: List<Parcelable>,
                scrollToPos: Int
        ): CouponValidationResultDialogFragment = CouponValidationResultDialogFragment().apply {
            // The caller's list is stored as an ArrayList so it can go into the Bundle alongside
            // the scroll position.
            arguments = Bundle().apply {
                putParcelableArrayList(
                        EXTRA_COUPONS_LIST,
                        coupons as ArrayList<out Parcelable>
                )
                putInt(SCROLL_TO_POS, scrollToPos)
            }
        }
    }
}

/*
 * Shows one receipt passed in through the fragment arguments, listing its products and letting a
 * logged-in user link it to their account through the activity-scoped ScanViewModel. newInstance
 * packs the receipt and a source tag into arguments, onCreate reads them back, and onViewCreated
 * wires the views and then fills the list, so the receipt is already loaded when the UI is built.
 * The host ScanResultActivity owns a second save button that this fragment shows or hides. A
 * successful link result observed from the view model opens a hint screen and finishes the
 * activity.
 */
package nz.co.valvavio.mynlapp.screens.scan.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.drateza.middleware.models.response.receipt.Receipt
import dagger.hilt.android.AndroidEntryPoint
import nz.co.valvavio.mynlapp.MainActivity
import nz.co.valvavio.mynlapp.R
import nz.co.valvavio.mynlapp.screens.scan.ReceiptAdapter
import nz.co.valvavio.mynlapp.screens.scan.ReceiptRelatedHintsActivity
import nz.co.valvavio.mynlapp.screens.scan.ScanResultActivity
import nz.co.valvavio.mynlapp.screens.scan.ScanViewModel
import nz.co.valvavio.mynlapp.shared.FragmentBase

@AndroidEntryPoint
class ReceiptFragment : FragmentBase() {

    /**
     * Scoped to the host activity, so a save result posted there reaches this fragment.
     */
    private val viewModel: ScanViewModel by activityViewModels()

    private var mBtnSaveReceipt: Button? = null
    private var mRecyclerView: RecyclerView? = null
    private var mReceipt: Receipt? = null
    private var mReceiptAdapter: ReceiptAdapter? = null
    private var mTvReceiptAlreadySavedHint: TextView? = null
    private var mTvGoToAccount: TextView? = null

    /**
     * Read from arguments in onCreate, and used only to pick the analytics name.
     */
    private var mSource: String? = null

    override val analyticsName: String get() {
        // For example, "receiptList" gives "Store Receipts - Viewed Receipt", while null or any
        // unknown value gives an empty name.
        return if (!mSource.isNullOrEmpty() && mSource == "receiptScan") {
            "Receipt Scanner - Viewed Receipt"
        } else if (!mSource.isNullOrEmpty() && mSource == "receiptList") {
            "Store Receipts - Viewed Receipt"
        } else {
            ""
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.content_receipt, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        wireControls(view)
        subscribeUI()
    }

    private fun wireControls(view: View) {
        mTvReceiptAlreadySavedHint = view.findViewById(R.id.tv_receipt_already_saved_hint)
        // The nullable lookup tolerates a layout without this view, and the click does nothing
        // unless the host is a ScanResultActivity.
        mTvGoToAccount = view.findViewById<TextView?>(R.id.tv_receipt_already_saved_and_go_to_account)
            .also {
                it?.setOnClickListener {
                    (activity as? ScanResultActivity)?.goToMyAccount()
                }
            }
        mBtnSaveReceipt = view.findViewById<Button?>(R.id.btn_save_receipt).also {
            it?.setOnClickListener {
                handleSaveReceiptLogic()
            }
        }

        mRecyclerView = view.findViewById(R.id.rv_transaction_products)
        mRecyclerView?.layoutManager = LinearLayoutManager(view.context)
        mRecyclerView?.isNestedScrollingEnabled = false
        mReceiptAdapter = ReceiptAdapter()
        mRecyclerView?.adapter = mReceiptAdapter

        // Called last because it pushes the receipt into the adapter created just above.
        initUi()
    }

    private fun handleSaveReceiptLogic() {
        (activity as? ScanResultActivity)?.run {
            // Inside run these calls go to the ScanResultActivity. A guest is sent to log in and
            // the save button stays visible.
            if (hasUserLogined()) {
                hideSaveReceiptButton()
                saveReceipt()
            } else {
                loginOrRegisterFirst()
            }
        }
    }

    private fun initUi() {
        // Nothing is filled in when no receipt came in the arguments, and a null isSaved counts as
        // not saved.
        mReceipt?.also {
            mReceiptAdapter?.setData(it)
            if (it.isSaved == true) {
                displayReceiptAlreadySavedUi()
            } else {
                (activity as? ScanResultActivity)?.showSaveReceiptButton()
            }
        }
    }

    private fun displayReceiptAlreadySavedUi() {
        mTvGoToAccount?.visibility = View.VISIBLE
        mTvReceiptAlreadySavedHint?.visibility = View.VISIBLE
        // Hides both this fragment's button and the host's button, so no save action remains for
        // an already saved receipt.
        mBtnSaveReceipt?.visibility = View.GONE
        (activity as? ScanResultActivity)?.hideSaveReceiptButton()
    }

    companion object {
        fun newInstance(receipt: Receipt, source: String?): ReceiptFragment {
            val fragment = ReceiptFragment()
            val args = Bundle()
            // The keys "Receipt" and "source" must match the ones read back in onCreate.
            args.putParcelable("Receipt", receipt)
            args.putString("source", source)
            fragment.arguments = args
            return fragment
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // This runs before onViewCreated, so mReceipt is set by the time initUi reads it.
        mReceipt = arguments?.getParcelable("Receipt")
        mSource = arguments?.getString("source")
    }

    fun saveReceipt() {
        mReceipt?.also {
            // A receipt without a barcode is silently not linked.
            it.barcode?.also { barcode ->
                viewModel.linkReceiptToCustomer(barcode)
            }
        }
    }

    private fun subscribeUI() {
        viewModel.mSaveReceiptResultAbsentLiveData.observe(viewLifecycleOwner, Observer {
            // A null or unsuccessful result is ignored and the screen stays as it is.
            if (it != null && it.linkSuccessful) {
                mReceipt?.also { receipt ->
                    receipt.barcode?.also { barcode ->
                        (activity as? MainActivity)?.also { mainActivity ->
                            val analyticsHub = mainActivity.analyticsHub
                            // Logged only when the host is a MainActivity and the receipt has a
                            // barcode. The navigation below happens either way.
                            analyticsHub?.logEvent(
                                "E-Receipts",
                                "Saved",
                                barcode
                            )
                        }
                    }
                }

                ReceiptRelatedHintsActivity.startReceiptReletedHintsActivity(
                    activity, "ReceiptSavedSuccessfully", 4098
                )
                // The hint screen is started first, then the receipt screen closes.
                activity?.finish()
            }
        })
    }

    override fun onDestroy() {
        super.onDestroy()
        (activity as? ScanResultActivity)?.hideSaveReceiptButton()
    }
}

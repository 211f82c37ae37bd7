/*
 * Shows the in-store result of one scan. newInstance puts the scan response in the arguments, and
 * onCreate reads it back. onViewCreated then fills the description, price, optional saving, image
 * and store name from the response's bolt. The store name comes from the StoreManager set in
 * onAttach. It is left blank when that manager was never set or has no name for the scanned
 * branch.
 */
package nz.co.valvavio.mynlapp.screens.scan.fragments

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.drateza.middleware.models.response.containers.ProductScanResponseContainer
import com.facebook.drawee.view.SimpleDraweeView
import nz.co.valvavio.mynlapp.R
import nz.co.valvavio.mynlapp.infrastructure.helpers.formatAsNZD
import nz.co.valvavio.mynlapp.infrastructure.store.StoreManager
import nz.co.valvavio.mynlapp.shared.AbstractBaseActivity
import nz.co.valvavio.mynlapp.shared.FragmentBase
import javax.inject.Inject

/**
 * The in-store price of a scanned product: its description, image, price and saving, and the
 * store the scan was priced at.
 *
 * No component injects this fragment (its injector is in none), so the store manager is taken
 * from the host activity when it is attached.
 */
class StoreProductFragment : FragmentBase() {

    /**
     * Assigned only in onAttach, and only when the host is an AbstractBaseActivity; onViewCreated
     * checks isInitialized before reading it.
     */
    @Inject lateinit var storeManager: StoreManager

    private var scanResponse: ProductScanResponseContainer? = null

    override val analyticsName: String get() = "Scan Store Product"

    override fun onAttach(context: Context) {
        super.onAttach(context)
        (activity as? AbstractBaseActivity)?.let { storeManager = it.mStoreManager }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Null when the fragment was built without newInstance. Each text then gets null, the
        // saving row is hidden and no image is loaded.
        scanResponse = arguments?.getParcelable(SCAN_RESPONSE)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_store_product, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val bolt = scanResponse?.bolt
        view.findViewById<TextView>(R.id.tv_store_product_description).text = bolt?.customerFacingDescription
        view.findViewById<TextView>(R.id.tv_store_product_price).text = bolt?.priceInfo?.price?.formatAsNZD()
        val saving = view.findViewById<TextView>(R.id.tv_store_product_saving)
        val savings = bolt?.priceInfo?.savings
        // The saving row appears only for a positive amount: null or 0f hides it, while 1.5f shows
        // it through the saving template.
        if (savings != null && savings > 0f) {
            saving.text = getString(R.string.scan_product_saving_template, savings.formatAsNZD())
            saving.visibility = View.VISIBLE
        } else {
            saving.visibility = View.GONE
        }
        bolt?.imageUrl?.let { view.findViewById<SimpleDraweeView>(R.id.sdv_store_product_image).setImageURI(it) }
        val branchId = bolt?.scannedBranch
        // A host that is not an AbstractBaseActivity leaves storeManager unset; this check turns
        // that into a blank store name rather than an exception.
        val storeName = if (branchId != null && ::storeManager.isInitialized)
            storeManager.getStoreNamesForStoreIds(arrayListOf(branchId))?.firstOrNull() else null
        view.findViewById<TextView>(R.id.tv_store_product_store_name).text = storeName ?: ""
    }

    override fun onResume() {
        super.onResume()
        setAnalyticsScreenName()
    }

    companion object {
        private const val SCAN_RESPONSE = "SCAN_RESPONSE"

        fun newInstance(productScanResponseContainer: ProductScanResponseContainer): StoreProductFragment {
            return StoreProductFragment().apply {
                // Kept in the arguments bundle, which Android restores when it recreates the
                // fragment, so onCreate can read it again.
                arguments = Bundle().apply { putParcelable(SCAN_RESPONSE, productScanResponseContainer) }
            }
        }
    }
}

/*
 * Shows one order's details as a list of sections in a RecyclerView, and handles the actions those
 * rows trigger. onCreate creates the adapter with this activity as its callback target, starts
 * loading store locations in the background, reads the order from the "order" intent extra and
 * then fills the adapter with sections built from it. Stores and sections reach the adapter
 * separately, so the stores may arrive before or after the sections are shown.
 */
package nz.co.valvavio.mynlapp.screens.orders

import android.content.DialogInterface
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.drateza.middleware.models.domain.Order
import com.drateza.middleware.models.response.containers.StoreLocationsContainer
import dagger.hilt.android.AndroidEntryPoint
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import nz.co.valvavio.mynlapp.R
import nz.co.valvavio.mynlapp.screens.orders.adapters.OrderDetailsAdapter
import nz.co.valvavio.mynlapp.screens.products.ProductDetailParams
import nz.co.valvavio.mynlapp.shared.AbstractBaseActivity
import nz.co.valvavio.mynlapp.utils.AlertDialogDisplayData
import nz.co.valvavio.mynlapp.utils.ShowAlertDialogHelper

@AndroidEntryPoint
class OrderDetailsActivity : Hilt_OrderDetailsActivity(), IOrderHistoryActions {
    private var mRvOrderDetails: RecyclerView? = null
    /**
     * Created first in onCreate, because the store-loading callback and wireControls both use it.
     */
    private lateinit var mOrderDetailsAdapter: OrderDetailsAdapter
    private var mOrder: Order? = null
    /**
     * Assigned only when the store load succeeds.
     */
    private lateinit var mStoreLocationsContainer: StoreLocationsContainer

    override val analyticsName: String = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_order_details)
        mOrderDetailsAdapter = OrderDetailsAdapter(this)

        loadStores()

        // If the extra is missing, mOrder stays null and no sections are set.
        mOrder = intent.getParcelableExtra("order")

        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.setIcon(null)

        wireControls()

        // Populate order information on UI
        mOrder?.let { order ->
            val orderDetailsSections = OrderDetailsSection.getOrderDetailsSections(order)
            mOrderDetailsAdapter.setOrderDetailsSectionList(orderDetailsSections)
        }
    }

    private fun loadStores() {
        // Fetches on the io scheduler and delivers on the main thread, so the adapter is only
        // touched on the UI thread. The error handler is empty, so a failed load leaves the
        // adapter without stores.
        val subscription = mStoreManager.getStoreLocations()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                { storeLocationsContainer ->
                    mStoreLocationsContainer = storeLocationsContainer
                    // A null store array becomes an empty list.
                    mOrderDetailsAdapter.setStores(
                        mStoreLocationsContainer.stores?.toList() ?: emptyList())
                },
                { }
            )
        compositeSubscription.add(subscription)
    }

    private fun wireControls() {
        mRvOrderDetails = findViewById<RecyclerView>(R.id.rv_order_details).apply {
            layoutManager = LinearLayoutManager(this@OrderDetailsActivity)
            adapter = mOrderDetailsAdapter
        }
    }

    override fun onTrackOrderClicked(orderDetailsSection: OrderDetailsSection) {
        // Only the first tracking URL is used, and nothing happens when it is null or empty.
        val trackingNumber = orderDetailsSection.orderProduct?.trackingNumberUrls?.firstOrNull()
        if (trackingNumber.isNullOrEmpty()) return

        orderDetailsSection.orderNumber?.let {
            analyticsHub.logEvent(
                "Order History",
                "Track Parcel",
                it + "-" + (orderDetailsSection.orderProduct?.productId) + "_" + trackingNumber
            )
        }

        val intent = Intent(Intent.ACTION_VIEW, Uri.parse(trackingNumber))

        // Links beginning with the phone prefix string need confirmation first. The dialog cannot
        // be dismissed by tapping outside it, and only the positive button starts the call intent.
        if (trackingNumber.startsWith(getString(R.string.phone_number_prefix))) {
            ShowAlertDialogHelper.showTwoButtonsAlertDialog(this, resources, AlertDialogDisplayData(
                title = getString(R.string.call_customer_support_title),
                msg = getString(R.string.call_customer_support_msg),
                cancelTxt = getString(R.string.button_cancel),
                positiveTxt = getString(R.string.button_ok),
                isCancelable = false,
                onPositiveButtonClickedListener =  DialogInterface.OnClickListener { _, _->
                    startActivity(intent)
                })
            )
            // Returning here keeps the call from starting before the user confirms.
            return
        }

        startActivity(intent)
    }

    override fun showOrderDetails(order: Order) {
    }

    override fun showProductDetails(productId: String) {
        openProductDetails(ProductDetailParams(productId))
    }

    /**
     * A null phone number is passed through unchanged.
     */
    override fun onContactUsClicked(phoneNumber: String?) {
        openContactUsContentPage(phoneNumber)
    }

    override fun onCheckStoreHoursClicked() {
        openStoresMap()
    }

    companion object
}

/*
 * Shows the signed-in user's saved delivery addresses during checkout, lets them pick one for the
 * cart, and returns the pick to the caller. Each resume reloads the list through
 * ManageAddressesViewModel, and every list update goes through initUI, which marks the row
 * matching the cart's first delivery shipment. Tapping a row sends that address to
 * checkoutViewModel as a SET_DELIVERY_DETAIL operation. When that operation stops loading, the
 * list is redrawn from the cart. Continue checks that a row is selected before finishing with the
 * adapter's selected address.
 */
package nz.co.valvavio.mynlapp.screens.address

import android.content.Intent
import android.os.Bundle
import android.view.MenuItem
import android.view.animation.AnimationUtils
import android.widget.Button
import android.widget.Toast

import androidx.activity.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.drateza.feature.addresses.ui.AddressListAdapter
import com.drateza.feature.addresses.ui.ManageAddressesViewModel
import com.drateza.middleware.models.domain.AddressDetailsModel
import com.drateza.middleware.models.request.DeliveryAddressDto
import com.drateza.middleware.models.response.containers.StoredAddressesContainer
import com.drateza.middleware.networking.NetworkState
import com.drateza.middleware.networking.Status

import dagger.hilt.android.AndroidEntryPoint

import nz.co.valvavio.mynlapp.R
import nz.co.valvavio.mynlapp.screens.checkout.CartOperation
import nz.co.valvavio.mynlapp.shared.AbstractBaseActivity

@AndroidEntryPoint
class DeliveryAddressActivity :
    Hilt_DeliveryAddressActivity(),
    AddressListAdapter.IAddressActionListener {

    private val analyticsScreenName = "delivery address home"
    private val pageType = "account"
    private var recyclerView: RecyclerView? = null
    /**
     * Built in onCreate before subscribeToViewModel and wireControls, because both the observers
     * and the RecyclerView use it.
     */
    private lateinit var addressListAdapter: AddressListAdapter

    private val manageAddressesViewModel: ManageAddressesViewModel by viewModels()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_delivery_address)
        addressListAdapter = AddressListAdapter(this, true, appSession.isLoggedIn, configManager.getShowAddressCompanyName(), analytics)
        subscribeToViewModel()
        wireControls()

        // Pull-to-refresh is turned off, yet the network observer still clears isRefreshing on
        // every non-loading state.
        swipeRefreshLayout?.isEnabled = false
    }

    private fun wireControls() {
        supportActionBar?.setDisplayHomeAsUpEnabled(true)

        // init recycler view
        recyclerView = findViewById<RecyclerView>(R.id.recycler_view)?.apply {
            layoutManager = LinearLayoutManager(this@DeliveryAddressActivity, RecyclerView.VERTICAL, false)
            addItemDecoration(AddressListItemDecorator(context))
            adapter = addressListAdapter
        }

        findViewById<Button>(R.id.btn_continue)?.setOnClickListener { done() }
    }

    /**
     * Registers three observers tied to this activity's lifecycle, so they only deliver while it
     * is started and are removed on destroy.
     */
    private fun subscribeToViewModel() {
        // get LiveData for container of a list of manage addresses, and observe
        manageAddressesViewModel.storedAddressesContainerLiveData.observe(this) { storedAddresses: StoredAddressesContainer? ->
            initUI(storedAddresses?.addresses ?: ArrayList())
        }

        // get LiveData for network state, and observe
        manageAddressesViewModel.networkState.observe(this) { networkState: NetworkState ->
            when (networkState.status) {
                Status.LOADING -> {
                    showScreenLoading()
                }
                Status.FAILED -> {
                    swipeRefreshLayout?.isRefreshing = false
                    showFullScreenError("Manage Delivery Addresses", "An error has occurred.", false)
                }
                Status.SUCCESS -> {
                    swipeRefreshLayout?.isRefreshing = false
                    showScreenContent()
                }
                Status.SUCCESS_NO_DATA -> {
                    swipeRefreshLayout?.isRefreshing = false
                    showScreenContent()
                }
                else -> { }
            }
        }

        // checkoutViewModel Observers
        checkoutViewModel.checkoutOperationLiveData.observe(this) {
            val operationContext = it.second
            // Only delivery-detail operations matter here; other cart operations posted to the
            // shared checkout LiveData are ignored.
            if (operationContext?.cartOperation == CartOperation.SET_DELIVERY_DETAIL){
                val mCartOperationState = it.first
                if (mCartOperationState == com.drateza.coreui.network.NetworkState.LOADING || mCartOperationState == com.drateza.coreui.network.NetworkState.REFRESHING)
                    showProgressDialog()
                else{
                    // Any state other than LOADING or REFRESHING counts as finished, including
                    // failure. The last loaded addresses are reapplied so the highlighted row
                    // follows whatever delivery address the cart holds now.
                    hideProgressDialog()
                    val containerRequest = manageAddressesViewModel.storedAddressesContainerLiveData.value
                    initUI(containerRequest?.addresses ?: ArrayList())
                }
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // Fetching in onResume rather than onCreate reloads the list after returning from
        // AddressDetailsActivity, where an address may have been added or edited.
        fetchUserAddress()
        analytics.firebaseTracker().trackFirebaseScreen(analyticsScreenName,
            this@DeliveryAddressActivity,
            Bundle().apply {
                putString("pageType", pageType)
            })
    }

    /**
     * Guests have no stored addresses, so they get an empty list and the empty-list prompt on
     * Continue.
     */
    private fun fetchUserAddress() {
        if (appSession.isLoggedIn) {
            manageAddressesViewModel.fetchDeliveryAddresses()
        } else {
            initUI(ArrayList())
        }
    }

    /**
     * Clears every isSelected flag, then marks only the first address that isEquals the cart's
     * first delivery shipment address. For example, with three addresses and the cart shipping to
     * the second, only the second ends up selected. If the cart has no delivery, or nothing
     * matches, none is selected. The flags are changed on the passed models themselves.
     */
    private fun initUI(addressList: ArrayList<AddressDetailsModel>) {
        if (addressList.isNotEmpty()) {
            for (address: AddressDetailsModel in addressList) {
                address.isSelected = false
            }
            cartManager.cartInfo?.run {
                if (hasDelivery()) {
                    val cartAddress = getFirstDeliveryShipment()?.address
                    addressList.find { address -> address.isEquals(cartAddress) }?.let { match ->
                        match.isSelected = true
                    }
                }
            }
        }
        // A new list is handed to the adapter, so it never holds the LiveData's list object,
        // although the address objects are shared.
        addressListAdapter.addresses = ArrayList(addressList)
    }

    // EVENTS
    private fun done() {
        if (validateAddressSelection()) {
            val intent = Intent("ACTION_ADDRESS_PICKED")
            intent.putExtra("ADDRESS_DETAILS", addressListAdapter.getSelectedAddress())
            setResult(1003, intent)
            finish()
        }
    }

    /**
     * Three outcomes. At least one selected address returns true. With addresses but none
     * selected, the "select or add" prompt shows. With an empty list, the "add" prompt shows. In
     * both false cases the list shakes; for example, two addresses with none selected gives the
     * select-or-add toast, a shake and false.
     */
    private fun validateAddressSelection(): Boolean {
        var isValid = false

        when {
            (addressListAdapter.addresses.size > 0 && addressListAdapter.addresses.any { address -> address.isSelected }) -> isValid = true
            (addressListAdapter.addresses.size > 0) -> Toast.makeText(this, getString(R.string.select_or_add_delivery_address_prompt), Toast.LENGTH_SHORT).show()
            else -> Toast.makeText(this, getString(R.string.add_delivery_address_prompt), Toast.LENGTH_SHORT).show()
        }

        if (!isValid) shakeRecyclerView()
        return isValid
    }

    private fun shakeRecyclerView() {
        recyclerView?.let {
            // Both the shake and the vibration are skipped if the RecyclerView was never found in
            // the layout.
            it.startAnimation(AnimationUtils.loadAnimation(this, R.anim.shake))
            vibrate()
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            android.R.id.home -> {
                // Up pops a fragment off the back stack first, and only leaves the screen when the
                // stack is empty.
                if (supportFragmentManager.backStackEntryCount > 0) supportFragmentManager.popBackStack()
                else onBackPressed()
                return true
            }
            R.id.action_close -> {
                // Records whether the user was signed in or a guest, then ends with result 1000.
                // It has no early return, so it still falls through to the superclass handler.
                val userType = if(appSession.isLoggedIn) "Sign In" else "Guest"
                analytics.googleTracker().trackGAEvent("Checkout", "Exit Checkout", userType, 0)
                setResult(1000)
                finish()
            }
        }
        return super.onOptionsItemSelected(item)
    }

    override fun addNewAddress() {
        val currentAddress = manageAddressesViewModel.storedAddressesContainerLiveData.value

        Intent(this, AddressDetailsActivity::class.java).apply {
            // The current addresses are only attached once the container has loaded; the checkout
            // flag is always set.
            currentAddress?.let { putExtra("CURRENT_ADDRESSES", currentAddress) }
            putExtra("IS_FROM_CHECKOUT", true)
        }.also {
            startActivity(it)
        }
    }

    override fun editAddress(addressDetailsModel: AddressDetailsModel) {
        val currentAddress = manageAddressesViewModel.storedAddressesContainerLiveData.value
        // If addresses haven't loaded yet, tapping edit does nothing.
        currentAddress?.let {
            Intent(this, AddressDetailsActivity::class.java).apply {
                putExtra("SELECTED_ADDRESS_ID", addressDetailsModel.addressId)
                putExtra("CURRENT_ADDRESSES", currentAddress)
                putExtra("IS_FROM_CHECKOUT", true)
            }.also {
                startActivity(it)
            }
        }
    }

    override fun onAddressSelected(detailsModel: AddressDetailsModel) {
        applyAddressToCart(detailsModel)
    }

    /**
     * Does nothing if either the address or the cart info is null, so no request is sent without a
     * cart.
     */
    private fun applyAddressToCart(addressDetailsModel: AddressDetailsModel?) {
        addressDetailsModel?.also {
            cartManager.cartInfo?.also { cartInfo ->
                val deliveryAddressObject = DeliveryAddressDto.fromAddressDetailsModel(it).also { deliveryAddressDto ->
                    deliveryAddressDto.email = appSession.getUserName()
                    // Carries over the cart's existing instructions and signature setting so that
                    // changing the address doesn't reset them.
                    deliveryAddressDto.deliveryInstructions =  cartInfo.deliveryInstructions
                    deliveryAddressDto.signatureRequired = cartInfo.isSignatureRequired
                    deliveryAddressDto.minifyDetails()
                }

                checkoutViewModel.saveDeliveryDetails(deliveryAddressObject, CartOperation.SET_DELIVERY_DETAIL)
            }
        }
    }

    override val rootContainerId get() = R.id.container

    override val analyticsName: String get() = "Select Address"

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Result 1012 from a launched screen is passed straight up to this screen's caller, and
        // this screen closes too. Other results go to the default handling.
        if (resultCode == 1012) {
            setResult(resultCode, data)
            finish()
            return
        }

        super.onActivityResult(requestCode, resultCode, data)
    }
}

/*
 * Lets the user pick a delivery address during checkout and returns it to the calling screen. On
 * each resume, signed-in users' stored addresses are loaded through ManageAddressesViewModel;
 * guests get an empty list. Each list rebuild marks the address that matches the cart's current
 * delivery address. Tapping an address saves it to the cart through checkoutViewModel under
 * SET_DELIVERY_DETAIL; that operation's observer shows a progress dialog while it runs and
 * rebuilds the list from the last loaded addresses when it settles. The continue button returns
 * the marked address only when one is marked, and otherwise warns the user and shakes the list.
 */
package nz.co.valvavio.mynlapp.screens.checkout

import android.content.Intent
import android.os.Bundle
import android.view.MenuItem
import android.view.animation.AnimationUtils
import android.widget.Button
import android.widget.Toast
import androidx.activity.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.drateza.middleware.models.domain.AddressDetailsModel
import com.drateza.middleware.models.request.DeliveryAddressDto
import com.drateza.middleware.networking.Status
import nz.co.valvavio.mynlapp.R
import nz.co.valvavio.mynlapp.screens.address.AddressListItemDecorator
import nz.co.valvavio.mynlapp.screens.address.ManageAddressesViewModel
import nz.co.valvavio.mynlapp.screens.common.NetworkState

class DeliveryAddressActivity : Hilt_DeliveryAddressActivity(), AddressListAdapter.IAddressActionListener   {

    // instance variables
    // ------------------
    private lateinit var addressListAdapter: AddressListAdapter
    private var recyclerView: RecyclerView? = null
    private val manageAddressesViewModel: ManageAddressesViewModel by viewModels()

    // lifecycle methods
    // -----------------
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_delivery_address)
        // The adapter is created before anything else because wireControls attaches it to the list
        // and initUI writes to it; using the lateinit field earlier would throw.
        addressListAdapter = AddressListAdapter(this, true, credentialManager.isLoggedIn(),configManager.getShowAddressCompanyName(),analytics)
        subscribeToViewModel()
        wireControls()
        // Pull-to-refresh is turned off; the list reloads in onResume instead.
        swipeRefreshLayout?.isEnabled = false
    }

    // setup methods
    // -------------
    private fun wireControls() {
        // set toolbar
        supportActionBar?.setDisplayHomeAsUpEnabled(true)

        // setup address list
        findViewById<RecyclerView>(R.id.recycler_view)?.apply {
            layoutManager = LinearLayoutManager(this@DeliveryAddressActivity, RecyclerView.VERTICAL, false)
            addItemDecoration(AddressListItemDecorator(this.context))
            adapter = addressListAdapter
        }?.also {
            // The list is kept so shakeRecyclerView can animate it; if the layout has no such view
            // this stays null and the shake does nothing.
            recyclerView = it
        }

        // set 'Done' button
        findViewById<Button>(R.id.btn_continue)?.setOnClickListener {
            done()
        }
    }

    private fun subscribeToViewModel() {
        // address data changes
        manageAddressesViewModel.storedAddressesContainerLiveData.observe(this) {
            // A null address list is treated as empty, so the adapter is still reset.
            initUI(it.addresses ?: arrayListOf())
        }

        // network state changes
        manageAddressesViewModel.networkState.observe(this) {
            when (it.status) {
                Status.LOADING -> showScreenLoading()
                // Both success statuses only stop the refresh indicator and reveal content; the
                // rows themselves arrive through the stored addresses observer.
                Status.SUCCESS -> {
                    swipeRefreshLayout?.isRefreshing = false
                    showScreenContent()
                }
                Status.SUCCESS_NO_DATA -> {
                    swipeRefreshLayout?.isRefreshing = false
                    showScreenContent()
                }
                Status.FAILED -> {
                    swipeRefreshLayout?.isRefreshing = false
                    // Statuses other than the four handled here leave the screen unchanged.
                    showFullScreenError("Manage Delivery Addresses", "An error has occurred.", false)
                }
                else -> { /* do nothing */ }
            }
        }

        // check if the delivery address selection caused checkout operation state changes
        checkoutViewModel.checkoutOperationLiveData.observe(this) {
            val operationContext: CartOperationContext? = it.second

            // only respond to events where the user has selected a new address
            if (operationContext?.cartOperation == CartOperation.SET_DELIVERY_DETAIL) {
                when (it.first) {
                    NetworkState.LOADING, NetworkState.REFRESHING -> {
                        showProgressDialog()
                    }
                    else -> {
                        hideProgressDialog()
                        // Once the save settles, whether it succeeded or failed, the last loaded
                        // addresses are re-marked so the selection shows whatever the cart now
                        // holds; if nothing has loaded yet, the list is emptied.
                        initUI(manageAddressesViewModel.storedAddressesContainerLiveData.value?.addresses ?: arrayListOf())
                    }
                }
            }
        }
    }

    private val analyticsScreenName = "delivery address home"
    private val pageType = "account"
    // data loading and population methods
    // ----------------------------
    override fun onResume() {
        super.onResume()
        fetchUserAddress()
        analytics.firebaseTracker().trackFirebaseScreen(analyticsScreenName,this, Bundle().apply {
            putString("pageType", pageType)
        })
    }

    private fun fetchUserAddress() {
        // guests have no stored addresses, so show an empty list
        if (credentialManager.isLoggedIn()) {
            // The result reaches the screen through the storedAddressesContainerLiveData observer,
            // not as a return value.
            manageAddressesViewModel.fetchDeliveryAddresses();
        } else {
            initUI(ArrayList())
        }
    }

    /**
     * isSelected is changed in place on the given models, and the adapter then receives a new list
     * holding the same objects. For example, with three addresses where the cart's delivery
     * address equals the second, only the second ends up selected; with no cart, no delivery, or
     * no match, none is selected.
     */
    private fun initUI(addressList: ArrayList<AddressDetailsModel>) {
        // reset address selection
        addressList.forEach { addr ->
            addr.isSelected = false
        }

        // update list to reflect the address stored in the cart
        cartManager.getCartInfo()?.also {
            if (it.hasDelivery()) {
                // Only the first matching address is marked, even if several compare equal.
                addressList.firstOrNull { address -> address.isEquals(it.shipments?.delivery?.address) }?.apply {
                    isSelected = true
                }
            }
        }

        addressListAdapter.addresses = ArrayList(addressList)
    }

    // navigation methods
    // ------------------
    private fun done() {
        // The chosen address is returned under ADDRESS_DETAILS with result code 1003.
        if (validateAddressSelection()) {
            val intent = Intent("ACTION_ADDRESS_PICKED")
            intent.putExtra("ADDRESS_DETAILS", addressListAdapter.getSelectedAddress())
            setResult(1003, intent)
            finish()
        }
    }

    private fun validateAddressSelection(): Boolean {
        return if (addressListAdapter.addresses.size > 0 && addressListAdapter.addresses.any { it.isSelected }) {
            true
        } else {
            // If the list has addresses but none is marked, the user is asked to select or add
            // one; if the list is empty, the user is asked to add one.
            val validationMsg = if (addressListAdapter.addresses.size > 0) getString(R.string.select_or_add_delivery_address_prompt) else getString(
                R.string.add_delivery_address_prompt
            )
            // inform the user of the address selection failure
            Toast.makeText(this, validationMsg, Toast.LENGTH_SHORT).show()
            shakeRecyclerView()
            false
        }
    }

    private fun shakeRecyclerView() {
        recyclerView?.also {
            it.startAnimation(AnimationUtils.loadAnimation(this, R.anim.shake))
            // The vibration happens only when the list view exists.
            vibrate()
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when(item.itemId){
            android.R.id.home -> {
                when {
                    // A pending fragment back stack entry is popped first; only when there is none
                    // does the activity go back.
                    supportFragmentManager.backStackEntryCount > 0 -> {
                        supportFragmentManager.popBackStack()
                    }
                    else -> {
                        this.onBackPressed()
                    }
                }
                return true
            }
            R.id.action_close -> {
                // The exit event is labelled by sign-in state before the screen closes with result
                // code 1000.
                val analyticsScreenName = if (credentialManager.isLoggedIn()) "Sign In" else "Guest"
                analytics.googleTracker().trackGAEvent("Checkout", "Exit Checkout", analyticsScreenName, 0)
                setResult(1000)
                finish()
            }
        }
        return super.onOptionsItemSelected(item)
    }


    // IAddressActionListener
    // -----------------------------
    override fun addNewAddress() {
        // No result is expected here; the new address shows up because onResume fetches again on
        // return.
        startActivity(Intent(this, AddressDetailsActivity::class.java))
    }

    override fun editAddress(addressDetailsModel: AddressDetailsModel) {
        // get the current stored address model
        manageAddressesViewModel.storedAddressesContainerLiveData.value?.also {
            startActivity(Intent(this, AddressDetailsActivity::class.java).apply {
                putExtra("SELECTED_ADDRESS_ID", addressDetailsModel.addressId)
                // The whole container goes along with the chosen id, so the details screen has the
                // current address set.
                putExtra("CURRENT_ADDRESSES", it)
            })
        }
    }

    override fun onAddressSelected(detailsModel: AddressDetailsModel) {
        applyAddressToCart(detailsModel)
    }


    private fun applyAddressToCart(addressDetailsModel: AddressDetailsModel?) {
        val cartInfo = cartManager.getCartInfo()

        if (addressDetailsModel != null && cartInfo != null) {
            val deliveryAddressDto = DeliveryAddressDto.fromAddressDetailsModel(addressDetailsModel).apply {
                email = credentialManager.userName
                // The cart's existing delivery instructions and signature flag are copied in, so
                // changing the address keeps them.
                deliveryInstructions = cartInfo.getDeliveryInstructions()
                signatureRequired = cartInfo.isSignatureRequired()
                minifyDetails()
            }
            // The SET_DELIVERY_DETAIL tag is what the checkoutOperationLiveData observer filters
            // on.
            checkoutViewModel.saveDeliveryDetails(deliveryAddressDto, CartOperation.SET_DELIVERY_DETAIL)
        }
    }


    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        when (resultCode) {

            // Result code 1012 is passed on to this screen's caller with its data, and this screen
            // closes; other codes go to the base handling.
            1012 -> {
                setResult(resultCode, data)
                finish()
            }
            else -> {
                super.onActivityResult(requestCode, resultCode, data)
            }
        }
    }

    // ancillary methods
    // -----------------
    override val analyticsName: String get() {
        return "Select Address"
    }

    override val rootContainerId: Int get() {
        return R.id.container
    }
}

/*
 * Shows the signed-in user's stored delivery addresses in a pull-to-refresh list and opens
 * AddressDetailsActivity to add or edit one. onCreate registers the view model observers, then
 * builds the views and adapter, then listens on the event bus. onResume then fetches addresses
 * when logged in, or shows the login screen otherwise. Each fetch comes back through the view
 * model's live data, which fills the adapter and switches the screen between loading, content and
 * full-screen error.
 */
package nz.co.valvavio.mynlapp.screens.address

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.activity.viewModels
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.drateza.coreui.bus.RxEventBus
import com.drateza.coreui.bus.RxEvents
import com.drateza.feature.addresses.ui.AddressListAdapter
import com.drateza.feature.addresses.ui.ManageAddressesViewModel
import com.drateza.middleware.models.domain.AddressDetailsModel
import com.drateza.middleware.models.response.containers.StoredAddressesContainer
import com.drateza.middleware.networking.Status
import com.synovo.common.extensions.lower
import dagger.hilt.android.AndroidEntryPoint
import nz.co.valvavio.mynlapp.R

@AndroidEntryPoint
class ManageAddressActivity : Hilt_ManageAddressActivity(), AddressListAdapter.IAddressActionListener {
    /**
     * Set only in wireControls. The address observer may still be registered before it, because
     * LiveData delivers only once the activity is started, which is after onCreate has finished.
     */
    private lateinit var addressListAdapter: AddressListAdapter
    private var recyclerView: RecyclerView? = null
    private val manageAddressesViewModel : ManageAddressesViewModel by viewModels()
    private val analyticsScreenName = "delivery address home"
    private val pageType = "account"

    override val analyticsName: String get() = "Manage Addresses"

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_manage_address)
        subscribeToViewModel()
        wireControls()
        subscribeToEventBus()
    }

    private fun subscribeToViewModel() {
        manageAddressesViewModel.storedAddressesContainerLiveData.observe(this, Observer { addressesContainer ->
            addressListAdapter.addresses = addressesContainer.addresses ?: ArrayList()
        })

        manageAddressesViewModel.networkState.observe(this, Observer { networkState ->
            when (networkState.status) {
                Status.FAILED -> {
                    swipeRefreshLayout?.isRefreshing = false
                    showFullScreenError("Manage Delivery Addresses", "An error has occurred.", false)
                }
                Status.SUCCESS_NO_DATA -> {
                    swipeRefreshLayout?.isRefreshing = false
                    showScreenContent()
                }
                Status.LOADING -> {
                    showScreenLoading()
                }
                Status.SUCCESS -> {
                    swipeRefreshLayout?.isRefreshing = false
                    showScreenContent()
                }
                else -> {
                }
            }
        })
    }

    private fun wireControls() {
        supportActionBar?.setDisplayHomeAsUpEnabled(true)

        // findViewById can return null. The layout manager, divider and adapter are set up only
        // when the view is found.
        recyclerView = findViewById<RecyclerView>(R.id.recycler_view)?.also {
            it.layoutManager = LinearLayoutManager(this, RecyclerView.VERTICAL, false)
            it.addItemDecoration(AddressListItemDecorator(context = it.context))
            // This activity is passed in as the adapter's action listener, so taps in the list
            // call back into addNewAddress and editAddress.
            addressListAdapter = AddressListAdapter(
                this,
                false,
                appSession.isLoggedIn,
                configManager.getShowAddressCompanyName(),
                analytics
            )
            it.adapter = addressListAdapter
        }

        swipeRefreshLayout = (findViewById<View>(R.id.swipeContainer) as SwipeRefreshLayout?)?.apply {
            setOnRefreshListener {
                // Clears networkCallSubscription before fetching again, so anything held there
                // from an earlier call is dropped first.
                networkCallSubscription.clear()
                manageAddressesViewModel.fetchDeliveryAddresses()
            }
        }

        // The retry button on the full-screen error shows the loader, records
        // fullScreenErrorAction as the current action and fetches again.
        errorResolveButton?.setOnClickListener {
            showScreenLoading()
            currentErrorAction = fullScreenErrorAction
            manageAddressesViewModel.fetchDeliveryAddresses()
        }
    }

    /**
     *  local event bus.
     *  for receiving login and logout events
     */
    private fun subscribeToEventBus() {
        // Events other than logout and login are ignored. The subscription goes into
        // compositeSubscription together with the activity's other subscriptions.
        val disposable = RxEventBus.getInstance().eventBus.subscribe { eventObject ->
            if (eventObject is RxEvents.LogoutEvent) {
                showLoginScreen()
                isLoading = false
            } else if (eventObject is RxEvents.LoggedInEvent) {
                initUI()
            }
        }

        compositeSubscription.add(disposable)
    }

    /**
     * Runs on every resume and on each login event, so returning from the details screen reloads
     * the list.
     */
    private fun initUI() {
        if (appSession.isLoggedIn) {
            manageAddressesViewModel.fetchDeliveryAddresses()
        } else {
            showLoginForManageAddress()
        }
    }

    override fun onResume() {
        super.onResume()
        initUI()
        // track the screen name
        analytics.firebaseTracker().trackFirebaseScreen(analyticsScreenName.lower(), this, Bundle().apply {
            putString("pageType", pageType)
        })
    }

    private fun showLoginForManageAddress() {
        showLoginScreen()
    }

    override fun getLoginImage() = R.drawable.welcome_addresses

    override fun getLoginHeading() = R.string.manage_addresses_login_heading

    override fun getLoginMessage() = R.string.manage_addresses_login_message

    /**
     * Points at the swipe container, which holds the list.
     */
    override val rootContainerId get() = R.id.swipeContainer

    override fun onAddressSelected(detailsModel: AddressDetailsModel) {
    }


    override fun addNewAddress() {
        val intent = Intent(this, AddressDetailsActivity::class.java)
        (manageAddressesViewModel.storedAddressesContainerLiveData.value)?.run {
            intent.putExtra("CURRENT_ADDRESSES", this)
        }
        startActivity(intent)
    }

    override fun editAddress(addressDetailsModel: AddressDetailsModel) {
        val intent = Intent(this, AddressDetailsActivity::class.java)
        (manageAddressesViewModel.storedAddressesContainerLiveData.value)?.run {
            intent.putExtra("CURRENT_ADDRESSES", this)
        }
        // addressId tells the details screen which of the passed addresses to edit.
        intent.putExtra("SELECTED_ADDRESS_ID", addressDetailsModel.addressId)
        startActivity(intent)
    }

    override fun finish() {
        super.finish()
        // Passes 0 for the enter animation, so only this screen animates, sliding out to the
        // bottom.
        overridePendingTransition(0, R.anim.activity_exit_to_bottom)
    }

    companion object
}

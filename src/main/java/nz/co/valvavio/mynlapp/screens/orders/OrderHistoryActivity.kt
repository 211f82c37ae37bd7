/*
 * Shows the signed-in user's online orders as a paged list and opens an order's details when one
 * is tapped. onCreate sets up the view model observers, the adapter, the list and refresh controls
 * and the event bus, then initUI either loads a fresh history or shows the login screen. Each
 * order container from the view model either shows the empty screen, fills the adapter with the
 * first page plus a trailing loader item, or appends a later page. Scrolling down near the end
 * asks for the next page while canLoadMore is true. Fresh loads report errors full-screen, and
 * paging reports them as a snackbar.
 */
package nz.co.valvavio.mynlapp.screens.orders

import android.content.Intent
import android.os.Bundle
import android.view.Menu
import androidx.activity.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.drateza.coreui.bus.RxEventBus
import com.drateza.coreui.bus.RxEvents
import com.drateza.coreui.network.Status
import com.drateza.middleware.models.domain.Order
import com.drateza.middleware.utils.getErrorData
import com.synovo.common.extensions.lower
import dagger.hilt.android.AndroidEntryPoint
import javax.net.ssl.HttpsURLConnection
import nz.co.valvavio.mynlapp.R
import nz.co.valvavio.mynlapp.screens.orders.adapters.OrderHistoryAdapter
import nz.co.valvavio.mynlapp.shared.WHBaseActivity

@AndroidEntryPoint
class OrderHistoryActivity : Hilt_OrderHistoryActivity() {

	private val orderHistoryViewModel: OrderHistoryViewModel by viewModels()
	private lateinit var orderHistoryAdapter: OrderHistoryAdapter

	private lateinit var mLinearLayoutManager: LinearLayoutManager

	override fun onCreate(savedInstanceState: Bundle?) {
		super.onCreate(savedInstanceState)
		setContentView(R.layout.activity_order_history)

		// The observers use orderHistoryAdapter, which is only assigned below, but LiveData sends
		// nothing to an observer until its owner is started, so the adapter exists by the time
		// they run.
		subscribeUI()

		orderHistoryAdapter = OrderHistoryAdapter(object : IOrderHistoryActions {
			override fun onTrackOrderClicked(orderDetailsSection: OrderDetailsSection) {
			}

			override fun showOrderDetails(order: Order) {
				val intent = Intent(this@OrderHistoryActivity, OrderDetailsActivity::class.java)
				intent.putExtra("order", order)
				startActivity(intent)
			}

			override fun showProductDetails(productId: String) {
			}

			override fun onContactUsClicked(contact: String?) {
			}

			override fun onCheckStoreHoursClicked() {
			}

		})

		// Setting up toolbar
		setupActionBar()

		// This must follow the adapter's creation, because it attaches orderHistoryAdapter to the
		// RecyclerView and reading the lateinit earlier would throw.
		wireControls()

		subscribeToEventBus()

		initUI()
	}

	override fun onResume() {
		super.onResume()

		analytics.firebaseTracker().trackFirebaseScreen(
			analyticsName.lower(),
			this,
			Bundle().apply {
				putString("pageType", pageType)
			}
		)

	}

	private fun subscribeUI() {

		orderHistoryViewModel.networkStateLiveData.observe(this) { networkState ->
			when (networkState.status) {

				Status.LOADING -> {
					// The full-screen spinner appears only for the first page; later pages rely on
					// the footer loader item in the list.
					if (orderHistoryAdapter.isEmpty()) {
						showScreenLoading()
					}
				}

				Status.FAILED -> {
					swipeRefreshLayout?.isRefreshing = false
					networkState.throwable?.let {
						showAppropriateErrorPrompt(it)
					}
				}

				Status.SUCCESS -> {
					swipeRefreshLayout?.isRefreshing = false
				}

				else -> {
					swipeRefreshLayout?.isRefreshing = false
				}
			}
		}

		orderHistoryViewModel.orderHistoryLiveData.observe(this) { ordersContainer ->

			ordersContainer?.let { container ->
				container.total.let { orderCount ->
					if (orderCount == 0) {
						showEmptyScreen()
					} else {
						// A null orders list becomes an empty page, and each order is wrapped as a
						// normal item that is not a loader.
						val orderList = ArrayList(container.orders?.map { order ->
							LoadableListItem(order, false)
						} ?: emptyList())

						showScreenContent()

						when (orderHistoryAdapter.isEmpty()) {
							true -> {
								// On the first page a blank Order flagged as a loader is added at
								// the end, so 10 orders become 11 adapter items. Later pages are
								// appended without it.
								orderList.add(LoadableListItem(Order(), true))
								orderHistoryAdapter.setOrderList(orderList)
							}
							else -> orderHistoryAdapter.addOrderList(orderList)
						}

						if (!orderHistoryViewModel.canLoadMore) {
							orderHistoryAdapter.hideFooterLoader()
						}
					}
				}

			} ?: showAppropriateErrorPrompt(Throwable("Order container is null."))
		}
	}

	/**
	 * A 500 response shows the full-screen unavailable message and returns only while no orders
	 * are listed. Any other code, or a 500 with orders already shown, goes to currentErrorAction,
	 * and a snackbar is shown if that throws.
	 */
	private fun showAppropriateErrorPrompt(throwable: Throwable) {
		val errData = throwable.getErrorData()
		errData.code?.let {
			when (errData.code) {
				HttpsURLConnection.HTTP_INTERNAL_ERROR -> if (orderHistoryAdapter.isEmpty()) {
					showFullScreenError(
						getString(R.string.this_feature_is_temporarily_unavailable),
						getString(R.string.working_to_resolve),
						true
					)
					return
				}
			}
		}

		try {
			currentErrorAction.accept(throwable)
		} catch (e: Exception) {
			showSnackBarError(throwable)
		}
	}

	private fun subscribeToEventBus() {

		// On logout the login screen is shown; on login initUI runs again and reloads the history
		// from scratch.
		val disposable = RxEventBus.getInstance()
			.eventBus
			.subscribe { o: Any ->
				when (o) {
					is RxEvents.LogoutEvent -> {
						showLoginScreen()
					}
					is RxEvents.LoggedInEvent -> {
						initUI()
					}
				}
			}

		compositeSubscription.add(disposable)

	}

	override val analyticsName: String
		get() = "online orders"

	override fun onCreateOptionsMenu(menu: Menu): Boolean {
		menuInflater.inflate(R.menu.menu_order_history, menu)
		return true
	}

	private fun initUI() {
		if (appSession.isLoggedIn) {
			fetchOrderHistory(true)
		} else {
			showLoginScreen()
		}
	}

	private fun wireControls() {
		with(findViewById<RecyclerView>(R.id.rv_order_history)) {
			adapter = orderHistoryAdapter
			addItemDecoration(ReceiptListItemDecorator())
			mLinearLayoutManager = LinearLayoutManager(this@OrderHistoryActivity)
			layoutManager = mLinearLayoutManager
			addOnScrollListener(mOnScrollListener)
		}

		// Pull-to-refresh and the error retry button both clear the list and reload it from the
		// first page.
		swipeRefreshLayout?.setOnRefreshListener { fetchOrderHistory(true) }

		errorResolveButton?.setOnClickListener {
			fetchOrderHistory(true)
		}
	}

	private val mOnScrollListener = object : RecyclerView.OnScrollListener() {
		override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
			super.onScrolled(recyclerView, dx, dy)

			// The isLoading check keeps a second page request from starting while one is still
			// running.
			if (orderHistoryViewModel.canLoadMore && !isLoading) {
				val totalItemCount = mLinearLayoutManager.itemCount
				val lastVisibleItem: Int = mLinearLayoutManager.findLastVisibleItemPosition()

				// Fine-tune the threshold when should next page be loaded.
				val visibleThreshold = 6

				if (dy > 0) { // only going down
					// With 20 items, a last visible position of 15 gives 5, which is below 6 and
					// loads the next page. A position of 14 gives 6, which does not.
					if (totalItemCount - lastVisibleItem < visibleThreshold) {
						// Errors while paging go to a snackbar, so the orders already listed stay
						// on screen.
						currentErrorAction = snackBarErrorAction

						orderHistoryViewModel.fetchOrderHistory()
					}
				}
			}
		}

		override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
		}
	}

	private fun fetchOrderHistory(fetchFresh: Boolean) {
		if (fetchFresh) {
			orderHistoryAdapter.clearList()
			// Errors on a fresh load replace the screen, because the list has just been cleared.
			currentErrorAction = fullScreenErrorAction
			showScreenLoading()
		}
		orderHistoryViewModel.fetchOrderHistory(forceRefresh = fetchFresh)
	}

	override val rootContainerId: Int get() {
		return R.id.swipeContainer
	}

	private val pageType: String = "account"

	override fun finish() {
		super.finish()
		overridePendingTransition(0, R.anim.activity_exit_to_bottom)
	}

	companion object
}

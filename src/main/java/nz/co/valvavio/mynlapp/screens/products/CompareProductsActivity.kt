/*
 * Builds the comparison screen from the product ids carried in its launch intent. onCreate sets up
 * a horizontal list backed by CompareProductAdapter and observes three sources: the view model's
 * network state, its summary data and checkoutViewModel's operation result. It then requests
 * details for the ids. Each summary result replaces productsToBeCompared, which the removal
 * callback also edits before re-feeding the adapter. The adapter's column callbacks either drop a
 * product or send an add-to-cart operation whose outcome appears as a toast. openComparePage
 * builds the launching intent.
 */
package nz.co.valvavio.mynlapp.screens.products

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.ProgressBar
import android.widget.Toast
import androidx.lifecycle.ViewModelLazy
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.drateza.coreui.network.Status
import com.drateza.middleware.models.domain.ItemGist
import dagger.hilt.android.AndroidEntryPoint
import nz.co.valvavio.mynlapp.R
import nz.co.valvavio.mynlapp.models.ProductToBeCompared
import nz.co.valvavio.mynlapp.screens.checkout.CartOperation
import nz.co.valvavio.mynlapp.screens.checkout.CartOperationContext
import nz.co.valvavio.mynlapp.screens.products.viewmodel.ProdDetailsViewModel

/**
 * Shows the products of the compare tray side by side (fetched by id from the product summary
 * service); each column can be taken out of the tray or added to the cart.
 */
@AndroidEntryPoint
class CompareProductsActivity : Hilt_CompareProductsActivity(),
    IOnProductToBeComparedRemovedListener, IOnAddingProductToCartListener {

    /**
     * Created on first access, with the store and factory taken from CompareProductsViewModelStore
     * and CompareProductsViewModelFactory rather than the activity's defaults.
     */
    private val productDetailViewModel: ProdDetailsViewModel by ViewModelLazy(
        ProdDetailsViewModel::class,
        CompareProductsViewModelStore(this),
        CompareProductsViewModelFactory(this)
    )

    private lateinit var compareProductAdapter: CompareProductAdapter
    private lateinit var progressBar: ProgressBar
    /**
     * The shown products. Each summary result refills it, removals trim it, and it is passed to
     * the adapter after each change.
     */
    private val productsToBeCompared = ArrayList<ProductToBeCompared>()
    private var source: String? = null

    override val analyticsName: String get() = "Compare Products"

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_compare_products)
        title = getString(R.string.compare_products_title)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        source = intent.getStringExtra(EXTRA_SOURCE)

        progressBar = findViewById(R.id.pb_compare_products)
        compareProductAdapter = CompareProductAdapter(this, this, configManager)
        findViewById<RecyclerView>(R.id.rv_compare_products).apply {
            layoutManager = LinearLayoutManager(this@CompareProductsActivity, RecyclerView.HORIZONTAL, false)
            adapter = compareProductAdapter
        }

        // Only LOADING shows the progress bar. Any other state, including null, hides it, and
        // FAILED also shows the error message.
        productDetailViewModel.getProductSummaryNetworkState().observe(this) { state ->
            progressBar.visibility = if (state?.status == Status.LOADING) View.VISIBLE else View.GONE
            if (state?.status == Status.FAILED) showSnackBarOrToast(state.throwable?.message)
        }
        productDetailViewModel.getProductSummaryLiveData().observe(this) { container ->
            productsToBeCompared.clear()
            // A null container or product list leaves the list empty, so the adapter is cleared.
            container?.products?.forEach {
                productsToBeCompared.add(ProductToBeCompared.convertItemGistToProductToBeCompared(it))
            }
            compareProductAdapter.setData(productsToBeCompared)
        }
        // Only the first destructured component, the network state, is read. Statuses other than
        // success and failure, such as loading, do nothing.
        checkoutViewModel.checkoutOperationLiveData.observe(this) { (state, _, _) ->
            when (state.status) {
                Status.SUCCESS -> Toast.makeText(this, R.string.added_to_cart, Toast.LENGTH_SHORT).show()
                Status.FAILED -> showSnackBarOrToast(state.throwable?.message)
                else -> Unit
            }
        }

        // A missing extra becomes an empty id list rather than a null request.
        val productIds = intent.getStringArrayListExtra(EXTRA_PRODUCT_IDS) ?: arrayListOf()
        productDetailViewModel.getProductDetails(productIds)
    }

    private fun showSnackBarOrToast(message: String?) {
        // Shows a long toast. A null message falls back to the temporarily-unavailable text.
        Toast.makeText(this, message ?: getString(R.string.this_feature_is_temporarily_unavailable), Toast.LENGTH_LONG).show()
    }

    override fun onProductRemovedFromCompareTray(product: ProductToBeCompared) {
        // The tray is updated through the view model first. The local list then drops the entries
        // that the closure built from this product matches.
        productDetailViewModel.deleteProductFromCompareTray(product.productId)
        productsToBeCompared.removeAll(CompareProductsActivityOnProductRemovedFromCompareTrayClosure(product))
        // A comparison needs two products: with fewer left the page closes.
        if (productsToBeCompared.size < 2) {
            finish()
        } else {
            // If one entry matched, three products drop to two and the adapter gets the shorter
            // list. Starting from two, the screen closes instead.
            compareProductAdapter.setData(productsToBeCompared)
        }
    }

    override fun onAddingProductToCart(itemGist: ItemGist, insights: String?, isClipUsed: Boolean, clipQuantity: Int) {
        // The quantity comes from clipQuantity. The result arrives through the
        // checkoutOperationLiveData observer set up in onCreate.
        checkoutViewModel.addItemToCart(
            CartOperationContext(
                cartOperation = CartOperation.ADD_ITEM_TO_CART,
                productImageUrl = itemGist.productImageUrl,
                productId = itemGist.productId,
                quantity = clipQuantity,
                itemGist = itemGist
            )
        )
    }

    override fun onSupportNavigateUp(): Boolean {
        // Up navigation just finishes this activity.
        finish()
        return true
    }

    companion object {
        const val EXTRA_PRODUCT_IDS = "EXTRA_PRODUCT_IDS"
        const val EXTRA_SOURCE = "EXTRA_SOURCE"

        fun openComparePage(context: Context, productIds: List<String>, source: String? = null) {
            // The ids are copied into an ArrayList because the string-list extra takes that type.
            // The source extra may be null.
            val intent = Intent(context, CompareProductsActivity::class.java)
                .putStringArrayListExtra(EXTRA_PRODUCT_IDS, ArrayList(productIds))
                .putExtra(EXTRA_SOURCE, source)
            // After starting, a caller that is an Activity also gets the enter-from-right
            // transition. Other contexts skip it.
            context.startActivity(intent)
            (context as? Activity)?.overridePendingTransition(R.anim.activity_enter_from_right, R.anim.hold)
        }
    }
}

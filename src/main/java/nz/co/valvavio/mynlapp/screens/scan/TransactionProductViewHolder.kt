/*
 * Fills one RecyclerView row from a TransactionProduct: two images, a quantity-and-description
 * line, the barcode, a two-decimal total, and two optional badges. The child views are looked up
 * once when the holder is built, and bind may then run many times as rows are recycled. For that
 * reason every flag helper sets visibility in each of its branches, so a badge left over from an
 * earlier item never carries over. Tapping a row with a product id logs an event through the host
 * ScanResultActivity and then asks showProductDetails to open ProductDetailActivity.
 */
package nz.co.valvavio.mynlapp.screens.scan

import android.view.View
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.facebook.drawee.backends.pipeline.Fresco
import com.facebook.drawee.view.SimpleDraweeView
import com.drateza.middleware.models.response.receipt.TransactionProduct

import kotlin.math.abs

import nz.co.valvavio.mynlapp.R
import nz.co.valvavio.mynlapp.screens.products.ProductDetailActivity

class TransactionProductViewHolder(private val mItemView: View) : RecyclerView.ViewHolder(mItemView) {

    private val mIvProductImage = mItemView.findViewById<SimpleDraweeView>(R.id.sdv_transaction_product_image)
    private val mTvProductDescription = mItemView.findViewById<TextView>(R.id.tv_transaction_product_name)
    private val mTvProductBarcode = mItemView.findViewById<TextView>(R.id.tv_transaction_product_barcode)
    private val mTvProductPrice = mItemView.findViewById<TextView>(R.id.tv_transaction_product_price)
    private val mTvProductReturnedFlag = mItemView.findViewById<TextView>(R.id.tv_product_returned)
    private val mTvMultiBuyFlag = mItemView.findViewById<TextView>(R.id.tv_multibuy_flag)

    fun bind(product: TransactionProduct) {
        mIvProductImage.setImageURI(product.productImageURL)
        // The controller built here loads secondaryImageURL and allows tap-to-retry. It is
        // assigned after setImageURI, so this controller is the one the view keeps.
        mIvProductImage.controller = Fresco.newDraweeControllerBuilder()
            .setTapToRetryEnabled(true)
            .setUri(product.secondaryImageURL)
            .build()

        // Both values go through string templates, so a null quantity or description shows as the
        // text "null".
        mTvProductDescription.text = mItemView.context.getString(R.string.product_quantity_and_name_template, "${product.quantity}", "${product.description}")
        mTvProductBarcode.text = product.barcode
        // "%.2f" rounds to two places in the default locale, so a total of 3.456 becomes "3.46".
        mTvProductPrice.text = mItemView.context.getString(R.string.amount_template, String.format("%.2f", product.total))
        // The listener is replaced on every bind, so a tap always refers to the current product. A
        // row whose productId is null does nothing when tapped.
        mItemView.setOnClickListener {
            product.productId?.let {
                ((mItemView.context) as? ScanResultActivity)?.analyticsHub?.logEvent("E-Receipts", "Product Detail", it)
                showProductDetails(it)
            }
        }
        displayProductReturnedFlag(product)
        displayMultiBuyFlag(product)
    }

    /**
     * A true isReturnedItem takes priority and shows returnedQuantity. Failing that, a negative
     * quantity shows its absolute value, so -2 shows as "2". Any other item hides the badge.
     */
    private fun displayProductReturnedFlag(product: TransactionProduct) {
        // Copying the property into a local val lets the null check smart-cast it for the
        // comparison and for abs.
        val quantity: Int? = product.quantity
        if (product.isReturnedItem == true) {
            mTvProductReturnedFlag.text = mItemView.context.getString(
                R.string.product_returned_template,
                "${product.returnedQuantity}"
            )
            mTvProductReturnedFlag.visibility = View.VISIBLE
        } else if (quantity != null && quantity < 0) {
            // A negative quantity also marks a returned item
            mTvProductReturnedFlag.text = mItemView.context.getString(
                R.string.product_returned_template,
                "${abs(quantity)}"
            )
            mTvProductReturnedFlag.visibility = View.VISIBLE
        } else {
            mTvProductReturnedFlag.visibility = View.GONE
        }
    }

    /**
     * Only the presence of multi-buy data matters here. The badge shows for any non-null,
     * non-empty value, and its content is never written to the view.
     */
    private fun displayMultiBuyFlag(product: TransactionProduct) {
        val multiBuy = product.multiBuy
        if (multiBuy.isNullOrEmpty()) {
            mTvMultiBuyFlag.visibility = View.GONE
        } else {
            mTvMultiBuyFlag.visibility = View.VISIBLE
        }
    }

    /**
     * A blank id such as "" or "  " returns without navigating, even though the click handler has
     * already logged the analytics event by then.
     */
    private fun showProductDetails(productId: String) {
        if (productId.isBlank()) {
            return
        }
        mItemView.context.startActivity(ProductDetailActivity.startingIntentWith(mItemView.context, productId))
    }
}

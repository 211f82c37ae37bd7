/*
 * Shows one receipt as a list: a header row, one row per transaction line item, then a footer row.
 * setData keeps the receipt and copies its line items. getItemViewType picks the row kind by
 * position, onCreateViewHolder inflates the matching layout, and onBindViewHolder binds the header
 * and footer to the whole receipt and each content row to one line item.
 */
package nz.co.valvavio.mynlapp.screens.scan

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.drateza.middleware.models.response.receipt.Receipt
import com.drateza.middleware.models.response.receipt.TransactionProduct
import nz.co.valvavio.mynlapp.R
import java.util.ArrayList

class ReceiptAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Null until setData is called, and header and footer holders are bound with whatever value is
     * current.
     */
    private var mReceipt: Receipt? = null
    private val mProductList = ArrayList<TransactionProduct>()

    fun setData(receipt: Receipt) {
        mReceipt = receipt
        // Items replace the existing list, so each call to setData shows only this receipt's
        // items. A null or empty lineItems leaves the list empty.
        mProductList.clear()
        receipt.transaction?.lineItems?.takeIf { it.isNotEmpty() }?.let {
            mProductList.addAll(it)
        }
    }

    companion object {
        private const val ITEM_VIEW_TYPE_CONTENT = 1
        private const val ITEM_VIEW_TYPE_HEADER = 2
        private const val ITEM_VIEW_TYPE_FOOTER = 3
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // Always assigned, because the when ends in an else that handles the footer and any other
        // view type.
        lateinit var holder: RecyclerView.ViewHolder

        when (viewType) {
            ITEM_VIEW_TYPE_CONTENT -> {
                val productFeatureView = LayoutInflater.from(parent.context).inflate(R.layout.item_transaction_product, parent, false)
                holder = TransactionProductViewHolder(productFeatureView)
            }
            ITEM_VIEW_TYPE_HEADER -> {
                val receiptHeader = LayoutInflater.from(parent.context).inflate(R.layout.item_receipt_header_view, parent, false)
                holder = ReceiptHeaderViewHolder(receiptHeader)
            }
            else ->{
                val receiptFooterView = LayoutInflater.from(parent.context).inflate(R.layout.item_receipt_footer_view, parent, false)
                holder = ReceiptFooterViewHolder(receiptFooterView)
            }
        }

        return holder
    }

    override fun getItemCount(): Int {
        // Adds two rows for the header and the footer, so an empty receipt still shows both.
        return mProductList.size + 2
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is TransactionProductViewHolder) {
            // Position 0 is the header, so content rows are offset by one: with 3 items, positions
            // 1 to 3 map to list indices 0 to 2.
            holder.bind(mProductList[position - 1])
        } else if (holder is ReceiptHeaderViewHolder) {
            holder.bind(mReceipt)
        } else if (holder is ReceiptFooterViewHolder) {
            holder.bind(mReceipt)
        }
    }

    override fun getItemViewType(position: Int): Int {
        val viewType = if (position == 0) {
            ITEM_VIEW_TYPE_HEADER
        } else {
            // The last position, itemCount - 1, is the footer; with 3 items, position 4 is the
            // footer.
            if (position == itemCount - 1) ITEM_VIEW_TYPE_FOOTER else ITEM_VIEW_TYPE_CONTENT
        }
        return viewType
    }
}

/*
 * Lists cart items the user may restore, one row per RestorableCartItem, showing the image, the
 * name with its quantity and a coloured stock label. The whole list is replaced through
 * setRestorableCartItems, which triggers a full rebind. Each row's bind then rewrites its views,
 * including the row alpha, so a recycled row does not keep the fade from an earlier sold-out item.
 */
package nz.co.valvavio.mynlapp.screens.cart.adapters

import android.annotation.SuppressLint
import android.graphics.Typeface
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.StyleSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.drateza.coreui.imageprocessing.loadImageFromUrl
import nz.co.valvavio.mynlapp.R
import nz.co.valvavio.mynlapp.screens.cart.RestorableCartItem
import nz.co.valvavio.mynlapp.screens.cart.RestorableCartItemStock

/**
 * Displays cart items that can be restored to the cart, together with their stock state.
 */
class RecoverCartItemsAdapter : RecyclerView.Adapter<RecoverCartItemsAdapter.RecoverableCartItemViewHolder>() {

    /**
     * Starts empty, so getItemCount returns 0 until a list is set.
     */
    private var restorableCartItems: List<RestorableCartItem> = ArrayList()

    /**
     * Stores the caller's list reference rather than a copy, and redraws every row because no item
     * diffing is done.
     */
    fun setRestorableCartItems(value: List<RestorableCartItem>) {
        restorableCartItems = value
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecoverableCartItemViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.item_recoverable_cart, parent, false)
        return RecoverableCartItemViewHolder(view)
    }

    override fun onBindViewHolder(holder: RecoverableCartItemViewHolder, position: Int) {
        holder.bind(restorableCartItems[position])
    }

    override fun getItemCount(): Int {
        return restorableCartItems.size
    }

    inner class RecoverableCartItemViewHolder(view: View) : RecyclerView.ViewHolder(view) {

        private val container: ConstraintLayout = itemView.findViewById(R.id.cl_container)
        private val productImage: ImageView = itemView.findViewById(R.id.iv_product)
        private val name: TextView = itemView.findViewById(R.id.tv_item_name)
        private val stock: TextView = itemView.findViewById(R.id.tv_stock)

        /**
         * The lint suppression covers label text built with string templates and String.format
         * rather than taken whole from resources.
         */
        @SuppressLint("SetTextI18n")
        fun bind(restorableCartItem: RestorableCartItem) {
            // Image
            productImage.loadImageFromUrl(restorableCartItem.productImageUrl)

            // Product name
            name.text = if (restorableCartItem.quantity > 1) {
                // Only quantities above 1 get a prefix. For quantity 3 and the name Milk this
                // gives "3x Milk", and the bold span covers indices 0 to 2, which is just "3x".
                val quantity = "${restorableCartItem.quantity}x"
                val productName = String.format("%s %s", quantity, restorableCartItem.productName)
                val spannable = SpannableStringBuilder(productName)
                spannable.setSpan(
                    StyleSpan(Typeface.BOLD),
                    0,
                    quantity.length,
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                )
                spannable
            } else {
                // A quantity of 1 or less shows the plain product name without a count.
                restorableCartItem.productName
            }

            // Stocks
            container.alpha = 1f
            // Each of the three branches sets both the text and the colour of the stock label.
            when (restorableCartItem.stockState) {
                RestorableCartItemStock.IN_STOCK -> {
                    stock.text = itemView.context.getString(R.string.in_stock)
                    stock.setTextColor(ContextCompat.getColor(itemView.context, R.color.green_800))
                }
                // The number in parentheses is the item's quantity. For a quantity of 2, the label
                // reads as the limited stock text followed by " (2)".
                RestorableCartItemStock.LIMITED_STOCK -> {
                    stock.text =
                        String.format(
                            "%s (%s)",
                            itemView.context.getString(R.string.limited_stock),
                            restorableCartItem.quantity
                        )
                    stock.setTextColor(ContextCompat.getColor(itemView.context, R.color.orange_700))
                }
                RestorableCartItemStock.OUT_OF_STOCK -> {
                    // Grey out the label and fade the whole row
                    stock.text = itemView.context.getString(R.string.sold_out)
                    stock.setTextColor(ContextCompat.getColor(itemView.context, R.color.grey_700))
                    // Rows are recycled, so alpha is reset to full before the stock state is
                    // applied and only this branch fades the row.
                    container.alpha = .5f
                }
            }

        }

    }
}

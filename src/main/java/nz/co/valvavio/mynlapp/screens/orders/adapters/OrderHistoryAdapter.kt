/*
 * Shows the paged order history list. A loader row is told apart from real orders only by a null
 * orderId. setOrderList and clearList change contents without notifying, so the caller must
 * refresh the view afterwards. addOrderList inserts each new page in front of the current last
 * item, which keeps that item at the end, and it notifies only the inserted range.
 * hideFooterLoader turns off the progress flag on the last item and rebinds just that row.
 */
package nz.co.valvavio.mynlapp.screens.orders.adapters

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.drateza.middleware.models.domain.Order

import nz.co.valvavio.mynlapp.R
import nz.co.valvavio.mynlapp.screens.orders.IOrderHistoryActions
import nz.co.valvavio.mynlapp.screens.orders.LoadableListItem
import nz.co.valvavio.mynlapp.screens.orders.viewholders.CommonLoaderViewHolder
import nz.co.valvavio.mynlapp.screens.orders.viewholders.OrderItemViewHolder

class OrderHistoryAdapter (private val iOrderHistoryActions: IOrderHistoryActions) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Every entry's item must be an Order, because getItemViewType and onBindViewHolder cast it. A
     * loader row is an Order whose orderId is null.
     */
    private val mOrderList = ArrayList<LoadableListItem>()


    /**
     * A null or empty list leaves the current contents as they are. Nothing is notified here.
     */
    fun setOrderList(newOrderList: List<LoadableListItem>?) {
        if(!newOrderList.isNullOrEmpty() ){
            mOrderList.clear()
            mOrderList.addAll(newOrderList)
        }
    }

    fun addOrderList(newGrowerOrderList: List<LoadableListItem>?) {
        // A page is inserted only when the list already has at least one item. Into an empty list,
        // the page is dropped.
        if (!newGrowerOrderList.isNullOrEmpty() && mOrderList.isNotEmpty()) {
            // Example: with 21 items (20 orders plus a last row), positionStart is 20. A 20-item
            // page fills positions 20 to 39, the former last row moves to 40, and the range
            // notified starts at 20 with a count of 20.
            val positionStart = mOrderList.size - 1
            mOrderList.addAll(positionStart, newGrowerOrderList)
            notifyItemRangeInserted(positionStart, newGrowerOrderList.size)
        }
    }

    /**
     * No notification is made, so the view keeps showing old rows until the caller refreshes it.
     */
    fun clearList() {
        mOrderList.clear()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {

            ORDER_HISTORY_LOADER -> {
                val commonLoaderView = LayoutInflater.from(parent.context).inflate(R.layout.layout_order_parent_loading_indicator,parent,false)
                CommonLoaderViewHolder(
                    commonLoaderView
                )
            }

            else -> {
                val ordersView =
                    LayoutInflater.from(parent.context).inflate(R.layout.item_order_history, parent, false)
                OrderItemViewHolder(ordersView, iOrderHistoryActions)
            }
        }
    }


    override fun getItemCount(): Int {
        return mOrderList.size
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (holder) {
            is CommonLoaderViewHolder -> {
                holder.bind(mOrderList[position])
            }
            is OrderItemViewHolder -> {
                // Only rows with a non-null orderId reach here, because null-orderId rows get the
                // loader type.
                holder.bind(mOrderList[position].item as Order)
            }
        }
    }

    override fun getItemViewType(position: Int): Int {
        // A null orderId is the only marker for a loader. Any entry with an id renders as an
        // order.
        return if ((mOrderList[position].item as Order).orderId == null) {
            // if orderId is null, then it is a loader
            ORDER_HISTORY_LOADER
        } else {
            ORDER_HISTORY_LIST
        }
    }

    /**
     * Only the last position is touched. notifyItemChanged rebinds it, so its holder sees
     * shouldShowProgressBar as false, and an empty list is left alone.
     */
    fun hideFooterLoader() {
        if (!mOrderList.isNullOrEmpty()) {
            val positionToChange = mOrderList.size - 1
            mOrderList[positionToChange].shouldShowProgressBar = false
            notifyItemChanged(positionToChange)
        }
    }

    fun isEmpty(): Boolean = mOrderList.isEmpty()

    companion object {
        //Static values used
        const val ORDER_HISTORY_LIST = 1
        // Loader type. Any other type makes an order row in onCreateViewHolder.
        const val ORDER_HISTORY_LOADER = 2
    }
}

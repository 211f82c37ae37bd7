/*
 * Row with a single contact-us button. The click listener is attached once in the constructor and
 * goes to the shared action callback. Because of that, bind has nothing to set up.
 */
package nz.co.valvavio.mynlapp.screens.orders.viewholders

import android.view.View
import android.widget.Button
import androidx.recyclerview.widget.RecyclerView
import nz.co.valvavio.mynlapp.R
import nz.co.valvavio.mynlapp.screens.orders.IOrderHistoryActions
import nz.co.valvavio.mynlapp.screens.orders.OrderDetailsSection

class OrderDetailsContactUsViewHolder(itemView: View,
                                      iOrderHistoryActions: IOrderHistoryActions) :
    RecyclerView.ViewHolder(itemView) {

    private val mBtnContactUs =
        itemView.findViewById<Button>(R.id.btn_contact_us_in_order_details_page).apply {
            setOnClickListener {
                iOrderHistoryActions.onContactUsClicked()
            }
        }

    fun bind(orderDetailsSection: OrderDetailsSection) {

    }
}

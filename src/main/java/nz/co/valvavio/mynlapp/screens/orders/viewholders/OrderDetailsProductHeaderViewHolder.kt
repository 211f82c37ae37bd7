/*
 * Header row for one product section of an order. It shows a status icon, the status text and,
 * depending on state, either a contact-us prompt or a check-store-hours button. Both buttons get
 * their listeners once at construction and go to the shared action callback. bind only toggles
 * visibility and text. Its order of checks decides which prompt wins.
 */
package nz.co.valvavio.mynlapp.screens.orders.viewholders

import android.view.View
import android.widget.Button
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.facebook.drawee.view.SimpleDraweeView
import nz.co.valvavio.mynlapp.R
import nz.co.valvavio.mynlapp.screens.orders.IOrderHistoryActions
import nz.co.valvavio.mynlapp.screens.orders.OrderDetailsSection

class OrderDetailsProductHeaderViewHolder(
    itemView: View,
    iOrderHistoryActions: IOrderHistoryActions
) :
    RecyclerView.ViewHolder(itemView) {

    private val mViewTopBg =
        itemView.findViewById<View>(R.id.view_order_details_product_header_top_bg)
    private val mSdvProductSectionsStatus =
        itemView.findViewById<SimpleDraweeView>(R.id.sdv_order_details_products_section_status)
    private val mTvProductSectionsStatus =
        itemView.findViewById<TextView>(R.id.tv_order_details_products_section_status)
    private val mTvProductSectionsNeedHelp =
        itemView.findViewById<TextView>(R.id.tv_need_help_caption)
    private val mBtnProductSectionsContactUs =
        itemView.findViewById<Button>(R.id.btn_order_details_product_header_contact_us).apply {
            setOnClickListener {
                iOrderHistoryActions.onContactUsClicked()
            }
        }
    private val mViewHorizontalSeparator =
        itemView.findViewById<View>(R.id.view_order_details_product_header_horizontal_separator)
    private val mBtnCheckStoreHours =
        itemView.findViewById<Button>(R.id.btn_order_details_check_store_hours).apply {
            setOnClickListener {
                iOrderHistoryActions.onCheckStoreHoursClicked()
            }
        }

    fun bind(orderDetailsSection: OrderDetailsSection) {
        // Only the first section header shows the top background. Later headers show a separator
        // line in its place, so the two are never visible together.
        if (orderDetailsSection.isFirstProductSectionHeader) {
            mViewTopBg.visibility = View.VISIBLE
            mViewHorizontalSeparator.visibility = View.GONE
        } else {
            mViewTopBg.visibility = View.GONE
            mViewHorizontalSeparator.visibility = View.VISIBLE
        }
        mSdvProductSectionsStatus.setImageURI(orderDetailsSection.productSectionHeaderStatusIconImageUrl)
        mTvProductSectionsStatus.text =
            orderDetailsSection.productSectionHeaderStatus

        // isOrderCompleted is nullable, and null is treated the same as not completed, which hides
        // the contact-us prompt.
        if (orderDetailsSection.isOrderCompleted == true) {
            showContactUsLayout()
        } else {
            hideContactUsLayout()
        }

        // This is an exact, case-sensitive comparison with the literal status text. Any other
        // wording leaves the store-hours button hidden.
        if (orderDetailsSection.productSectionHeaderStatus == "Ready to Collect") {
            mBtnCheckStoreHours.visibility = View.VISIBLE
            // This runs after the completion check, so a "Ready to Collect" section never shows
            // contact-us, even when the order is completed.
            hideContactUsLayout()
        } else {
            mBtnCheckStoreHours.visibility = View.GONE
        }

    }

    private fun showContactUsLayout() {
        mTvProductSectionsNeedHelp.visibility = View.VISIBLE
        mBtnProductSectionsContactUs.visibility = View.VISIBLE
    }

    private fun hideContactUsLayout() {
        mTvProductSectionsNeedHelp.visibility = View.GONE
        mBtnProductSectionsContactUs.visibility = View.GONE
    }

    companion object
}

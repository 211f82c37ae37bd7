/*
 * Shows where an order was bought: the store's name, address and tappable phone number, or the
 * sold-by text when there is no store. A store with a phone number ends the bind early. A store
 * without a phone number, or no store at all, falls through to the sold-by text when that is
 * non-null. In that case the store name field is reused for the sold-by text, and the address,
 * phone and icon views are hidden.
 */
package nz.co.valvavio.mynlapp.screens.orders.viewholders

import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.drateza.middleware.models.domain.StoreLocation

import nz.co.valvavio.mynlapp.R
import nz.co.valvavio.mynlapp.screens.orders.IOrderHistoryActions

class OrderDetailsPurchasedStoreInfoViewHolder(
        itemView: View,
        private val iOrderHistoryActions: IOrderHistoryActions
) : RecyclerView.ViewHolder(itemView) {

    private val mTvPurchasedStoreName = itemView.findViewById<TextView>(R.id.tv_purchased_store_name)
    private val mTvPurchasedStoreAddress = itemView.findViewById<TextView>(R.id.tv_purchased_store_address)
    private val mTvPurchasedStorePhoneNumber = itemView.findViewById<TextView>(R.id.tv_purchased_store_phone_number)
    private val mIvPurchasedStoreAddressIcon = itemView.findViewById<ImageView>(R.id.iv_purchased_store_address)
    private val mIvPurchasedStorePhoneNumberIcon = itemView.findViewById<ImageView>(R.id.iv_purchased_store_phone_number)

    fun bind(
            purchasedStoreInfo: StoreLocation?,
            soldByInfo: String?
    ) {
        if (purchasedStoreInfo != null) {
            mTvPurchasedStoreName.text = purchasedStoreInfo.name
            mTvPurchasedStoreAddress.text = purchasedStoreInfo.address?.fullAddress
            val phoneNumber = purchasedStoreInfo.phone?.phoneNumberFormatted
            mTvPurchasedStorePhoneNumber.text = phoneNumber

            // The listener is set even when the number is null, and then passes null to
            // onContactUsClicked.
            mTvPurchasedStorePhoneNumber.setOnClickListener {
                iOrderHistoryActions.onContactUsClicked(phoneNumber)
            }
            // Without a phone number, fall back to the sold-by info below
            if (phoneNumber != null) return
        }
        // With both arguments null, nothing is changed and the views keep what they showed before.
        if (soldByInfo != null) {
            mTvPurchasedStoreName.text = soldByInfo
            mTvPurchasedStoreAddress.visibility = View.GONE
            mTvPurchasedStorePhoneNumber.visibility = View.GONE
            mIvPurchasedStoreAddressIcon.visibility = View.GONE
            mIvPurchasedStorePhoneNumberIcon.visibility = View.GONE
        }
    }
}

/*
 * Renders one order's details as a RecyclerView list with one row per OrderDetailsSection.
 * getItemViewType checks each section's flags and fields in a fixed priority to pick a type
 * constant. onCreateViewHolder inflates the layout and holder for that type, and onBindViewHolder
 * picks the bind call from the holder's class and passes it the section at that position. The
 * store list, set separately from the sections, is shared state: it decides whether a branch row
 * counts as store info, and it supplies the matching StoreLocation when that row binds. Both
 * setters refresh every row, so either can be called first.
 */
package nz.co.valvavio.mynlapp.screens.orders.adapters

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.drateza.middleware.models.domain.StoreLocation

import nz.co.valvavio.mynlapp.R
import nz.co.valvavio.mynlapp.screens.orders.IOrderHistoryActions
import nz.co.valvavio.mynlapp.screens.orders.OrderDetailsSection
import nz.co.valvavio.mynlapp.screens.orders.viewholders.EmptyViewHolder
import nz.co.valvavio.mynlapp.screens.orders.viewholders.OrderDetailsContactUsViewHolder
import nz.co.valvavio.mynlapp.screens.orders.viewholders.OrderDetailsHeaderViewHolder
import nz.co.valvavio.mynlapp.screens.orders.viewholders.OrderDetailsOrderTotalViewHolder
import nz.co.valvavio.mynlapp.screens.orders.viewholders.OrderDetailsProductHeaderViewHolder
import nz.co.valvavio.mynlapp.screens.orders.viewholders.OrderDetailsProductViewHolder
import nz.co.valvavio.mynlapp.screens.orders.viewholders.OrderDetailsPurchasedStoreInfoViewHolder
import nz.co.valvavio.mynlapp.screens.orders.viewholders.OrderDetailsTenderViewHolder
import nz.co.valvavio.mynlapp.screens.orders.viewholders.OrderDetailsTendersHeader

class OrderDetailsAdapter(private val iOrderHistoryActions: IOrderHistoryActions) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Rows in display order. Its size is the item count, and each adapter position indexes it
     * directly.
     */
    private val mOrderDetailsSectionList = ArrayList<OrderDetailsSection>()
    /**
     * Stores that purchased-store rows are matched against by branchId. It stays empty until
     * setStores is called.
     */
    private val mStores = ArrayList<StoreLocation>()


    /**
     * Replaces all sections, an empty list included.
     */
    fun setOrderDetailsSectionList(newSections: List<OrderDetailsSection>) {
        mOrderDetailsSectionList.clear()

        if(newSections.isNotEmpty()) {
            mOrderDetailsSectionList.addAll(newSections)
        }
        // A full refresh is used because any position's content and view type may have changed.
        notifyDataSetChanged()
    }

    /**
     * Replaces the stores, an empty list included, and refreshes every row. Store presence changes
     * which view type a branch row gets and which StoreLocation it binds.
     */
    fun setStores(stores: List<StoreLocation>) {
        mStores.clear()

        if(stores.isNotEmpty()) {
            mStores.addAll(stores)
        }
        notifyDataSetChanged()
    }

    /**
     * Maps each type constant from getItemViewType to a layout and holder. The product, product
     * header, store info and contact us holders also receive the actions callback.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {

            ORDER_DETAILS_HEADER -> {
                val orderHeaderView = LayoutInflater.from(parent.context).inflate(R.layout.item_order_details_header, parent, false)
                OrderDetailsHeaderViewHolder(orderHeaderView)
            }

            ORDER_DETAILS_TENDER_SECTION -> {
                val tenderSectionView = LayoutInflater.from(parent.context).inflate(R.layout.item_order_payment_methods, parent, false)
                OrderDetailsTenderViewHolder(tenderSectionView)
            }

            ORDER_DETAILS_PRODUCT -> {
                val orderProductView = LayoutInflater.from(parent.context).inflate(R.layout.item_order_product, parent, false)
                OrderDetailsProductViewHolder(orderProductView, iOrderHistoryActions)
            }

            ORDER_DETAILS_PRODUCT_SECTION_HEADER -> {
                val productHeaderView = LayoutInflater.from(parent.context).inflate(R.layout.item_order_details_product_header, parent, false)
                OrderDetailsProductHeaderViewHolder(productHeaderView, iOrderHistoryActions)
            }

            ORDER_DETAILS_ORDER_TOTAL_SECTION -> {
                val orderTotalSectionView = LayoutInflater.from(parent.context).inflate(R.layout.item_order_amount_detail, parent, false)
                OrderDetailsOrderTotalViewHolder(orderTotalSectionView)
            }

            ORDER_DETAILS_PAYMENT_SECTION_HEADER -> {
                val tenderSectionHeaderView = LayoutInflater.from(parent.context).inflate(R.layout.item_order_details_tenders_header, parent, false)
                OrderDetailsTendersHeader(tenderSectionHeaderView)
            }


            ORDER_DETAILS_PURCHASED_STORE_INFO -> {
                val purchasedStoreInfoView = LayoutInflater.from(parent.context).inflate(R.layout.item_purchased_store_info, parent, false)
                OrderDetailsPurchasedStoreInfoViewHolder(purchasedStoreInfoView, iOrderHistoryActions)
            }

            ORDER_DETAILS_EMPTY_SPACE_16PX_VIEW -> {
                val emptyView =
                    LayoutInflater.from(parent.context).inflate(R.layout.row_vertical_space_16dp, parent, false)
                EmptyViewHolder(emptyView)
            }

            ORDER_DETAILS_CONTACT_US -> {
                val contactUsView = LayoutInflater.from(parent.context).inflate(R.layout.item_horizontal_contact_us_block_in_order_details, parent, false)
                OrderDetailsContactUsViewHolder(
                    contactUsView,
                    iOrderHistoryActions
                )
            }

            else -> {
                // Any unmatched type lands here. This includes 0, the default that
                // RecyclerView.Adapter.getItemViewType returns for unknown sections, so those
                // sections get an empty row.
                val emptyView = LayoutInflater.from(parent.context).inflate(R.layout.row_home_empty, parent, false)
                EmptyViewHolder(emptyView)
            }
        }
    }


    override fun getItemCount(): Int {
        return mOrderDetailsSectionList.size
    }

    /**
     * Dispatch is by holder class, not by view type. A holder class with no branch here is not
     * bound.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (holder) {
            is OrderDetailsHeaderViewHolder -> {
                holder.bind(mOrderDetailsSectionList[position])
            }
            is OrderDetailsProductHeaderViewHolder -> {
                holder.bind(mOrderDetailsSectionList[position])
            }
            is OrderDetailsProductViewHolder -> {
                holder.bind(mOrderDetailsSectionList[position])
            }
            is OrderDetailsOrderTotalViewHolder -> {
                holder.bind(mOrderDetailsSectionList[position])
            }
            is OrderDetailsTenderViewHolder -> {
                holder.bind(mOrderDetailsSectionList[position])
            }
            is OrderDetailsPurchasedStoreInfoViewHolder -> {
                // find returns the first store whose branchId equals the section's, or null when
                // none does. That happens when a section with a branchDescription was typed as
                // store info only through the fallback branch, so the holder receives a null store
                // together with that description.
                holder.bind(mStores.find {
                    it.branchId == mOrderDetailsSectionList[position].branchId
                }, mOrderDetailsSectionList[position].branchDescription)
            }
            is EmptyViewHolder -> {
                //Simply return here and don't bind.
            }
            is OrderDetailsContactUsViewHolder -> {
                holder.bind(mOrderDetailsSectionList[position])
            }
        }
    }

    /**
     * Checks run top to bottom, and the first match wins. For example, a section with both
     * orderProduct and orderTotal set becomes ORDER_DETAILS_PRODUCT, and isOrderHeader outranks
     * everything else.
     */
    override fun getItemViewType(position: Int): Int {

        return when {

            mOrderDetailsSectionList[position].isOrderHeader -> {
                ORDER_DETAILS_HEADER
            }

            else -> when {
                mOrderDetailsSectionList[position].productSectionHeaderStatus != null -> {
                    ORDER_DETAILS_PRODUCT_SECTION_HEADER
                }
                mOrderDetailsSectionList[position].orderProduct != null -> {
                    ORDER_DETAILS_PRODUCT
                }
                mOrderDetailsSectionList[position].orderTotal != null -> {
                    ORDER_DETAILS_ORDER_TOTAL_SECTION
                }
                mOrderDetailsSectionList[position].isPaymentSectionHeader -> {
                    ORDER_DETAILS_PAYMENT_SECTION_HEADER
                }
                mOrderDetailsSectionList[position].tender != null -> {
                    ORDER_DETAILS_TENDER_SECTION
                }
                // A branch row only takes this type here when mStores already holds a store with
                // the same branchId. Before setStores is called, such rows fall through to the
                // checks below.
                mOrderDetailsSectionList[position].branchId != null
                        && mStores.any {it.branchId == mOrderDetailsSectionList[position].branchId }
                    -> {
                    ORDER_DETAILS_PURCHASED_STORE_INFO
                }
                // With no branchDescription, the section is tried as spacing, then contact us,
                // then the default type. With a description, the else branch still gives store
                // info. For example, a branchId that is missing from mStores plus a non-null
                // description yields ORDER_DETAILS_PURCHASED_STORE_INFO, bound with a null store.
                mOrderDetailsSectionList[position].branchDescription == null -> {
                    when {
                        // Spacing is checked before contact us, so a section with both flags
                        // becomes the 16dp spacer.
                        mOrderDetailsSectionList[position].isVerticalSpacing16DP -> {
                            ORDER_DETAILS_EMPTY_SPACE_16PX_VIEW
                        }
                        mOrderDetailsSectionList[position].isContactUsSection -> {
                            ORDER_DETAILS_CONTACT_US
                        }
                        else -> {
                            //Fall back to the default view type for unknown sections
                            super.getItemViewType(position)
                        }
                    }
                }

                else -> {
                    ORDER_DETAILS_PURCHASED_STORE_INFO
                }

            }

        }


    }

    /**
     * Type ids for getItemViewType and onCreateViewHolder. They are all distinct and none is 0, so
     * the default type from super always reaches the else branch of onCreateViewHolder.
     */
    companion object {
        //Static values used
        const val ORDER_DETAILS_HEADER = 3
        const val ORDER_DETAILS_PRODUCT_SECTION_HEADER = 5
        const val ORDER_DETAILS_PRODUCT = 7
        const val ORDER_DETAILS_ORDER_TOTAL_SECTION = 11
        const val ORDER_DETAILS_PAYMENT_SECTION_HEADER = 13
        const val ORDER_DETAILS_TENDER_SECTION = 17
        const val ORDER_DETAILS_PURCHASED_STORE_INFO = 19
        const val ORDER_DETAILS_EMPTY_SPACE_16PX_VIEW = 23
        const val ORDER_DETAILS_CONTACT_US = 29
    }
}

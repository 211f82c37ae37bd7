/*
 * Flattens one Order into an ordered list of row models for an order details screen, where the
 * flag or filled field on each OrderDetailsSection tells which kind of row it is. The rows always
 * come in this order: a header with the order number and date, then status-grouped product rows, a
 * totals row and a spacer. After those come an optional branch row, an optional payment block and,
 * last, a contact-us row. Every call builds new instances, so callers may change them freely.
 */
package nz.co.valvavio.mynlapp.screens.orders

import com.drateza.middleware.models.domain.Order
import com.drateza.middleware.models.domain.OrderItem
import com.drateza.middleware.models.domain.Tender
import nz.co.valvavio.mynlapp.utils.DateTimeUtils

/**
 * Most fields default to false or null, so each row sets only the fields for its kind, and
 * consumers tell kinds apart by which one is set; for example, a product row carries only
 * orderProduct.
 */
data class OrderDetailsSection(
    var isOrderHeader: Boolean = false,
    var isFirstProductSectionHeader: Boolean = false,
    var isNormalProductSectionHeader: Boolean = false,
    var productSectionHeaderStatus: String? = null,
    var productSectionHeaderStatusIconImageUrl: String? = null,
    var isPaymentSectionHeader: Boolean = false,
    var orderProduct: OrderItem? = null,
    var tender: Tender? = null,
    var orderTotal: Float? = null,
    var orderShippingTotal: Float? = null,
    var orderShippingAndInstallationTotal: Float? = null,
    var orderNumber: String? = null,
    var orderCreationDate: String? = null,
    var sectionStatusDescription: String? = null,
    var isVerticalSpacing16DP: Boolean = false,
    var branchId: String? = null,
    var isOrderCompleted: Boolean? = null,
    var isContactUsSection: Boolean = false,
    var branchDescription: String? = null
) {

    companion object {
        fun getOrderDetailsSections(order: Order): ArrayList<OrderDetailsSection> {
            val orderDetailsSections = ArrayList<OrderDetailsSection>()

            //Add Order Header Section
            var orderId = ""
            // A non-blank webOrderId is used as is; otherwise orderId gets an "NL" prefix, so
            // orderId "123" becomes "NL123".
            if (order?.webOrderId?.isNotBlank() == true) {
                orderId = order.webOrderId ?: ""
            } else if (order?.orderId?.isNotBlank() == true) {
                orderId = "NL${order.orderId}"
            }
            val splitOrderCreationDate =
                DateTimeUtils.getSplitDayMonthYearDate(order?.creationDate)

            val orderSectionHeader = OrderDetailsSection(
                isOrderHeader = true, orderNumber = orderId,
                orderCreationDate = splitOrderCreationDate
            )
            orderDetailsSections.add(orderSectionHeader)

            //Order Products Section
            if (!order?.products.isNullOrEmpty()) {
                // groupBy keeps groups in the order each status first appears and keeps item order
                // inside groups, so items with statuses A, B, A give header A, item 1, item 3,
                // then header B, item 2.
                val groupedProducts = order?.products?.groupBy { product -> product.statusDescription }
                // The counter is kept by hand because the index from onEachIndexed is ignored;
                // only the first group header is marked isFirstProductSectionHeader.
                var index = 0
                groupedProducts?.onEachIndexed { _, mutableEntry ->
                    val productsList = mutableEntry.value
                    if (index == 0) {
                        val innerProductSectionHeader = OrderDetailsSection()
                        innerProductSectionHeader.isFirstProductSectionHeader = true
                        // Each header takes its status text and icon from the first item of its
                        // group; groupBy never creates an empty group, so index 0 always exists.
                        innerProductSectionHeader.productSectionHeaderStatus =
                            productsList[0].statusDescription
                        innerProductSectionHeader.productSectionHeaderStatusIconImageUrl =
                            productsList[0].statusIconUrl
                        // Each status header also carries the order's completion state.
                        innerProductSectionHeader.isOrderCompleted =
                            order?.isOrderCompleted()
                        orderDetailsSections.add(innerProductSectionHeader)
                    } else {
                        val innerProductSectionHeader = OrderDetailsSection()
                        innerProductSectionHeader.productSectionHeaderStatus =
                            productsList[0].statusDescription
                        innerProductSectionHeader.productSectionHeaderStatusIconImageUrl =
                            productsList[0].statusIconUrl
                        innerProductSectionHeader.isOrderCompleted =
                            order?.isOrderCompleted()
                        orderDetailsSections.add(innerProductSectionHeader)
                    }
                    productsList.onEach { product ->
                        orderDetailsSections.add(
                            OrderDetailsSection(
                                orderProduct = product
                            )
                        )
                    }
                    index++
                }

            }

            //Order collapsed section code
                val orderTotalSection = OrderDetailsSection(orderTotal = order?.orderTotal, orderShippingAndInstallationTotal = order?.shippingAndInstallationTotal, orderShippingTotal = order?.shippingTotal)
                // The totals row is added even when there are no products, and its amounts may be
                // null; the spacer after it separates it from the rows below.
                orderDetailsSections.add(orderTotalSection)
                val orderCollapsedSection = OrderDetailsSection(isVerticalSpacing16DP = true)
                orderDetailsSections.add(orderCollapsedSection)

            //Branch Section
            var branchId = order?.branchId
           // The branch row and its spacer are added only when branchId is non-null;
           // branchDescription may still be null.
           if(branchId!=null) {
               var branchDescription = order?.branchDescription
               val branchSection = OrderDetailsSection(branchId = branchId, branchDescription = branchDescription)
               orderDetailsSections.add(branchSection)
               val verticalSpacingSection = OrderDetailsSection(isVerticalSpacing16DP = true)
               orderDetailsSections.add(verticalSpacingSection)
           }

            //Tender Section
            if (!order?.tenders.isNullOrEmpty()) {
                // The payment block is a header, one row per tender in input order, then a spacer;
                // it is skipped when tenders is null or empty.
                val tenderSectionHeader = OrderDetailsSection(isPaymentSectionHeader = true)
                orderDetailsSections.add(tenderSectionHeader)
                order?.tenders?.onEach { tender ->
                    val dynamicTenderSection = OrderDetailsSection(tender = tender)
                    orderDetailsSections.add(dynamicTenderSection)
                }
                val tenderVerticalSpacingSection = OrderDetailsSection(isVerticalSpacing16DP = true)
                orderDetailsSections.add(tenderVerticalSpacingSection)
            }

            //Contact Us Section
            if (order?.isOrderCompleted() != true) {
                val contactUsSection = OrderDetailsSection(isContactUsSection = true)
                orderDetailsSections.add(contactUsSection)
            }
            // The header, totals and spacer rows are always present, so the list holds at least
            // three entries.
            return orderDetailsSections
        }

    }

}

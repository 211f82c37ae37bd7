/*
 * Binds one product line in the quote detail list and forwards taps on it as the product's id.
 * bind stores the product in the root layout's tag, shows a click-and-collect or delivery header,
 * and loads an image. It then shows either name, model and price or an unavailable prompt,
 * depending on whether priceInfo is present. The click listener reads the product back from the
 * tag, so it acts only after bind.
 */
package nz.co.valvavio.mynlapp.screens.myquotes.viewholders

import android.view.View
import android.view.View.GONE
import android.view.View.VISIBLE
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.facebook.drawee.view.SimpleDraweeView
import com.drateza.middleware.models.response.containers.QuoteProduct
import nz.co.valvavio.mynlapp.R
import nz.co.valvavio.mynlapp.infrastructure.helpers.TextFormatHelper
import nz.co.valvavio.mynlapp.screens.myquotes.IQuoteDetailActions

class QuoteDetailProductViewHolder(itemView : View,
                                   private val iQuoteDetailActions: IQuoteDetailActions) : RecyclerView.ViewHolder(itemView) {

    private val rlRootView : RelativeLayout = itemView.findViewById(R.id.rl_quote_product)
    private val tvShipmentInfo : TextView = itemView.findViewById(R.id.tv_quote_product_shipment_info)
    private val sdvQuoteProductImage : SimpleDraweeView = itemView.findViewById(R.id.sdv_quote_product)
    private val tvQuoteProductName : TextView = itemView.findViewById(R.id.tv_quote_detail_product_name)
    private val tvQuoteProductModel : TextView = itemView.findViewById(R.id.tv_quote_product_model)
    private val tvQuoteProductPrice : TextView = itemView.findViewById(R.id.tv_quote_product_price)
    private val tvQuoteProductUnavailable : TextView = itemView.findViewById(R.id.tv_quote_product_unavailable_prompt)


    /**
     * A tapped product without a productId is ignored.
     */
    init{
        rlRootView.setOnClickListener {
            (it.tag as? QuoteProduct)?.let{ quoteProduct ->
                quoteProduct.productId?.let{ productId ->
                    iQuoteDetailActions.onProductClicked(productId)
                }

            }
        }
    }


    fun bind(product: QuoteProduct?){
        // For a null product nothing is reset, so the views keep what the last bind put there.
        if(product == null) return

        rlRootView.tag = product

        displayShipmentInfo(product)

        // Prefers the product's own image URL, else the first URL of the first image group.
        // getOrNull keeps empty lists from throwing, and null reaches the view when neither URL
        // exists.
        val imageUrl = product.productImageUrl
            ?: product.imageGroups?.getOrNull(0)?.imageUrls?.getOrNull(0)

        sdvQuoteProductImage.setImageURI(imageUrl)



        // Each branch sets the visibility of all four detail views, so a recycled row never mixes
        // the priced and unavailable layouts.
        if(product.priceInfo != null){
            tvQuoteProductName.text = itemView.context.getString(R.string.quote_product_name_template,
                product.quantity,
                product.productName)
            tvQuoteProductName.visibility = VISIBLE

            tvQuoteProductModel.text = itemView.context.getString(R.string.manufacturer_model_template,
                product.manufacturerSku,
                product.productKey)
            tvQuoteProductModel.visibility = VISIBLE

            tvQuoteProductPrice.text = itemView.context.getString(R.string.product_price_template,
                TextFormatHelper.getInstance().getCurrencySpanFull(product.priceInfo?.totalPrice ?: 0.0f))
            tvQuoteProductPrice.visibility = VISIBLE

            tvQuoteProductUnavailable.visibility = GONE
        }
        else {
            tvQuoteProductUnavailable.visibility = VISIBLE

            tvQuoteProductName.visibility = GONE
            tvQuoteProductModel.visibility = GONE
            tvQuoteProductPrice.visibility = GONE
        }
    }


    /**
     * The click-and-collect header wins over the delivery header, and empty strings count as
     * missing. With neither header, the row is hidden and its text cleared.
     */
    private fun displayShipmentInfo(product : QuoteProduct){
        val shipmentInfo = if(!product.clickAndCollectHeader.isNullOrEmpty()){
            tvShipmentInfo.visibility = VISIBLE

            product.clickAndCollectHeader
        }
        else if(!product.deliveryHeader.isNullOrEmpty()){
            tvShipmentInfo.visibility = VISIBLE

            product.deliveryHeader
        }
        else{
            tvShipmentInfo.visibility = GONE

            null
        }

        tvShipmentInfo.text = shipmentInfo
    }
}

/*
 * Shows one quote as a card on the My Quotes list and reports taps on it. bind puts the Quote in
 * the card's tag, colours the barcode and fills the expiry row through the top-level helpers. It
 * then merges the products by productId and shows the two highest-priced names plus a count of the
 * rest. The click listener reads the quote back from the tag, so taps do nothing until bind has
 * run.
 */
package nz.co.valvavio.mynlapp.screens.myquotes.viewholders

import android.view.View
import android.view.View.GONE
import android.view.View.VISIBLE
import android.widget.TextView
import androidx.annotation.ColorInt
import androidx.cardview.widget.CardView
import androidx.core.content.res.ResourcesCompat
import androidx.recyclerview.widget.RecyclerView
import com.drateza.middleware.models.response.containers.Quote
import com.drateza.middleware.models.response.containers.QuoteProduct
import nz.co.valvavio.mynlapp.R
import nz.co.valvavio.mynlapp.screens.myquotes.IMyQuotesActions

//This is used to render "My Quote" item under MY QUOTES screen.
class MyQuoteViewHolder(itemView: View,
                        private val iMyQuotesActions: IMyQuotesActions) : RecyclerView.ViewHolder(itemView){

    private val cvRoot : CardView = itemView.findViewById(R.id.cv_quote)
    private val tvQuoteNumber : TextView = itemView.findViewById(R.id.tv_my_quote_number)
    private val tvQuoteExpireInfo : TextView = itemView.findViewById(R.id.tv_quote_expire_info)
    private val tvQuoteProduct1 : TextView = itemView.findViewById(R.id.tv_quote_product1)
    private val tvQuoteProduct2 : TextView = itemView.findViewById(R.id.tv_quote_product2)
    private val tvMoreProductNumber : TextView = itemView.findViewById(R.id.tv_more_products)
    private val colorBlack = ResourcesCompat.getColor(tvQuoteExpireInfo.resources, R.color.black, null)


    /**
     * The listener is set once per holder; because bind replaces the tag each time, a recycled
     * card reports the quote it now shows.
     */
    init{
        cvRoot.setOnClickListener {
            (it.tag as? Quote)?.let{quote -> iMyQuotesActions.onQuoteItemClicked(quote)}
        }
    }


    fun bind(quote : Quote){
        cvRoot.tag = quote
        tvQuoteNumber.text = quote.quoteBarcode

        // Without an expiry date, the barcode keeps whatever colour the view already had.
        setTextColorAccordingToQuoteExpiredOrNot(quote, tvQuoteNumber, colorBlack)

        displayQuoteExpiredInfo(quote, tvQuoteExpireInfo)

        displayQuoteProductsInfo(quote)
    }


    private fun displayQuoteProductsInfo(quote: Quote){
        val quoteProducts = quote.products

        if(quoteProducts.isNullOrEmpty()){
            tvQuoteProduct1.visibility = GONE
            tvQuoteProduct2.visibility = GONE
            tvMoreProductNumber.visibility = GONE
            return
        }

        val productNameAndTotalPriceList = getProductNameAndTotalPriceList(quoteProducts)

        // The size counts distinct productIds, not raw products: A 10, B 20, A 15, C 1 become A
        // 25, B 20, C 1, so A and B are shown and the count reads 1.
        when(productNameAndTotalPriceList.size){
            1 -> {
                displayProductName(quote, tvQuoteProduct1, productNameAndTotalPriceList[0].first)
                tvQuoteProduct2.visibility = GONE
                tvMoreProductNumber.visibility = GONE
            }
            2 -> {
                displayProductName(quote, tvQuoteProduct1, productNameAndTotalPriceList[0].first)
                displayProductName(quote, tvQuoteProduct2, productNameAndTotalPriceList[1].first)
                tvMoreProductNumber.visibility = GONE
            }
            else -> {
                displayProductName(quote, tvQuoteProduct1, productNameAndTotalPriceList[0].first)
                displayProductName(quote, tvQuoteProduct2, productNameAndTotalPriceList[1].first)

                tvMoreProductNumber.text =
                    itemView.context.getString(R.string.more_products_template,
                        productNameAndTotalPriceList.size - 2)

                val colorRed = ResourcesCompat.getColor(tvQuoteExpireInfo.resources, R.color.color_badge_bg_red, null)
                setTextColorAccordingToQuoteExpiredOrNot(quote, tvMoreProductNumber
                    , colorRed)

                tvMoreProductNumber.visibility = VISIBLE
            }
        }
    }


    /**
     * An expired quote always gets middle black, whatever colour is passed. An unexpired one gets
     * the passed colour, and a null expiry date leaves the colour unchanged. An unparseable date
     * counts as unexpired.
     */
    private fun setTextColorAccordingToQuoteExpiredOrNot(
        quote: Quote,
        textView: TextView,
        @ColorInt color: Int
    ){
        val expiryDate = quote.expiryDate

        expiryDate?.let{
            val quotedExpired = hasQuoteExpired(it)

            val finalTextColor = if(quotedExpired)
                ResourcesCompat.getColor(tvQuoteExpireInfo.resources, R.color.text_color_middle_black, null)
            else
                color

            textView.setTextColor(finalTextColor)
        }
    }


    /**
     * Products with a null productId share one group under the empty-string key. Each group sums
     * its totalPrice values, counting a missing price as 0, and takes its name from its first
     * product. reduce is never given an empty list because groupBy creates no empty groups.
     */
    private fun getProductNameAndTotalPriceList(quoteProducts: List<QuoteProduct>)
    : List<Pair<String?, Float>> {
        var resultPairs = listOf<Pair<String?, Float>>()

        val displayPairs = mutableListOf<Pair<String?, Float>>()

        val productsGroupByProductId = quoteProducts.groupBy { it.productId ?: "" }

        for(productsForThisProductId in productsGroupByProductId.values){
            val totalPrice = productsForThisProductId.map { it.priceInfo?.totalPrice ?: 0.0f }.reduce{ total, price -> total + price}

            val productName = productsForThisProductId[0].productName

            val displayPair = productName to totalPrice

            displayPairs.add(displayPair)
        }

        // sortedByDescending is stable, so equal totals keep the order in which their productIds
        // first appeared.
        resultPairs = displayPairs.sortedByDescending { it.second }


        return resultPairs
    }


    /**
     * A blank name hides the row, even though its group still counts toward the more-products
     * number.
     */
    private fun displayProductName(quote: Quote, textView: TextView, productName : String?){
        if(productName.isNullOrBlank()){
            textView.visibility = GONE
            return
        }

        setTextColorAccordingToQuoteExpiredOrNot(quote, textView, colorBlack)
        textView.text = productName
        textView.visibility = VISIBLE
    }

    companion object
}

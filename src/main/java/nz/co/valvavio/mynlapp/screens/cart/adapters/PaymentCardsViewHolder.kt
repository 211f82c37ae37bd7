/*
 * Shows the payment cards inside a cart section row, with an error line under them. The
 * constructor builds a PaymentCardsAdapter wired to the same cart event listener, so card events
 * go straight to that listener. bind pushes the section's cards into the adapter and hides the
 * error. setPayloads shows the error when a ValidationPayload arrives, so a later bind clears an
 * earlier validation error.
 */
package nz.co.valvavio.mynlapp.screens.cart.adapters

import android.text.TextUtils
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.drateza.middleware.models.response.containers.DeliveryMethod
import nz.co.valvavio.mynlapp.NLApp
import nz.co.valvavio.mynlapp.R
import nz.co.valvavio.mynlapp.screens.cart.adapters.viewholders.CartSectionViewHolder
import nz.co.valvavio.mynlapp.screens.cart.adapters.viewholders.ICartEventListener
import nz.co.valvavio.mynlapp.screens.cart.models.CartSection
import nz.co.valvavio.mynlapp.screens.checkout.PaymentCardsAdapter

class PaymentCardsViewHolder(v: View, iCartEventListener: ICartEventListener) :
    CartSectionViewHolder(v, iCartEventListener) {

    private val paymentCardsAdapter: PaymentCardsAdapter
    private val mRecyclerView: RecyclerView
    private val mErrorMessage: TextView
    private val genericPaymentError: String

    init {
        paymentCardsAdapter = PaymentCardsAdapter()
        paymentCardsAdapter.setICartEventListener(iCartEventListener)
        mRecyclerView = v.findViewById(R.id.rv_payment_cards)
        mRecyclerView.setLayoutManager(LinearLayoutManager(v.context))
        mRecyclerView.setAdapter(paymentCardsAdapter)
        mErrorMessage = v.findViewById(R.id.error_message)
        // Resolved once per holder from the application instance; the !! throws if that instance
        // is not set yet.
        genericPaymentError = NLApp.instance!!.getString(R.string.please_select_a_payment_method)
    }

    /**
     * Hands the card list, rather than the whole row, to the base class as the shakable view.
     */
    override fun getShakableContainer(): View {
        return mRecyclerView
    }

    override fun bind(cartSection: CartSection, cartMethod: DeliveryMethod?) {
        super.bind(cartSection, cartMethod)
        val paymentCards = cartSection.paymentCards
        // When the section has no cards, the adapter keeps whatever list it was given before.
        if (paymentCards != null) {
            paymentCardsAdapter.setPaymentCards(paymentCards.toList())
        }
        mErrorMessage.setVisibility(View.GONE)
    }

    override fun setPayloads(payloads: List<Any?>) {
        super.setPayloads(payloads)
        for (payload in payloads) {
            if (payload is ValidationPayload) {
                var message: String? = payload.message
                // A null or empty payload message falls back to the generic prompt. With several
                // ValidationPayloads in one call, the last one's text is the one left showing.
                if (TextUtils.isEmpty(message)) {
                    message = genericPaymentError
                }
                mErrorMessage.setText(message)
                mErrorMessage.setVisibility(View.VISIBLE)
            }
        }
    }
}

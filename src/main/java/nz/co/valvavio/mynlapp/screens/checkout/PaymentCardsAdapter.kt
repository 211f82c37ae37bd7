/*
 * Shows checkout payment choices as radio rows: saved cards, named payment methods and a "use a
 * new credit card" row. setPaymentCards copies the entries in, getItemViewType picks a row kind
 * from each PaymentCard's fields, and onCreateViewHolder builds the matching holder. bind tags the
 * radio with its PaymentCard, so the holder's listeners can report a newly checked radio or an
 * info tap to the ICartEventListener it was given. PaymentCard also derives analytics labels from
 * its method or card.
 */
package nz.co.valvavio.mynlapp.screens.checkout

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CompoundButton
import android.widget.ImageView
import android.widget.RadioButton
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.drateza.middleware.models.domain.Card
import com.drateza.savedcardmanagement.util.CardUtil
import nz.co.valvavio.mynlapp.R
import nz.co.valvavio.mynlapp.payment.PaymentMethod
import nz.co.valvavio.mynlapp.screens.cart.adapters.viewholders.ICartEventListener

class PaymentCardsAdapter() : RecyclerView.Adapter<PaymentCardsAdapter.PaymentCardViewHolder>() {
    /**
     * Each holder captures this in onCreateViewHolder, so replacing it later reaches only holders
     * created afterwards.
     */
    private var iCartEventListener: ICartEventListener? = null

    private val paymentCards = mutableListOf<PaymentCard>()

    fun setICartEventListener(iCartEventListener: ICartEventListener?) {
        this.iCartEventListener = iCartEventListener
    }

    fun setPaymentCards(paymentCards: List<PaymentCard>) {
        this.paymentCards.clear()
        this.paymentCards.addAll(paymentCards)
        // Redraws every row, since the new list may differ in length and order; an empty list
        // leaves no rows.
        notifyDataSetChanged()
    }

    /**
     * One row's model, built from a saved Card, from text with a PaymentMethod, or as a copy of
     * another entry; which fields are set decides its row kind in getItemViewType.
     */
    class PaymentCard {

        var text: String? = null
            private set
        @JvmField
        var paymentMethod: PaymentMethod? = null
        @JvmField
        var isSelected = false
        @JvmField
        var card: Card? = null
        /**
         * A saved card's type wins, so a cardType of "Gold" gives "Saved-Gold". Without one the
         * label follows the payment method, and any other method, or none, gives null.
         */
        val gaLabelType: String?
            get() = if (!card?.cardType.isNullOrEmpty()) {
                "Saved-" + card?.cardType
            } else {
                when (paymentMethod) {
                    PaymentMethod.WarehouseMoney -> {
                        "Warehouse Money"
                    }

                    PaymentMethod.CreditCard -> {
                        "Credit"
                    }

                    PaymentMethod.PartPay -> {
                        "PartPay"
                    }

                    else -> {
                        null
                    }
                }
            }

        /**
         * Unlike gaLabelType, the method is checked first; only when it matches none of the three
         * is paymentMethodId compared ignoring case, so "fs_card" gives "Warehouse Money" and an
         * unknown or empty id gives null.
         */
        val gaLabelMethod: String?
            get() = when (paymentMethod) {
                PaymentMethod.WarehouseMoney -> {
                    "Warehouse Money"
                }

                PaymentMethod.CreditCard -> {
                    "Credit"
                }

                PaymentMethod.PartPay -> {
                    "PartPay"
                }

                else -> if (!card?.paymentMethodId.isNullOrEmpty()) {
                    if (card?.paymentMethodId.equals(
                            "CREDIT_CARD",
                            ignoreCase = true
                        )
                    ) {
                        "Credit"
                    } else if (card?.paymentMethodId.equals(
                            "FS_CARD",
                            ignoreCase = true
                        )
                    ) {
                        "Warehouse Money"
                    } else {
                        null
                    }
                } else {
                    null
                }
            }

        /**
         * getItemViewType reads this to choose the new-card row; only this class can change it.
         */
        var isUseNewCard = false
            private set
        private var isSelectedPaymentCardType = false

        constructor(card: Card?) {
            this.card = card
        }

        constructor(text: String?, paymentType: PaymentMethod?) {
            this.text = text
            this.paymentMethod = paymentType
        }

        /**
         * Copies only text and paymentMethod; card and the flags keep their defaults.
         */
        constructor(source: PaymentCard) {
            this.text = source.text
            this.paymentMethod = source.paymentMethod
        }

        /**
         * Equality rests on the method when this entry has one, else on the card; text and flags
         * are ignored. Two entries with the same method but different text are equal, as are two
         * with neither method nor card.
         */
        override fun equals(other: Any?): Boolean {
            if (this === other) return true

            if (other !is PaymentCard) return false

            if (paymentMethod != null) {
                if (other.paymentMethod == null) return false
            }

            if (paymentMethod == null) {
                if (other.paymentMethod != null) return false
            }

            return if (paymentMethod != null) paymentMethod == other.paymentMethod
            else if (card != null) card == other.card
            else other.card == null
        }

        override fun hashCode(): Int {
            var result = text?.hashCode() ?: 0
            result = 31 * result + (if (isSelected) 1 else 0)
            result = 31 * result + (paymentMethod?.hashCode() ?: 0)
            result = 31 * result + (card?.hashCode() ?: 0)
            result = 31 * result + (if (isUseNewCard) 1 else 0)
            result = 31 * result + (if (isSelectedPaymentCardType) 1 else 0)
            return result
        }
    }

    /**
     * Base holder for every row kind; its listeners are set once here and read the entry from the
     * tag bind sets, so a recycled holder reports the entry it was last bound to.
     */
    open class PaymentCardViewHolder(itemView: View, iCartEventListener: ICartEventListener?) :
        RecyclerView.ViewHolder(itemView) {
        val radioCard: RadioButton = itemView.findViewById(R.id.radio_card)
        val iconInfo: ImageView? = itemView.findViewById(R.id.icon_info)

        init {
            radioCard.setOnCheckedChangeListener { _: CompoundButton, isChecked: Boolean ->
                if (radioCard.tag == null) return@setOnCheckedChangeListener
                val paymentCard = radioCard.tag as PaymentCard
                // Unchecking is ignored; only a radio becoming checked reports a selection.
                if (!isChecked) return@setOnCheckedChangeListener
                iCartEventListener?.onPaymentCardSelected(paymentCard)
            }
            if (iconInfo != null) {
                iconInfo.setOnClickListener { v: View ->
                    if (v.tag !is PaymentCard) {
                        return@setOnClickListener
                    }
                    val paymentCard = radioCard.tag as PaymentCard
                    iCartEventListener!!.onInfoClicked(paymentCard)
                }
            }
        }

        open fun bind(paymentCard: PaymentCard) {
            // The tag is set before isChecked so that, if checking the radio fires the listener,
            // it reports this entry rather than the previous one.
            radioCard.tag = paymentCard
            radioCard.isChecked = paymentCard.isSelected
            iconInfo?.tag = paymentCard
        }
    }

    class PaymentCardTypeViewHolder(
        itemView: View,
        iCartEventListener: ICartEventListener?,
    ) : PaymentCardViewHolder(itemView, iCartEventListener) {
        override fun bind(paymentCard: PaymentCard) {
            super.bind(paymentCard)
            iconInfo?.visibility = View.VISIBLE
            radioCard.text = paymentCard.text
        }
    }

    class UseNewCardViewHolder(
        itemView: View,
        iCartEventListener: ICartEventListener?,
    ) : PaymentCardViewHolder(itemView, iCartEventListener) {
        /**
         * Hides the info icon and shows fixed text whatever the entry holds.
         */
        override fun bind(paymentCard: PaymentCard) {
            super.bind(paymentCard)
            iconInfo?.visibility = View.GONE
            radioCard.text = "Use a new credit card"
        }
    }

    class UserCardViewHolder(
        itemView: View,
        iCartEventListener: ICartEventListener?,
    ) : PaymentCardViewHolder(itemView, iCartEventListener) {
        private val cardIcon: ImageView = itemView.findViewById(R.id.card_icon)
        private val cardNumber: TextView = itemView.findViewById(R.id.card_number)
        private val cardExpires: TextView = itemView.findViewById(R.id.card_expires)

        /**
         * Clears the radio's own text and fills the icon, number and expiry views; a null card
         * leaves those views as last bound.
         */
        override fun bind(paymentCard: PaymentCard) {
            super.bind(paymentCard)
            radioCard.text = ""
            val card = paymentCard.card

            card?.let {
                val cardTypeIconDrawable = CardUtil.getCardTypeIconDrawable(it)
                // With no icon found, the icon view keeps its previous image.
                cardTypeIconDrawable?.let { resourceId ->
                    val resource = resourceId.toInt()
                    Glide.with(itemView).load(resource).into(cardIcon)
                    // Falls back to the literal "cardType" when the card has no type.
                    cardIcon.contentDescription = card.cardType?: "cardType"
                }

                card.maskedNumber?.let { number ->
                    val length = number.length
                    // Keeps the last eight characters: a 16-character number shows positions 8 to
                    // 15, while one of 8 or fewer is shown whole.
                    cardNumber.text = if (length > 8) number.substring(
                        length - 8,
                        length
                    ) else number
                }

                cardExpires.text = "Exp ${it.expirationMonth}/${it.expirationYear}"
            }
        }

        init {
            // A tap anywhere on the row checks the radio, which fires the base check listener and
            // reports the selection.
            itemView.setOnClickListener { radioCard.isChecked = true }
        }
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int,
    ): PaymentCardViewHolder {
        // Named-method, new-card and unknown rows share row_paymnet_card; only saved cards use
        // row_user_card.
        return when (viewType) {
            TYPE_PAYMENT -> {
                val view =
                    LayoutInflater.from(parent.context)
                        .inflate(R.layout.row_paymnet_card, parent, false)
                PaymentCardTypeViewHolder(view, iCartEventListener)
            }

            TYPE_USER_PAYMENT -> {
                val view =
                    LayoutInflater.from(parent.context)
                        .inflate(R.layout.row_paymnet_card, parent, false)
                UseNewCardViewHolder(view, iCartEventListener)
            }

            TYPE_CARD -> {
                val view =
                    LayoutInflater.from(parent.context)
                        .inflate(R.layout.row_user_card, parent, false)
                UserCardViewHolder(view, iCartEventListener)
            }

            else -> {
                val view =
                    LayoutInflater.from(parent.context)
                        .inflate(R.layout.row_paymnet_card, parent, false)
                PaymentCardViewHolder(view, iCartEventListener)
            }
        }
    }

    override fun onBindViewHolder(
        holder: PaymentCardViewHolder,
        position: Int,
    ) {
        holder.bind(paymentCards[position])
    }

    override fun getItemCount(): Int {
        return paymentCards.size
    }

    override fun getItemViewType(position: Int): Int {
        // Checks run in order, so a card wins over the new-card flag and the method; an entry with
        // none of them gets TYPE_UNKNOWN.
        return if (paymentCards[position].card != null) {
            TYPE_CARD
        } else if (paymentCards[position].isUseNewCard) {
            TYPE_USER_PAYMENT
        } else if (paymentCards[position].paymentMethod != null) {
            TYPE_PAYMENT
        } else {
            TYPE_UNKNOWN
        }
    }

    companion object {
        private const val TYPE_PAYMENT = 0
        private const val TYPE_USER_PAYMENT = 1
        private const val TYPE_CARD = 3
        private const val TYPE_UNKNOWN = -1
    }
}

/*
 * Lists payment options in a RecyclerView, one row layout each. Every holder gets the adapter's
 * selection listener at creation; bind stores the option on the container view, and a tap on the
 * container passes that stored option to the listener.
 */
package nz.co.valvavio.mynlapp.screens.checkout

import android.graphics.drawable.Drawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import nz.co.valvavio.mynlapp.R

/**
 * The list is fixed at construction and read by position in onBindViewHolder and getItemCount.
 */
class PaymentOptionsAdapter(
    private var paymentOptions: List<PaymentOption> = mutableListOf(),
    private var selectionListener: IPaymentOptionSelectionListener
) :
    RecyclerView.Adapter<PaymentOptionsAdapter.PaymentOptionViewHolder>() {

    override fun onBindViewHolder(holder: PaymentOptionViewHolder, position: Int) {
        holder.bind(paymentOptions[position])
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PaymentOptionViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.row_paymnet_option, parent, false)
        return PaymentOptionViewHolder(view, selectionListener)
    }

    override fun getItemCount(): Int {
        return paymentOptions.size
    }

    /**
     * Has no members; the adapter only stores and passes instances along.
     */
    abstract class PaymentOption


    class PaymentOptionViewHolder(
        v: View,
        listener: IPaymentOptionSelectionListener?
    ) : RecyclerView.ViewHolder(v) {
        private val paymentOptionContainer: View = v.findViewById(R.id.payment_option_container)
        private val selectionTick: View = v.findViewById(R.id.selection_tick)
        private val paymentOptionIcon: ImageView = v.findViewById(R.id.image_payment_icon)
        /**
         * Loaded once per holder at creation rather than on each bind; getDrawable's result may be
         * null.
         */
        private val backgroundselected: Drawable? =
            ContextCompat.getDrawable(v.context, R.drawable.bg_payment_options_selected)
        private val backgroundUnselected: Drawable? =
            ContextCompat.getDrawable(v.context, R.drawable.bg_payment_options_unselected)

        /**
         * Sets the option as the container's tag; the selection backgrounds and tick are not
         * applied here.
         */
        fun bind(paymentOption: PaymentOption?) {
            paymentOptionContainer.tag = paymentOption
        }

        init {
            paymentOptionContainer.setOnClickListener{
                // Reads the clicked view's tag as a PaymentOption; this cast throws when the tag
                // is null or of another type, and bind sets it.
                listener?.onPaymentOptionSelected(it.tag as PaymentOption)
            }
        }

    }




    /**
     * Receives the option of a tapped row; the same listener goes to every holder.
     */
    interface IPaymentOptionSelectionListener {
        fun onPaymentOptionSelected(paymentOption: PaymentOption)
    }

}

/*
 * Shows the payment options as a grid inside a nested RecyclerView. The grid's layout manager and
 * adapter are created once in init, and the column count comes from screen width, so it is not
 * updated later. Selections go to the cart listener, which the adapter receives as its selection
 * listener.
 */
package nz.co.valvavio.mynlapp.screens.cart.adapters.viewholders

import android.view.View

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

import kotlin.math.max

import nz.co.valvavio.mynlapp.NLApp
import nz.co.valvavio.mynlapp.R
import nz.co.valvavio.mynlapp.infrastructure.helpers.DisplayHelper
import nz.co.valvavio.mynlapp.screens.checkout.PaymentOptionsAdapter

class PaymentOptionsViewHolder(itemView: View, iCartEventListener: ICartEventListener) :
        CartSectionViewHolder(itemView, iCartEventListener) {

    private val recyclerViewPaymentOptions: RecyclerView = itemView.findViewById(R.id.rv_payment_options)
    private val paymentOptionsAdapter: PaymentOptionsAdapter

    init {
        val gridLayoutManager = GridLayoutManager(itemView.context, getColumnsCount())
        recyclerViewPaymentOptions.layoutManager = gridLayoutManager
        paymentOptionsAdapter = PaymentOptionsAdapter(selectionListener = iCartEventListener)
        recyclerViewPaymentOptions.adapter = paymentOptionsAdapter
    }

    override fun getShakableContainer(): View = recyclerViewPaymentOptions

    /**
     * Usable width is the screen width minus a horizontal margin on each side; each cell is the
     * option width plus an offset on each side. For example, a 1080 px screen with 48 px margins
     * leaves 984 px, and 200 + 2×8 = 216 px cells give 984 / 216 = 4 columns after integer
     * division. max keeps at least one column when the screen is narrower than one cell.
     */
    private fun getColumnsCount(): Int {
        val displayHelper = DisplayHelper(NLApp.instance)
        val availableWidth = displayHelper.screenWidthInPixels -
                (2 * NLApp.instance!!.resources.getDimensionPixelSize(R.dimen.activity_horizontal_margin))
        val maximumCellWidth = NLApp.instance!!.resources.getDimensionPixelSize(R.dimen.width_payment_option) +
                (2 * NLApp.instance!!.resources.getDimensionPixelSize(R.dimen.offset_payment_option))
        return max(1, availableWidth / maximumCellWidth)
    }
}

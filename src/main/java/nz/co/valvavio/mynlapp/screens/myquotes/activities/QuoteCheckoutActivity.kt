package nz.co.valvavio.mynlapp.screens.myquotes.activities

import android.view.View
import android.widget.TextView

import nz.co.valvavio.mynlapp.R
import nz.co.valvavio.mynlapp.infrastructure.helpers.TextFormatHelper

/**
 * Sets the appropriate information related to delivery charges.
 * If the delivery charge is 0 or the given delivery fee is null,
 * the free shipping message is displayed instead.
 * Negative charges leave the views untouched.
 */
fun displayShipmentCharge(shipmentCost: Float?, tvCaption: TextView, tvNumber: TextView) {

    // A null cost is treated as free shipping, the same as 0.
    if (shipmentCost == null) {
        displayFreeShipmentInfo(tvCaption, tvNumber)
        return
    }

    when {
        // Positive costs are formatted as currency in tvNumber; the caption text is left as set.
        shipmentCost > 0 -> {
            tvCaption.visibility = View.VISIBLE
            tvNumber.visibility = View.VISIBLE
            tvNumber.text = TextFormatHelper.getInstance().getCurrencySpanFull(shipmentCost)
        }
        // Only an exact 0f is free; a negative cost matches no branch and leaves both views
        // unchanged.
        shipmentCost == 0f -> {
            displayFreeShipmentInfo(tvCaption, tvNumber)
        }
    }
}

/**
 * Displays the free shipping message.
 */
fun displayFreeShipmentInfo(tvCaption: TextView, tvNumber: TextView) {
    tvCaption.visibility = View.VISIBLE
    tvNumber.visibility = View.VISIBLE
    // The caption's context is used for the string so no separate Context parameter is needed.
    tvNumber.text = tvCaption.context.getString(R.string.quote_free_text)
}

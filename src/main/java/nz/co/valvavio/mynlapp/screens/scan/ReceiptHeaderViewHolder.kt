/*
 * Fills the receipt header with a barcode image and its number, the formatted transaction time,
 * the shop name, the GST invoice text and a docket/till line. bind passes a non-null receipt
 * through each helper in turn. Each helper reads only its own fields and leaves its views
 * untouched when those fields are absent.
 */
package nz.co.valvavio.mynlapp.screens.scan

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.drateza.middleware.models.response.receipt.Receipt
import java.text.SimpleDateFormat
import java.util.Locale
import nz.co.valvavio.mynlapp.R
import nz.co.valvavio.mynlapp.utils.BarcodeUtils
import nz.co.valvavio.mynlapp.utils.DeviceUtils

class ReceiptHeaderViewHolder(private val mItemView: View) : RecyclerView.ViewHolder(mItemView) {
    private val mIvReceiptBarcode: ImageView = mItemView.findViewById(R.id.iv_receipt_barcode)
    private val mTvReceiptNumber: TextView = mItemView.findViewById(R.id.tv_receipt_barcode)
    private val mTvTransactionTime: TextView = mItemView.findViewById(R.id.tv_transaction_time)
    private val mTvTransactionShopName: TextView = mItemView.findViewById(R.id.tv_transaction_shop_name)
    private val mTvTaxInvoiceNumber: TextView = mItemView.findViewById(R.id.tv_transaction_gst_invoice_num)
    private val mTvDocketNumber: TextView = mItemView.findViewById(R.id.tv_docket_number)

    fun bind(receipt: Receipt?) {
        receipt?.let {
            displayBarcodeImageAndText(it)

            displayTransactionTime(it)

            it.company?.branch?.name?.let { branchName ->
                // show only the part of the branch name before the first dash
                if (branchName.contains("-")) {
                    // Only the text before the first dash is shown, so "Central-East" shows
                    // "Central". A name without a dash leaves the view's text as it was.
                    val array = branchName.split("-")
                    mTvTransactionShopName.text = mItemView.context.getString(R.string.branch_name_template, array[0])
                }
            }

            mTvTaxInvoiceNumber.text = mItemView.context.getString(R.string.tax_invoice_template, it.company?.gstNumber)

            displayDocketAndTillText(it)
        }
    }

    /**
     * Picks one of three templates. If both docket and till are non-blank, the combined text is
     * used. A non-blank docket with a till that is blank but not null gives docket only. A docket
     * that is blank but not null with a non-blank till gives till only. Any other mix, such as a
     * null till, sets nothing and leaves visibility unchanged.
     */
    private fun displayDocketAndTillText(receipt: Receipt) {
        val docketNumber = receipt.transaction?.docketNumber
        val tillNumber = receipt.transaction?.stationName
        if (!docketNumber.isNullOrBlank() && !tillNumber.isNullOrBlank()) {
            mTvDocketNumber.text = mItemView.context.getString(R.string.docket_number_and_till_template, docketNumber, tillNumber)
            mTvDocketNumber.visibility = View.VISIBLE
        } else if (!receipt.transaction?.docketNumber.isNullOrBlank() && tillNumber?.isBlank() == true) {
            mTvDocketNumber.text = mItemView.context.getString(R.string.docket_number_template, docketNumber)
            mTvDocketNumber.visibility = View.VISIBLE
        } else if (receipt.transaction?.docketNumber?.isBlank() == true && !tillNumber.isNullOrBlank()) {
            mTvDocketNumber.text = mItemView.context.getString(R.string.docket_till_template, tillNumber)
            mTvDocketNumber.visibility = View.VISIBLE
        }
    }

    private fun displayBarcodeImageAndText(receipt: Receipt) {
        receipt.barcode?.let {
            mIvReceiptBarcode.visibility = View.VISIBLE
            // The barcode is drawn at 240 by 48 dp, converted to device pixels before the bitmap
            // is made.
            val width = DeviceUtils.dpToPx(240f).toInt()
            val height = DeviceUtils.dpToPx(48f).toInt()
            mIvReceiptBarcode.setImageBitmap(BarcodeUtils.createBarcodeBitmap(it, width, height))
            mTvReceiptNumber.text = receipt.barcode
        }
    }

    private fun displayTransactionTime(receipt: Receipt) {
        val dateFormatForDisplayTransactionTime = SimpleDateFormat("dd-MMM-yyyy h:mm aa", Locale.ENGLISH)
        val sdf = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.ENGLISH)
        // timestampDisplay must match yyyy-MM-dd'T'HH:mm:ss at its start, or parse throws
        // ParseException. It is shown as day, short English month name, year and a 12-hour time
        // with AM/PM.
        receipt.transaction?.timestampDisplay?.let {
            val d = sdf.parse(it)
            mTvTransactionTime.text = dateFormatForDisplayTransactionTime.format(d)
        }
    }

    companion object
}

/*
 * Pairs a scanner-page product image view with its remove button.
 */
package nz.co.valvavio.mynlapp.models

import android.widget.ImageView
import com.facebook.drawee.view.SimpleDraweeView

data class ProductWindowInScannerPage(
        val productImage: SimpleDraweeView,
        val removeProductButton: ImageView
)

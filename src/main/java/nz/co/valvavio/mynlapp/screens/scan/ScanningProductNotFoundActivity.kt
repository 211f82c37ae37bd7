/*
 * Shows the barcode of a product that was not found, with a button that closes the screen. The
 * barcode comes from saved state when the activity is recreated, and otherwise from the
 * "productBarcode" intent extra. onSaveInstanceState writes it back under the same key.
 */
package nz.co.valvavio.mynlapp.screens.scan

import android.os.Bundle
import android.widget.Button
import android.widget.TextView
import dagger.hilt.android.AndroidEntryPoint
import nz.co.valvavio.mynlapp.R
import nz.co.valvavio.mynlapp.shared.AbstractBaseActivity

@AndroidEntryPoint
class ScanningProductNotFoundActivity : AbstractBaseActivity() {
    private var mProductBarCode: String? = null

    override val analyticsName: String get() = "ScanningProductNotFound"

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_scanning_product_not_found)
        val actionBar = supportActionBar
        actionBar?.setHomeButtonEnabled(true)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        // Saved state wins over the intent, so the value put in onSaveInstanceState is the one
        // restored.
        mProductBarCode = savedInstanceState?.getString(PRODUCT_BAR_CODE_KEY)?:intent.getStringExtra("productBarcode")
        wireControls()
    }
    private fun wireControls() {
        // A null barcode leaves the field empty.
        findViewById<TextView>(R.id.tv_product_barcode).text = mProductBarCode
        findViewById<Button>(R.id.btn_try_to_scan_another_barcode).setOnClickListener {
            this@ScanningProductNotFoundActivity.finish()
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        // The key is the same string as the intent extra name.
        outState.putString(PRODUCT_BAR_CODE_KEY, mProductBarCode)
        super.onSaveInstanceState(outState)
    }

    companion object {
        private const val PRODUCT_BAR_CODE_KEY = "productBarcode"
    }
}

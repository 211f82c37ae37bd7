package nz.co.valvavio.mynlapp.dialogs

import androidx.fragment.app.DialogFragment

/**
 * Base of the app's own dialogs (the half cards and the registration dialog): a DialogFragment
 * that can name itself for analytics.
 */
abstract class AbstractBaseDialogFragment : DialogFragment() {

    /**
     * The name the dialog reports its views under; null for a dialog that reports none.
     */
    open fun getAnalyticsName(): String? = null
}

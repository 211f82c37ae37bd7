/*
 * Supplies the given activity's default ViewModelProvider.Factory, reading it each time it is
 * invoked rather than when the object is built.
 */
package nz.co.valvavio.mynlapp.screens.scan

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelProvider

class ScannerActivitySpecialInlinedViewModelsDefaultClosure(private val activity: ComponentActivity) : Function0<ViewModelProvider.Factory> {
    override fun invoke(): ViewModelProvider.Factory {
        return activity.defaultViewModelProviderFactory
    }
}

/*
 * Returns the wrapped activity's ViewModelStore at call time, so view models it holds live as long
 * as that activity.
 */
package nz.co.valvavio.mynlapp.screens.scan

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelStore

class ScannerActivitySpecialInlinedViewModelsDefaultClosure6(private val activity: ComponentActivity) : Function0<ViewModelStore> {
    override fun invoke(): ViewModelStore {
        return activity.viewModelStore
    }
}

/*
 * Function object that, each time it is invoked, returns the given activity's ViewModelStore, so
 * view models are kept per activity.
 */
package nz.co.valvavio.mynlapp.screens.checkout

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelStore

class PaymentsActivitySpecialInlinedViewModelsDefaultClosure2(private val activity: ComponentActivity) : () -> ViewModelStore {
    override fun invoke(): ViewModelStore {
        return activity.viewModelStore
    }
}

/*
 * Supplies a ComponentActivity's ViewModelStore as a no-argument function, fetching it from the
 * activity on every call.
 */
package nz.co.valvavio.mynlapp.screens.checkout

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelStore

class AddressDetailsActivitySpecialInlinedViewModelsDefaultClosure2(
    internal val thisViewModels: ComponentActivity
) : () -> ViewModelStore {

    override fun invoke(): ViewModelStore {
        return thisViewModels.viewModelStore
    }
}

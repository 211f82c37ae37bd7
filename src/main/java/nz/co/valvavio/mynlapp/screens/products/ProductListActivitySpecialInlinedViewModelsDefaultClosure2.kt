/*
 * Returns the given activity's view model store each time it is invoked, pairing with the factory
 * supplier for view model lookups.
 */
package nz.co.valvavio.mynlapp.screens.products

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelStore

/**
 * Supplies the activity's view model store.
 */
class ProductListActivitySpecialInlinedViewModelsDefaultClosure2(private val activity: ComponentActivity) :
        () -> ViewModelStore {
    override fun invoke() = activity.viewModelStore
}

/*
 * Wraps an activity as a function that returns its ViewModelStore on each call.
 */
package nz.co.valvavio.mynlapp.screens.cart

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelStore

class CartActivitySpecialInlinedViewModelsDefaultClosure2(
    internal val thisViewModels: ComponentActivity
) : () -> ViewModelStore {
    override fun invoke(): ViewModelStore = thisViewModels.viewModelStore
}

/*
 * Wraps an activity as a function that returns its default ViewModelProvider.Factory each time it
 * is invoked.
 */
package nz.co.valvavio.mynlapp.screens.cart

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelProvider

class CartActivitySpecialInlinedViewModelsDefaultClosure(
    internal val thisViewModels: ComponentActivity
) : () -> ViewModelProvider.Factory {
    override fun invoke(): ViewModelProvider.Factory = thisViewModels.defaultViewModelProviderFactory
}

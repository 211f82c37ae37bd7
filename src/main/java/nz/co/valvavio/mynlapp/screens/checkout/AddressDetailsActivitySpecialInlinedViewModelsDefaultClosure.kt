/*
 * Supplies a ComponentActivity's default ViewModelProvider.Factory as a no-argument function,
 * reading it from the activity each time it is invoked.
 */
package nz.co.valvavio.mynlapp.screens.checkout

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelProvider

class AddressDetailsActivitySpecialInlinedViewModelsDefaultClosure(
    internal val thisViewModels: ComponentActivity
) : () -> ViewModelProvider.Factory {

    override fun invoke(): ViewModelProvider.Factory {
        return thisViewModels.defaultViewModelProviderFactory
    }
}

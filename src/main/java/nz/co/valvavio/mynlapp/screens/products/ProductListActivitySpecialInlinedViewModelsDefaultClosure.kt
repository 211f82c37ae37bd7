/*
 * Returns the given activity's default view model factory each time it is invoked, for use in view
 * model lookups.
 */
package nz.co.valvavio.mynlapp.screens.products

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelProvider

/**
 * Supplies the activity's default view model factory.
 */
class ProductListActivitySpecialInlinedViewModelsDefaultClosure(private val activity: ComponentActivity) :
        () -> ViewModelProvider.Factory {
    override fun invoke() = activity.defaultViewModelProviderFactory
}

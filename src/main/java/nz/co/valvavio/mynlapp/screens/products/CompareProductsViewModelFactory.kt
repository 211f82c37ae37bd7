/*
 * Function object that returns the given activity's default ViewModelProvider.Factory each time it
 * is invoked.
 */
package nz.co.valvavio.mynlapp.screens.products

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelProvider

class CompareProductsViewModelFactory(
    private val activity: ComponentActivity,
) : () -> ViewModelProvider.Factory {

    override fun invoke(): ViewModelProvider.Factory = activity.defaultViewModelProviderFactory
}

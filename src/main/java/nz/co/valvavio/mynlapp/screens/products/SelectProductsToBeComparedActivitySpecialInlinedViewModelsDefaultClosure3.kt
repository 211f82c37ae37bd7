/*
 * Supplies the activity's default ViewModelProvider.Factory each time it is invoked, as a
 * no-argument function that a ViewModel lookup can call.
 */
package nz.co.valvavio.mynlapp.screens.products

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelProvider

import kotlin.jvm.functions.Function0

class SelectProductsToBeComparedActivitySpecialInlinedViewModelsDefaultClosure3(private val activity: ComponentActivity) : Function0<ViewModelProvider.Factory> {

    override fun invoke(): ViewModelProvider.Factory {
        return activity.defaultViewModelProviderFactory
    }
}

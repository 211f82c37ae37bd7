/*
 * Returns the activity's own ViewModelStore on each call, as a no-argument function, so ViewModels
 * are kept in that activity's store.
 */
package nz.co.valvavio.mynlapp.screens.products

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelStore

import kotlin.jvm.functions.Function0

class SelectProductsToBeComparedActivitySpecialInlinedViewModelsDefaultClosure2(private val activity: ComponentActivity) : Function0<ViewModelStore> {

    override fun invoke(): ViewModelStore {
        return activity.viewModelStore
    }
}

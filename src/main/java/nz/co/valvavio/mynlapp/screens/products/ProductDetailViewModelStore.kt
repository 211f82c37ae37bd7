/*
 * Function object that returns the given activity's ViewModelStore, read at each call rather than
 * at construction.
 */
package nz.co.valvavio.mynlapp.screens.products

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelStore

class ProductDetailViewModelStore(
    private val activity: ComponentActivity,
) : () -> ViewModelStore {

    override fun invoke(): ViewModelStore = activity.viewModelStore
}

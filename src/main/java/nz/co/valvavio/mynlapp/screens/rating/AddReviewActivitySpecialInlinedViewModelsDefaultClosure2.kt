/*
 * Wraps a ComponentActivity as a () -> ViewModelStore function.
 */
package nz.co.valvavio.mynlapp.screens.rating

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelStore

// Supplies the activity's ViewModel store.
class AddReviewActivitySpecialInlinedViewModelsDefaultClosure2(private val activity: ComponentActivity) :
    Function0<ViewModelStore> {
    override fun invoke(): ViewModelStore {
        // The store getter is called again on every invoke.
        return activity.viewModelStore
    }
}

/*
 * Wraps a ComponentActivity as a () -> ViewModelProvider.Factory function.
 */
package nz.co.valvavio.mynlapp.screens.rating

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelProvider

// Supplies the activity's default ViewModel factory.
class AddReviewActivitySpecialInlinedViewModelsDefaultClosure(private val activity: ComponentActivity) :
    Function0<ViewModelProvider.Factory> {
    override fun invoke(): ViewModelProvider.Factory {
        // The factory is read from the activity on every invoke, not stored at construction.
        return activity.defaultViewModelProviderFactory
    }
}

/*
 * Wraps the given activity as a no-argument function that returns the activity's default
 * ViewModelProvider.Factory each time it is invoked.
 */
package nz.co.valvavio.mynlapp

import androidx.activity.ComponentActivity

class MainActivitySpecialInlinedViewModelsDefaultClosure(private val activity: ComponentActivity) : () -> androidx.lifecycle.ViewModelProvider.Factory {
    override fun invoke(): androidx.lifecycle.ViewModelProvider.Factory {
        return activity.defaultViewModelProviderFactory
    }
}

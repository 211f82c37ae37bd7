/*
 * Wraps an activity as a no-argument function that returns that activity's default
 * ViewModelProvider.Factory each time it is called.
 */
package nz.co.valvavio.mynlapp.screens.myquotes.activities

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelProvider

/**
 * Supplies the activity's default view model factory.
 */
class QuoteDetailActivitySpecialInlinedViewModelsDefaultClosure(
    private val activity: ComponentActivity
) : () -> ViewModelProvider.Factory {
    override fun invoke(): ViewModelProvider.Factory {
        return activity.defaultViewModelProviderFactory
    }
}

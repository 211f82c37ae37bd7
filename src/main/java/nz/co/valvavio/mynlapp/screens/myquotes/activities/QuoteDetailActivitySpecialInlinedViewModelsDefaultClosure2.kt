/*
 * Wraps an activity as a no-argument function that returns that activity's ViewModelStore each
 * time it is called.
 */
package nz.co.valvavio.mynlapp.screens.myquotes.activities

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelStore

/**
 * Supplies the activity's view model store.
 */
class QuoteDetailActivitySpecialInlinedViewModelsDefaultClosure2(
    private val activity: ComponentActivity
) : () -> ViewModelStore {
    override fun invoke(): ViewModelStore {
        return activity.viewModelStore
    }
}

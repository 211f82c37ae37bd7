/*
 * Wraps the given activity as a no-argument function that returns the activity's ViewModelStore on
 * each invoke call.
 */
package nz.co.valvavio.mynlapp

import androidx.activity.ComponentActivity

class MainActivitySpecialInlinedViewModelsDefaultClosure2(private val activity: ComponentActivity) : () -> androidx.lifecycle.ViewModelStore {
    override fun invoke(): androidx.lifecycle.ViewModelStore {
        return activity.viewModelStore
    }
}

/*
 * Lazily supplies the given activity's ViewModelStore as a zero-argument function, read at each
 * invocation.
 */
package nz.co.valvavio.mynlapp.screens.search

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelStore
import kotlin.jvm.internal.Lambda

class SearchActivitySpecialInlinedViewModelsDefaultClosure2(private val activity: ComponentActivity) : Lambda<ViewModelStore>(0),
    Function0<ViewModelStore>
{
    override fun invoke(): ViewModelStore {
        return activity.viewModelStore
    }
}

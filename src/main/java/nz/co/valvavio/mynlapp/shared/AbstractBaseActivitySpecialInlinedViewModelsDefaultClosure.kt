/*
 * A zero-argument function object that returns the given activity's default
 * ViewModelProvider.Factory. The factory is read on each invoke, not at construction.
 */
package nz.co.valvavio.mynlapp.shared

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelProvider

import kotlin.jvm.functions.Function0
import kotlin.jvm.internal.Lambda

class AbstractBaseActivitySpecialInlinedViewModelsDefaultClosure(private val activity: ComponentActivity) :
    Lambda<ViewModelProvider.Factory>(0),
    Function0<ViewModelProvider.Factory> {
    override fun invoke(): ViewModelProvider.Factory = activity.defaultViewModelProviderFactory
}

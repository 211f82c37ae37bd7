/*
 * A function object with no arguments that yields the wrapped activity's ViewModelStore whenever
 * it is called.
 */
package nz.co.valvavio.mynlapp.shared

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelStore

import kotlin.jvm.functions.Function0
import kotlin.jvm.internal.Lambda

class AbstractBaseActivitySpecialInlinedViewModelsDefaultClosure6(private val activity: ComponentActivity) :
    Lambda<ViewModelStore>(0),
    Function0<ViewModelStore> {
    override fun invoke(): ViewModelStore = activity.viewModelStore
}

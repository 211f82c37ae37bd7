/*
 * Gets the view model store from whatever owner the given producer returns, calling that producer
 * on each invocation.
 */
package nz.co.valvavio.mynlapp.screens.login

import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner

class RegistrationFragmentSpecialInlinedViewModelsDefaultClosure2(private val ownerProducer: Function0<ViewModelStoreOwner>) :
    Function0<ViewModelStore> {
    override operator fun invoke(): ViewModelStore {
        return ownerProducer()
            .viewModelStore
    }
}

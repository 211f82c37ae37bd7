/*
 * Gets a ViewModelStore from a lazily produced owner. Calls ownerProducer on each invoke.
 */
package nz.co.valvavio.mynlapp.screens.home

import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner

class ViewModelStoreProducer(private val ownerProducer : () -> Any) : () -> ViewModelStore {
    /**
     * Throws ClassCastException if the produced owner is not a ViewModelStoreOwner.
     */
    override fun invoke() = (ownerProducer() as ViewModelStoreOwner).viewModelStore
}

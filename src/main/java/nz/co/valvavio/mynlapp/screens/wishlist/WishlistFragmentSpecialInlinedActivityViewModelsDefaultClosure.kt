/*
 * Supplies the fragment's host activity ViewModelStore, so view models obtained through it are
 * scoped to and shared across that activity.
 */
package nz.co.valvavio.mynlapp.screens.wishlist

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelStore

class WishlistFragmentSpecialInlinedActivityViewModelsDefaultClosure(
    private val fragment: Fragment,
) : Function0<ViewModelStore> {
    override fun invoke(): ViewModelStore {
        return fragment.requireActivity().viewModelStore
    }
}

/*
 * Supplies the host activity's default ViewModelProvider.Factory, used to create view models
 * scoped to that activity, and requireActivity fails when the fragment is detached.
 */
package nz.co.valvavio.mynlapp.screens.wishlist

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider

class WishlistFragmentSpecialInlinedActivityViewModelsDefaultClosure2(
    private val fragment: Fragment,
) : Function0<ViewModelProvider.Factory> {
    override fun invoke(): ViewModelProvider.Factory {
        return fragment.requireActivity().defaultViewModelProviderFactory
    }
}

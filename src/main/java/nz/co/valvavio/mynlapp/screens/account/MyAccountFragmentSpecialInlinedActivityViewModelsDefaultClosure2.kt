/*
 * Returns the host activity's default ViewModelProvider factory, to pair with an activity-scoped
 * store; requireActivity throws if the fragment is not attached.
 */
package nz.co.valvavio.mynlapp.screens.account

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider

class MyAccountFragmentSpecialInlinedActivityViewModelsDefaultClosure2(private val fragment: Fragment) : () -> ViewModelProvider.Factory {
    override fun invoke(): ViewModelProvider.Factory {
        return fragment.requireActivity().defaultViewModelProviderFactory
    }
}

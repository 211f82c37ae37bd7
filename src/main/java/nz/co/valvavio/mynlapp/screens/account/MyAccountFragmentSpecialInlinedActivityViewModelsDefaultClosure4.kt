/*
 * Returns the host activity's default ViewModelProvider factory for creating activity-scoped view
 * models; requireActivity throws if the fragment is not attached to an activity.
 */
package nz.co.valvavio.mynlapp.screens.account

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider

class MyAccountFragmentSpecialInlinedActivityViewModelsDefaultClosure4(private val fragment: Fragment) : () -> ViewModelProvider.Factory {
    override fun invoke(): ViewModelProvider.Factory {
        return fragment.requireActivity().defaultViewModelProviderFactory
    }
}

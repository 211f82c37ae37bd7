/*
 * Returns the host activity's ViewModelStore, so view models resolved through it are shared with
 * the activity; requireActivity throws when detached.
 */
package nz.co.valvavio.mynlapp.screens.account

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelStore

class MyAccountFragmentSpecialInlinedActivityViewModelsDefaultClosure3(private val fragment: Fragment) : () -> ViewModelStore {
    override fun invoke(): ViewModelStore {
        return fragment.requireActivity().viewModelStore
    }
}

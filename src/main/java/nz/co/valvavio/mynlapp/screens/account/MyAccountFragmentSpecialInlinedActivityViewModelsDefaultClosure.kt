/*
 * Returns the host activity's ViewModelStore, so view models resolved through it live at activity
 * scope; requireActivity throws if the fragment is detached.
 */
package nz.co.valvavio.mynlapp.screens.account

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelStore

class MyAccountFragmentSpecialInlinedActivityViewModelsDefaultClosure(private val fragment: Fragment) : () -> ViewModelStore {
    override fun invoke(): ViewModelStore {
        return fragment.requireActivity().viewModelStore
    }
}

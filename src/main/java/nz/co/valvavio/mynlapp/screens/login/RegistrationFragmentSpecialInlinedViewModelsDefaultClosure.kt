/*
 * Returns the fragment it was built with each time it is invoked, as a fixed producer.
 */
package nz.co.valvavio.mynlapp.screens.login

import androidx.fragment.app.Fragment

class RegistrationFragmentSpecialInlinedViewModelsDefaultClosure(private val fragment: androidx.fragment.app.Fragment) : Function0<Fragment> {
    override operator fun invoke(): androidx.fragment.app.Fragment {
        return fragment
    }
}

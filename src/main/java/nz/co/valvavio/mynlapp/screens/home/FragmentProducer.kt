/*
 * Wraps one fragment as a no-argument function that returns that same instance on every call.
 */
package nz.co.valvavio.mynlapp.screens.home

import androidx.fragment.app.Fragment

class FragmentProducer(private val fragment : Fragment) : () -> Fragment {
    override fun invoke() = fragment
}

/*
 * A Christmas Club variant of the card fragment. newInstance stores the bolt under BOLT, and
 * onAttach sets the screen title. After the base class has built the views, onViewCreated puts in
 * this card's picture, FAQ link and disclaimer.
 */
package nz.co.valvavio.mynlapp.screens.scan.fragments

import android.content.Context
import android.os.Bundle
import android.view.View

import com.drateza.middleware.models.response.containers.Bolt

import nz.co.valvavio.mynlapp.R
import nz.co.valvavio.mynlapp.shared.AbstractBaseActivity

/**
 * Christmas Club card balance screen built on the shared card layout.
 */
class XmasBalanceFragment : AbstractCardFragment() {
    override val analyticsName = "Christmas Club Balance"

    companion object {
        fun newInstance(bolt: Bolt): XmasBalanceFragment {
            val fragment = XmasBalanceFragment()
            fragment.arguments = Bundle().apply {
                // The bolt travels in the arguments, so a recreated fragment still has it.
                putParcelable(BOLT, bolt)
            }
            return fragment
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        (activity as? AbstractBaseActivity)?.setTitle(R.string.christmas_club)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Must run first: the base class assigns the lateinit views used below.
        super.onViewCreated(view, savedInstanceState)

        mCardImage.setImageResource(R.drawable.xmasclub_visual)
        // The FAQ page opens only when the host is an AbstractBaseActivity; under any other host
        // the tap does nothing.
        mFrequentlyAskedQuestion.setOnClickListener {
            (activity as? AbstractBaseActivity)?.openUrl("https://www.store.example/customer-services/faqs.html#14")
        }
        mDisclaimer.text = getString(R.string.disclaimer_xmas_card)
    }
}

/*
 * Shows the gift card balance on top of AbstractCardFragment. newInstance puts the Bolt under the
 * shared BOLT key, where the base onCreate reads it. After the base class binds the views, this
 * fragment wires the FAQ link and sets the gift card disclaimer.
 */
package nz.co.valvavio.mynlapp.screens.scan.fragments

import android.content.Context
import android.os.Bundle
import android.view.View

import com.drateza.middleware.models.response.containers.Bolt

import dagger.hilt.android.AndroidEntryPoint

import nz.co.valvavio.mynlapp.R
import nz.co.valvavio.mynlapp.shared.AbstractBaseActivity

@AndroidEntryPoint
public class GiftCardFragment : AbstractCardFragment() {
    override val analyticsName = "Gift Card Balance"

    companion object {
        /**
         * The Bolt must go under BOLT, because that is the only key the base class reads from
         * arguments and saved state.
         */
        fun newInstance(bolt: Bolt): GiftCardFragment {
            val fragment: GiftCardFragment = GiftCardFragment()
            val bundle = Bundle().apply {
                putParcelable(BOLT, bolt);
            }
            fragment.arguments = bundle
            return fragment
        }
    }

    /**
     * The title is set on attach, before any view exists, and only when the host is an
     * AbstractBaseActivity.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        (activity as? AbstractBaseActivity)?.setTitle("Gift Card Balance")
    }

    public override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // super must run first, since it assigns mFrequentlyAskedQuestion and mDisclaimer;
        // touching them earlier throws UninitializedPropertyAccessException.
        super.onViewCreated(view, savedInstanceState)

        mFrequentlyAskedQuestion.setOnClickListener {
            (activity as? AbstractBaseActivity)?.openUrl("https://www.store.example/c/gifting/gift-cards/gift-card-faqs")
        }

        mDisclaimer.text = getString(R.string.disclaimer_gift_card)
    }
}

/*
 * Shows a "not activated" screen in one of two variants, chosen by a TYPE string that newInstance
 * stores in the arguments. onViewCreated reads TYPE back and picks the image, description,
 * heading, activity title and FAQ link for that variant. Only the exact value "xmas" selects the
 * Christmas club content. Any other value, including a missing argument, shows the gift card
 * content.
 */
package nz.co.valvavio.mynlapp.screens.scan.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import dagger.hilt.android.AndroidEntryPoint

import nz.co.valvavio.mynlapp.R
import nz.co.valvavio.mynlapp.shared.AbstractBaseActivity
import nz.co.valvavio.mynlapp.shared.FragmentBase

@AndroidEntryPoint
class CardNotActivatedFragment : FragmentBase() {

    companion object {
        private const val TYPE = "TYPE"

        /**
         * Use this factory so that TYPE is present; a fragment created without it always shows the
         * gift card variant.
         */
        fun newInstance(type: String): CardNotActivatedFragment {
            val fragment = CardNotActivatedFragment()
            val bundle = Bundle().apply {
                putString(TYPE, type)
            }
            fragment.arguments = bundle
            return fragment
        }
    }

    public override val analyticsName: String
        get() = "Gift Card Not Activated"

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_card_not_activate, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val imageView = view.findViewById<ImageView>(R.id.imageView)
        val description = view.findViewById<TextView>(R.id.description)
        val heading = view.findViewById<TextView>(R.id.heading)
        val faq = view.findViewById<View>(R.id.frequently_asked_question)

        // If there are no arguments, type stays null and the else branch below is taken.
        var type: String? = null
        val arguments = arguments
        if (arguments != null) {
            type = arguments.getString(TYPE)
        }

        // The match is exact and case-sensitive, so "Xmas" also falls through to the gift card
        // branch.
        when (type) {
            "xmas" -> {
                imageView.setImageResource(R.drawable.xmasclub_visual)
                description.text = resources.getString(R.string.christmas_club_joining_description)
                heading.text = resources.getString(R.string.how_to_join_christmas_club)
                // The title is set each time the view is created, and only while the fragment is
                // attached to an activity.
                activity?.title = getString(R.string.christmas_club)
                // The link opens only when the host is an AbstractBaseActivity; in any other host
                // the tap does nothing.
                faq.setOnClickListener { (activity as? AbstractBaseActivity)?.openUrl("https://www.store.example/customer-services/faqs.html#14") }
            }
            else -> {
                imageView.setImageResource(R.drawable.giftcard_visual_join)
                description.text = resources.getString(R.string.gift_card_add_funds)
                heading.text = resources.getString(R.string.gift_card_empty)
                activity?.title = getString(R.string.gift_card)
                faq.setOnClickListener { (activity as? AbstractBaseActivity)?.openUrl("https://www.store.example/c/gifting/gift-cards/gift-card-faqs") }
            }
        }
    }
}

/*
 * Serves as the base for card screens that all share the fragment_gift_card layout. In onCreate it
 * restores a Bolt from the saved state, or else from the arguments, and onSaveInstanceState keeps
 * it across recreation. onViewCreated binds the balance, card number and expiry from that Bolt.
 * Subclasses must call super.onViewCreated before they touch the protected FAQ, image or
 * disclaimer views, because those lateinit fields are only assigned there.
 */
package nz.co.valvavio.mynlapp.screens.scan.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import com.drateza.middleware.models.response.containers.Bolt

import nz.co.valvavio.mynlapp.R
import nz.co.valvavio.mynlapp.infrastructure.helpers.formatAsNZD
import nz.co.valvavio.mynlapp.shared.FragmentBase
import nz.co.valvavio.mynlapp.utils.DateTimeUtils

abstract class AbstractCardFragment : FragmentBase() {

    companion object {
        /**
         * This one key is used both for the arguments written by GiftCardFragment.newInstance and
         * for the saved instance state.
         */
        const val BOLT = "BOLT"
    }

    /**
     * It stays null when neither the saved state nor the arguments hold a value under BOLT.
     */
    private var bolt: Bolt? = null

    protected lateinit var mFrequentlyAskedQuestion: View

    private lateinit var mBalance: TextView
    private lateinit var mCardNumber: TextView
    private lateinit var mExpiry: TextView
    protected lateinit var mCardImage: ImageView
    protected lateinit var mDisclaimer: TextView

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Prefer the saved state, fall back to the arguments
        bolt =savedInstanceState?.getParcelable(BOLT) ?: arguments?.getParcelable(BOLT)
    }

    override fun onSaveInstanceState(outState: Bundle) {
        // The value is only written when it is non-null, so a restored fragment with nothing saved
        // falls back to its arguments in onCreate.
        if (bolt != null) {
            outState.putParcelable(BOLT, bolt)
        }
        super.onSaveInstanceState(outState)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_gift_card, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        mFrequentlyAskedQuestion = view.findViewById(R.id.frequently_asked_question)

        mBalance = view.findViewById(R.id.balance)
        mCardNumber = view.findViewById(R.id.card_number)
        mExpiry = view.findViewById(R.id.expiry)
        mCardImage = view.findViewById(R.id.imageView)
        mDisclaimer = view.findViewById(R.id.disclaimer)

        // With no bolt the balance shows as zero, and the card number is simply left empty.
        mBalance.text = (bolt?.giftCardBalance?.balance ?: 0.0).toFloat().formatAsNZD()
        mCardNumber.text = bolt?.barcode
        // A null expiry and an expiry that throws while being formatted both hide the field, so
        // bad date text never crashes the screen.
        try {
            val expiryString = bolt?.giftCardBalance?.expiry
            if (expiryString != null) {
                mExpiry.text = DateTimeUtils.getFormattedDateForApp(expiryString)
            } else {
                mExpiry.visibility = View.GONE
            }
        } catch (e: Exception) {
            mExpiry.visibility = View.GONE
        }
    }
}

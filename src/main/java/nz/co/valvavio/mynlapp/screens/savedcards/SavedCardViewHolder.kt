/*
 * Fills one saved-card row from a SavedCardSection and wires its delete and make-default buttons
 * to the shared action callback. Rows are recycled, so bind sets or hides the heading and the
 * make-default controls on every call rather than relying on the layout's defaults.
 */
package nz.co.valvavio.mynlapp.screens.savedcards

import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView

import com.bumptech.glide.Glide
import com.drateza.coreui.extensions.hide
import com.drateza.coreui.extensions.show
import com.drateza.middleware.models.domain.Card
import com.drateza.savedcardmanagement.util.CardUtil

import nz.co.valvavio.mynlapp.R
import nz.co.valvavio.mynlapp.screens.common.SectionViewHolder

class SavedCardViewHolder(
    itemView: View,
    val iUserAccountActions: SavedCardAdapter.IUserAccountActions
) : SectionViewHolder(itemView) {

    private val title: TextView = itemView.findViewById(R.id.title)

    private val cardIcon: ImageView = itemView.findViewById(R.id.card_icon)
    private val name: TextView = itemView.findViewById(R.id.name)
    private val cardNumber: TextView = itemView.findViewById(R.id.card_number)
    private val expires: TextView = itemView.findViewById(R.id.card_expires)
    private val delButton: Button = itemView.findViewById(R.id.btn_delete)
    private val buttonDivider: View = itemView.findViewById(R.id.divider_default_btn)
    private val makeDefaultButton: Button = itemView.findViewById(R.id.btn_make_default)

    override fun getShakableContainer(): View? = null

    fun bind(section: SavedCardSection) {
        if (section.titleResId == null) {
            title.hide()
        } else {
            // titleResId is a mutable property of another class, so Kotlin cannot smart-cast it
            // after the null check and needs the !!.
            title.text = itemView.context?.getString(section.titleResId!!)
            title.show()
        }

        val card = section.card
        if (card != null) {
            val drawableId = CardUtil.getCardTypeIconDrawable(card)
            Glide.with(itemView).load(drawableId).into(cardIcon)

            name.text = card.holder
            cardNumber.text = card.maskedNumber
            expires.text = "Expires: ${card.expirationMonth}/${card.expirationYear}"

            // Listeners are replaced on each bind, so a recycled row reports the card it now shows
            // rather than one it showed before.
            delButton.setOnClickListener {
                iUserAccountActions.deleteSavedCardClicked(card)
            }

            makeDefaultButton.setOnClickListener {
                iUserAccountActions.setDefaultSavedCardClicked(card)
            }

           // A default card can't be made default again, so its make-default button and the
           // divider beside that button are hidden.
           if (card.isDefault) {
               buttonDivider.hide()
               makeDefaultButton.hide()
           } else {
               buttonDivider.show()
               makeDefaultButton.show()
           }
        }
    }
}

/*
 * Turns a cards container into a flat list of row sections and shows them in a RecyclerView, one
 * row per card. convertToSavedCardList sorts the cards and marks which rows start a heading.
 * setItems replaces the whole list the adapter reads from. The IUserAccountActions given to the
 * constructor is handed to every view holder, so each row's delete and make-default taps go
 * straight to it.
 */
package nz.co.valvavio.mynlapp.screens.savedcards

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.drateza.middleware.models.domain.Card
import com.drateza.middleware.models.response.containers.CardsContainer

import nz.co.valvavio.mynlapp.R

class SavedCardAdapter(private val iUserAccountActions: IUserAccountActions) : RecyclerView.Adapter<SavedCardViewHolder>() {

    /**
     * Receives the row button taps; the card passed is the one bound to the tapped row.
     */
    interface IUserAccountActions {
        fun deleteSavedCardClicked(card: Card)
        fun setDefaultSavedCardClicked(card: Card)
    }

    companion object {
        /**
         * A null container or a null card list gives an empty list, not an error.
         */
        fun convertToSavedCardList(cardsContainer: CardsContainer?): List<SavedCardSection> {
            val list = ArrayList<SavedCardSection>()
            if (cardsContainer != null) {
                val cards = cardsContainer.cards
                if (cards != null) {
                    // Sorts in place by Card's own ordering, so the container's list is reordered
                    // too.
                    cards.sort()

                    // Default cards get their own heading; the first other card starts the saved cards heading
                    var sectionAdded = false
                    // Example: if the sorted order is default card A, then B and C, their titles
                    // are cards_default, cards_saved and none.
                    cards.forEach {
                        val cardSection = SavedCardSection(cardsContainer)
                        if (it.isDefault) {
                            cardSection.titleResId = R.string.cards_default
                        } else if (!sectionAdded) {
                            sectionAdded = true
                            cardSection.titleResId = R.string.cards_saved
                        }

                        cardSection.card = it
                        list.add(cardSection)
                    }
                }
            }

            return list
        }
    }

    private val savedCardSections: MutableList<SavedCardSection> = ArrayList()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        LayoutInflater.from(parent.context).inflate(R.layout.row_saved_card, parent, false)
            .let {
                SavedCardViewHolder(it, iUserAccountActions)
            }

    override fun onBindViewHolder(holder: SavedCardViewHolder, position: Int) {
        holder.bind(savedCardSections[position])
    }

    override fun getItemCount() = savedCardSections.size

    fun setItems(list: List<SavedCardSection>) {
        savedCardSections.clear()
        savedCardSections.addAll(list)

        notifyDataSetChanged()
    }
}

/*
 * Holds one row's data: the card to show and, when the row starts a group, the string resource for
 * its heading; a null title means the row shows no heading.
 */
package nz.co.valvavio.mynlapp.screens.savedcards

import androidx.annotation.StringRes

import com.drateza.middleware.models.domain.Card
import com.drateza.middleware.models.response.containers.CardsContainer

import nz.co.valvavio.mynlapp.screens.common.RecyclerViewSection

class SavedCardSection(
    private var parent: CardsContainer?
) : RecyclerViewSection() {

    @StringRes
    var titleResId: Int? = null

    var card: Card? = null
}

package com.drateza.savedcardmanagement.compose

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import com.drateza.middleware.models.domain.Card
import com.drateza.savedcardmanagement.R

/**
 * The manage cards screen: the default card section, then the other saved cards, each under its
 * title; a section without cards is left out. While loading, a progress indicator covers the list.
 * saveCardLink is taken for the host's refresh action; this list shows no link for it.
 */
@Composable
fun ManageCardsList(
    defaultCards: List<Card>,
    savedCards: List<Card>,
    isLoading: Boolean,
    onDelete: (Card) -> Unit,
    onMakeDefault: (Card) -> Unit,
    saveCardLink: () -> Unit,
) {
    // The Box lets the progress indicator sit over the list, centred, instead of taking a place in
    // it.
    Box(modifier = Modifier.fillMaxSize()) {
        LazyColumn(
            modifier = Modifier.fillMaxSize().testTag("list_manage_cards").padding(horizontal = 16.dp)
        ) {
            // An empty section is skipped together with its title.
            if (defaultCards.isNotEmpty()) {
                // Title item comes first, then the cards in the order given.
                item(content = `ComposableSingletons$ManageCardsScreenKt`.lambda_1)
                items(defaultCards) { card -> CardListItem(card, onDelete, onMakeDefault) }
            }
            if (savedCards.isNotEmpty()) {
                item(content = `ComposableSingletons$ManageCardsScreenKt`.lambda_2)
                items(savedCards) { card -> CardListItem(card, onDelete, onMakeDefault) }
            }
        }
        // Drawn after the list, so it sits on top; the list stays shown underneath while loading.
        if (isLoading) {
            CircularProgressIndicator(
                modifier = Modifier.align(Alignment.Center).testTag("progress_manage_cards")
            )
        }
    }
}

/**
 * Section header style, with the colour taken from resources.
 */
@Composable
internal fun CardListSectionTitle(text: String) {
    Text(
        text = text,
        modifier = Modifier.fillMaxWidth().padding(top = 16.dp, bottom = 8.dp),
        color = colorResource(R.color.lick_grey_dark),
        fontWeight = FontWeight.Bold
    )
}

/*
 * Renders one saved card as a bordered white tile: a top row with the card-type image beside the
 * holder, masked number and expiry texts, then a divider, then a row of action buttons.
 * CardListItem passes the card down to three private composables and hands the two callbacks only
 * to the button row, which calls them with that same card. Each element gets a layoutId and a
 * testTag, and testTagsAsResourceId = true exposes those tags as resource ids to UI tests. The
 * file-level opt-in is required because testTagsAsResourceId is an experimental API.
 */
@file:OptIn(ExperimentalComposeUiApi::class)

package com.drateza.savedcardmanagement.compose

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Divider
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.layout.layoutId
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.semantics.testTagsAsResourceId
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp

import com.drateza.middleware.models.domain.Card
import com.drateza.savedcardmanagement.R
import com.drateza.savedcardmanagement.util.expiryText
import com.drateza.savedcardmanagement.util.CardUtil

/**
 * Handles no clicks itself; the caller decides what deleting a card or making it the default does,
 * receiving the Card the user tapped.
 */
@Composable
internal fun CardListItem(
    card: Card,
    onDeleteClicked: (Card) -> Unit,
    onMakeDefaultClicked: (Card) -> Unit
) {
    // The bottom padding sits outside the Column's border, so stacked items are separated by a
    // 16dp gap rather than by padding inside the tile.
    Box(
        modifier = Modifier.layoutId("box_card_list_item").testTag("box_card_list_item").semantics { testTagsAsResourceId = true }.padding(bottom = 16.dp)
    ) {
        // Background comes before border in the chain, so the 1dp divider-coloured outline is
        // drawn over the white fill at its edges.
        Column(
            modifier = Modifier.layoutId("column_card_list_item").testTag("column_card_list_item")
                .semantics { testTagsAsResourceId = true }
                .fillMaxWidth()
                .background(Color.White)
                .border(1.dp, colorResource(R.color.divider_line_color))
        ) {
            Row(
                modifier = Modifier.layoutId("row_card_details").testTag("row_card_details").semantics { testTagsAsResourceId = true }
                    .fillMaxWidth()
                    .padding(16.dp),
                verticalAlignment = Alignment.CenterVertically
            ) {
                CardListItemImage(card) //icon
                // Weight 1f gives the texts all the width left after the fixed 100dp image, so
                // long values wrap within the row instead of widening it.
                CardListItemInfoTexts(modifier = Modifier.weight(1f), card = card) //texts
            }
            Divider(
                modifier = Modifier.layoutId("divider_card_list_item").testTag("divider_card_list_item").semantics { testTagsAsResourceId = true }
                    .fillMaxWidth()
                    .height(1.dp),
                color = colorResource(R.color.divider_line_color)
            )
            CardListItemActionButtons(card, onDeleteClicked, onMakeDefaultClicked)
        }
    }
}

/**
 * When CardUtil has no icon for the card, the photo_loading drawable is shown; a null cardType
 * gives the literal "cardType" as the content description.
 */
@Composable
private fun CardListItemImage(
    card: Card,
) {
    // Clip is applied before background, so the grey fill gets the same 8dp rounded corners as the
    // border; ContentScale.Fit keeps the whole icon inside the 100 by 60 box, leaving grey around
    // it.
    Image(
        painter = painterResource(CardUtil.getCardTypeIconDrawable(card) ?: R.drawable.photo_loading),
        contentDescription = card.cardType ?: "cardType",
        modifier = Modifier.layoutId("image_card_list_item_icon")
            .testTag("image_card_list_item_icon")
            .size(100.dp, 60.dp)
            .border(1.dp, colorResource(R.color.card_border), RoundedCornerShape(8.dp))
            .clip(RoundedCornerShape(8.dp))
            .background(colorResource(R.color.lick_grey)),
        contentScale = ContentScale.Fit
    )
}

@Composable
private fun CardListItemInfoTexts(modifier: Modifier = Modifier, card: Card) {
    Column(
        modifier = modifier.layoutId("column_card_list_item_info_texts").testTag("column_card_list_item_info_texts").semantics { testTagsAsResourceId = true }
            .padding(start = 16.dp)
    ) {
        // Holder and masked number are each skipped when null, so the column can shrink to the
        // expiry line alone.
        card.holder?.let { //holder
            Text(
                text = it,
                modifier = Modifier.layoutId("text_card_holder").testTag("text_card_holder").semantics { testTagsAsResourceId = true },
                color = colorResource(R.color.lick_grey_dark),
                fontWeight = FontWeight.Bold
            )
        }
        card.maskedNumber?.let { //card number
            Text(
                text = it,
                modifier = Modifier.layoutId("text_card_masked_number").testTag("text_card_masked_number").semantics { testTagsAsResourceId = true },
                color = colorResource(R.color.lick_grey_dark)
            )
        }
        // The expiry line is always shown, with card.expiryText passed as the format argument of
        // the expires string.
        Text(
            text = stringResource(R.string.expires, card.expiryText),
            modifier = Modifier.layoutId("text_card_expires").testTag("text_card_expires").semantics { testTagsAsResourceId = true },
            color = colorResource(R.color.lick_grey_dark)
        )
    }
}

@Composable
private fun CardListItemActionButtons(
    card: Card,
    onDeleteClicked: (Card) -> Unit,
    onMakeDefaultClicked: (Card) -> Unit
) {
    // Min intrinsic height gives the row a finite height equal to its tallest button, which lets
    // the divider's fillMaxHeight match the buttons instead of expanding unbounded.
    Row(
        modifier = Modifier.layoutId("row_card_list_item_action_buttons").testTag("row_card_list_item_action_buttons").semantics { testTagsAsResourceId = true }
            .fillMaxWidth()
            .height(IntrinsicSize.Min)
    ) {
        TextButton(
            onClick = { onDeleteClicked.invoke(card) },
            modifier = Modifier.weight(1f)
                .layoutId("text_button_delete")
                .testTag("text_button_delete")
                .semantics { testTagsAsResourceId = true },
            content = { Text(stringResource(R.string.delete)) }
        )
        // For the default card only Delete is shown and, with weight 1f, fills the row; otherwise
        // a divider and a Make default button follow, and the two buttons split the width equally.
        if (!card.isDefault) {
            Divider(
                modifier = Modifier.layoutId("divider_between_buttons").testTag("divider_between_buttons").semantics { testTagsAsResourceId = true }
                    .fillMaxHeight()
                    .width(1.dp),
                color = colorResource(R.color.divider_line_color)
            )
            TextButton(
                onClick = { onMakeDefaultClicked.invoke(card) },
                modifier = Modifier.weight(1f)
                    .layoutId("text_button_make_default")
                    .testTag("text_button_make_default")
                    .semantics { testTagsAsResourceId = true },
                content = { Text(stringResource(R.string.make_default)) }
            )
        }
    }
}

/*
 * Renders one tappable suburb row taken from a list at a given index, showing suburb, city and
 * post code above a thin divider, and hands the tapped suburb back through the callback.
 */
package com.drateza.feature.addresses.ui

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Divider
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.drateza.feature.addresses.R
import com.drateza.middleware.models.domain.Suburb

@Composable
fun SuburbSuggestionItem(items: List<Suburb>, position: Int, onSuburbSelected: (Suburb) -> Unit) {
    // position must be a valid index into items, or composing the row throws.
    val item = items[position]
    // The whole fixed-height row is the click target, so tapping the padding selects the same
    // suburb as tapping the text.
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .height(54.dp)
            .clickable(onClick = { onSuburbSelected(item) }),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        // The 16 dp top and bottom padding leave 54 − 32 = 22 dp of the row for the text and the 1
        // dp divider.
        Text(
            text = "${item.suburb}, ${item.city} ${item.postCode}",
            modifier = Modifier
                .fillMaxWidth()
                .padding(start = 16.dp, top = 16.dp, end = 16.dp, bottom = 16.dp),
            color = colorResource(id = R.color.lick_grey_dark),
            fontSize = 14.sp,
            textAlign = TextAlign.Start,
            maxLines = 2
        )
        // The divider is drawn at the bottom of every row, the last one included.
        Divider(
            modifier = Modifier
                .fillMaxWidth()
                .height(1.dp),
            color = colorResource(id = R.color.divider_line_inner_color),
        )
    }
}

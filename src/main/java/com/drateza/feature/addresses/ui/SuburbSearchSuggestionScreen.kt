/*
 * Renders the area under a suburb search, picking one layout from the status in
 * SuburbSearchViewData. The composable keeps no state of its own. It reads only the status and the
 * data list, and passes onSuburbSelected through to each suggestion row. Any change on screen
 * therefore has to arrive as a new SuburbSearchViewData that recomposes it.
 */
package com.drateza.feature.addresses.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.drateza.feature.addresses.R
import com.drateza.feature.addresses.ui.viewdata.SuburbSearchViewData
import com.drateza.middleware.models.domain.Suburb

@Composable
fun SuburbSearchSuggestionScreen(
    suburbSearchViewData: SuburbSearchViewData,
    onSuburbSelected: (Suburb) -> Unit
) {
    Column(
        modifier = Modifier
            .fillMaxWidth(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // Each status maps to one branch; SHORT_QUERY and the catch-all else draw nothing, which
        // leaves the outer column empty.
        when (suburbSearchViewData.status) {
            SuburbSearchViewData.Status.LOADING -> {
                // While loading, a small fixed-size spinner sits 36dp below the top of the column.
                CircularProgressIndicator(
                    modifier = Modifier
                        .padding(top = 36.dp)
                        .size(30.dp),
                    color = colorResource(id = R.color.lick_red),
                    strokeWidth = 2.dp
                )
            }
            SuburbSearchViewData.Status.LOADED -> {
                // A LOADED result with an empty list shows the no_suburb_found message instead of
                // an empty LazyColumn, so the user always sees feedback after a finished search.
                if (suburbSearchViewData.data.isNotEmpty()) {
                    LazyColumn {
                        val suburbs = suburbSearchViewData.data
                        // Rows are built lazily by index from the same list captured above. With
                        // key null, Compose identifies each row by its position, so replacing the
                        // list reuses row slots by index rather than by suburb.
                        items(
                            count = suburbs.size,
                            key = null,
                            contentType = { null },
                            itemContent = { index -> SuburbSuggestionItem(suburbs, index, onSuburbSelected) }
                        )
                    }
                } else {
                    Text(
                        text = stringResource(id = R.string.no_suburb_found),
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(16.dp, 32.dp, 16.dp, 8.dp),
                        color = colorResource(id = R.color.lick_grey_dark),
                        fontSize = 16.sp,
                        textAlign = TextAlign.Center
                    )
                }
            }
            SuburbSearchViewData.Status.SHORT_QUERY -> {
                // ignored
            }
            SuburbSearchViewData.Status.NONE -> {
                // NONE shows the suburb_search_help hint, with the same colour, size and 32dp top
                // padding as the no-results text, so both messages line up.
                Text(
                    text = stringResource(id = R.string.suburb_search_help),
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(16.dp, 32.dp, 16.dp, 8.dp),
                    color = colorResource(id = R.color.lick_grey_dark),
                    fontSize = 16.sp,
                    textAlign = TextAlign.Center
                )
            }
            SuburbSearchViewData.Status.FAILED -> {
                // FAILED stacks the bold error_message_text above a spinner set 40dp lower, inside
                // a column offset 36dp like the loading branch.
                Column(
                    modifier = Modifier
                        .padding(top = 36.dp),
                    verticalArrangement = Arrangement.Center,
                    horizontalAlignment = Alignment.CenterHorizontally
                ) {
                    Text(
                        text = stringResource(id = R.string.error_message_text),
                        fontSize = 14.sp,
                        fontWeight = FontWeight.Bold
                    )
                    CircularProgressIndicator(
                        modifier = Modifier
                            .padding(top = 40.dp),
                        color = colorResource(id = R.color.lick_red),
                        strokeWidth = 2.dp
                    )
                }
            }
            else -> {}
        }
    }
}

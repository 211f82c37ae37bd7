package com.drateza.coreui.screens.search

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.unit.dp
import com.drateza.coreui.R

/**
 * List item used to show header title to the list items in suggestions and history list
 * @param title [String] used as header title in list
 */
@Composable
fun SearchSuggestionHeaderListItem(title: String) {
    // Full-width surface gives the header a grey band across the whole list row.
    Surface(
        modifier = Modifier.fillMaxWidth(),
        color = colorResource(R.color.lick_grey),
    ) {
        // Padding sits on the text, so the grey band grows with it and stays flush with the row
        // edges.
        Text(
            text = title,
            modifier = Modifier
                .padding(horizontal = 16.dp, vertical = 14.dp)
                .fillMaxWidth(),
            color = colorResource(R.color.lick_grey_dark),
        )
    }
}

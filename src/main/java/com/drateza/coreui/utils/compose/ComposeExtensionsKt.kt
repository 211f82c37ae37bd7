package com.drateza.coreui.utils.compose

import androidx.compose.foundation.lazy.LazyListState

// True when the last visible item is within 5 items of the end of the list
fun needToFetchList(state: LazyListState) =
    state.layoutInfo.visibleItemsInfo.lastOrNull()?.let { lastItem ->
        state.layoutInfo.totalItemsCount - 1 - lastItem.index <= 5
    } ?: false

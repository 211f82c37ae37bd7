/*
 * Stand-in for brandongogetap's StickyHeaders (not served by any registry): only the members this
 * app calls. The library pins the adapter items that implement its StickyHeader marker; no item
 * of this app does, so the list is laid out as a LinearLayoutManager lays it out.
 */
package com.brandongogetap.stickyheaders;

import android.content.Context;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.brandongogetap.stickyheaders.exposed.StickyHeaderHandler;

public class StickyLayoutManager extends LinearLayoutManager {
    public StickyLayoutManager(Context context, int orientation, boolean reverseLayout,
                               StickyHeaderHandler headerHandler) {
        // Unlike the library, the handler is ignored.
        super(context, orientation, reverseLayout);
    }
}

/*
 * Stand-in for brandongogetap's StickyHeaders (not served by any registry): only the members this
 * app calls. It lays the list out as a LinearLayoutManager does; headers scroll with the list
 * rather than sticking to the top.
 */
package com.brandongogetap.stickyheaders;

import android.content.Context;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.brandongogetap.stickyheaders.exposed.StickyHeaderHandler;

public class StickyLayoutManager extends LinearLayoutManager {
    private final StickyHeaderHandler headerHandler;

    public StickyLayoutManager(Context context, int orientation, boolean reverseLayout,
                               StickyHeaderHandler headerHandler) {
        super(context, orientation, reverseLayout);
        this.headerHandler = headerHandler;
    }

    public StickyHeaderHandler getHeaderHandler() {
        return headerHandler;
    }
}

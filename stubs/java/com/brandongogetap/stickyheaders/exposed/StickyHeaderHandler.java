/*
 * Stand-in for brandongogetap's StickyHeaders (not served by any registry): only the members this
 * app calls.
 */
package com.brandongogetap.stickyheaders.exposed;

import java.util.List;

/** Hands the layout manager the adapter's items, so it can tell which are headers. */
public interface StickyHeaderHandler {
    List<?> getAdapterData();
}

/*
 * Holds one shared instance whose helper strips case-insensitive "- The warehouse" text from
 * names.
 */
package com.synovo.common.utils;

import kotlin.text.Regex;

public final class StringUtils {
    public static final StringUtils INSTANCE = new StringUtils();

    public final String stripTheWarehouse(String name) {
        // Null returns null, and every match is removed, so "Albany - the Warehouse" becomes
        // "Albany ".
        return name != null ? new Regex("((?i)-\\s*The warehouse)").replace(name, "") : null;
    }

    private StringUtils() {
    }
}

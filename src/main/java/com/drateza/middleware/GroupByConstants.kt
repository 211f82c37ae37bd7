package com.drateza.middleware

/**
 * Fixed values of the GroupBy search tracker.
 */
object GroupByConstants {
    // A UUID in its usual text form, e.g. 123e4567-e89b-12d3-a456-426614174000.
    val UUID_REGEX_PATTERN = Regex("[0-9a-fA-F]{8}-[0-9a-fA-F]{4}-[0-9a-fA-F]{4}-[0-9a-fA-F]{4}-[0-9a-fA-F]{12}")
}

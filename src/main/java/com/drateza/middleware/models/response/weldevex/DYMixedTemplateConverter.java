/*
 * Final class with no members and no behavior of its own.
 */
package com.drateza.middleware.models.response.weldevex;

public final class DYMixedTemplateConverter {
}

/*
 * Four constants naming kinds of decoded category, with no attached values or behavior.
 */
package com.drateza.middleware.models.domain;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public enum DecodedCategoryType {
    DECODED_CATEGORY_PLP,
    DECODED_CATEGORY_URL,
    DECODED_CATEGORY_APP_LINK,
    DECODED_CATEGORY_PAGE_LINK;
}

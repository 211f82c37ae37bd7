/*
 * Seven card brands, each named like a payment drawable in R$drawable.
 */
package com.drateza.savedcardmanagement.util;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public enum CardType {
    VISA,
    MASTER,
    AMEX,
    WAREHOUSE_MONEY,
    PURPLE,
    DINERS,
    QCARD;
}

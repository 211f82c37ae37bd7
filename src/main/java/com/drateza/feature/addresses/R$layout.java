/*
 * Integer layout resource identifiers for the addresses feature's rows, from address list and
 * search rows to add, manual-entry and empty placeholders.
 */
package com.drateza.feature.addresses;

public abstract class R$layout {
  public static final int list_item_empty_row=0x7f0d015e;

  public static final int row_add_address=0x7f0d01c6;

  public static final int row_address_list=0x7f0d01ca;

  public static final int row_address_search=0x7f0d01cb;

  public static final int row_manual_address_add=0x7f0d01ec;
}

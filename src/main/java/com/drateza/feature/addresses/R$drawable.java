/*
 * Integer drawable resource identifiers for the addresses feature, including separate selected and
 * unselected product option backgrounds.
 */
package com.drateza.feature.addresses;

public abstract class R$drawable {
  public static final int bg_product_option_selected=0x7f08009d;

  public static final int bg_product_option_unselected=0x7f08009f;

  public static final int ic_search=0x7f0801cb;

  public static final int lock_locked=0x7f080265;
}

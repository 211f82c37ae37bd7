/*
 * Integer view resource identifiers for the addresses feature. Because they are compile-time
 * constants, they can serve as switch case labels as well as lookup arguments.
 */
package com.drateza.feature.addresses;

public abstract class R$id {
  public static final int address_container=0x7f0a0066;

  public static final int edit_address=0x7f0a01f5;

  public static final int enter_address_manually=0x7f0a0212;

  public static final int primary_label=0x7f0a0431;

  public static final int selection_tick=0x7f0a050f;

  public static final int tv_address=0x7f0a05bd;
}

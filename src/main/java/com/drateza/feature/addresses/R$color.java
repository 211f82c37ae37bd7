/*
 * Integer constants identifying three color resources for the addresses feature.
 */
package com.drateza.feature.addresses;

public abstract class R$color {
  public static final int divider_line_inner_color=0x7f0600b8;

  public static final int lick_grey_dark=0x7f0600eb;

  public static final int lick_red=0x7f0600f2;
}

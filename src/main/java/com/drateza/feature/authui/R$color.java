/*
 * Integer color resource identifiers for the auth UI; lick_grey_dark and lick_red carry the same
 * values as in the addresses feature.
 */
package com.drateza.feature.authui;

public abstract class R$color {
  public static final int grey_divider=0x7f0600d9;

  public static final int lick_grey=0x7f0600e6;

  public static final int lick_grey_dark=0x7f0600eb;

  public static final int lick_red=0x7f0600f2;
}

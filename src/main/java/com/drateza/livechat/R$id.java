/*
 * Integer view resource identifiers for the live chat unavailable screen, covering the toolbar,
 * retry and homepage buttons, estimated wait time, the not-available image and text, and the "or"
 * divider row.
 */
package com.drateza.livechat;

public abstract class R$id {
  public static final int btn_back_to_homepage=0x7f0a00bc;

  public static final int btn_try_again=0x7f0a00ff;

  public static final int iv_not_available=0x7f0a0313;

  public static final int toolbar=0x7f0a05a4;

  public static final int tv_estimated_wait_time=0x7f0a05f9;

  public static final int tv_not_available=0x7f0a0635;

  public static final int tv_or=0x7f0a063a;

  public static final int tv_see_other_ways=0x7f0a06c2;

  public static final int view_or_divider=0x7f0a0728;
}

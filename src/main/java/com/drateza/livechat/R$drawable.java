/*
 * Integer drawable resource identifier for the live chat close icon.
 */
package com.drateza.livechat;

public abstract class R$drawable {
  public static final int chat_ic_close=0x7f0800c5;
}

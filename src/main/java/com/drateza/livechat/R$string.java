/*
 * Integer string resource identifiers for the live chat title and connecting text.
 */
package com.drateza.livechat;

public abstract class R$string {
  public static final int live_chat=0x7f120223;

  public static final int live_chat_connecting=0x7f120224;
}

/*
 * Integer layout resource identifier for the live chat unavailable activity.
 */
package com.drateza.livechat;

public abstract class R$layout {
  public static final int activity_live_chat_unavailable=0x7f0d002e;
}

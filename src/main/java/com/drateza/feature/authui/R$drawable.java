/*
 * Single integer drawable resource identifier for the auth UI's edit icon.
 */
package com.drateza.feature.authui;

public abstract class R$drawable {
  public static final int ic_action_edit=0x7f08016b;
}

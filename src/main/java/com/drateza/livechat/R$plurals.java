/*
 * Identifier of a plurals resource, whose wording Android picks by quantity.
 */
package com.drateza.livechat;

public abstract class R$plurals {
  public static final int estimated_wait_time=0x7f100008;
}

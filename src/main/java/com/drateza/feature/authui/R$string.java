/*
 * Integer string resource identifiers for the auth UI's sign-in and registration labels, preferred
 * store actions, promotional email text and required-field messages.
 */
package com.drateza.feature.authui;

public abstract class R$string {
  public static final int add=0x7f12002b;

  public static final int add_preferred_stores=0x7f120030;

  public static final int edit=0x7f120162;

  /**
   * email_req, first_name_req and last_name_req carry the same values as in the addresses string
   * class, so both refer to one resource.
   */
  public static final int email_req=0x7f120165;

  public static final int first_name_req=0x7f1201d0;

  public static final int last_name_req=0x7f12021e;

  public static final int my_preferred_stores=0x7f1202a5;

  public static final int password_req=0x7f1202f7;

  public static final int please_enter_password=0x7f120316;

  public static final int promotional_emails_description=0x7f120344;

  public static final int promotional_emails_title=0x7f120345;

  public static final int register=0x7f120369;

  public static final int sign_in=0x7f1203bb;
}

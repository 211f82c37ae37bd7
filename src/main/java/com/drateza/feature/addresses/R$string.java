/*
 * Integer string resource identifiers for the addresses feature's labels, buttons, confirmations
 * and form validation messages. The fields hold only identifiers, so the visible text is resolved
 * from string resources when the code asks for it, and renaming a constant here does not change
 * any wording.
 */
package com.drateza.feature.addresses;

public abstract class R$string {
  public static final int address_building=0x7f12003d;

  /**
   * This identifier and the next form a title and message pair for refusing to delete the default
   * address.
   */
  public static final int address_cannot_delete_default=0x7f12003e;

  public static final int address_cannot_delete_default_message=0x7f12003f;

  public static final int address_city_required=0x7f120040;

  public static final int address_company_name=0x7f120041;

  public static final int address_edit_footer_note=0x7f120042;

  /**
   * Required-field messages for postcode, address and suburb; city's required message sits just
   * above, and separate mandatory-style variants appear further down.
   */
  public static final int address_postcode_required=0x7f120044;

  public static final int address_required=0x7f120045;

  public static final int address_suburb_required=0x7f120049;

  public static final int address_validation_address_please_enter=0x7f12004a;

  public static final int address_validation_city_mandatory=0x7f12004b;

  public static final int button_cancel=0x7f120078;

  public static final int button_confirm=0x7f120079;

  public static final int button_ok=0x7f12007a;

  public static final int confirmation_cancel=0x7f120121;

  public static final int confirmation_delete=0x7f120122;

  public static final int confirmation_text=0x7f120123;

  public static final int contact_number_mandatory=0x7f120125;

  public static final int default_delivery_address=0x7f12013b;

  public static final int delete_address=0x7f120143;

  public static final int done=0x7f12015c;

  /**
   * Holds the same value as email_req in the authui string class, as do first_name_req and
   * last_name_req, so both feature modules point at one shared resource.
   */
  public static final int email_req=0x7f120165;

  public static final int error_message_text=0x7f12017a;

  public static final int first_name_req=0x7f1201d0;

  public static final int invalid_email_format=0x7f120215;

  public static final int invalid_phone_number=0x7f120218;

  public static final int last_name_req=0x7f12021e;

  public static final int make_default_address=0x7f12025d;

  public static final int no_suburb_found=0x7f1202c4;

  public static final int or=0x7f1202e3;

  public static final int phone_number_too_long=0x7f120309;

  public static final int please_enter_email=0x7f120313;

  public static final int please_enter_first_name=0x7f120314;

  public static final int please_enter_last_name=0x7f120315;

  public static final int please_enter_phone_number=0x7f120317;

  public static final int postcode_invalid=0x7f12031b;

  public static final int postcode_mandatory=0x7f12031c;

  public static final int save=0x7f120393;

  public static final int select_new_default_address=0x7f1203ab;

  public static final int should_be_less_than_limit_template=0x7f1203ba;

  public static final int suburb_mandatory=0x7f1203e1;

  public static final int suburb_search_help=0x7f1203e3;
}

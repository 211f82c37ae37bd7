/*
 * Holds the fixed strings and tables the app uses for errors: generic and no-internet messages,
 * and groups of backend error keys such as exception class names and upper-case codes. It also
 * holds lookup tables that map keys to a message, a title or an action label. The singleton
 * INSTANCE exposes each public table through a getter, and each getter returns the same shared
 * array rather than a copy, so callers must treat the results as read-only. The private tables
 * have no getter here.
 */
package com.drateza.middleware;

import java.util.Map;

import kotlin.TuplesKt;
import kotlin.collections.MapsKt;

public final class ErrorCodes {

    /**
     * The only instance, since the constructor is private.
     */
    public static final ErrorCodes INSTANCE = new ErrorCodes();

    public static final String GENERICERRORMESSAGE = "Sorry! Please try again later.";

    private static final int GENERIC_ERROR_CODE = -1;

    public static final String NO_INTERNET_CONNECTION = "No internet connection.";
    private static final int NO_INTERNET_CONNECTION_ERROR_CODE = -2;

    /**
     * Groups the two negative codes above, -1 for the generic error and -2 for no connection.
     */
    private static final int[] IGNORED_LOGGING_ERROR_CODES = new int[] { GENERIC_ERROR_CODE, NO_INTERNET_CONNECTION_ERROR_CODE };

    /**
     * Mixes exception class names with upper-case keys in a single list.
     */
    public static final String[] WHITELIST_ERRORS = new String[] {
            "InvalidCustomerEmailException",
            "LoginAlreadyInUseException",
            "InvalidEmailException",
            "InvalidPasswordException",
            "InvalidCouponCodeException",
            "InvalidPaymentMethodIdException",
            "TURNTO",
            "COVID19_LEVEL4_RESTRICTED",
            "SHIPMENT_CAN_NOT_BE_SET"
    };

    private static final String[] FETCH_CART_ERROR = new String[] {
            "HAS_ORDER",
            "CustomerBasketsQuotaExceededException"
    };

    /**
     * BAD_GIFTCARD is also listed in GIFT_CARD_NOT_ACTIVATED, so the same key belongs to both
     * groups.
     */
    public static final String[] IGNORED_401_ERRORS = new String[] {
            "BAD_GIFTCARD"
    };

    public static final String[] GIFT_CARD_INVALID = new String[] {
            "GIFTCARD_ERROR"
    };

    public static final String[] GIFT_CARD_NOT_ACTIVATED = new String[] {
            "BAD_GIFTCARD"
    };

    public static final String[] GIFT_CARD_NO_BALANCE = new String[] {
            "NO_GIFTCARD_BALANCE"
    };

    public static final String[] GIFT_CARD_BALANCE_CHANGED = new String[] {
            "GIFTCARD_BALANCE_CHANGED"
    };

    public static final String[] GIFT_CARD_CANNOT_RESERVE = new String[] {
            "CANNOT_RESERVE_GIFTCARD"
    };

    public static final String[] DEL_TOKEN_EXCEPTION = new String[] {
            "BasketNotFoundException",
            "BasketQuotaExceededException"
    };

    /**
     * Lists the same exception both with and without the DemandWare: prefix, so either form of the
     * key is covered.
     */
    public static final String[] AUTH_ERROR = new String[] {
            "DemandWare:AuthenticationFailedException",
            "AuthenticationFailedException"
    };

    public static final String[] UNSUPPORTED_CUSTOMER = new String[] {
            "UNSUPPORTED_CUSTOMER"
    };

    /**
     * Each row is a key at index 0 and the message to show at index 1. LOYALTY_CANNOT_LOCK_REWARD
     * also appears in the title and action tables, so that one key has a message, a title and a
     * button label.
     */
    public static final String[][] CUSTOM_MESSAGE_ERRORS  = new String[][] {
            {
                    "DemandWare:ProductItemNotAvailableException", "Sorry! Product not available for the required quantity."
            },
            {
                    "AuthenticationFailedException", "Incorrect email address and/or password."
            },
            {
                    "CategoryNotFoundException", "Sorry - Can't seem to find what you are looking for. Try again later."
            },
            {
                    "PropertyConstraintViolationException", "Sorry! Can't add selected quantity of products in your cart."
            },
            {
                    "LOYALTY_CANNOT_LOCK_REWARD", "We're sorry, but one or more giveit benefits cannot be applied at the moment. Your order total may have changed."
            }
    };

    public static final String[][] CUSTOM_TITLE_ERRORS = new String[][] {
            {
                    "LOYALTY_CANNOT_LOCK_REWARD", "Giveit benefit not applicable"
            },
            {
                    "COVID19_LEVEL4_RESTRICTED", "Important"
            }
    };

    /**
     * Rows here have three cells rather than two: a category key, a second string, and the message
     * at index 2.
     */
    public static final String[][] CUSTOM_CLASS_MESSAGE_ERRORS = new String[][] {
            {
                    "BAZAARVOICE", "Duplicate submission", "You have already submitted a review."
            }
    };

    public static final String[][] CUSTOM_ACTION_ERRORS = new String[][] {
            {
                    "LOYALTY_CANNOT_LOCK_REWARD", "Proceed Anyway"
            }
    };

    private static final String[] PRODUCT_SEARCH_IGNORE_ERROR = new String[] {
            "StringConstraintViolationException"
    };

    public static final String[] PRODUCT_NOT_FOUND_ERROR = new String[] {
            "ProductNotFoundException",
            "DemandWare:ProductNotFoundException"
    };

    /**
     * The first entry is also a key in CUSTOM_MESSAGE_ERRORS, so that one error has both a group
     * and a custom message.
     */
    public static final String[] OUT_OF_STOCK_ERROR = new String[] {
            "DemandWare:ProductItemNotAvailableException",
            "InvalidProductItemException"
    };

    private static final String[] NO_DELIVERY_ADDRESS = new String[] {
            "NO_DELIVERY_ADDRESS"
    };

    /**
     * Numeric codes are stored as strings, so a match must use the text form, for example "1215"
     * and not 1215.
     */
    public static final String[] CART_EMPTY_ERROR_CODES = new String[] {
            "1215",
            "1415"
    };

    /**
     * A one-entry read-only map built with the Kotlin standard library, which maps a key to a
     * short flash message.
     */
    public static final Map<String, String> CART_FLASH_MESSAGES = MapsKt.mapOf(
            TuplesKt.to("LoyaltyRewardTooBig", "Reward no longer applicable")
    );

    public final String getGENERICERRORMESSAGE() {
        return GENERICERRORMESSAGE;
    }

    public final String getNO_INTERNET_CONNECTION() {
        return NO_INTERNET_CONNECTION;
    }
    public final String[] getWHITELIST_ERRORS() {
        return WHITELIST_ERRORS;
    }
    public final String[] getIGNORED_401_ERRORS() {
        return IGNORED_401_ERRORS;
    }
    public final String[] getGIFT_CARD_INVALID() {
        return GIFT_CARD_INVALID;
    }
    public final String[] getGIFT_CARD_NOT_ACTIVATED() {
        return GIFT_CARD_NOT_ACTIVATED;
    }
    public final String[] getGIFT_CARD_NO_BALANCE() {
        return GIFT_CARD_NO_BALANCE;
    }
    public final String[] getGIFT_CARD_BALANCE_CHANGED() {
        return GIFT_CARD_BALANCE_CHANGED;
    }
    public final String[] getGIFT_CARD_CANNOT_RESERVE() {
        return GIFT_CARD_CANNOT_RESERVE;
    }
    public final String[] getDEL_TOKEN_EXCEPTION() {
        return DEL_TOKEN_EXCEPTION;
    }
    public final String[] getAUTH_ERROR() {
        return AUTH_ERROR;
    }
    public final String[] getUNSUPPORTED_CUSTOMER() {
        return UNSUPPORTED_CUSTOMER;
    }
    public final String[][] getCUSTOM_MESSAGE_ERRORS() {
        return CUSTOM_MESSAGE_ERRORS;
    }
    public final String[][] getCUSTOM_TITLE_ERRORS() {
        return CUSTOM_TITLE_ERRORS;
    }
    public final String[][] getCUSTOM_CLASS_MESSAGE_ERRORS() {
        return CUSTOM_CLASS_MESSAGE_ERRORS;
    }
    public final String[][] getCUSTOM_ACTION_ERRORS() {
        return CUSTOM_ACTION_ERRORS;
    }
    public final String[] getPRODUCT_NOT_FOUND_ERROR() {
        return PRODUCT_NOT_FOUND_ERROR;
    }
    public final String[] getOUT_OF_STOCK_ERROR() {
        return OUT_OF_STOCK_ERROR;
    }
    public final String[] getCART_EMPTY_ERROR_CODES() {
        return CART_EMPTY_ERROR_CODES;
    }
    /**
     * Declared with a raw Map type, so Java callers get no type parameters and must cast the
     * values to String.
     */
    public final Map getCART_FLASH_MESSAGES() {
        return CART_FLASH_MESSAGES;
    }

    /**
     * Private, which leaves INSTANCE as the only way to reach the getters.
     */
    private ErrorCodes() {
    }
}

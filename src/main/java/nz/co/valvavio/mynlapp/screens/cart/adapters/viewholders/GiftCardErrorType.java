/*
 * Maps each gift card state to how its view should be drawn: six view visibilities, a card image
 * alpha, an icon drawable and a message string. A view holder reads the constant's getters instead
 * of branching on the state, so a new state only needs a new row here. NO_ERROR shows all four
 * card details and hides the icon and message. Every other constant does the reverse, and those
 * constants differ only in icon and text. Visibilities use Android's View constants: INVISIBLE
 * keeps the view's layout space, while GONE removes it.
 */
package nz.co.valvavio.mynlapp.screens.cart.adapters.viewholders;

import android.view.View;

import nz.co.valvavio.mynlapp.R;

public enum GiftCardErrorType {
    /**
     * INVISIBLE rather than GONE keeps the icon and message slots in the layout, so switching to
     * an error does not shift the card's position. An alpha of 1f draws the card image fully
     * opaque.
     */
    NO_ERROR(View.INVISIBLE, View.INVISIBLE, View.VISIBLE, View.VISIBLE, View.VISIBLE, View.VISIBLE, 1f, R.drawable.ic_info_icon, R.string.checkout_gift_card_error_message_empty),
    /**
     * All five error rows hide the expiry, the available balance, the balance after the
     * transaction and the total with GONE, and dim the card image to 20% opacity with .2f. Only
     * ZERO_AVAILABLE uses the lock icon; the others use the info icon.
     */
    FEATURE_GATE_OFF(View.VISIBLE, View.VISIBLE, View.GONE, View.GONE, View.GONE, View.GONE, .2f, R.drawable.ic_info_icon, R.string.checkout_gift_card_error_message_feature_gate_off),
    GIFT_CARD_INVALID(View.VISIBLE, View.VISIBLE, View.GONE, View.GONE, View.GONE, View.GONE, .2f, R.drawable.ic_info_icon, R.string.cart_gift_card_error_message_generic_error),
    NOT_ACTIVATED(View.VISIBLE, View.VISIBLE, View.GONE, View.GONE, View.GONE, View.GONE, .2f, R.drawable.ic_info_icon, R.string.checkout_gift_card_error_message_deactivated),
    ZERO_AVAILABLE(View.VISIBLE, View.VISIBLE, View.GONE, View.GONE, View.GONE, View.GONE, .2f, R.drawable.ic_lock_icon, R.string.checkout_gift_card_error_message_locked),
    ZERO_BALANCE(View.VISIBLE, View.VISIBLE, View.GONE, View.GONE, View.GONE, View.GONE, .2f, R.drawable.ic_info_icon, R.string.checkout_gift_card_error_message_no_balance);

    /**
     * The six visibility fields each hold View.VISIBLE, View.INVISIBLE or View.GONE, and can be
     * passed directly to setVisibility.
     */
    private final int infoOrLockImageVisibility;
    private final int cardErrorMsgVisibility;
    private final int cardExpiryVisibility;
    private final int cardAvailableBalanceVisibility;
    private final int cardBalanceAfterTransactionVisibility;
    private final int cardTotalVisibility;
    /**
     * An opacity from 0 (transparent) to 1 (opaque). The rows use only 1f or .2f.
     */
    private final float cardImageAlpha;
    /**
     * Both of these fields are Android resource ids taken from R: a drawable here and a string for
     * the message, not literal text.
     */
    private final int infoOrLockImageDrawableId;
    private final int cardErrorMsgText;

    /**
     * The arguments are positional and six of them share the int type, so swapping two visibility
     * arguments in a row still compiles but hides the wrong view. Keep the order the same as the
     * field order.
     */
    GiftCardErrorType(int infoOrLockImageVisibility,
                      int cardErrorMsgVisibility,
                      int cardExpiryVisibility,
                      int cardAvailableBalanceVisibility,
                      int cardBalanceAfterTransactionVisibility,
                      int cardTotalVisibility,
                      float cardImageAlpha,
                      int infoOrLockImageDrawableId,
                      int cardErrorMsgText) {

        this.infoOrLockImageVisibility = infoOrLockImageVisibility;
        this.cardErrorMsgVisibility = cardErrorMsgVisibility;
        this.cardExpiryVisibility = cardExpiryVisibility;
        this.cardAvailableBalanceVisibility = cardAvailableBalanceVisibility;
        this.cardBalanceAfterTransactionVisibility = cardBalanceAfterTransactionVisibility;
        this.cardTotalVisibility = cardTotalVisibility;
        this.cardImageAlpha = cardImageAlpha;
        this.infoOrLockImageDrawableId = infoOrLockImageDrawableId;
        this.cardErrorMsgText = cardErrorMsgText;
    }

    public final int getInfoOrLockImageVisibility() {
        return infoOrLockImageVisibility;
    }

    public final int getCardErrorMsgVisibility() {
        return cardErrorMsgVisibility;
    }

    public final int getCardExpiryVisibility() {
        return cardExpiryVisibility;
    }

    public final int getCardAvailableBalanceVisibility() {
        return cardAvailableBalanceVisibility;
    }

    public final int getCardBalanceAfterTransactionVisibility() {
        return cardBalanceAfterTransactionVisibility;
    }

    public final int getCardTotalVisibility() {
        return cardTotalVisibility;
    }

    public final float getCardImageAlpha() {
        return cardImageAlpha;
    }

    public final int getInfoOrLockImageDrawableId() {
        return infoOrLockImageDrawableId;
    }

    public final int getCardErrorMsgText() {
        return cardErrorMsgText;
    }
}

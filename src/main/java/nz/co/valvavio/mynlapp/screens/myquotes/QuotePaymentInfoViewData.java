/*
 * Holds, immutably, the values a quote's payment info section reads: the points text, the delivery
 * and click-and-collect costs with a flag to show each, and the quote's price info. Every field is
 * set once in the constructor and is only read through getters.
 */
package nz.co.valvavio.mynlapp.screens.myquotes;

import com.drateza.middleware.models.response.containers.QuotePriceInfo;

/**
 * Contains all the information needed to render the payment info section for the specific quote
 */
public final class QuotePaymentInfoViewData {
    private final String flyBuyPoints;
    private final boolean showDeliveryCost;
    private final boolean showClickAndCollectCost;
    /**
     * This is a boxed Float, so a cost may be null whatever its show flag says.
     */
    private final Float deliveryCost;
    private final Float clickAndCollectCost;
    private final QuotePriceInfo quotePriceInfo;

    /**
     * No argument is checked or copied, so the caller and this holder share the same price info
     * object.
     */
    public QuotePaymentInfoViewData(String flyBuyPoints, boolean showDeliveryCost, boolean showClickAndCollectCost,
                                    Float deliveryCost, Float clickAndCollectCost, QuotePriceInfo quotePriceInfo) {
        this.flyBuyPoints = flyBuyPoints;
        this.showDeliveryCost = showDeliveryCost;
        this.showClickAndCollectCost = showClickAndCollectCost;
        this.deliveryCost = deliveryCost;
        this.clickAndCollectCost = clickAndCollectCost;
        this.quotePriceInfo = quotePriceInfo;
    }

    public final String getFlyBuyPoints() {
        return flyBuyPoints;
    }

    public final boolean getShowDeliveryCost() {
        return showDeliveryCost;
    }

    public final boolean getShowClickAndCollectCost() {
        return showClickAndCollectCost;
    }

    public final Float getDeliveryCost() {
        return deliveryCost;
    }

    public final Float getClickAndCollectCost() {
        return clickAndCollectCost;
    }

    public final QuotePriceInfo getQuotePriceInfo() {
        return quotePriceInfo;
    }

}

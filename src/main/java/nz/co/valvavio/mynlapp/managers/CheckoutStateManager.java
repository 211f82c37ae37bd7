/*
 * Interface for checkout state kept across screens: delivery address, click-and-collect and
 * digital delivery details, loyalty number, selected payment instrument, payment status, shipment
 * availability and how many times the user has shopped. It extends IManager, so every
 * implementation must also handle user logout through onUserLogOut. The cart can be loaded in two
 * ways: as an RxJava Single for callers that need the result, or through a void method that
 * returns nothing to the caller.
 */
package nz.co.valvavio.mynlapp.managers;

import com.drateza.middleware.models.domain.CartInfo;
import com.drateza.middleware.models.request.ClickAndCollectDto;
import com.drateza.middleware.models.request.DeliveryAddressDto;
import com.drateza.middleware.models.request.DigitalDeliveryDetailsDto;
import com.drateza.middleware.models.request.PaymentStatus;
import com.drateza.middleware.models.response.containers.ProductShipmentAvailabilityContainer;

import io.reactivex.Single;

public interface CheckoutStateManager extends IManager {
    void paymentUrlsLoaded();
    void setNextGetCartPaymentStatus(PaymentStatus paymentStatus);

    DeliveryAddressDto getLocalAddressDto();
    String getFlybuysNumber();
    void setFlybuysNumber(String flybuysNumber);

    ClickAndCollectDto getLocalClickAndCollectDto();

    ProductShipmentAvailabilityContainer getProductShipmentAvailabilityContainer();
    void setProductShipmentAvailabilityContainer(ProductShipmentAvailabilityContainer rawPnsResponse);
    /**
     * The parameter is a boxed Boolean, so callers may pass null as well as true or false.
     */
    void setDeliveryRequiresSignature(Boolean deliveryRequiresSignature);

    void setFulfillmentPromiseCode(String code);
    void setFulfillmentPromiseText(String text);

    void setSelectedPaymentInstrumentId(String id);
    String getSelectedPaymentInstrumentId();

    void saveCartDetailsForFutureUsage(CartInfo cart);
    void saveDeliveryDto(DeliveryAddressDto deliveryDto);
    void setStateUserShopped();
    void setStatePaymentSuccessful(boolean assumeConfirmation);

    void setStatePaymentFailed();
    void setStatePaymentInitialized();
    int getShoppingCount();
    boolean hasUserShoppedOnce();
    void fetchUserCartSilently();
    /**
     * Nothing runs until the returned Single is subscribed to, unlike the void variant above.
     */
    Single<CartInfo> fetchUserCart();
    ClickAndCollectDto getClickAndCollectDto();
    void saveClickAndCollectDto(ClickAndCollectDto clickAndCollectDto);

    DigitalDeliveryDetailsDto getDigitalDeliveryDto();
    void saveDigitalDeliveryDto(DigitalDeliveryDetailsDto digitalDeliveryDto);
    void saveSmsNotificationOptInPreference(boolean allowSmsNotifications);
    boolean fetchSmsNotificationOptInPreference();

    /**
     * The order state is a plain int, and its values are defined by the implementation.
     */
    int getOrderState();
}

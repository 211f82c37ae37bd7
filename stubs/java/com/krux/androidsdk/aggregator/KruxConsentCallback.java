/*
 * Stand-in for the Salesforce DMP (Krux) Android SDK (not served by any registry): only the
 * members this app calls. It answers consent requests in this process and sends nothing.
 */
package com.krux.androidsdk.aggregator;

public interface KruxConsentCallback {
    void handleConsentGetResponse(String consentGetResponse);

    void handleConsentGetError(String consentGetError);

    void handleConsentSetResponse(String consentSetResponse);

    void handleConsentSetError(String consentSetError);

    void handleConsumerRemoveResponse(String consumerRemoveResponse);

    void handleConsumerRemoveError(String consumerRemoveError);

    void handleConsumerPortabilityResponse(String consumerPortabilityResponse);

    void handleConsumerPortabilityError(String consumerPortabilityError);
}

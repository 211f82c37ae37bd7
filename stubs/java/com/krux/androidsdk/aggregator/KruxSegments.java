/*
 * Stand-in for the Salesforce DMP (Krux) Android SDK (not served by any registry): only the
 * members this app calls. It answers consent requests in this process and sends nothing.
 */
package com.krux.androidsdk.aggregator;

public interface KruxSegments {
    void getSegments(String formattedSegments);
}

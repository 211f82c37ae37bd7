/*
 * Stand-in for the Adobe Experience Platform Mobile SDK (not served by any registry): only the
 * members this app calls. It keeps its state in this process and sends nothing over the network.
 */
package com.adobe.marketing.mobile.edge.identity;

public final class IdentityItem {
    public IdentityItem(String id, AuthenticatedState authenticatedState, boolean primary) {
    }
}

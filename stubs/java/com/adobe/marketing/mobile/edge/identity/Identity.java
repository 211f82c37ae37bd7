/*
 * Stand-in for the Adobe Experience Platform Mobile SDK (not served by any registry): only the
 * members this app calls. It keeps its state in this process and sends nothing over the network.
 */
package com.adobe.marketing.mobile.edge.identity;

import com.adobe.marketing.mobile.InvalidInitException;
import com.adobe.marketing.mobile.MobileCore;

/**
 * The identity map goes with the events to the Edge Network, which isn't reached here: updates
 * and removals change nothing.
 */
public final class Identity {
    private Identity() {
    }

    public static void registerExtension() throws InvalidInitException {
        MobileCore.registerExtension("EdgeIdentity");
    }

    public static void updateIdentities(IdentityMap map) {
    }

    public static void removeIdentity(IdentityItem item, String namespace) {
    }
}

/*
 * Stand-in for the Adobe Experience Platform Mobile SDK (not served by any registry): only the
 * members this app calls. It registers its extension with MobileCore; identity updates and
 * removals keep nothing, and nothing is sent over the network.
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

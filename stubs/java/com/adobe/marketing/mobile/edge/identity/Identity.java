/*
 * Stand-in for the Adobe Experience Platform Mobile SDK (not served by any registry): only the
 * members this app calls. It keeps its state in this process and sends nothing over the network.
 */
package com.adobe.marketing.mobile.edge.identity;

import com.adobe.marketing.mobile.InvalidInitException;
import com.adobe.marketing.mobile.MobileCore;

/** Keeps the device's identity map: updates merge into it, removals take items out. */
public final class Identity {
    private static final IdentityMap identities = new IdentityMap();

    private Identity() {
    }

    public static void registerExtension() throws InvalidInitException {
        MobileCore.registerExtension("EdgeIdentity");
    }

    public static void updateIdentities(IdentityMap map) {
        synchronized (identities) {
            identities.merge(map);
        }
    }

    public static void removeIdentity(IdentityItem item, String namespace) {
        synchronized (identities) {
            identities.removeItem(item, namespace);
        }
    }

    public static IdentityMap getIdentities() {
        IdentityMap copy = new IdentityMap();
        synchronized (identities) {
            copy.merge(identities);
        }
        return copy;
    }
}

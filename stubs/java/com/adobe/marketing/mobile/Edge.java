/*
 * Stand-in for the Adobe Experience Platform Mobile SDK (not served by any registry): only the
 * members this app calls. It keeps its state in this process and sends nothing over the network.
 */
package com.adobe.marketing.mobile;

public final class Edge {
    private Edge() {
    }

    public static void registerExtension() throws InvalidInitException {
        MobileCore.registerExtension("Edge");
    }

    /** Logs the event; with no Edge Network here no response handles come back to the callback. */
    public static void sendEvent(ExperienceEvent event, EdgeCallback callback) {
        MobileCore.log(LoggingMode.DEBUG, "Edge event " + event.getXdmSchema());
    }
}

/*
 * Stand-in for the Adobe Experience Platform Mobile SDK (not served by any registry): only the
 * members this app calls. It keeps its state in this process and sends nothing over the network.
 */
package com.adobe.marketing.mobile;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class Edge {
    private static final List<ExperienceEvent> sentEvents = new ArrayList<>();

    private Edge() {
    }

    public static void registerExtension() throws InvalidInitException {
        MobileCore.registerExtension("Edge");
    }

    /** Records the event; with no Edge Network here no response handles come back to the callback. */
    public static void sendEvent(ExperienceEvent event, EdgeCallback callback) {
        synchronized (sentEvents) {
            sentEvents.add(event);
        }
        MobileCore.log(LoggingMode.DEBUG, "Edge event " + event.getXdmSchema());
    }

    /** The events sent so far, oldest first. */
    public static List<ExperienceEvent> getSentEvents() {
        synchronized (sentEvents) {
            return Collections.unmodifiableList(new ArrayList<>(sentEvents));
        }
    }
}

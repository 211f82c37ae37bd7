/*
 * Stand-in for the GroupBy Android tracker client (not served by any registry): only the members
 * this app calls. Beacons are checked in this process; nothing is sent.
 */
package com.groupby.tracker.model;

public final class Experiments {
    private final String experimentId;
    private final String experimentVariant;

    public Experiments(String experimentId, String experimentVariant) {
        this.experimentId = experimentId;
        this.experimentVariant = experimentVariant;
    }

    public String getExperimentId() {
        return experimentId;
    }

    public String getExperimentVariant() {
        return experimentVariant;
    }
}

/*
 * Stand-in for the GroupBy Android tracker client (not served by any registry): only the members
 * this app calls. Beacons are checked in this process; nothing is sent.
 */
package com.groupby.tracker;

import java.util.Collections;
import java.util.List;

public final class GbError {
    private final List<String> jsonSchemaValidationErrors;

    public GbError(List<String> jsonSchemaValidationErrors) {
        this.jsonSchemaValidationErrors = Collections.unmodifiableList(jsonSchemaValidationErrors);
    }

    public List<String> getJsonSchemaValidationErrors() {
        return jsonSchemaValidationErrors;
    }
}

/*
 * Payment outcomes, each paired with a fixed status string returned by getStatusName; note that
 * CANCELLED maps to "Cancel", not "Cancelled".
 */
package com.drateza.middleware.models.request;

import org.jetbrains.annotations.NotNull;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public enum PaymentStatus {
    SUCCESS("Success"),
    FAIL("Fail"),
    CANCELLED("Cancel");

    @NotNull
    private final String statusName;

    PaymentStatus(String name) {
        this.statusName = name;
    }


    @NotNull
    public final String getStatusName() {
        return this.statusName;
    }
}

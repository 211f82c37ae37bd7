/*
 * Marker interface with no methods that groups qualification types such as UnknownQualification.
 */
package com.drateza.middleware.models.response.loyalty;

public interface Qualification {
}

package com.drateza.middleware.models.response.loyalty;

/**
 * Marker type for loyalty offers; it declares no members.
 */
public interface Offer {
}

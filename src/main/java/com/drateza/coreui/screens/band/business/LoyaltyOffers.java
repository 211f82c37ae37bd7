/*
 * An abstract class with no members, usable only as a base type for subclasses.
 */
package com.drateza.coreui.screens.band.business;

public abstract class LoyaltyOffers {
}

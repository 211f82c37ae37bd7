/*
 * A view-state type whose Loading case carries no data and is a singleton reachable only through
 * INSTANCE, because its constructor is private.
 */
package com.drateza.coreui.screens.band;

public interface LoyaltyCarouselViewState {

    final class Loading implements LoyaltyCarouselViewState {

        public static final LoyaltyCarouselViewState.Loading INSTANCE = new LoyaltyCarouselViewState.Loading();

        private Loading() {
        }
    }
}

package com.weldevex.dypush.dycarousel;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

/**
 * Receives the carousel notification's button presses (previous, next, item, other region) with
 * the parcelled carousel state, and hands them to a carousel rebuilt from that state.
 */
public class DYCarouselReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        Bundle bundle = intent.getExtras();
        // Broadcasts without extras or without a carousel state are ignored.
        if (bundle == null) {
            return;
        }
        DYCarouselState state = bundle.getParcelable("carouselState");
        if (state == null) {
            return;
        }
        // A missing event extra reads as 0.
        int event = bundle.getInt("CarousalItemClicked");
        // The receiver keeps nothing between calls, so every broadcast rebuilds the carousel from
        // the parcelled state.
        DYCarousel.init(context, state.mIconId, false).handleBroadcast(event, state);
    }
}

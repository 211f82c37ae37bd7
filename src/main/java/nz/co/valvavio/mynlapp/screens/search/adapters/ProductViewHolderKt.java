/*
 * Sizes the on-sale strip of a product row according to whether the badge is showing. The strip
 * always fills the width and sits 30dp from the top. It is 26dp tall when the badge view exists
 * and is VISIBLE, and 1dp tall otherwise. A null strip view is left alone.
 */
package nz.co.valvavio.mynlapp.screens.search.adapters;

import android.view.View;
import android.widget.RelativeLayout;

import nz.co.valvavio.mynlapp.badgeview.ProductBadgeView;
import nz.co.valvavio.mynlapp.utils.DeviceUtils;

public abstract class ProductViewHolderKt {
    public static final void setBadgeViewHolderLayoutParams(View onSaleTabView, ProductBadgeView badgeView) {
        if (onSaleTabView != null) {
            RelativeLayout.LayoutParams params = null;

            // A null badge counts as hidden, and so does a badge that is INVISIBLE or GONE.
            boolean isSet = badgeView != null && badgeView.getVisibility() == View.VISIBLE;

            if (isSet) {
                params = new RelativeLayout.LayoutParams(
                        RelativeLayout.LayoutParams.MATCH_PARENT, (int) DeviceUtils.dpToPx(26.0F));
                params.topMargin = (int) DeviceUtils.dpToPx(30.0F);
            } else {
                params = new RelativeLayout.LayoutParams(
                        RelativeLayout.LayoutParams.MATCH_PARENT, (int) DeviceUtils.dpToPx(1.0F));
                params.topMargin = (int) DeviceUtils.dpToPx(30.0F);
            }

            // A fresh RelativeLayout.LayoutParams replaces the strip's existing params, so any
            // other params it had are dropped.
            onSaleTabView.setLayoutParams(params);
        }
    }
}

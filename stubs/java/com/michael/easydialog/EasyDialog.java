/*
 * Stand-in for michaelye's EasyDialog (not served by any registry): only the members this app
 * calls. A dialog that shows the given layout on a coloured panel just above or below the view it
 * is attached to, with the outside dimmed in the given colour.
 */
package com.michael.easydialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;

/**
 * Setters only store values or hand them to the dialog or panel, and show applies them to the
 * window, placing it at the attached view's bottom edge for GRAVITY_BOTTOM and otherwise above it.
 */
public class EasyDialog {
    public static final int GRAVITY_TOP = 0;
    public static final int GRAVITY_BOTTOM = 1;

    private final Context context;
    private final Dialog dialog;
    private final FrameLayout panel;
    private View attachedView;
    private int gravity = GRAVITY_BOTTOM;
    private boolean matchParent = true;
    private int marginLeft;
    private int marginRight;
    private int outsideColor = 0x00000000;

    public EasyDialog(Context context) {
        this.context = context;
        this.panel = new FrameLayout(context);
        this.dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
    }

    public EasyDialog setLayout(View layout) {
        panel.removeAllViews();
        if (layout.getParent() instanceof ViewGroup) {
            ((ViewGroup) layout.getParent()).removeView(layout);
        }
        panel.addView(layout);
        return this;
    }

    public EasyDialog setBackgroundColor(int color) {
        panel.setBackgroundColor(color);
        return this;
    }

    public EasyDialog setLocationByAttachedView(View view) {
        attachedView = view;
        return this;
    }

    public EasyDialog setGravity(int gravity) {
        this.gravity = gravity;
        return this;
    }

    public EasyDialog setTouchOutsideDismiss(boolean dismiss) {
        dialog.setCanceledOnTouchOutside(dismiss);
        dialog.setCancelable(dismiss);
        return this;
    }

    public EasyDialog setMatchParent(boolean matchParent) {
        this.matchParent = matchParent;
        return this;
    }

    public EasyDialog setMarginLeftAndRight(int left, int right) {
        marginLeft = left;
        marginRight = right;
        return this;
    }

    public EasyDialog setOutsideColor(int color) {
        outsideColor = color;
        return this;
    }

    public EasyDialog show() {
        dialog.setContentView(panel);
        Window window = dialog.getWindow();
        if (window != null) {
            window.setBackgroundDrawable(new ColorDrawable(0x00000000));
            WindowManager.LayoutParams params = window.getAttributes();
            params.width = matchParent ? ViewGroup.LayoutParams.MATCH_PARENT : ViewGroup.LayoutParams.WRAP_CONTENT;
            params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            params.gravity = Gravity.TOP | Gravity.START;
            params.x = marginLeft;
            if (attachedView != null) {
                int[] location = new int[2];
                attachedView.getLocationOnScreen(location);
                if (!matchParent) {
                    params.x = Math.max(marginLeft, location[0]);
                }
                params.y = gravity == GRAVITY_BOTTOM
                        ? location[1] + attachedView.getHeight()
                        : Math.max(0, location[1] - panel.getMeasuredHeight());
            }
            if (matchParent) {
                panel.setPadding(marginLeft, 0, marginRight, 0);
            }
            // Only the alpha byte of the outside colour is used, as the window's dim amount, so
            // the dimming is black whatever the red, green and blue are: 0x99000000 gives 153/255
            // = 0.6.
            params.dimAmount = ((outsideColor >>> 24) & 0xFF) / 255f;
            window.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
            window.setAttributes(params);
        }
        dialog.show();
        return this;
    }

    public void dismiss() {
        if (dialog.isShowing()) {
            dialog.dismiss();
        }
    }

    public Context getContext() {
        return context;
    }
}

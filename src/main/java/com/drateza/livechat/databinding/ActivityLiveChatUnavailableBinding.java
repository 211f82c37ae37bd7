/*
 * Gives typed access to the views of the live-chat-unavailable layout, so callers don't have to
 * look them up by ID. The inflate overloads build the layout from its resource and pass the root
 * to bind. bind looks up each of the nine required children by ID, in a fixed order. It builds the
 * binding only if every one is found, and otherwise throws with the name of the first ID it could
 * not find. The layout's root must be a ScrollView, because bind casts the root to that type and
 * getRoot returns it.
 */
package com.drateza.livechat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBindings;

import com.drateza.livechat.R;

import com.google.android.material.button.MaterialButton;

public final class ActivityLiveChatUnavailableBinding {
    @NonNull
    private final ScrollView rootView;

    @NonNull
    public final MaterialButton btnBackToHomepage;

    @NonNull
    public final MaterialButton btnTryAgain;

    @NonNull
    public final ImageView ivNotAvailable;

    @NonNull
    public final Toolbar toolbar;

    @NonNull
    public final TextView tvEstimatedWaitTime;

    @NonNull
    public final TextView tvNotAvailable;

    @NonNull
    public final TextView tvOr;

    @NonNull
    public final TextView tvSeeOtherWays;

    @NonNull
    public final View viewOrDivider;

    /**
     * Private, so instances come only from bind, which checks each view for null before calling
     * this.
     */
    private ActivityLiveChatUnavailableBinding(
            @NonNull ScrollView rootView,
            @NonNull MaterialButton btnBackToHomepage,
            @NonNull MaterialButton btnTryAgain,
            @NonNull ImageView ivNotAvailable,
            @NonNull Toolbar toolbar,
            @NonNull TextView tvEstimatedWaitTime,
            @NonNull TextView tvNotAvailable,
            @NonNull TextView tvOr,
            @NonNull TextView tvSeeOtherWays,
            @NonNull View viewOrDivider
    ) {
        this.rootView = rootView;
        this.btnBackToHomepage = btnBackToHomepage;
        this.btnTryAgain = btnTryAgain;
        this.ivNotAvailable = ivNotAvailable;
        this.toolbar = toolbar;
        this.tvEstimatedWaitTime = tvEstimatedWaitTime;
        this.tvNotAvailable = tvNotAvailable;
        this.tvOr = tvOr;
        this.tvSeeOtherWays = tvSeeOtherWays;
        this.viewOrDivider = viewOrDivider;
    }

    @NonNull
    public ScrollView getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityLiveChatUnavailableBinding inflate(@NonNull LayoutInflater inflater) {
        // Passes no parent and no attach, so the root view is inflated without layout params from
        // any container.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityLiveChatUnavailableBinding inflate(@NonNull LayoutInflater inflater,
                                                             @Nullable ViewGroup parent,
                                                             boolean attachToParent) {
        // Always inflates with attach set to false and adds the view to the parent afterwards.
        // This way the binding is built on the inflated root rather than on the parent, which
        // LayoutInflater returns when attaching.
        View root = inflater.inflate(R.layout.activity_live_chat_unavailable, parent, false);
        // Passing true for attachToParent requires a non-null parent, since the view is added to
        // it directly.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityLiveChatUnavailableBinding bind(@NonNull View view) {
        // Holds the ID of the latest lookup, so the code after the block can name the view that
        // was missing.
        int id;
        // Any failed lookup breaks out of this labeled block to the throw below. Only a run in
        // which all nine lookups succeed returns from inside it.
        missingId:
        {
            id = R.id.btn_back_to_homepage;
            // Searches the children of the given view for this ID and gives null when no match is
            // found.
            MaterialButton btnBackToHomepage = ViewBindings.findChildViewById(view, id);
            if (btnBackToHomepage == null) {
                break missingId;
            }

            id = R.id.btn_try_again;
            MaterialButton btnTryAgain = ViewBindings.findChildViewById(view, id);
            if (btnTryAgain == null) {
                break missingId;
            }

            id = R.id.iv_not_available;
            ImageView ivNotAvailable = ViewBindings.findChildViewById(view, id);
            if (ivNotAvailable == null) {
                break missingId;
            }

            id = R.id.toolbar;
            Toolbar toolbar = ViewBindings.findChildViewById(view, id);
            if (toolbar == null) {
                break missingId;
            }

            id = R.id.tv_estimated_wait_time;
            TextView tvEstimatedWaitTime = ViewBindings.findChildViewById(view, id);
            if (tvEstimatedWaitTime == null) {
                break missingId;
            }

            id = R.id.tv_not_available;
            TextView tvNotAvailable = ViewBindings.findChildViewById(view, id);
            if (tvNotAvailable == null) {
                break missingId;
            }

            id = R.id.tv_or;
            TextView tvOr = ViewBindings.findChildViewById(view, id);
            if (tvOr == null) {
                break missingId;
            }

            id = R.id.tv_see_other_ways;
            TextView tvSeeOtherWays = ViewBindings.findChildViewById(view, id);
            if (tvSeeOtherWays == null) {
                break missingId;
            }

            id = R.id.view_or_divider;
            View viewOrDivider = ViewBindings.findChildViewById(view, id);
            if (viewOrDivider == null) {
                break missingId;
            }

            // The cast requires the layout's root to be a ScrollView, and any other root type
            // fails here with a ClassCastException.
            return new ActivityLiveChatUnavailableBinding((ScrollView) view, btnBackToHomepage,
                    btnTryAgain, ivNotAvailable, toolbar, tvEstimatedWaitTime, tvNotAvailable, tvOr,
                    tvSeeOtherWays, viewOrDivider);
        }
        // Turns the numeric ID into its resource name in package:type/entry form. For example, if
        // tv_or were absent, the message would name that entry rather than a bare integer.
        String missingId = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

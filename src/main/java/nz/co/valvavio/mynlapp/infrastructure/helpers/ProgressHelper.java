/*
 * Blocks input on a view tree while work is in progress by disabling every descendant of the root,
 * then re-enables them afterwards. Views already disabled when progress starts are remembered, so
 * hiding progress leaves them disabled. The in-progress flag survives a saved-state round trip:
 * saving records it and then hides progress, and the constructor restores it by showing progress
 * again.
 */
package nz.co.valvavio.mynlapp.infrastructure.helpers;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import java.util.HashSet;
import java.util.Set;

public class ProgressHelper
{
    private static final String EXTRA_PROGRESS = "nz.co.thewarehouse.wow.infrastructure.helpers.ProgressHelper:" + "EXTRA_PROGRESS";

    private final View mRoot;

    private boolean mInProgress;
    /**
     * Filled only while disabling and consulted only while enabling.
     */
    private final Set mPredisabledViews = new HashSet();

    public ProgressHelper(Context context, View root, Bundle savedState) {
        mRoot = root;
        onRestoreInstanceState(savedState);
    }

    public void showProgress() {
        if (mInProgress) {
            // Restoring first stops views disabled by the earlier call from being recorded as
            // pre-disabled and then kept off for good.
            hideProgress();
        }

        mInProgress = true;
        mPredisabledViews.clear();

        enableDisableViewGroup(mRoot, false, mPredisabledViews);
    }

    public void hideProgress() {
        mInProgress = false;
        enableDisableViewGroup(mRoot, true, mPredisabledViews);
    }

    public void onSaveInstanceState(Bundle outState) {
        if (outState != null && mInProgress) {
            outState.putBoolean(EXTRA_PROGRESS, true);
        }
        hideProgress();
    }

    public void onRestoreInstanceState(Bundle savedState) {
        // Shows progress again if it was showing when the state was saved.
        if (savedState != null && savedState.getBoolean(EXTRA_PROGRESS)) {
            showProgress();
        }
    }

    /**
     * The root itself is never toggled, only its descendants. A remembered child is skipped on
     * enable together with its whole subtree, so its children stay disabled too. Exceptions raised
     * while walking the tree are swallowed.
     */
    private static void enableDisableViewGroup(View v, boolean enable, Set predisabledViews) {
        if (v instanceof ViewGroup) {
            ViewGroup vg = (ViewGroup) v;

            try {
                int childCount = vg.getChildCount();

                for (int i = 0; i < childCount; i++) {
                    View child = vg.getChildAt(i);

                    if (child != null) {
                        boolean skip = false;

                        if (!enable && !child.isEnabled() && predisabledViews != null) {
                            predisabledViews.add(child);
                        }
                        else if (enable && predisabledViews != null && predisabledViews.contains(child)) {
                            skip = true;
                        }

                        if (!skip) {
                            child.setEnabled(enable);

                            if (child instanceof ViewGroup) {
                                enableDisableViewGroup(child, enable, predisabledViews);
                            }
                        }
                    }
                }

            }
            catch (Exception ignore) { }
        }
    }
}

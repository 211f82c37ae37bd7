package com.weldevex.ui.implhelper;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.widget.ArrayAdapter;
import android.widget.Button;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

/**
 * Base of the implementation helper's list adapters: rows come from the helper's server calls
 * (mNetworkHelper), list changes are posted to the main thread (mMainHandler), and the count is
 * shown on the tab button held in mViewToUpdate. Rows are of the subclass's own type.
 */
@SuppressWarnings({"rawtypes", "unchecked"})
class DYImplBaseAdapter extends ArrayAdapter {

    protected final Context mContext;
    // ArrayAdapter changes and their notifications belong on the main thread, so list updates are
    // posted through this handler.
    protected final Handler mMainHandler = new Handler(Looper.getMainLooper());
    protected final DYImplHelperNetwork mNetworkHelper;
    // Weak, so the adapter does not keep the tab button alive after its view is gone; check the
    // referent for null before use.
    protected WeakReference<Button> mViewToUpdate;

    DYImplBaseAdapter(Context context, int resource, ArrayList items, DYImplHelperNetwork networkHelper) {
        super(context, resource, items);
        mContext = context;
        mNetworkHelper = networkHelper;
    }
}

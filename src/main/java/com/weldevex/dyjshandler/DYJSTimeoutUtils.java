/*
 * Runs JavaScript-style timeouts on a single background scheduler thread. JS_setTimeout marks a
 * handle as pending and schedules timeoutAlarm after the delay. JS_clearTimeout marks a known
 * handle as cleared. When the alarm fires, the entry is removed and, only if it was still pending,
 * the scope's timeoutCallback function is called with the handle. All access to the handle map is
 * synchronized on this instance.
 */
package com.weldevex.dyjshandler;

import android.util.SparseIntArray;

import com.weldevex.dyutils.threads.DYRunnable;
import com.weldevex.org.mozilla.javascript.Context;
import com.weldevex.org.mozilla.javascript.Function;
import com.weldevex.org.mozilla.javascript.RhinoException;
import com.weldevex.org.mozilla.javascript.Scriptable;

import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

public class DYJSTimeoutUtils {

    private Scriptable mScope;
    private ScheduledExecutorService mScheduler;
    /**
     * Handle to mode: 0 means pending and -1 means cleared. An absent handle has nothing
     * outstanding; -2 serves as the "absent" default in lookups.
     */
    private SparseIntArray mTimeoutHandles;

    public DYJSTimeoutUtils(Scriptable scope) {
        mTimeoutHandles = new  SparseIntArray();
        mScope = scope;
        // A single thread, so alarms run one after another in order of due time.
        mScheduler = Executors.newScheduledThreadPool(1);
    }

    private void callLater(final int handle, int timeout) {
        DYRunnable r = new DYRunnable("DYJSTimeoutUtils") {
            @Override
            public void onRun() {
                timeoutAlarm(handle);
            }
        };
        mScheduler.schedule(r, timeout, TimeUnit.MILLISECONDS);
    }

    private void timeoutAlarm(final int index) {

        // The script callback runs while this lock is held, so set and clear calls from other
        // threads wait until it returns.
        synchronized (this) {
            // ignore this flow (no timeout requested for this handle)
            if (-2 == mTimeoutHandles.get(index, -2)) {
                return;
            }

            int currentMode = mTimeoutHandles.get(index);
            mTimeoutHandles.delete(index);
            if (currentMode < 0) {//TIMEVAL_MODE_OFF
                mTimeoutHandles.delete(index);
                return;
            }
            //execute the timeout
            Function timeout = (Function) mScope.get("timeoutCallback", mScope);
            // timeoutCallback is looked up in the scope at fire time, and the handle is passed as
            // its only argument.
            exec(timeout, new Object[]{index});
        }

    }

    public void JS_setTimeout(int delay, int index) {
        synchronized (this) {
            // Reusing an index resets it to pending and schedules another alarm. With
            // setTimeout(100, 5) and then setTimeout(500, 5), the callback runs at 100 ms, and the
            // 500 ms alarm finds no entry and does nothing.
            mTimeoutHandles.put(index, 0);
            callLater(index, delay);
        }
    }

    public void JS_clearTimeout(int index) {
        //JS_setTimeout won't compleate, so timeoutAlarm will be called
        synchronized (this) {
            // Handles that are unknown or have already fired are absent, so no entry is created
            // for them and the call has no effect.
            if (-2 != mTimeoutHandles.get(index, -2)) {
                mTimeoutHandles.put(index, -1);
            }
        }
    }

    /****************************************************************************************************/
    /************************************ HELPER METHODS ************************************************/
    /****************************************************************************************************/
    private Object exec(Function function, Object[] args) {
        // Each call enters a Rhino Context on the scheduler thread, and the finally block exits
        // it, so enter and exit stay balanced even when the call throws.
        Context cx = openJsContext();
        try {
            return function.call(cx, mScope, mScope, args);
        } catch (RhinoException re) {
        } finally {
            Context.exit();
        }
        return null;
    }

    private Context openJsContext() {
        Context cx = Context.enter();
        // Level -1 makes Rhino interpret scripts instead of generating JVM bytecode, which Android
        // cannot load.
        cx.setOptimizationLevel(-1);
        // Java strings and numbers returned to scripts then appear as JavaScript primitives rather
        // than wrapped Java objects.
        cx.getWrapFactory().setJavaPrimitiveWrap(false);
        return cx;
    }
}

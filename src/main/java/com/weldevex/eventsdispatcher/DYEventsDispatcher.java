/*
 * Fans events out to registered listeners. onEvent first filters by opt-in consent, then schedules
 * one loop task on this class's own single-thread pausable executor, and that loop passes the same
 * holder to each listener's own executor. As a result, each listener sees events in order, while
 * different listeners run in parallel with one another. startWorking resumes the executor;
 * pauseAndClear pauses it, drops pending loops and forgets every listener.
 */
package com.weldevex.eventsdispatcher;

import com.weldevex.dylogger.DYLogger;
import com.weldevex.dyutils.threads.DYRunnable;
import com.weldevex.dyutils.threads.DYThreadFactry;
import com.weldevex.dyutils.threads.PausableExecutorService;
import com.weldevex.state.DYOptConsent;
import com.weldevex.state.DYStateHandler;
import com.weldevex.state.DYStateItf;

import java.util.ArrayDeque;

public class DYEventsDispatcher {

    /**
     * push adds to the front, so the loop notifies the most recently registered listener first.
     */
    private ArrayDeque<DYAbstractEventsDispatcher> mListeners = new ArrayDeque<>();
    private PausableExecutorService mSerialExecutor;

    public DYEventsDispatcher() {
        mSerialExecutor = new PausableExecutorService(1,
                new DYThreadFactry("DYEventsDispatcherThread"), true);
    }

    public void register(DYAbstractEventsDispatcher listener) {
        int size = mListeners.size();
        DYLogger.d("DYTime: ", DYLogger.getTimeSinceStartImMillis(), ",size: ", size);
        // Gives the listener a back-reference to this dispatcher through its protected field.
        listener.setEventDispatcher(this);
        mListeners.push(listener);
    }

    public void startWorking() {
        if (mSerialExecutor != null) {
            mSerialExecutor.resume();
        }
    }

    public void pauseAndClear() {
        if (mSerialExecutor != null) {
            mSerialExecutor.pause();
            mSerialExecutor.clear();
        }
        if (mListeners != null) {
            // Listeners must be registered again before they receive further events. Their own
            // executors are not shut down here.
            mListeners.clear();
        }
    }

    public void onEvent(final DYEventMsgHolder eventMsg) {
        if(!shouldSubmit(eventMsg)) {
            return;
        }
        DYRunnable dispatcherLoop = new DYRunnable("dispatcherLoop") {
            @Override
            public void onRun() {
                for (final DYAbstractEventsDispatcher listener : mListeners) {
                    DYLogger.v("Notifying ", listener.getName(), " for ", eventMsg.getEventType().toString());
                    DYRunnable dispatcherTask = new DYRunnable("dispatcherTask") {
                        @Override
                        public void onRun() {
                            listener.onEvent(eventMsg);
                        }
                    };
                    // This only queues the task; the loop does not wait for any listener to
                    // finish.
                    listener.getExecutor().execute(dispatcherTask);
                }
            }
        };
        mSerialExecutor.schedule(dispatcherLoop);
    }

    private boolean shouldSubmit(DYEventMsgHolder eventMsg){
        DYStateItf state = DYStateHandler.getState();
        // Opt-in lets every event through. With no state, or with any other consent value, the
        // events listed below are dropped and all others pass.
        if(state != null && DYStateHandler.getState().getOptConsent() == DYOptConsent.OPT_IN){
            return true;
        }
        DYEvents event = eventMsg.getEventType();
        // Dropped events are discarded outright, not kept for delivery after a later opt-in.
        boolean shouldNotSubmit = (event == DYEvents.DY_TRACK_SMART_ACTION) ||
                (event == DYEvents.DY_REPORT_SCRIPT_DATA_TO_SERVER)||
                (event == DYEvents.DY_PUSH_NOTIFICATION_ID) ||
                (event == DYEvents.DY_PUSH_NOTIFICATION_SUBSCRIPTION) ||
                (event == DYEvents.DY_SET_AFFINITIES) ||
                (event == DYEvents.DY_SEND_MSGS_TO_SERVER) ||
                (event == DYEvents.DY_TRACK_EVENT_CALLED) ||
                (event == DYEvents.DY_TRACK_UNIT_CALLED) ||
                (event == DYEvents.DY_PAGE_VIEW_CALLED) ||
                (event == DYEvents.DY_TRACK_RCOM_EVENT);
        return !shouldNotSubmit;
    }

    public String getName() {
        return "DYEventsDispatcher";
    }
}
